/*
 * Formats the log lines about one device's notification subscriptions and hands each to the
 * injected Logger at a fixed severity: debug for adding, removing and invalidation, verbose for
 * the full subscribed and notified sets, warning for an unregister the device refused, and error
 * for failures. The creator supplies the serial number through the assisted factory, and injection
 * supplies the Logger. Every message is passed as a block and starts with the same per-device tag.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import com.galvemex.mobilecore.utils.joinDeviceObjectIdsToFullString
import com.galvemex.mobilecore.utils.toFullString

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Logger of the notification subscriptions of one device.
 */
internal class SamNotificationsLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger,
) {
    /**
     * Built once per instance, so every line from this logger names the same device. It is an
     * instance value rather than a constant because it depends on the serial number.
     */
    private val TAG = "[${serialNumber.toLogMessage()}]SamNotifications:"

    fun logAddingSubscriptionForIds(flowId: Int, ids: Set<DeviceObjectId>) =
        logger.d { "$TAG Adding subscription $flowId for ${ids.joinDeviceObjectIdsToFullString()}" }

    fun logRemovingSubscriptionForIds(flowId: Int, ids: Set<DeviceObjectId>) =
        logger.d { "$TAG Removing subscription $flowId for ${ids.joinDeviceObjectIdsToFullString()}" }

    fun logAllSubscribedObjects(ids: Set<DeviceObjectId>) =
        logger.v { "$TAG Subscribed objects ${ids.joinDeviceObjectIdsToFullString()}" }

    /**
     * Only the throwable's message is logged, not its stack trace; a throwable with no message
     * shows as null.
     */
    fun logErrorUnregisteringNotifications(ids: Set<DeviceObjectId>, error: Throwable) =
        logger.e { "$TAG Error unregistering ${ids.joinDeviceObjectIdsToFullString()}: ${error.message}" }

    /**
     * Logged as a warning rather than an error because the refusal is treated as a completed
     * unregister.
     */
    fun logErrorUnsubscribingDueHiBug(ids: Set<DeviceObjectId>) =
        logger.w { "$TAG The device refused to unregister ${ids.joinDeviceObjectIdsToFullString()}, taken as unregistered" }

    fun logErrorProcessingNotification(error: Throwable) =
        logger.e { "$TAG Error processing a notification: ${error.message}" }

    fun logErrorListeningForNotifications(error: Throwable) =
        logger.e { "$TAG Error listening for notifications: ${error.message}" }

    fun logInvalidateNotNotifiables(volatility: Volatility, id: DeviceObjectId) =
        logger.d { "$TAG ${id.toFullString()} changed, invalidated ${volatility.name} objects that do not notify" }

    /**
     * Only the count of the supported objects is logged, not their ids.
     */
    fun logErrorReadingNotNotifiableValues(
        objects: List<DeviceObject>,
        supportedObjects: Map<DeviceObjectId, ObjectInformation>,
        error: Throwable,
    ) = logger.e {
        "$TAG Error reading objects that do not notify after ${objects.map { it.id }.joinDeviceObjectIdsToFullString()} " +
            "(${supportedObjects.size} supported): ${error.message}"
    }

    fun logNotifiedObjects(notifiedObjects: Set<DeviceObjectId>, notifiedButNotSubscribedObjects: Set<DeviceObjectId>) =
        logger.v {
            "$TAG Notified ${notifiedObjects.joinDeviceObjectIdsToFullString()}, " +
                "not subscribed ${notifiedButNotSubscribedObjects.joinDeviceObjectIdsToFullString()}"
        }
}
