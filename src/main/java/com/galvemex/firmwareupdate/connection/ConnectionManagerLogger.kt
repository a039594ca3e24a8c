/*
 * Turns ConnectionManager events into PrivacyLogger entries, each tagged "ConnectionManager". The
 * device id is wrapped as SerialNumber and the message text as Public. Progress and success are
 * logged at debug level. Requests that find the device already in the wanted state go to warning,
 * and connection failures go to error.
 */
package com.galvemex.firmwareupdate.connection

import com.galvemex.firmwareupdate.extensions.id
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber

internal class ConnectionManagerLogger(private val log: PrivacyLogger) {

    fun logConnecting(device: FirmwareUpdateDevice, bootLevel: ConnectionBootLevel, attempt: Int, maxAttempts: Int) {
        // The attempt and maxAttempts values come from the retry helper, so a retried connect logs
        // "#1/2" and then "#2/2".
        log.debug(
            TAG,
            SerialNumber(device.id),
            Public("Connecting (#$attempt/$maxAttempts) to device with boot level $bootLevel..."),
        )
    }

    /**
     * Logged at warning because a connect was requested for a device already in CONNECTED state.
     */
    fun logDeviceAlreadyConnected(device: FirmwareUpdateDevice) {
        log.warning(
            TAG,
            SerialNumber(device.id),
            Public("Trying to connect to the device but the device is already connected"),
        )
    }

    fun logRebootingDevice(device: FirmwareUpdateDevice) {
        log.debug(TAG, SerialNumber(device.id), Public("Rebooting device..."))
    }

    fun logDisconnecting(device: FirmwareUpdateDevice) {
        log.debug(TAG, SerialNumber(device.id), Public("Disconnecting from device..."))
    }

    fun logDisconnectingNotConnected(device: FirmwareUpdateDevice) {
        // Logged at warning because a disconnect was requested for a device that is not in
        // CONNECTED state.
        log.warning(
            TAG,
            SerialNumber(device.id),
            Public("Trying to disconnect from the device but it is already disconnected"),
        )
    }

    fun logConnectionResult(device: FirmwareUpdateDevice, result: Result<Unit>) {
        // A failed result logs its full stack trace at error level. A success has a null
        // exceptionOrNull, falls through to the elvis branch and logs "Connected" at debug level.
        result.exceptionOrNull()?.let {
            log.error(
                TAG,
                SerialNumber(device.id),
                Public("Connection with device failed with error: ${it.stackTraceToString()}"),
            )
        } ?: log.debug(TAG, SerialNumber(device.id), Public("Connected"))
    }

    companion object {
        private const val TAG = "ConnectionManager"
    }
}
