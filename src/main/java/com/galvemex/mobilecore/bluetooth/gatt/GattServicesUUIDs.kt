/*
 * Top-level lookup helpers that turn the UUIDs of the GenericAccessProfile and Frog services, and
 * of their characteristics, into known GattCharacteristicUuid constants or short names for logs.
 * Each helper uses a when on the UUID and falls back to null or to a fixed "Unknown" string when
 * nothing matches. Characteristic names are looked up in two steps: first the service is chosen,
 * then the characteristic inside it.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

/**
 * UUID of the Client Characteristic Configuration Descriptor (CCCD).
 * This descriptor is specific to each characteristic and must be used to enable notifications
 * /indications on a characteristic.
 */
val cccdDescriptorUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

/**
 * UUID subjects in when are compared with equals, so any UUID instance holding the same value
 * matches, not only the constant object itself.
 */
fun getServiceName(serviceUuid: UUID): String {
    return when (serviceUuid) {
        GenericAccessProfileService.uuid -> "GenericAccessProfileService"
        FrogService.uuid -> "FrogService"
        else -> "Unknown service"
    }
}

/**
 * Only the characteristic's own uuid is compared, never its service. A platform characteristic
 * with a matching UUID therefore maps to the constant whatever service it belongs to, and any
 * other UUID gives null.
 */
fun BluetoothGattCharacteristic.toCharacteristicUuid(): GattCharacteristicUuid? {
    return when (uuid) {
        GenericAccessProfileService.deviceNameCharacteristic.uuid -> GenericAccessProfileService.deviceNameCharacteristic
        FrogService.txCreditsCharacteristic.uuid -> FrogService.txCreditsCharacteristic
        FrogService.rxCreditsCharacteristic.uuid -> FrogService.rxCreditsCharacteristic
        FrogService.txDataCharacteristic.uuid -> FrogService.txDataCharacteristic
        FrogService.rxDataCharacteristic.uuid -> FrogService.rxDataCharacteristic
        FrogService.forceEncryptionCharacteristic.uuid -> FrogService.forceEncryptionCharacteristic
        else -> null
    }
}

/**
 * @return the indicated characteristicUuid name if found, otherwise "Unknown characteristic" is returned
 */
fun getCharacteristicName(characteristic: GattCharacteristicUuid): String {
    // The service UUID picks the name table. A characteristic whose own uuid is known but whose
    // serviceUuid is not one of these two services ends up as null here.
    val name = when (characteristic.serviceUuid) {
        GenericAccessProfileService.uuid -> getGenericAccessProfileCharacteristicName(characteristic)
        FrogService.uuid -> getFrogCharacteristicName(characteristic)
        else -> null
    }

    // A null from an unknown service, or from an unknown characteristic inside a known service,
    // becomes the same fallback string.
    return name ?: "Unknown characteristic"
}

/**
 * Only deviceName is recognised for this service, and every other UUID gives null.
 */
private fun getGenericAccessProfileCharacteristicName(characteristic: GattCharacteristicUuid): String? {
    return when (characteristic.uuid) {
        GenericAccessProfileService.deviceNameCharacteristic.uuid -> "deviceName"
        else -> null
    }
}

/**
 * Covers the five Frog characteristics that toCharacteristicUuid also recognises.
 */
private fun getFrogCharacteristicName(characteristic: GattCharacteristicUuid): String? {
    return when (characteristic.uuid) {
        FrogService.txCreditsCharacteristic.uuid -> "txCredits"
        FrogService.rxCreditsCharacteristic.uuid -> "rxCredits"
        FrogService.txDataCharacteristic.uuid -> "txData"
        FrogService.rxDataCharacteristic.uuid -> "rxData"
        FrogService.forceEncryptionCharacteristic.uuid -> "forceEncryption"
        else -> null
    }
}
