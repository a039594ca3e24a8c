package com.galvemex.nativemonitoring.services.configuration.hfpavailability

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

/**
 * Whether the phone ear side device allows the hands-free profile.
 */
interface HfpAvailabilityFeature : SideIndependentFeature {
    suspend fun read(): Result<HfpAvailabilityState>
}

/** Whether the hands-free profile is allowed. */
data class HfpAvailabilityState(val isHfpAllowed: Boolean)
