package com.galvemex.nativemonitoring.services.configuration.rendezvousid

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Reads the rendezvous id stored in the shared client data of a device.
 */
interface RendezvousIdFeature : SideDependentFeature {
    suspend fun read(serialNumber: String): Result<String>
}
