/*
 * Wraps one Bluetooth scan hit: the device, its signal strength and optional manufacturer bytes,
 * from which a button-pressed flag is derived. It also stamps the creation time from the injected
 * clock.
 */
package com.galvemex.mobilecore.bluetooth.scan

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.common.Clock

data class GalvemexBluetoothAdvertisement(
    val bluetoothDevice: BluetoothDevice,
    val rssi: Int,
    private val specificManufacturerData: GalvemexSpecificManufacturerData? = null,
    private val clock: Clock
) {
    data class GalvemexSpecificManufacturerData(
        val byteArray: ByteArray
    ) {
        /**
         * True only when the first byte equals BUTTON_PRESSED; an empty array gives false instead
         * of an index error.
         */
        val isButtonPressed
            get() = byteArray.isNotEmpty() && byteArray[0] == BUTTON_PRESSED

        /**
         * A data class compares arrays by reference, so equality and hashing use array contents to
         * make equal byte copies match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GalvemexSpecificManufacturerData

            if (!byteArray.contentEquals(other.byteArray)) return false

            return true
        }

        override fun hashCode(): Int {
            return byteArray.contentHashCode()
        }

        override fun toString(): String {
            return "SpecificManufacturerData(isButtonPressed=$isButtonPressed, byteArray=${byteArray.contentToString()})"
        }

        companion object {
            const val BUTTON_PRESSED: Byte = 1
        }
    }

    val address: String = bluetoothDevice.address
    /**
     * Without manufacturer data this is always false.
     */
    val isButtonPressed = specificManufacturerData?.isButtonPressed ?: false
    /**
     * The clock is read once at construction, so this is the creation time, not the time of
     * access.
     */
    val lastTimeSeenMillis = clock.currentTimeMillis()

    /**
     * Compares the device, rssi, manufacturer data and clock, but not lastTimeSeenMillis, so
     * advertisements built at different moments from equal inputs count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalvemexBluetoothAdvertisement) return false

        if (bluetoothDevice != other.bluetoothDevice) return false
        if (rssi != other.rssi) return false
        if (specificManufacturerData != other.specificManufacturerData) return false
        if (clock != other.clock) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bluetoothDevice.hashCode()
        result = 31 * result + rssi
        result = 31 * result + (specificManufacturerData?.hashCode() ?: 0)
        result = 31 * result + clock.hashCode()
        return result
    }
}
