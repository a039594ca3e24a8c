/*
 * Exposes a single read of whether the Bluetooth Classic hands-free profile is allowed, wrapped in
 * HfpAvailabilityState.
 */
package com.galvemex.mobilesdk.services.configuration.hfpavailability

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature

/** Reads whether the hands-free profile is allowed. */
interface HfpAvailabilityFeature : MonitoringSideIndependentFeature {
    fun read(result: (AsyncResult<HfpAvailabilityState, SMError>) -> Unit)
}

data class HfpAvailabilityState(val value: Boolean) {
    /**
     * Returns value unchanged.
     */
    fun isBluetoothClassicHfpAllowed() = value
}
