package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattConnectionStates

internal fun GattConnectionStates.toBleConnectionState(): BleConnectionState? = BleConnectionState.from(value)

/**
 * A switched-off adapter ends every link; a switched-on one leaves the link state to GATT.
 */
internal fun BluetoothAdapterState.toBleConnectionState(): BleConnectionState? =
    if (this == BluetoothAdapterState.OFF) BleConnectionState.DISCONNECTED else null
