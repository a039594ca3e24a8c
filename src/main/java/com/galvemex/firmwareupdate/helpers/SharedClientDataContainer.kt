/*
 * Reads the country code from a shared client data byte block that belongs to one device. It first
 * checks the schema version byte, then converts each country code byte into a character. The read
 * fails if any of those bytes still holds the field's unwritten default value. Every failure
 * carries the device serial number.
 */
package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.extensions.getSchemaVersion
import com.galvemex.firmwareupdate.extensions.getStringChar

internal class SharedClientDataContainer(
    private val data: ByteArray,
    private val deviceSerialNumber: String
) {
    fun readCountryCode(): Result<String> {
        val schemaVersion = data[SharedClientDataItem.SCHEMA_VERSION.startIndex].getSchemaVersion()
        // Any schema version whose numeric value is below V1_8's fails before any country code
        // byte is read.
        if (schemaVersion.value < SharedClientDataVersion.V1_8.value) {
            return Result.failure(
                FirmwareUpdateError.Generic(
                    message = "Unsupported shared client bin data version: $schemaVersion",
                    serialNumber = deviceSerialNumber
                )
            )
        }
        val stringChars = buildString {
            // The data must hold at least startIndex + length bytes for the country code;
            // otherwise copyOfRange throws instead of returning a failure.
            for (byte in data.copyOfRange(
                fromIndex = SharedClientDataItem.COUNTRY_CODE.startIndex,
                toIndex = SharedClientDataItem.COUNTRY_CODE.startIndex + SharedClientDataItem.COUNTRY_CODE.length
            )) {
                // Each byte is checked before it is appended. A single default byte, even the
                // first one, makes the whole read fail, and the partial string is dropped.
                validateItemNotInDefaultValue(byte, SharedClientDataItem.COUNTRY_CODE, deviceSerialNumber)
                    .exceptionOrNull()
                    ?.let { exception -> return Result.failure(exception) }
                append(byte.getStringChar())
            }
        }
        return Result.success(stringChars)
    }

    private fun validateItemNotInDefaultValue(
        value: Byte,
        item: SharedClientDataItem,
        deviceSerialNumber: String
    ): Result<Unit> {
        // An item with no defaultValue always passes. Otherwise, only an exact byte match with the
        // default counts as not written.
        return item.defaultValue?.let { defaultValue ->
            if (value == defaultValue) return Result.failure(
                FirmwareUpdateError.Generic(
                    message = "Value for item: $item has not been written!",
                    serialNumber = deviceSerialNumber
                )
            )
            else return Result.success(Unit)
        } ?: Result.success(Unit)
    }
}
