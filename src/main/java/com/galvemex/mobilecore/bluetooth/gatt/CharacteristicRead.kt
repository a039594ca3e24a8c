package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic

/**
 * Represents a characteristic read event.
 *
 * @param characteristic The characteristic being read.
 * @param value The value of the characteristic.
 * @param status The status of the read operation.
 */
internal data class CharacteristicRead(
    val characteristic: BluetoothGattCharacteristic,
    val value: ByteArray,
    val status: Int,
) : GattEvent() {
    /**
     * Data class equality would compare the ByteArray by reference, so two reads with the same
     * bytes would differ. contentEquals compares the bytes instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CharacteristicRead

        if (characteristic != other.characteristic) return false
        if (!value.contentEquals(other.value)) return false
        return status == other.status
    }

    /**
     * This must agree with equals, so the array goes in by content hash.
     */
    override fun hashCode(): Int {
        var result = characteristic.hashCode()
        result = 31 * result + value.contentHashCode()
        result = 31 * result + status
        return result
    }
}
