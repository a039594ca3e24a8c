/*
 * Forwards a scanner advertisement, together with the target flow, to onAdvertisementReceived with
 * the argument order swapped. It adds no logic of its own.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun DiscoveryServiceImpl.handleScannerAdvertisement(
    advertisementFlow: MutableSharedFlow<GalvemexBluetoothAdvertisement>,
    advertisement: GalvemexBluetoothAdvertisement,
) {
    onAdvertisementReceived(advertisementFlow, advertisement)
}
