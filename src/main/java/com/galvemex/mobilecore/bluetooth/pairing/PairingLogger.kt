/*
 * Wraps a Logger with one method per pairing event, each at a fixed level: verbose for enqueueing,
 * info for start and success, debug for the OS paired-state checks, and error for failures. Every
 * message is prefixed with a tag built from sn(serialNumber), so all pairing lines carry the same
 * category marker.
 */
package com.galvemex.mobilecore.bluetooth.pairing

import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w

/**
 * Encapsulates logging activities under the pairing category. Facilitates log message construction
 * and consistency.
 *
 * @property logger the [Logger] used for reporting.
 */
internal class PairingLogger(
    private val logger: Logger,
) {

    /**
     * Returns the pairing specific log identification tag.
     */
    private fun tag(serialNumber: String): String {
        // Yields the sn output in brackets followed by "Pairing:", and every message below begins
        // with it.
        return "[${serialNumber.sn()}]Pairing:"
    }

    /**
     * Call when pairing operation is enqueued.
     */
    fun logPairingOperationEnqueued(serialNumber: String) {
        logger.v { "${tag(serialNumber)} Enqueueing pairing operation" }
    }

    /**
     * Call when device pairing starts.
     */
    fun logDeviceStartingPairing(serialNumber: String) {
        logger.i { "${tag(serialNumber)} Started" }
    }

    /**
     * Call when device is already paired in the OS.
     */
    fun logDeviceAlreadyPaired(serialNumber: String) {
        // Debug level here and in the next method, because these checks record which branch was
        // taken rather than an outcome.
        logger.d { "${tag(serialNumber)} Device already paired in the OS" }
    }

    /**
     * Call when device is not in the list of paired devices.
     */
    fun logDeviceNotInListOfPairedDevices(serialNumber: String) {
        logger.d { "${tag(serialNumber)} Device is not in list of paired devices" }
    }

    fun logPairingByReadingGatt(deviceId: String) {
        logger.d { "${tag(deviceId)} Pairing by reading the encryption characteristic" }
    }

    fun logPairingByCreateBond(deviceId: String) {
        logger.d { "${tag(deviceId)} Pairing by creating the bond" }
    }

    fun logRetryPairingError(serialNumber: String, error: Throwable) {
        logger.w { "${tag(serialNumber)} Retrying after pairing error: ${error.message}" }
    }

    fun logRetryConnectionError(serialNumber: String, error: Throwable) {
        logger.w { "${tag(serialNumber)} Retrying after connection error: ${error.message}" }
    }

    /**
     * Call when device pairing succeeds.
     */
    fun logDevicePairedSuccessfully(serialNumber: String) {
        logger.i { "${tag(serialNumber)} Success" }
    }

    /**
     * Call when device pairing fails.
     */
    fun logDeviceErrorPairing(serialNumber: String, error: Throwable) {
        // Logs the full stack trace, not only the exception message.
        logger.e { "${tag(serialNumber)} Error: ${error.stackTraceToString()}" }
    }
}
