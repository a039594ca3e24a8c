/*
 * Connects, disconnects and reboots a FirmwareUpdateDevice, reporting each step through
 * ConnectionManagerLogger. connect sends its request through the private attempt helper, which can
 * run it a second time after retrialDelay. reboot chains a device reboot, a disconnect, a fixed
 * five-second wait and a fresh connect, in that order. Whether a device is connected is read from
 * its connectionState, so connect and disconnect skip the device call when the state already
 * matches.
 */
package com.galvemex.firmwareupdate.connection

import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionState
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

internal class ConnectionManager(
    private val retrialDelay: Duration,
    private val logger: ConnectionManagerLogger,
) {

    private fun hasConnection(device: FirmwareUpdateDevice) = device.connectionState.value == ConnectionState.CONNECTED

    suspend fun connect(
        device: FirmwareUpdateDevice,
        bootLevel: ConnectionBootLevel,
        isExclusive: Boolean,
        allowRetrial: Boolean = false,
    ): Result<Unit> = device.attempt(allowRetrial) { attemptDevice, attempt, maxAttempts ->
        if (hasConnection(attemptDevice)) {
            logger.logDeviceAlreadyConnected(device)
            Result.success(Unit)
        } else {
            logger.logConnecting(device, bootLevel, attempt, maxAttempts)
            attemptDevice.requestConnection(bootLevel, isExclusive).also { logger.logConnectionResult(device, it) }
        }
    }

    suspend fun disconnect(device: FirmwareUpdateDevice) {
        if (hasConnection(device)) {
            logger.logDisconnecting(device)
            device.releaseConnection()
        } else {
            logger.logDisconnectingNotConnected(device)
        }
    }

    suspend fun reboot(
        device: FirmwareUpdateDevice,
        bootLevel: ConnectionBootLevel,
        isExclusive: Boolean,
        allowRetrial: Boolean,
    ): Result<Unit> {
        logger.logRebootingDevice(device)
        device.reboot()
        // After reboot, disconnect releases the connection only if the state still reads
        // CONNECTED; otherwise it just logs a warning.
        disconnect(device)
        delay(CONNECTION_DELAY_AFTER_REBOOT)
        return connect(device, bootLevel, isExclusive, allowRetrial)
    }

    /**
     * Executes [action] once. If it fails and [allowRetrial] is `true`, waits a retrial delay
     * and executes it once more. Returns the result of the last execution.
     */
    private suspend fun FirmwareUpdateDevice.attempt(
        allowRetrial: Boolean,
        action: suspend (device: FirmwareUpdateDevice, attempt: Int, maxAttempts: Int) -> Result<Unit>,
    ): Result<Unit> {
        // With allowRetrial false the action runs once, reported as attempt 1 of 1. With true, a
        // failed first run is followed by exactly one more after retrialDelay, reported as 2 of 2.
        // That second result is returned even if it also fails.
        val maxAttempts = if (allowRetrial) 2 else 1
        val result = action(this, 1, maxAttempts)
        return if (result.isFailure && allowRetrial) {
            delay(retrialDelay)
            action(this, 2, maxAttempts)
        } else {
            result
        }
    }

    private companion object {
        private val CONNECTION_DELAY_AFTER_REBOOT = 5.seconds
    }
}
