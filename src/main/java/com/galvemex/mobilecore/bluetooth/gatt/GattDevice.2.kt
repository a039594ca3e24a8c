package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Contract for a single connected GATT device. The suspend calls finish only once the matching
 * GattEvent named in each method's doc arrives.
 */
interface GattDevice {
    val pairingSecureMitmRequired: Boolean
    val needToAddBond: Boolean
    val bluetoothDeviceName: String?
    val bluetoothAddress: String
    val isBonded: Boolean?

    /**
     * Reads an existing characteristic if the characteristic can be found in the service
     * table.
     *
     * Requires [GattEvent.CharacteristicRead]
     */
    suspend fun readCharacteristic(characteristic: BluetoothGattCharacteristic): ByteArray

    /**
     * Writes to an existing characteristic if the characteristic can be found in the service
     * table. Note: if possible, you should use the [writeCharacteristic] function that writes
     * to a [GattCharacteristicUuid], as it will perform the pre-flight operations
     * _(characteristic lookup, minimal payload size checks)_
     *
     * Requires [GattEvent.CharacteristicWritten]
     */
    suspend fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray)

    /**
     * Reads an existing characteristic if the characteristic can be found in the service
     * table.
     *
     * Requires [GattEvent.CharacteristicRead]
     */
    suspend fun readCharacteristic(characteristicUuid: GattCharacteristicUuid): ByteArray

    /**
     * Writes to an existing characteristic if the characteristic can be found in the service
     * table. The service is looked up from the [characteristicUuid]'s [GattCharacteristicUuid.serviceUuid].
     *
     * Requires [GattEvent.CharacteristicWritten]
     */
    suspend fun writeCharacteristic(
        characteristicUuid: GattCharacteristicUuid,
        value: ByteArray
    )

    /**
     * Enables the indication of a characteristic.
     *
     * Requires [GattEvent.DescriptorWritten]
     */
    suspend fun enableCharacteristicIndication(characteristic: BluetoothGattCharacteristic)

    /**
     * Enables/Disables the notification of a characteristic.
     *
     * Requires [GattEvent.DescriptorWritten]
     */
    suspend fun enableCharacteristicNotifications(
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    )

    /**
     * Retrieve a characteristic using a characteristic definition respecting the [GattCharacteristicUuid]
     * and the corresponding [GattServiceUuid.nameResId] that is currently subscribed to the updates.
     *
     * @throws MissingGattCharacteristicError, MissingGattServiceError
     */
    fun getCharacteristic(gattCharacteristicUuid: GattCharacteristicUuid): BluetoothGattCharacteristic
}

/**
 * Helps generics resolve.
 */
private suspend inline fun <reified T : GattEvent> Flow<GattEvent>.waitForEvent(
    noinline customCheck: ((T) -> Boolean)? = null
): T {
    // Waits for the first event of type T that passes customCheck. With no check, the first T
    // wins. Events of other types, or ones the check rejects, are skipped. first() stops
    // collecting on a match and throws NoSuchElementException if the flow completes without one.
    return filterIsInstance<T>().first { event -> customCheck?.invoke(event) ?: true }
}

internal val BluetoothGattCharacteristic.isReadable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)

private val BluetoothGattCharacteristic.isWritable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)

private val BluetoothGattCharacteristic.isWritableWithoutResponse: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)

/**
 * Write type to use, preferring writes without response; null if the characteristic is not writable.
 */
internal val BluetoothGattCharacteristic.preferredWriteTypeSupported: Int?
    get() = when {
        // No-response writes are preferred when both flags are set. For example, properties WRITE
        // | WRITE_NO_RESPONSE gives WRITE_TYPE_NO_RESPONSE. Only WRITE gives WRITE_TYPE_DEFAULT.
        isWritableWithoutResponse -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        isWritable -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else -> null
    }

internal val BluetoothGattCharacteristic.isNotifiable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

internal val BluetoothGattCharacteristic.isIndicatable: Boolean
    get() = containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

private fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean {
    // Tests one bit of the property mask. For example, properties 0x12 (READ 0x02 | NOTIFY 0x10)
    // makes isReadable and isNotifiable true and isWritable false.
    return (properties and property) != 0
}
