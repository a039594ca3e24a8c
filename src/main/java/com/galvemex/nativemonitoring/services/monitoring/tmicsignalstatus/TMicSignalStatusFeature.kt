package com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads whether a device detects the signal of its T-mic.
 */
interface TMicSignalStatusFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<TMicSignalStatus>
}

/** Whether the T-mic signal is detected. */
enum class TMicSignalStatus { UNKNOWN, UNAVAILABLE, AVAILABLE }
