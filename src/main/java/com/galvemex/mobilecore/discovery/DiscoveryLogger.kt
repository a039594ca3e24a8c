/*
 * Writes the discovery lifecycle, scan and per-device events under the Discovery: tag, with
 * severity chosen by weight. Info covers start, pause, resume, dispose and each device found.
 * Warning covers ignored pause or resume requests and failed or abandoned reads. Error covers
 * stops and scan failures, and debug or verbose covers the rest. Device addresses pass through
 * mac() before joining a message.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.mac
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import javax.inject.Inject

internal class DiscoveryLogger @Inject constructor(
    private val logger: Logger,
    private val clock: Clock,
) {
    fun logDiscoveryStarted() = logger.i { "$TAG Started" }

    fun logDiscoveryPaused() = logger.i { "$TAG Paused" }

    fun logDiscoveryPauseNotStarted() = logger.w { "$TAG Pause requested, but discovery is not started" }

    fun logDiscoveryResumed() = logger.i { "$TAG Resumed" }

    fun logDiscoveryResumeNotStarted() = logger.w { "$TAG Resume requested, but discovery is not started" }

    fun logDisposed() = logger.i { "$TAG Disposed" }

    fun logDiscoveryStoppedWithError(error: Throwable) = logger.e { "$TAG Stopped with error: ${error.message}" }

    fun logAllowListSet(allowList: List<String>) = logger.d { "$TAG Allow list set to $allowList" }

    fun logScanStarted() = logger.d { "$TAG Bluetooth scan started" }

    fun logScanStopped() = logger.d { "$TAG Bluetooth scan stopped" }

    fun logScanFailed(errorCode: Int) = logger.e { "$TAG Bluetooth scan failed with error code $errorCode" }

    fun logStartingReadDeviceInfo(address: String, tries: Int) =
        logger.v { "$TAG ${address.mac()} Reading device info, try $tries" }

    /**
     * [device] is the discovered device, logged by its description.
     */
    fun logReadDeviceInfoSuccess(device: Any) = logger.i { "$TAG Discovered $device" }

    /**
     * The error is typed Any and shown by its toString, so it can be a throwable or an error
     * value.
     */
    fun logReadDeviceInfoError(address: String, error: Any, tries: Int) =
        logger.w { "$TAG ${address.mac()} Reading device info failed on try $tries: $error" }

    fun logDeviceIgnored(address: String, deviceName: String?, allowListUsed: Boolean) =
        logger.d { "$TAG ${address.mac()} Ignored device $deviceName${if (allowListUsed) ", not in the allow list" else ""}" }

    fun logDeviceRemovedMaxTries(address: String, tries: Int) =
        logger.w { "$TAG ${address.mac()} Given up after $tries tries" }

    fun logDeviceRemovedWhileInitialising(address: String, lastTimeSeenMillis: Long) =
        logger.d { "$TAG ${address.mac()} Removed while reading its info, last seen ${clock.currentTimeMillis() - lastTimeSeenMillis} ms ago" }

    private companion object {
        const val TAG = "Discovery:"
    }
}
