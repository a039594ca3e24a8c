/*
 * Reduces BluetoothAdapter's integer state to two values: only STATE_ON gives ON, and every other
 * state counts as OFF.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothAdapter

enum class BluetoothAdapterState(
    val value: Int,
) {
    ON(BluetoothAdapter.STATE_ON),
    OFF(BluetoothAdapter.STATE_OFF);

    companion object {
        fun from(
            value: Int,
        ): BluetoothAdapterState =
            when (value) {
                BluetoothAdapter.STATE_ON -> ON
                else -> OFF
            }
    }
}
