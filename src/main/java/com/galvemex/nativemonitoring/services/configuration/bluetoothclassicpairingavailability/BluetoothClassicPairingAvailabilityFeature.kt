package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability

import com.galvemex.nativemonitoring.feature.SideIndependentFeature

/**
 * Whether the phone ear side device is paired with this phone over Bluetooth Classic.
 */
interface BluetoothClassicPairingAvailabilityFeature : SideIndependentFeature {
    suspend fun read(): Result<BluetoothClassicPairingState>
}

/** Whether the phone is among the Bluetooth Classic pairings of the device. */
data class BluetoothClassicPairingState(val isPaired: Boolean)
