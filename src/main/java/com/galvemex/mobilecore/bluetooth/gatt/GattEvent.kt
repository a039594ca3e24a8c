package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

/**
 * A callback of the platform's GATT client, as an event.
 */
sealed class GattEvent

data class ConnectionStateChanged(
    val bluetoothGatt: BluetoothGatt,
    val status: Int,
    val newState: Int,
) : GattEvent()

data class ServicesDiscovered(val status: Int) : GattEvent()

data class CharacteristicWritten(
    val characteristic: BluetoothGattCharacteristic,
    val status: Int,
) : GattEvent()

data class DescriptorWritten(
    val descriptor: BluetoothGattDescriptor,
    val status: Int,
) : GattEvent()

data class MtuChanged(val mtu: Int, val status: Int) : GattEvent()

data class PhyUpdate(val phyValue: PhyValue, val status: Int) : GattEvent()

data class RssiRead(val rssi: Int, val status: Int) : GattEvent()

/**
 * A notified value; these reach their own stream, not the events.
 */
class CharacteristicChanged(
    val characteristic: BluetoothGattCharacteristic,
    val value: ByteArray,
)

/**
 * Transmitter and receiver PHY, as the BluetoothDevice.PHY_LE_* values.
 */
data class PhyValue(val tx: Int, val rx: Int)
