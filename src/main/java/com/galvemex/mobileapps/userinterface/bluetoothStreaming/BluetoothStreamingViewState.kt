/*
 * The screen's states: Classic and Pairing both carry call availability, only Classic adds a
 * Bluetooth toggle state, and Waiting carries no data.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming

import com.galvemex.mobileapps.userinterface.common.utility.ToggleState

sealed interface BluetoothStreamingViewState {
    data class Classic(
        val phoneCallsAvailable: Boolean,
        val bluetoothToggleState: ToggleState,
    ) : BluetoothStreamingViewState

    data object Waiting : BluetoothStreamingViewState
    data class Pairing(
        val phoneCallsAvailable: Boolean
    ) : BluetoothStreamingViewState
}
