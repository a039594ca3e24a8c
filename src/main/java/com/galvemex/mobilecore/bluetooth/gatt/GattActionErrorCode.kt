/*
 * Pairs each known GATT status code, held in value, with a readable label returned by toString, so
 * status integers can be named in messages. The values are not contiguous: they run from 0x2 to
 * 0x101, and only these fourteen codes have entries.
 */
package com.galvemex.mobilecore.bluetooth.gatt

internal enum class GattActionErrorCode(
    val value: Int,
) {
    GATT_READ_NOT_PERMITTED(0x2),

    GATT_WRITE_NOT_PERMITTED(0x3),

    GATT_INSUFFICIENT_AUTHENTICATION(0x5),

    GATT_REQUEST_NOT_SUPPORTED(0x6),

    GATT_INVALID_OFFSET(0x7),

    GATT_INSUFFICIENT_AUTHORIZATION(0x8),

    GATT_INVALID_ATTRIBUTE_LENGTH(0xD),

    GATT_INSUFFICIENT_ENCRYPTION(0xF),

    GATT_INTERNAL_ERROR(0x81),

    GATT_GENERAL_CONNECTION_ERROR(0x85),

    GATT_PAIRING_REQUEST_CANCELED_ERROR(0x89),

    GATT_CONNECTION_CONGESTED(0x8F),

    GATT_CONNECTION_TIMEOUT(0x93),

    /**
     * The only entry above one byte; 0x101 equals 257, so value must stay an Int rather than a
     * Byte.
     */
    GATT_FAILURE(0x101),
    ;

    /**
     * The when is exhaustive over every constant, so adding an entry without a label here fails to
     * compile; name() still returns the constant identifier.
     */
    override fun toString(): String {
        return when (this) {
            GATT_READ_NOT_PERMITTED -> "Read not permitted"
            GATT_WRITE_NOT_PERMITTED -> "Write not permitted"
            GATT_INSUFFICIENT_AUTHENTICATION -> "Insufficient authentication"
            GATT_REQUEST_NOT_SUPPORTED -> "Request not supported"
            GATT_INVALID_OFFSET -> "Invalid offset"
            GATT_INSUFFICIENT_AUTHORIZATION -> "Insufficient authorization"
            GATT_INVALID_ATTRIBUTE_LENGTH -> "Invalid attribute length"
            GATT_INSUFFICIENT_ENCRYPTION -> "Insufficient encryption"
            GATT_INTERNAL_ERROR -> "Internal error"
            GATT_GENERAL_CONNECTION_ERROR -> "General error"
            GATT_PAIRING_REQUEST_CANCELED_ERROR -> "Pairing request system dialog canceled by user"
            GATT_CONNECTION_CONGESTED -> "Connection congested"
            GATT_CONNECTION_TIMEOUT -> "Connection timeout"
            GATT_FAILURE -> "General failure"
        }
    }
}
