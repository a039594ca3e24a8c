package com.galvemex.nativemonitoring.services.configuration.phoneearside

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Whether a device is the one on the phone's side, the one that holds the phone's connection.
 */
interface PhoneEarSideFeature : SideDependentFeature {
    suspend fun isOnPhoneSide(serialNumber: String): Result<Boolean>
}
