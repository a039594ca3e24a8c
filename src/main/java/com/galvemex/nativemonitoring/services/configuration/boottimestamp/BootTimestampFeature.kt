package com.galvemex.nativemonitoring.services.configuration.boottimestamp

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Writes the time of the last boot of a device, worked out from the phone's clock and the device's
 * time since reboot; once per boot cycle.
 */
interface BootTimestampFeature : SideDependentFeature {
    suspend fun write(serialNumber: String): Result<Unit>
}
