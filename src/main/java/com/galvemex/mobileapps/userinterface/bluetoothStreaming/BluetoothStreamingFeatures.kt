/*
 * Carries two availability flags for Bluetooth streaming: phone calls and Bluetooth Classic.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

data class BluetoothStreamingFeatures(
    val phoneCallsAvailable: Boolean,
    val bluetoothClassicAvailable: Boolean
)
