/*
 * Declares a per-device feature with an on-demand read of one device's T-Mic signal status, plus
 * the status values.
 */
package com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** Whether a device's T-Mic signal is available. */
interface TMicSignalStatusFeature : MonitoringSideDependentFeature {
    /**
     * The outcome arrives through result: one of the enum values, or an SMError.
     */
    fun read(device: PairedDevice, result: (AsyncResult<TMicSignalStatus, SMError>) -> Unit)
}

/**
 * UNKNOWN is a value of its own, separate from UNAVAILABLE.
 */
enum class TMicSignalStatus { UNKNOWN, UNAVAILABLE, AVAILABLE }
