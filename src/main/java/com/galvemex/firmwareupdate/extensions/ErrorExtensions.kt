/*
 * Converts a throwable, or a failed Result, into a FirmwareUpdateError, wrapping other errors as
 * Generic with the serial numbers of the affected devices.
 */
package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice

/**
 * A null device gives an empty device list.
 */
fun Throwable?.toFirmwareUpdateError(message: String? = null, device: FirmwareUpdateDevice? = null) =
    toFirmwareUpdateError(message, listOfNotNull(device))

fun Throwable?.toFirmwareUpdateError(message: String? = null, devices: Collection<FirmwareUpdateDevice>): FirmwareUpdateError {
    // Errors that are already of this type pass through unchanged, so message and devices are
    // ignored.
    if (this is FirmwareUpdateError) {
        return this
    } else {
        // An explicit message takes precedence over the cause's own message.
        val description = message ?: this?.message ?: UNKNOWN_ERROR
        val deviceIdentifiers = devices.map { it.serialNumber }
        return FirmwareUpdateError.Generic(description, deviceIdentifiers, this)
    }
}

fun <T> Result<T>.toFirmwareUpdateErrorOrNull(devices: Collection<FirmwareUpdateDevice>): FirmwareUpdateError? {
    if (isSuccess) {
        return null
    }
    return exceptionOrNull()?.toFirmwareUpdateError(null, devices)
}

private const val UNKNOWN_ERROR = "Unexpected error"
