/*
 * Exceptions for failed GATT work. Every class here extends GattError, so callers can catch the
 * whole family with one clause. The characteristic and service errors keep the UUID they concern
 * as a field and print it in the message.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattDescriptor
import java.util.UUID

/**
 * A failure of a GATT operation.
 */
open class GattError(message: String? = null) : Exception(message)

/**
 * The platform answered an operation with the GATT status [value].
 */
class GattActionError(errorId: Int) : GattError("GATT operation failed with status $errorId") {
    /**
     * The status as received; the message carries it too, e.g. status 8 gives "GATT operation
     * failed with status 8".
     */
    val value: Int = errorId

    /**
     * Lets code in this module pass a GattActionErrorCode; its value becomes the status, so both
     * constructors yield the same field and message.
     */
    internal constructor(errorCode: GattActionErrorCode) : this(errorCode.value)
}

/**
 * The platform did not accept the operation, so no answer will come.
 */
class GattActionNotInitiatedError : GattError("The GATT operation could not be started")

class GattConnectionNotInitialisedError : GattError("There is no GATT connection")

/**
 * The caller supplies the whole message.
 */
class GattTimeoutError(message: String) : GattError(message)

class GattServiceNotFoundError(val uuid: UUID) : GattError("Service $uuid not found")

/**
 * The message uses toFullString, which gives the name from getCharacteristicName followed by the
 * UUID in brackets.
 */
class GattCharacteristicNotFoundError(val gattCharacteristicUuid: GattCharacteristicUuid) :
    GattError("Characteristic ${gattCharacteristicUuid.toFullString()} not found")

class GattNotificationCharacteristicNotSupportedError(val gattCharacteristicUuid: GattCharacteristicUuid) :
    GattError("Characteristic ${gattCharacteristicUuid.toFullString()} neither notifies nor indicates")

class GattNotificationCharacteristicEnablingError(val gattCharacteristicUuid: GattCharacteristicUuid) :
    GattError("Notifications of ${gattCharacteristicUuid.toFullString()} could not be switched")

/**
 * Keeps the descriptors that were found, while the message shows only their UUIDs, formatted as a
 * list such as [uuidA, uuidB].
 */
class GattNotificationDescriptorNonExistentError(
    val gattCharacteristicUuid: GattCharacteristicUuid,
    val availableDescriptors: List<BluetoothGattDescriptor>,
) : GattError(
    "Characteristic ${gattCharacteristicUuid.toFullString()} has no configuration descriptor, " +
        "only ${availableDescriptors.map { it.uuid }}",
)
