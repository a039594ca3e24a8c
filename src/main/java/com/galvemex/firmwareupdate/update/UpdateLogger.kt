/*
 * Turns firmware-update events for one device into log messages and passes them to PrivacyLogger.
 * Every call sends the TAG, the device id wrapped as SerialNumber and the message text wrapped as
 * Public, so the logger can treat the id apart from the text. The class keeps no state besides the
 * logger, so its methods can be called in any order. Progress, steps and boot level go to debug,
 * start and finish to info, and the firmware-rejection and write-failure messages to error.
 */
package com.galvemex.firmwareupdate.update

import com.galvemex.firmwareupdate.extensions.id
import com.galvemex.firmwareupdate.extensions.isOperational
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.UpdateStage
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class UpdateLogger(
    private val logger: PrivacyLogger,
) {
    companion object {
        private const val TAG = "UpdateLogger"
    }

    fun logNewStage(
        device: FirmwareUpdateDevice,
        stage: UpdateStage,
    ) {
        // Example: numericProgress 0.456 gives (45%) New stage followed by the stage name, via
        // toProgressString.
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("(${stage.numericProgress.toProgressString()}%) New stage ${stage.name}"),
        )
    }

    fun logUpdateProcessStart(device: FirmwareUpdateDevice) {
        // A completed state from a previous run means the update starts over; any other state is
        // reported as a resumption from that state.
        val willStartFromScratch = device.descriptor.updateState.isCompletedState()
        logger.info(
            TAG,
            SerialNumber(device.id),
            Public(
                when {
                    willStartFromScratch -> "Starting"
                    else -> "Resuming"
                } + " update from state ${device.descriptor.updateState}",
            ),
        )
    }

    fun logUpdateProcessFinished(
        device: FirmwareUpdateDevice,
        duration: Duration,
    ) {
        logger.info(
            TAG,
            SerialNumber(device.id),
            Public("Finished update in ${duration.inWholeSeconds.toDuration(DurationUnit.SECONDS)}"),
        )
    }

    fun logRetrievingBootLevel(device: FirmwareUpdateDevice) {
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("Retrieving HI BootLevel"),
        )
    }

    fun logConnectionInSameBootLevelAsHi(
        device: FirmwareUpdateDevice,
        bootLevel: ConnectionBootLevel,
    ) {
        // Any boot level other than ConnectivityLevel is reported as Fully Booted.
        val connectionLevel = when (bootLevel) {
            is ConnectivityLevel -> "Connectivity"
            else -> "Fully Booted"
        }
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("Connecting in $connectionLevel level"),
        )
    }

    fun logFirmwareCanBeApplied(
        device: FirmwareUpdateDevice,
        newVersion: String,
    ) {
        // Only logs; the version comparison is not made here. isOperational picks which
        // explanation the message gives: not interrupted with a lower current version, or
        // interrupted with an equal one.
        if (device.isOperational) {
            logger.debug(
                TAG,
                SerialNumber(device.id),
                Public("New firmware can be applied (Device is not in interrupted state and current version (${device.descriptor.version}) is lower than new version ($newVersion)"),
            )
        } else {
            logger.debug(
                TAG,
                SerialNumber(device.id),
                Public("New firmware can be applied (Device is in interrupted state and current version (${device.descriptor.version}) is the same as the new version ($newVersion)"),
            )
        }
    }

    fun logFirmwareCannotBeApplied(
        device: FirmwareUpdateDevice,
        newVersion: String,
    ) {
        // Same split as logFirmwareCanBeApplied, but logged at error level.
        if (device.isOperational) {
            logger.error(
                TAG,
                SerialNumber(device.id),
                Public("New firmware can NOT be applied (Device is not in interrupted state but current version (${device.descriptor.version}) is equal or bigger than new version ($newVersion)"),
            )
        } else {
            logger.error(
                TAG,
                SerialNumber(device.id),
                Public("New firmware can NOT be applied (Device is in interrupted state but current version (${device.descriptor.version}) is not the same as the new version ($newVersion)"),
            )
        }
    }

    fun logStepStarted(
        device: FirmwareUpdateDevice,
        requiredState: DeviceUpdateState,
    ) {
        // The step methods differ only in the word after the state's string form: started,
        // finished or skipped.
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("$requiredState started"),
        )
    }

    fun logStepFinished(
        device: FirmwareUpdateDevice,
        requiredState: DeviceUpdateState,
    ) {
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("$requiredState finished"),
        )
    }

    fun logStepSkipped(
        device: FirmwareUpdateDevice,
        requiredState: DeviceUpdateState,
    ) {
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("$requiredState skipped"),
        )
    }

    fun logSetIdentificationFailed(
        device: FirmwareUpdateDevice,
        failure: Throwable,
    ) {
        // The full stack trace goes into the Public part of the message.
        logger.error(
            TAG,
            SerialNumber(device.id),
            Public("Writing the descriptor to the device with error: ${failure.stackTraceToString()}"),
        )
    }

    fun logWritingMemoryFailed(
        device: FirmwareUpdateDevice,
        error: Throwable,
    ) {
        logger.error(
            TAG,
            SerialNumber(device.id),
            Public("Writing to memory failed with error: ${error.stackTraceToString()}"),
        )
    }

    fun logErrorInTransaction(device: FirmwareUpdateDevice) {
        // Only logs the reason; this method does not reboot anything.
        logger.debug(
            TAG,
            SerialNumber(device.id),
            Public("Rebooting HI to rollback SAM transaction. This is done to avoid HI to reboot itself when server lock times out"),
        )
    }

    /**
     * toInt truncates toward zero, so 0.999 gives 99 and 1.0 gives 100.
     */
    private fun Float.toProgressString(): String = (this * 100).toInt().toString()
}
