/*
 * Converts integer confidentiality codes read from a device into MobileCoreConfidentialityLevel
 * values, using this enum as the table of accepted codes. Codes must match exactly: values between
 * entries, such as 1 or 8, are not rounded to a neighbouring level.
 */
package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.errors.ConversionError

internal enum class BackendConfidentialityLevel(val value: Int) {
    NOT_CONFIDENTIAL(0),
    DEVICE_IDENTIFIABLE_INFORMATION(3),
    PERSONALLY_IDENTIFIABLE_INFORMATION(6),
    HEALTH_DATA(7),
    CRYPTO_SECRET_OR_IP(9);

    companion object {
        /**
         * Finds the entry whose value equals the argument and maps it by name, so 6 gives
         * PERSONALLY_IDENTIFIABLE_INFORMATION. Any code with no entry, such as 5 or a negative
         * number, throws ConversionError.NothingToConvert rather than returning null.
         */
        inline fun toMobileCoreConfidentialityLevel(deviceConfidentialityLevel: Int) =
            entries.firstOrNull { it.value == deviceConfidentialityLevel }?.let { level ->
                when (level) {
                    NOT_CONFIDENTIAL -> MobileCoreConfidentialityLevel.NOT_CONFIDENTIAL
                    DEVICE_IDENTIFIABLE_INFORMATION -> MobileCoreConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION
                    PERSONALLY_IDENTIFIABLE_INFORMATION -> MobileCoreConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION
                    HEALTH_DATA -> MobileCoreConfidentialityLevel.HEALTH_DATA
                    CRYPTO_SECRET_OR_IP -> MobileCoreConfidentialityLevel.CRYPTO_SECRET_OR_IP
                }
            }?: throw ConversionError.NothingToConvert("Cannot translate to MOC confidentiality level value, Unknown confidentiality level $deviceConfidentialityLevel", null)
    }
}
