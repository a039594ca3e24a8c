package com.galvemex.nativemonitoring.services.configuration.ibeacon

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Stops the iBeacon advertising of a device until it reboots.
 */
interface IBeaconFeature : SideDependentFeature {
    suspend fun disableUntilNextReboot(serialNumber: String): Result<Unit>
}
