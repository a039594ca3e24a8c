/*
 * Merges an incoming advertisement into the discovery state. If a discovered device already has
 * the advertisement's address, its entry is refreshed and the device list re-emitted. Otherwise
 * the advertisement is forwarded to advertisementFlow.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun DiscoveryServiceImpl.handleAdvertisement(
    state: DiscoveryServiceImpl.State,
    advertisement: GalvemexBluetoothAdvertisement,
    advertisementFlow: MutableSharedFlow<GalvemexBluetoothAdvertisement>,
) = with(state) {
    // Update existing discovered devices with the latest advertisement data or pass the
    // advertisement on to the advertisement flow
    val existingDevice = discoveredDevices.values.firstOrNull { it.bluetoothAddress == advertisement.address }
    if (existingDevice != null) {
        // Replaces the entry with a copy that takes its rssi, button state and clock time from
        // this advertisement, while every other field carries over.
        discoveredDevices[existingDevice.bluetoothAddress] = existingDevice.copy(
            rssi = advertisement.rssi,
            isButtonPressed = advertisement.isButtonPressed,
            lastTimeSeenMillis = clock.currentTimeMillis(),
        )
        // This runs after the map write, so collectors receive the refreshed values.
        internalDiscoveredDevicesFlow.emitList(discoveredDevices)
    } else {
        advertisementFlow.emit(advertisement)
    }
}
