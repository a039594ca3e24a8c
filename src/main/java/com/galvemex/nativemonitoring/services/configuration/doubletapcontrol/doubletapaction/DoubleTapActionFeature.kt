package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * The action a double tap starts on each device.
 */
interface DoubleTapActionFeature : SideDependentFeature {
    val values: StateFlow<Map<MonitoringDevice, Result<DoubleTapAction>>>

    suspend fun update(serialNumber: String, action: DoubleTapAction): Result<Unit>
}

/** What a double tap does. */
enum class DoubleTapAction { NONE, VOICE_ASSISTANT, STREAM_PAUSE_RESUME }
