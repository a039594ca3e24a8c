/*
 * Formats Bluetooth events for one device into log lines prefixed with that device's id and sends
 * them to the shared Logger at levels from verbose to error. Each message is built inside the
 * logger's lambda, so UUID lookup and hex conversion run only when the logger evaluates it. Status
 * codes, connection states and disconnection reasons are rendered as "(code)name" text. Payload
 * bytes after the first nine go through pii.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.galvemex.mobilecore.bluetooth.gatt.GattCharacteristicUuid
import com.galvemex.mobilecore.bluetooth.gatt.GattConnectionStates
import com.galvemex.mobilecore.bluetooth.gatt.GattDisconnectionReason
import com.galvemex.mobilecore.bluetooth.gatt.GattError
import com.galvemex.mobilecore.bluetooth.gatt.toCharacteristicUuid
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import com.galvemex.mobilecore.utils.toHexStr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration
import kotlin.UByteArray

/**
 * The device id is supplied per instance through assisted injection, and the Logger comes from the
 * graph.
 */
internal class BluetoothLogger @AssistedInject constructor(
    @Assisted private val deviceId: String,
    private val logger: Logger,
) {
    private val TAG = "[$deviceId]Bluetooth:"
    fun logConnectingDevice() {
        logger.v { "$TAG Connecting to device..." }
    }

    fun logConnectionTryFailed(
        currentTry: Int,
        delay: Duration,
        exception: Throwable,
    ) {
        logger.e {
            "$TAG Connection try $currentTry failed. Retrying in $delay. Error: ${exception.message}"
        }
    }

    fun logDisconnectingDevice() {
        logger.i { "$TAG Disconnecting from device..." }
    }

    /**
     * Primary Gatt Message
     */
    fun logConnectionStateChanged(
        status: Int,
        newState: Int,
    ) {
        // For the disconnecting and disconnected states, the status is looked up as a
        // disconnection reason; for any other state it is shown only as OK or Error.
        logger.i {
            val stateString =
                if (newState == GattConnectionStates.STATE_DISCONNECTING.value ||
                    newState == GattConnectionStates.STATE_DISCONNECTED.value
                ) {
                    "Reason ${toDisconnectionStatusString(status)}"
                } else {
                    toStatusString(status)
                }
            "$TAG New connection state ${toConnectionStateString(newState)} - $stateString"
        }
    }

    /**
     * Primary Gatt Message
     */
    fun logCharacteristicReadResponse(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        // A failed read logs only the UUID and status, with no payload bytes.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            logCharacteristicBytesReceived(characteristic, value)
        } else {
            logger.e {
                // Uses the known characteristic's full string and falls back to the raw UUID when
                // toCharacteristicUuid returns null.
                val uuid =
                    characteristic.toCharacteristicUuid()?.toFullString()
                        ?: characteristic.uuid.toString()
                "$TAG $uuid read with status ${toStatusString(status)}"
            }
        }
    }

    /**
     * Primary Gatt Message
     */
    fun logCharacteristicChanged(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        logCharacteristicBytesReceived(characteristic, value)
    }

    private fun logCharacteristicBytesReceived(
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
    ) {
        logger.v {
            val uuid =
                characteristic.toCharacteristicUuid()?.toFullString()
                    ?: characteristic.uuid.toString()
            "$TAG $uuid Received ${value.size} bytes [${toPrivacyString(value)}]"
        }
    }

    /**
     * Logs the error's whole stack trace as a single error-level message.
     */
    fun logFailure(it: GattError) {
        logger.e {
            "$TAG ${it.stackTraceToString()}"
        }
    }

    fun logCharacteristicWritten(
        gattCharacteristicUuid: GattCharacteristicUuid,
        payload: UByteArray,
        ) {
        logger.v {
            "$TAG ${gattCharacteristicUuid.toFullString()} Sent ${payload.size} " +
                "bytes [${toPrivacyString(payload)}]"
        }
    }

    fun logRegisterForNotificationsSuccess(
        gattCharacteristicUuid: GattCharacteristicUuid,
    ) {
        logger.v {
            "$TAG Registering ${gattCharacteristicUuid.toFullString()} " +
                "notification with descriptor was successful"
        }
    }

    fun logOnReadRemoteRssi(
        rssi: Int,
        status: Int,
    ) {
        logger.v {
            "$TAG Received Rssi $rssi dbm with status ${toStatusString(status)}"
        }
    }

    fun logManualDisconnectionSet() {
        logger.d { "$TAG Waiting for Disconnect message timed out, " +
                "next Disconnected log is sent manually" }
    }

    fun logUnexpectedCharacteristicNullValue() {
        logger.w { "$TAG Unexpected null on getValue() from BluetoothGattCharacteristic" }
    }

    /**
     * GATT_SUCCESS is 0, so status 0 gives "(0)OK" and status 5 gives "(5)Error".
     */
    private fun toStatusString(status: Int): String =
        "($status)${if (status == BluetoothGatt.GATT_SUCCESS) "OK" else "Error"}"

    private fun toConnectionStateString(state: Int): String {
        // Takes the first entry whose value matches. An unmatched value such as 42 gives
        // "(42)Unknown error code".
        val states = GattConnectionStates.entries.find { it.value == state }
        val message = if (states != null) states.toString() else "Unknown error code"
        return "($state)$message"
    }

    private fun toDisconnectionStatusString(state: Int): String {
        val reason = GattDisconnectionReason.entries.find { it.value == state }
        val message = if (reason != null) reason.toString() else "Unknown error code"
        return "($state)$message"
    }

    /**
     * For 12 bytes, the first 9 are hex-encoded as is, then a space, then the last 3 are
     * hex-encoded and passed through pii. For 5 bytes, all are public, the private part is empty
     * and no space is added.
     */
    private fun toPrivacyString(bytes: ByteArray): String {
        // minOf clamps both ranges to the array size, so arrays shorter than nine bytes do not go
        // out of bounds.
        val publicBytes = bytes.slice(0..<minOf(PUBLIC_COMMUNICATION_BYTES, bytes.size))
        val privateBytes = bytes.slice(minOf(PUBLIC_COMMUNICATION_BYTES, bytes.size)..<bytes.size)
        val separator = if (privateBytes.isNotEmpty()) " " else ""
        return publicBytes.toByteArray().toHexStr() +
            separator + privateBytes.toByteArray().toHexStr().pii()
    }

    /**
     * Converts the unsigned payload to signed bytes and applies the same public/private split.
     */
    private fun toPrivacyString(payload: UByteArray): String = toPrivacyString(payload.toByteArray())

    private companion object {
        // Number of leading payload bytes logged without pii.
        @Deprecated("This is now an implementation detail, shall not be used")
        const val PUBLIC_COMMUNICATION_BYTES = 9
    }
}
