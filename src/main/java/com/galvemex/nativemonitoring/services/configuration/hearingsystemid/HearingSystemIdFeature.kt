package com.galvemex.nativemonitoring.services.configuration.hearingsystemid

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the hearing system id stored in the shared client data of a device.
 */
interface HearingSystemIdFeature : SideDependentFeature {
    suspend fun read(serialNumber: String?): Result<String>
}
