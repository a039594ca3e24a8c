/*
 * Writes the fragmentation access lifecycle, per-packet traffic, errors and notification events to
 * the injected Logger, each line prefixed with the device's serial number. Dagger injects the
 * Logger and the caller supplies the serial number, so each device gets its own instance.
 * Lifecycle steps log at info level, per-packet events at verbose, failures at error and unusual
 * cases at debug.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.utils.toHexStr

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.UByteArray

internal class FragmentationLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger
) {
    /**
     * Built once at construction, so every message from this instance carries the same device
     * prefix.
     */
    private val TAG = "[${serialNumber.toLogMessage()}]FragmentationAccess:"

    /**
     * Acquiring and Acquired are separate calls, so the log shows whether acquisition started but
     * never finished.
     */
    fun logFragmentationAccessAcquiring() {
        logger.i { "$TAG Acquiring FragmentationAccess..." }
    }

    fun logFragmentationAccessAcquired() {
        logger.i { "$TAG FragmentationAccess has been acquired" }
    }

    fun logFragmentationAccessReleasing() {
        logger.i { "$TAG Releasing FragmentationAccess..." }
    }

    fun logFragmentationAccessReleased() {
        logger.i { "$TAG FragmentationAccess has been released" }
    }

    fun logSendFragment() {
        logger.v { "$TAG Sending packet" }
    }

    /**
     * Only the throwable's message is logged, without a stack trace; a null message appears as the
     * text "null".
     */
    fun logSendFragmentError(throwable: Throwable) {
        logger.e { "$TAG Error sending packet: ${throwable.message}" }
    }

    fun logReceivedFragment() {
        logger.v { "$TAG Receiving packet" }
    }

    fun logReceiveFragmentError(throwable: Throwable) {
        logger.e { "$TAG Error receiving packet: ${throwable.message}" }
    }

    /**
     * Pause and resume share verbose level with packet traffic, so they are hidden whenever
     * packets are.
     */
    fun logFragmentationAccessPaused() {
        logger.v { "$TAG Routing fragments has been paused after the connection is lost" }
    }

    fun logFragmentationAccessResumed() {
        logger.v { "$TAG Routing fragments has been resumed after the connection is back" }
    }

    fun logReconnectionToClearNotifications() {
        logger.d { "$TAG Reconnecting as previous SAM notifications table write was unsuccessful (BUG-HI-3830)" }
    }

    /**
     * Renders the unexpected payload in hex through toHexStr so the raw bytes can be inspected.
     */
    fun logUnexpectedNotification(payload: UByteArray) {
        logger.d { "$TAG Received unexpected notification in fragment with payload [${payload.toHexStr()}]" }
    }

    fun logInvalidateAllSamCaches() {
        logger.d { "$TAG Invalidate all SAM caches after FragmentationAccess is released" }
    }
}
