package com.galvemex.mobilecore.bluetooth.gatt

import java.util.UUID

/**
 * A characteristic, named by its own UUID and the UUID of the service holding it.
 */
data class GattCharacteristicUuid(val serviceUuid: UUID, val uuid: UUID) {
    fun toFullString(): String = "${getCharacteristicName(this)}[$uuid]"
}

/**
 * The standard Generic Access service, which holds the device name.
 */
object GenericAccessProfileService {
    val uuid: UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb")

    val deviceNameCharacteristic = GattCharacteristicUuid(uuid, UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb"))
}

/**
 * The service of the FroG transport. The device notifies data on rxData and Tx credits on
 * txCredits; the phone writes data to txData and Rx credits to rxCredits. Reading
 * forceEncryption makes the platform bond with the device.
 */
object FrogService {
    val uuid: UUID = UUID.fromString("6a7e0001-3c1d-4b8e-9f4a-2d5c8b1e7f60")

    val txCreditsCharacteristic = GattCharacteristicUuid(uuid, UUID.fromString("6a7e0002-3c1d-4b8e-9f4a-2d5c8b1e7f60"))
    val rxCreditsCharacteristic = GattCharacteristicUuid(uuid, UUID.fromString("6a7e0003-3c1d-4b8e-9f4a-2d5c8b1e7f60"))
    val txDataCharacteristic = GattCharacteristicUuid(uuid, UUID.fromString("6a7e0004-3c1d-4b8e-9f4a-2d5c8b1e7f60"))
    val rxDataCharacteristic = GattCharacteristicUuid(uuid, UUID.fromString("6a7e0005-3c1d-4b8e-9f4a-2d5c8b1e7f60"))
    val forceEncryptionCharacteristic = GattCharacteristicUuid(uuid, UUID.fromString("6a7e0006-3c1d-4b8e-9f4a-2d5c8b1e7f60"))
}
