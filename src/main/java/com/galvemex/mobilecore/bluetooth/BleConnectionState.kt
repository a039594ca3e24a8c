/*
 * Converts an integer BluetoothGatt connection state into an enum value. from returns null for any
 * unrecognised integer, and it also maps 10 to DISCONNECTED.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothGatt

enum class BleConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    ;

    companion object {
        fun from(value: Int): BleConnectionState? = when (value) {
            BluetoothGatt.STATE_DISCONNECTED -> DISCONNECTED
            BluetoothGatt.STATE_CONNECTING -> CONNECTING
            BluetoothGatt.STATE_CONNECTED -> CONNECTED
            BluetoothGatt.STATE_DISCONNECTING -> DISCONNECTING
            // Extended state value, treated as disconnected
            10 -> DISCONNECTED
            else -> null
        }
    }
}
