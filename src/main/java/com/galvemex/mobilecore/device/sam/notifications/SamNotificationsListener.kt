/*
 * Listens for notification packets from the device while the connection passes its fully-booted
 * check, and splits each packet into device objects. Access-id objects whose id has risen
 * invalidate the matching part of the SAM cache. Subscribed objects that the device does not push
 * itself are then re-read through the reader, and pushed objects are stored in the cache. Both
 * sets are merged into one map by object id and sent to every active subscription. Parse, read and
 * flow errors are logged, not thrown, so a bad packet does not stop the stream.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.PersistentAccessIdStateDeviceObject
import com.galvemex.communicationtypes.generated.VolatileAccessIdStateDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.MultipleReadSamAccessError
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamNotificationsInvalidPayloadReceivedError
import com.galvemex.mobilecore.device.sam.SamNotificationsInvalidSizeError
import com.galvemex.mobilecore.device.sam.SamNotificationsUnknownDeviceObjectIdReceivedError
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.reader.SamReader
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.toArrayOfBytes

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SamNotificationsListener @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted private val coroutineScope: CoroutineScope,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val activeSubscriptions: StateFlow<List<SamSubscription>>,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val isAtomicAccessInProgress: StateFlow<Boolean>,
    @Assisted private val samReader: SamReader,
    @Assisted private val samCache: SamCache,
    samNotificationsLoggerFactory: SamNotificationsLoggerFactory
) {
    /**
     * One logger per device, tagged with its serial number.
     */
    private val logger = samNotificationsLoggerFactory.create(serialNumber)

    /**
     * Collection starts as soon as the instance is built, in the injected scope, so the connection
     * state flow must already be live.
     */
    init {
        listenToNewNotificationsWhenConnected()
    }

    /**
     * On every connection state change, a state that fails the fully-booted check cancels the
     * current listen job. A passing state starts a new one through listenToNotifications.
     */
    private fun listenToNewNotificationsWhenConnected() {
        var listenJob: Job? = null

        connectionState
            .onEach { connectionState ->
                val hasFullyBootedSanity = connectionState.fullyBootedSanityCheck().isSuccess

                if (hasFullyBootedSanity.not()) {
                    // The job may be null, either because no listen has started yet or because the
                    // router returned no flow.
                    listenJob?.cancel()
                } else {
                    listenJob = listenToNotifications()
                }
            }.launchIn(coroutineScope)
    }

    /**
     * Returns the collecting job, or null when the router cannot supply a notifications flow. In
     * that case the error is only logged and nothing listens until the next passing connection
     * state.
     */
    suspend fun listenToNotifications(): Job? {
        val notificationsFlow = protocolRouter.getNotificationsFlow()
        val error = notificationsFlow.exceptionOrNull()
        return if (error == null) {
            notificationsFlow.getOrThrow().onEach { sduResult ->
                val error = sduResult.exceptionOrNull()
                // A failed SDU is logged and skipped; later SDUs on the same flow are still
                // handled.
                if (error != null) {
                    logger.logErrorProcessingNotification(error)
                    return@onEach
                }

                val sdu = sduResult.getOrThrow()
                val singularDeviceObjects = parseNotification(sdu)
                // A packet that fails to parse is dropped whole, so none of its objects reach the
                // cache or subscribers.
                if (singularDeviceObjects.isSuccess) {
                    onNewNotification(singularDeviceObjects.getOrThrow())
                }

                singularDeviceObjects.exceptionOrNull()?.let {
                    logger.logErrorProcessingNotification(it)
                }
            }.launchIn(coroutineScope)
        } else {
            logger.logErrorListeningForNotifications(error)
            null
        }
    }

    /**
     * Consumes the packet one entry at a time until no bytes remain, so an empty SDU yields an
     * empty success. Any bad entry fails the whole packet and discards objects already parsed.
     */
    private fun parseNotification(sdu: UByteArray): Result<List<DeviceObject>> {
        val objects = mutableListOf<DeviceObject>()
        var leftOverNotification = sdu

        // Each entry: object id (lower byte, upper byte) followed by the serialized object
        while (leftOverNotification.isEmpty().not()) {
            // Checks that at least the two id bytes remain before they are indexed.
            val isNotificationSane = notificationSanityCheck(leftOverNotification).exceptionOrNull()
            if (isNotificationSane != null) {
                return Result.failure(isNotificationSane)
            }

            // Little-endian id: lower 0x34 and upper 0x12 combine to 0x1234.
            val objectId = DeviceObjectId
                .createFromBytes(
                    lowerByte = leftOverNotification[NOTIFICATION_DEVICE_OBJECT_ID_LOWER_BYTE_INDEX],
                    upperByte = leftOverNotification[NOTIFICATION_DEVICE_OBJECT_ID_UPPER_BYTE_INDEX]
                )
                .getOrElse {
                    return Result.failure(it)
                }

            try {
                // The entry length comes from the id's fixed serialized size, not from the packet.
                // For a size of 4, notificationEnd is 6: bytes 2 to 5 are the payload, and the
                // rest starts at index 6.
                val objectPayloadSize = objectId.serializedByteCount
                val notificationEnd = objectPayloadSize + NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX
                val payloadSerializedObject =
                    leftOverNotification.sliceArray(NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX..<notificationEnd)
                objects.add(objectId.deserialize(payloadSerializedObject.toArrayOfBytes()))
                leftOverNotification = leftOverNotification.sliceArray(notificationEnd..<leftOverNotification.size)
            } catch (exception: Exception) {
                return Result.failure(
                    SamNotificationsInvalidPayloadReceivedError(
                        objectId = objectId,
                        payload = sdu
                    )
                )
            }
        }

        return Result.success(objects)
    }

    @Suppress("WrongConstant")
    private fun notificationSanityCheck(payload: UByteArray): Result<Unit> = if (
        payload.size < MINIMUM_NOTIFICATION_PAYLOAD_SIZE
    ) {
        // For example, a trailing single byte after a complete entry gives actualSize 1 and fails
        // the whole packet.
        Result.failure(
            SamNotificationsInvalidSizeError(
                expectedMinimum = MINIMUM_NOTIFICATION_PAYLOAD_SIZE,
                actualSize = payload.size
            )
        )
    } else {
        Result.success(Unit)
    }

    /**
     * Invalidation runs before the re-read, and notifiable objects are added to the map after the
     * re-read results. For equal ids, the pushed value is the one subscribers see. The read result
     * is not checked here; a failed read still lets the notifiable objects through.
     */
    private suspend fun onNewNotification(objects: List<DeviceObject>) {
        val updatedSubscribedObjects = mutableMapOf<DeviceObjectId, DeviceObject>()

        invalidateCacheOnAccessIdChange(objects)
        updateNotNotifiableObjects(objects, updatedSubscribedObjects)
        updateNotifiableObjects(objects, updatedSubscribedObjects)
        notifySubscribers(updatedSubscribedObjects)
    }

    /**
     * Only the first access-id object of each kind is looked at. The cache is invalidated only
     * when the new id is strictly greater than the cached one, so an equal or smaller id leaves
     * the cache as it is.
     */
    private suspend fun invalidateCacheOnAccessIdChange(objects: List<DeviceObject>) {
        objects
            .filterIsInstance<VolatileAccessIdStateDeviceObject>()
            .firstOrNull()
            ?.takeIf { volatileAccessIdDeviceObject ->
                volatileAccessIdDeviceObject.content.volatileAccessId > samCache.state.value.volatileAccessId
            }?.let {
                samCache.invalidateNotNotifiables(Volatility.VOLATILE)
                logger.logInvalidateNotNotifiables(Volatility.VOLATILE, it.id)
            }

        objects
            .filterIsInstance<PersistentAccessIdStateDeviceObject>()
            .firstOrNull()
            ?.takeIf { persistentAccessIdDeviceObject ->
                persistentAccessIdDeviceObject.content.persistentAccessId > samCache.state.value.persistentAccessId
            }?.let {
                samCache.invalidateNotNotifiables(Volatility.PERSISTENT)
                logger.logInvalidateNotNotifiables(Volatility.PERSISTENT, it.id)
            }
    }

    private suspend fun updateNotifiableObjects(
        objects: List<DeviceObject>,
        updatedSubscribedObjects: MutableMap<DeviceObjectId, DeviceObject>
    ) {
        // Ids missing from supportedObjects count as not notifiable and are not added here.
        val notifiableObjects = objects
            .filter {
                isNotifiable(it.id)
            }

        // Only singular objects go into the cache, but every notifiable object goes to
        // subscribers.
        samCache.putAllNotifiable(notifiableObjects.filterIsInstance<SingularDeviceObject>())
        notifiableObjects.forEach {
            updatedSubscribedObjects[it.id] = it
        }
    }

    /**
     * Null-safe: an unknown id or missing info gives false.
     */
    private fun isNotifiable(objectId: DeviceObjectId): Boolean = supportedObjects.value[objectId]?.isNotifiable == true

    /**
     * Re-reads are triggered only by access-id objects in the packet. A packet without them reads
     * nothing and adds nothing to the map.
     */
    private suspend fun updateNotNotifiableObjects(
        objects: List<DeviceObject>,
        updatedSubscribedObjects: MutableMap<DeviceObjectId, DeviceObject>
    ): Result<Any> {
        val notificationVolatilities = objects.mapToValidVolatility()

        if (notificationVolatilities.isEmpty()) {
            return Result.success(Unit)
        }

        val toBeReadObjects = filterObjectIdsToBeRead(notificationVolatilities)

        if (toBeReadObjects.isEmpty()) {
            return Result.success(Unit)
        }

        val requests = toBeReadObjects.map { SingularSamReadRequest(it) }
        val readResult = samReader.readObjects(requests)

        // All read objects go into the map on success.
        readResult.onSuccess {
            updateWith(updatedSubscribedObjects, it)
        }

        readResult.onFailure {
            // On a partial failure, the reads that did succeed are still delivered. Every failure
            // is logged with the packet's objects.
            if (it is MultipleReadSamAccessError) {
                it.results.filter { res -> res.isSuccess }.map { n -> n.getOrThrow() }.let { deviceObjects ->
                    updateWith(updatedSubscribedObjects, deviceObjects)
                }
            }

            logger.logErrorReadingNotNotifiableValues(objects, supportedObjects.value, it)
        }

        return readResult
    }

    private fun updateWith(
        subscribedObjects: MutableMap<DeviceObjectId, DeviceObject>,
        objects: List<DeviceObject>
    ) {
        objects.forEach {
            subscribedObjects[it.id] = it
        }
    }

    /**
     * Each subscription's latest values are snapshotted before and after notify. The set
     * difference shows which objects really changed what subscribers hold, and only their ids are
     * logged. Every subscription gets the full list, even when the map is empty.
     */
    private suspend fun notifySubscribers(
        newObjects: Map<DeviceObjectId, DeviceObject>
    ) {
        val subscriptions = activeSubscriptions.value
        val previouslyNotifiedObjects = subscriptions
            .map { it.getLatestValueOfNotifiedObjects() }
            .flatten()

        subscriptions.forEach { subscription ->
            subscription.notify(
                objects = newObjects.values.toList()
            )
        }

        val currentlyNotifiedObjects = subscriptions
            .map { it.getLatestValueOfNotifiedObjects() }
            .flatten()

        logger.logNotifiedObjects(
            notifiedObjects = currentlyNotifiedObjects.subtract(previouslyNotifiedObjects)
                .map { it.id }
                .toSet(),
            notifiedButNotSubscribedObjects = newObjects.keys.subtract(
                subscriptions.allSubscribedObjects()
            )
        )
    }

    /**
     * Maps access-id objects to the volatility they govern; the set removes duplicates. A packet
     * holding both kinds gives VOLATILE and PERSISTENT, and a packet holding neither gives an
     * empty set.
     */
    private fun List<DeviceObject>.mapToValidVolatility(): Set<Volatility> = this
        .mapNotNull { object_ ->
            when (object_.id) {
                DeviceObjectId.VOLATILE_ACCESS_ID_STATE -> Volatility.VOLATILE
                DeviceObjectId.PERSISTENT_ACCESS_ID_STATE -> Volatility.PERSISTENT
                else -> null
            }
        }.toSet()

    /**
     * Keeps subscribed ids that are not notifiable, whose volatility matches the packet, and that
     * may be read now. For example, a volatile access-id packet selects only subscribed,
     * non-notifiable volatile objects.
     */
    private fun filterObjectIdsToBeRead(
        notificationVolatilities: Set<Volatility>
    ): Set<DeviceObjectId> = activeSubscriptions.value.allSubscribedObjects().filter {
        isNotifiable(it).not() &&
            notificationVolatilities.contains(it.volatility) &&
            shouldObjectBeReadFromHi(it.volatility)
    }.toSet()

    /**
     * Persistent objects are skipped while an atomic access is in progress. Any other volatility
     * value is never read.
     */
    private fun shouldObjectBeReadFromHi(volatility: Volatility) = when (volatility) {
        Volatility.VOLATILE -> true
        Volatility.PERSISTENT -> isAtomicAccessInProgress.value.not()
        else -> false
    }

    /**
     * Any exception from createFrom becomes an unknown-id error that carries both raw bytes.
     */
    private fun DeviceObjectId.Companion.createFromBytes(
        lowerByte: UByte,
        upperByte: UByte
    ): Result<DeviceObjectId> = try {
        val deviceObjectId = this.createFrom(lowerByte.toInt() or upperByte.toInt().shl(8))
        Result.success(deviceObjectId)
    } catch (exception: Exception) {
        Result.failure(
            SamNotificationsUnknownDeviceObjectIdReceivedError(
                lowerByte = lowerByte,
                upperByte = upperByte
            )
        )
    }

    private companion object {
        /**
         * Exactly the two id bytes; an entry whose serialized size is zero needs nothing more.
         */
        const val MINIMUM_NOTIFICATION_PAYLOAD_SIZE = 2
        const val NOTIFICATION_DEVICE_OBJECT_ID_LOWER_BYTE_INDEX = 0
        const val NOTIFICATION_DEVICE_OBJECT_ID_UPPER_BYTE_INDEX = 1
        const val NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX = 2
    }
}
