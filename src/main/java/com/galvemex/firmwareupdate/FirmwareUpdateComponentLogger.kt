/*
 * Wraps a PrivacyLogger with one fixed message for each step of the component. Every entry uses
 * the same tag and is logged at debug level, except the update failure, which is logged as an
 * error with the full stack trace.
 */
package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.extensions.id
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber

/**
 * Log entries of [FirmwareUpdateComponentImpl]; device ids go out as SerialNumber, results as
 * Public text.
 */
internal class FirmwareUpdateComponentLogger(private val log: PrivacyLogger) {

    fun logInitialized() = log.debug(TAG, Public("Initialized"))

    fun logCheckingRequirements(devices: Collection<FirmwareUpdateDevice>) = logFor(devices, "Checking requirements")

    /**
     * The whole map, keys and values, is turned into Public text.
     */
    fun logCheckRequirementsResult(result: Map<*, *>) = log.debug(TAG, Public("Requirements result: $result"))

    fun logCheckingTrialDevices(devices: Collection<FirmwareUpdateDevice>) = logFor(devices, "Checking trial devices")

    fun logCheckingUpdateAvailability(devices: Collection<FirmwareUpdateDevice>) = logFor(devices, "Checking update availability")

    /**
     * Only the map's values go into the text, not its keys.
     */
    fun logCheckUpdateAvailabilityResult(result: Map<*, *>) = log.debug(TAG, Public("Update availability result: ${result.values}"))

    fun logUpdating(devices: Collection<FirmwareUpdateDevice>) = logFor(devices, "Updating")

    /**
     * The stack trace text is wrapped as Public, so the logger treats all of it as non-private.
     */
    fun logErrorUpdating(error: Throwable) = log.error(TAG, Public("Update failed: ${error.stackTraceToString()}"))

    fun logStartValidatingDevices(devices: Collection<FirmwareUpdateDevice>) = logFor(devices, "Validating devices")

    /**
     * Only whether the result succeeded is logged, not its value or exception.
     */
    fun logFinishedValidatingDevices(result: Result<*>) =
        log.debug(TAG, Public("Validating devices finished, success: ${result.isSuccess}"))

    /**
     * Each device becomes its own SerialNumber argument ahead of the Public text; an empty
     * collection logs the text alone.
     */
    private fun logFor(devices: Collection<FirmwareUpdateDevice>, text: String) =
        log.debug(TAG, *devices.map { SerialNumber(it.id) }.toTypedArray(), Public(text))

    private companion object {
        const val TAG = "FirmwareUpdateComponent"
    }
}
