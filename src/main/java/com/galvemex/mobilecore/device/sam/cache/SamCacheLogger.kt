/*
 * Wraps the injected Logger with one method per SAM cache event, so each cache instance logs under
 * a tag built from its device's serial number. Lifecycle, access-id notification, invalidation and
 * state messages go out at debug or verbose level, lookup hits and misses at verbose, and start
 * failures at error. Every message text is built inside a lambda handed to the logger.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.utils.toFullString

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The serial number is supplied through assisted injection, while the Logger comes from the
 * dependency graph.
 */
internal class SamCacheLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger,
) {
    /**
     * Built once at construction and put in front of every message, giving text such as "[<serial
     * log message>]SamCache: Started".
     */
    private val TAG: String = "[${serialNumber.toLogMessage()}]SamCache:"

    fun logStarting() {
        logger.d { "$TAG Starting..." }
    }

    fun logStarted() {
        logger.d { "$TAG Started" }
    }

    fun logStopping() {
        logger.d { "$TAG Stopping..." }
    }

    fun logStopped() {
        logger.d { "$TAG Stopped" }
    }

    fun logStartTrackingChanges() {
        logger.v { "$TAG Starting to track volatile and persistent access id changes" }
    }

    fun logVolatileIdChanged() {
        logger.d { "$TAG Received VolatileAccessId notification" }
    }

    fun logPersistentIdChanged() {
        logger.d { "$TAG Received PersistentAccessId notification" }
    }

    /**
     * The reason covers three cases. If both flags are true, both names are reported. If only the
     * boot cycle flag is true, "BootCycleId" is reported. Every other combination reports
     * "VolatileAccessIdState", including both flags being false.
     */
    fun logVolatileInvalidated(hasBootCycleChanged: Boolean, hasVolatileIdChanged: Boolean) {
        logger.d {
            val reason = if (hasBootCycleChanged && hasVolatileIdChanged) {
                "BootCycleId and VolatileAccessIdState"
            } else if (hasBootCycleChanged) {
                "BootCycleId"
            } else {
                "VolatileAccessIdState"
            }
            "$TAG $reason changed, invalidating Volatile objects..."
        }
    }

    fun logTransactionIdChanged() {
        logger.d { "$TAG TransactionId changed, invalidating Persistent objects..." }
    }

    fun logCacheStateChange(samCacheState: SamCacheState) {
        logger.v { "$TAG State changed to: $samCacheState" }
    }

    /**
     * The contains flag only switches between "Hit" and "Miss". The object's volatility and full
     * id are printed in both cases, so cache lookups can be traced per object.
     */
    fun logContainsSingular(deviceObjectId: DeviceObjectId, contains: Boolean) {
        if (contains) {
            logger.v { "$TAG Hit singular(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}" }
        } else {
            logger.v { "$TAG Miss singular(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}" }
        }
    }

    /**
     * Same hit/miss switch as the singular case, with the requested array range added, for example
     * "offset 4 and count 2".
     */
    fun logContainsArray(
        deviceObjectId: DeviceObjectId,
        contains: Boolean,
        offset: Int,
        count: Int,
    ) {
        if (contains) {
            logger.v { "$TAG Hit array(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}, offset $offset and count $count" }
        } else {
            logger.v { "$TAG Miss array(${deviceObjectId.volatility}) object ${deviceObjectId.toFullString()}, offset $offset and count $count" }
        }
    }

    /**
     * Only the throwable's message is logged, and a null message prints as "null".
     */
    fun logFailedToStart(throwable: Throwable) {
        logger.e { "$TAG Failed to start due to: ${throwable.message}" }
    }

    fun logNotSupported() {
        logger.d { "$TAG Not supported, due to access IDs are not notifiable" }
    }

    fun logInvalidateNotTrackedNotifiables() {
        logger.d { "$TAG Invalidate NotTracked Notifiables on stop" }
    }

    /**
     * Logs the enum constant's name, for example the persistent or volatile constant, as the set
     * of objects that was dropped.
     */
    fun logInvalidate(volatility: Volatility) {
        logger.d { "$TAG Invalidated ${volatility.name} objects on cache state change" }
    }
}
