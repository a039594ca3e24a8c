/*
 * Maps GATT disconnection status codes to named reasons and to human-readable text from toString.
 * The last two entries reuse the codes and the text of the matching GattActionErrorCode entries.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import com.galvemex.mobilecore.utils.AndroidConstantsProvider

enum class GattDisconnectionReason(val value: Int) {
    GATT_CONN_PROGRAMMATICALLY(0x0),
    GATT_CONN_TIMEOUT(0x08),
    GATT_CONN_TERMINATE_PEER_USER(0x13),
    GATT_CONN_TERMINATE_LOCAL_HOST(0x16),
    GATT_GENERAL_CONNECTION_ERROR(GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value),
    GATT_CONNECTION_TIMEOUT(GattActionErrorCode.GATT_CONNECTION_TIMEOUT.value);

    override fun toString() = when (this) {
        // SDK_INT values 31, 32 and 33 fall inside this range and 34 does not. On those three
        // levels a zero status gets the "undefined" text; on any other level it means we
        // disconnected.
        GATT_CONN_PROGRAMMATICALLY -> if (AndroidConstantsProvider.SDK_INT in 31 until 34) {
            "Disconnect reason undefined (Android 12 and 13 bug)"
        } else {
            "Disconnection initiated by us"
        }
        GATT_CONN_TIMEOUT -> "Connection dropped"
        GATT_CONN_TERMINATE_PEER_USER -> "HI has been turned off"
        GATT_CONN_TERMINATE_LOCAL_HOST -> "Bluetooth stack found an unrecoverable error"
        GATT_GENERAL_CONNECTION_ERROR -> GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.toString()
        GATT_CONNECTION_TIMEOUT -> GattActionErrorCode.GATT_CONNECTION_TIMEOUT.toString()
    }
}
