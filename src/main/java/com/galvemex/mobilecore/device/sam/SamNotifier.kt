/*
 * Keeps device objects pushed by the device in sync with in-app subscribers. Subscribing validates
 * the requested ids and merges them into a notification registration table written through
 * samWriter. A job started whenever the connection passes fullyBootedSanityCheck decodes each
 * incoming notification into device objects. Notifiable objects go straight into samCache and
 * subscribers. Access-id state objects instead cause the subscribed objects of the matching
 * volatility to be re-read through samReader. notificationsMutex serializes registration,
 * unsubscription and notification handling, and several helpers refuse to run unless it is held.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.ObjectId
import com.galvemex.communicationtypes.generated.SetNotificationRegistrationTableActionDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.utils.toArrayOfBytes
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SamNotifier @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val samReader: SamReader,
    @Assisted private val samWriter: SamWriter,
    @Assisted private val samCache: SamCache,
    @Assisted private val samLogger: SamLogger
) {

    /**
     * Guards subscriptions, notifiableSubscribedObjectIds and the registration table writes;
     * subscribeToNewObjects and unsubscribeToObjects throw if it is not locked.
     */
    internal val notificationsMutex = Mutex()

    /**
     * One subscriber's requested ids and the shared flow its results are emitted on; as a data
     * class, two instances are equal only when both ids and flow match, which is what
     * subscriptions.update { it - newSubscription } relies on.
     */
    internal data class Subscription(
        val ids: Set<DeviceObjectId>,
        val flow: MutableSharedFlow<Result<List<DeviceObject>>>
    ) {
        // Starts with a null entry per requested id, meaning no value delivered yet, so
        // notifySubscribers treats the first value of every id as new.
        private val _objectsCache: MutableMap<DeviceObjectId, DeviceObject?> = ids.associateWith { null }.toMutableMap()
        val objectsCache: Map<DeviceObjectId, DeviceObject?> = _objectsCache

        // Ignores ids outside this subscription, so the full notification map can be passed to
        // every subscription.
        fun updateObjects(newObjects: Map<DeviceObjectId, DeviceObject>) {
            newObjects.forEach { (id, obj) ->
                if (ids.contains(id)) {
                    _objectsCache[id] = obj
                }
            }
        }
    }

    internal val subscriptions: MutableStateFlow<List<Subscription>> = MutableStateFlow(emptyList())
    private var notifiableSubscribedObjectIds = emptySet<DeviceObjectId>()

    /**
     * Shared eagerly, so the count stays current even with no collectors.
     */
    val subscriptionsNumber: StateFlow<Int> =
        subscriptions
            .map { it.size }
            .stateIn(scope, SharingStarted.Eagerly, subscriptions.value.size)

    /**
     * True only after a successful table write with at least one registration; cleared when the
     * connection drops or the table is emptied.
     */
    private val _areNotificationsActiveInHi: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val areNotificationsActiveInHi: StateFlow<Boolean> = _areNotificationsActiveInHi

    companion object {
        private const val MINIMUM_NOTIFICATION_PAYLOAD_SIZE = 2
        private const val NOTIFICATION_DEVICE_OBJECT_ID_LOWER_BYTE_INDEX = 0
        private const val NOTIFICATION_DEVICE_OBJECT_ID_UPPER_BYTE_INDEX = 1
        private const val NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX = 2
        private val NOT_REGISTERED_OBJECT_ID = ObjectId(0) // this is reserved by hi to deregister a notifiable object
    }

    init {
        listenToNewNotificationsWhenConnected()
    }

    /**
     * Reacts to every connection state: on a failing boot check it cancels the previous listener
     * and marks notifications inactive, otherwise it starts a new listener job, which stays null
     * if the notifications flow could not be obtained.
     */
    private fun listenToNewNotificationsWhenConnected() {
        var listenJob: Job? = null
        connectionState.onEach {
            if (fullyBootedSanityCheck(connectionState).isFailure) {
                listenJob?.cancel()
                _areNotificationsActiveInHi.value = false
            } else {
                listenJob = listenForNotifications()
            }
        }.launchIn(scope)
    }

    /**
     * Rewrites the whole stored table in one write; with nothing stored it succeeds without
     * touching the device, and the active flag is set only when the write succeeds.
     */
    internal suspend fun reestablishSubscriptions(): Result<Unit> =
        notificationsMutex.withLock {
            if (notifiableSubscribedObjectIds.isEmpty()) return Result.success(Unit)
            samLogger.logReestablishSubscriptions(notifiableSubscribedObjectIds)
            val result = writeNotificationTable(notifiableSubscribedObjectIds.toObjectIds())
            result.getOrElse { samLogger.logErrorRegisteringNotifications(notifiableSubscribedObjectIds, it) }
            if (result.isSuccess) _areNotificationsActiveInHi.value = true
            return result
        }

    /**
     * Notifications that fail to parse are dropped without logging; only successfully decoded
     * batches reach onNewNotification.
     */
    private suspend fun listenForNotifications() =
        protocolRouter
            .getNotificationsFlow()
            .onFailure { samLogger.logErrorListeningForNotifications(it) }
            .getOrNull()
            ?.onEach { sdu -> parseNotification(sdu).onSuccess { onNewNotification(it) } }
            ?.launchIn(scope)

    /**
     * A notification holds one or more records back to back, each a two-byte little-endian id
     * followed by that id's serialized payload. For an id whose serializedByteCount is 4,
     * objectSize is 6, so bytes 2..5 are deserialized and the loop continues from byte 6. Any bad
     * record fails the whole notification.
     */
    private fun parseNotification(sdu: UByteArray): Result<List<DeviceObject>> {
        val receivedObjects = mutableListOf<DeviceObject>()
        var bytes = sdu
        while (bytes.isNotEmpty()) {
            // Each remaining record must still hold at least the two id bytes.
            notificationSanityCheck(bytes).onFailure { return Result.failure(it) }
            val objectId = DeviceObjectId.createFromBytes(
                bytes[NOTIFICATION_DEVICE_OBJECT_ID_LOWER_BYTE_INDEX],
                bytes[NOTIFICATION_DEVICE_OBJECT_ID_UPPER_BYTE_INDEX]
            ).getOrElse { return Result.failure(it) }

            val deviceObject =
                try {
                    lateinit var deviceObject: DeviceObject
                    with(objectId) {
                        val objectSize = serializedByteCount + NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX
                        // A payload shorter than objectSize makes sliceArray throw, which the
                        // catch below turns into an invalid payload error.
                        deviceObject = deserialize(bytes.sliceArray(NOTIFICATION_DEVICE_OBJECT_PAYLOAD_START_INDEX until objectSize).toArrayOfBytes())
                        bytes = bytes.sliceArray(objectSize until bytes.size)
                    }
                    deviceObject
                } catch (e: Exception) {
                    return Result.failure(SamNotifierInvalidPayloadReceivedError(objectId, sdu))
                }
            receivedObjects.add(deviceObject)
        }
        return Result.success(receivedObjects)
    }

    private fun notificationSanityCheck(payload: UByteArray): Result<Unit> =
        (payload.size < MINIMUM_NOTIFICATION_PAYLOAD_SIZE)
            .takeIf { it }
            ?.let { Result.failure(SamNotifierInvalidSizeError(MINIMUM_NOTIFICATION_PAYLOAD_SIZE, payload.size)) }
            ?: Result.success(Unit)

    /**
     * Non-notifiable re-reads fill the map first, so if both paths yield the same id, the pushed
     * notifiable value written second wins. The read result is not checked here; failures are only
     * logged.
     */
    internal suspend fun onNewNotification(objects: List<DeviceObject>) =
        notificationsMutex.withLock {
            val updatedSubscribedObjects = mutableMapOf<DeviceObjectId, DeviceObject>()
            updateNotNotifiableObjects(objects, updatedSubscribedObjects)
            updateNotifiableObjects(objects, updatedSubscribedObjects)
            notifySubscribers(updatedSubscribedObjects)
        }

    private suspend fun updateNotifiableObjects(
        objects: List<DeviceObject>,
        updatedSubscribedObjects: MutableMap<DeviceObjectId, DeviceObject>
    ) {
        // Only singular objects are cached; array objects still go to subscribers.
        val notifiableObjects = objects.filter { isNotifiable(it.id) }
        samCache.putAllNotifiable(notifiableObjects.filterIsInstance<SingularDeviceObject>())
        notifiableObjects.forEach { deviceObject ->
            updatedSubscribedObjects[deviceObject.id] = deviceObject
        }
    }

    private fun isNotifiable(objectId: DeviceObjectId): Boolean {
        val objectInformation = supportedObjects.value[objectId]
        return objectInformation != null && objectInformation.isNotifiable()
    }

    private suspend fun updateNotNotifiableObjects(
        objects: List<DeviceObject>,
        updatedSubscribedObjects: MutableMap<DeviceObjectId, DeviceObject>
    ): Result<Any?> {
        // Only VOLATILE_ACCESS_ID_STATE and PERSISTENT_ACCESS_ID_STATE objects trigger a re-read;
        // a notification without either returns here.
        val notNotifiableVolatilities = objects.mapToValidVolatility()
        if (notNotifiableVolatilities.isEmpty()) return Result.success(Unit)
        // Picks every subscribed id that is not notifiable itself but whose volatility matches one
        // signalled, e.g. a persistent access state change re-reads all subscribed persistent
        // non-notifiable objects.
        val notNotifiableSubscribedObjects =
            subscriptions.value.allSubscribedObjects()
                .filter { !isNotifiable(it) && notNotifiableVolatilities.contains(it.volatility) }
                .toSet()
        if (notNotifiableSubscribedObjects.isEmpty()) return Result.success(Unit)
        return samReader
            .readObjects(notNotifiableSubscribedObjects.map { SingularSamReadRequest(it) })
            .onSuccess { updatedObjects -> updatedSubscribedObjects.updateWith(updatedObjects) }
            .onFailure { error ->
                if (error is MultipleReadSamAccessError) {
                    // On a partial multi-read failure, the objects that were read are still
                    // delivered.
                    updatedSubscribedObjects.updateWith(error.results.filter { it.isSuccess }.map { it.getOrThrow() })
                }
                samLogger.logErrorReadingNotNotifiableValues(objects, supportedObjects.value, error)
            }
    }

    /**
     * Compares each new value with the last value any subscription received for that id and emits
     * only the differing ones, then records all new values in every subscription's cache.
     */
    private suspend fun notifySubscribers(newObjects: Map<DeviceObjectId, DeviceObject>) {
        val fullNotifiedObjects = mutableSetOf<DeviceObject>()
        val sameObjects = mutableSetOf<DeviceObject>()
        // Taken once before the loop, so caches updated for earlier subscriptions do not change
        // the comparison for later ones.
        val cachedObjects = subscriptions.value.allCachedObjects()
        subscriptions.value.forEach { subscription ->
            val newObjectsPerSubscription = newObjects.filterKeys { subscription.ids.contains(it) }
            // Objects equal to the cached value are only recorded, not re-emitted
            val notifiedObjects =
                newObjectsPerSubscription
                    .filterNot { (id, value) ->
                        val sameObject = cachedObjects[id] == value
                        if (sameObject) {
                            sameObjects.add(value)
                        }
                        sameObject
                    }
                    .mapNotNull { it.value }
            if (notifiedObjects.isNotEmpty()) {
                fullNotifiedObjects.addAll(notifiedObjects)
                subscription.flow.emit(Result.success(notifiedObjects))
            }
            subscription.updateObjects(newObjects)
        }
        samLogger.logNotifiedObjects(fullNotifiedObjects, sameObjects, newObjects)
    }

    /**
     * Each collection of the returned flow runs the registration under the mutex. Validation and
     * table-write failures go to this collector but are filtered out by transform, so collectors
     * only ever see successful object lists.
     */
    internal fun subscribeToObjects(objectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>> {
        val flowId = MutableSharedFlow<Result<List<DeviceObject>>>()
        return flowId
            .onSubscription {
                notificationsMutex.withLock {
                    subscribeSanityCheck(objectIds).onFailure {
                        emit(Result.failure(it))
                        return@withLock
                    }
                    samLogger.logRegisteringNotificationsForIds(flowId.hashCode(), objectIds)
                    subscribeToNewObjects(objectIds)
                        .onFailure { emit(Result.failure(it)) }
                        .onSuccess {
                            // Registered only after the table write succeeded, so a failed
                            // subscribe leaves no subscription behind.
                            createNewSubscription(objectIds, flowId)
                            _areNotificationsActiveInHi.value = true
                        }
                }
            }.transform { result -> result.onSuccess { emit(it) } }
    }

    /**
     * Collects one error per invalid id rather than stopping at the first, checking array first,
     * then support, then notifiability or a volatile/persistent volatility.
     */
    private fun subscribeSanityCheck(objectIds: Set<DeviceObjectId>): Result<Unit> {
        val errors =
            objectIds.mapNotNull { id ->
                val objectInformation = supportedObjects.value[id]
                return@mapNotNull when {
                    id.isArray() -> SamNotifierObjectIsAnArrayError(id)
                    objectInformation == null -> SamNotifierObjectIsNotSupportedError(id)
                    !objectInformation.isNotifiable() && !id.isVolatilityNotifiable() -> SamNotifierObjectDoesNotSupportNotificationsError(id)
                    else -> null
                }
            }
        if (errors.isNotEmpty()) {
            return Result.failure(SamNotifierValidationError(errors))
        }
        return Result.success(Unit)
    }

    /**
     * Example: stored {A} and a request mapping to {A, VOLATILE_ACCESS_ID_STATE} writes both; a
     * request whose mapped ids are all stored already writes nothing. The stored set changes only
     * on a successful write.
     */
    private suspend fun subscribeToNewObjects(objectIds: Set<DeviceObjectId>): Result<Unit> {
        sanityNotificationsMutexCheck().getOrThrow()
        val additionalSubscribedObjects = objectIds.mapToNotifiableIds()
        val areAlreadySubscribedToAdditionalObjects = additionalSubscribedObjects.subtract(notifiableSubscribedObjectIds).isEmpty()
        if (areAlreadySubscribedToAdditionalObjects) return Result.success(Unit)
        val finalSubscriptionList = (additionalSubscribedObjects + notifiableSubscribedObjectIds).toSet().toObjectIds()
        val result = writeNotificationTable(finalSubscriptionList)
        if (result.isSuccess) {
            notifiableSubscribedObjectIds = finalSubscriptionList.toDeviceObjectIds().toMutableSet()
        }
        return result
    }

    /**
     * The watcher only ends once the collector count drops to zero; this runs inside
     * onSubscription, so the new collector is already counted and the wait does not finish at
     * once.
     */
    private fun createNewSubscription(objectIds: Set<DeviceObjectId>, flowId: MutableSharedFlow<Result<List<DeviceObject>>>) {
        val newSubscription = Subscription(objectIds, flowId)
        subscriptions.update { it + newSubscription }
        scope.launch {
            // Once the last collector is gone, drop the subscription
            flowId.subscriptionCount.first { it == 0 }
            notificationsMutex.withLock {
                // Runs before the subscription is removed from the list, which the count of one in
                // unsubscribeToObjects depends on.
                unsubscribeToObjects(flowId.hashCode(), objectIds)
                subscriptions.update { it - newSubscription }
            }
        }
        samLogger.logAllSubscribedObjects(subscriptions.value.allSubscribedObjects())
    }

    /**
     * Withdraws only ids that no other subscription still needs: each id is mapped to its
     * notifiable id and counted across all subscriptions, including the one being removed. Two
     * subscriptions whose volatile objects both map to VOLATILE_ACCESS_ID_STATE give a count of
     * two, so the registration stays.
     */
    internal suspend fun unsubscribeToObjects(
        flowId: Int,
        objectIds: Set<DeviceObjectId>
    ) {
        sanityNotificationsMutexCheck().getOrThrow()
        val toBeUnsubscribedObjects = objectIds.filter { objectId ->
            subscriptions.value.count { subscription -> objectId.toNotifiableId() in subscription.ids.mapToNotifiableIds() } == 1
        }
        if (toBeUnsubscribedObjects.isEmpty()) return
        samLogger.logUnregisteringNotificationsForIds(flowId, toBeUnsubscribedObjects.toSet())

        val ids = toBeUnsubscribedObjects.mapToNotifiableIds()
        // Cached values for withdrawn notifiable ids are dropped, since they will no longer be
        // kept current.
        samCache.invalidateNotifiables(ids.filter { isNotifiable(it) })

        // One NOT_REGISTERED_OBJECT_ID is appended per removed object, so the written table
        // keeps its length and the slots of the removed objects are cleared.
        val objectsToUnsubscribe = ids.toObjectIds().toSet()
        // Example: stored {A, B, C} and removing B writes [A, C, NOT_REGISTERED_OBJECT_ID].
        val newSubscribedObjectsList = notifiableSubscribedObjectIds.toObjectIds().minus(objectsToUnsubscribe) +
                List(objectsToUnsubscribe.size) { NOT_REGISTERED_OBJECT_ID }
        val result =
            if (fullyBootedSanityCheck(connectionState).isSuccess) {
                val updateResult = writeNotificationTable(newSubscribedObjectsList)
                // A table holding only NOT_REGISTERED_OBJECT_ID entries means nothing is
                // registered any more.
                if (updateResult.isSuccess && !newSubscribedObjectsList.hasValidObjects()) {
                    _areNotificationsActiveInHi.value = false
                }
                updateResult
            } else {
                Result.success(Unit)
            }
        // A failed write is only logged; the stored set is still updated afterwards.
        result.getOrElse { samLogger.logErrorUnregisteringNotifications(objectIds, it) }
        // keeping only valid ids and dropping NOT_REGISTERED_OBJECT_ID.
        notifiableSubscribedObjectIds =
            newSubscribedObjectsList.filter { it != NOT_REGISTERED_OBJECT_ID }.toDeviceObjectIds().toMutableSet()
    }

    /**
     * The table is always written as one array write request holding the complete id list.
     */
    private suspend fun writeNotificationTable(objectIds: List<ObjectId>) =
        samWriter.writeObjects(
            listOf(
                ArraySamWriteRequest(
                    SetNotificationRegistrationTableActionDeviceObject(objectIds.toTypedArray())
                )
            )
        )

    private fun Collection<DeviceObjectId>.toObjectIds(): List<ObjectId> = map { ObjectId(it.value) }

    private fun Collection<ObjectId>.toDeviceObjectIds(): List<DeviceObjectId> = map { DeviceObjectId.createFrom(it.objectId) }

    private fun Collection<DeviceObjectId>.mapToNotifiableIds(): List<DeviceObjectId> = mapNotNull { it.toNotifiableId() }

    /**
     * A notifiable object registers under its own id; any other object registers under the
     * access-id state for its volatility, or none when its volatility is neither volatile nor
     * persistent. The id must be present in supportedObjects.
     */
    private fun DeviceObjectId.toNotifiableId(): DeviceObjectId? {
        val objectInformation = supportedObjects.value[this]!!
        if (!objectInformation.isNotifiable()) {
            return when (volatility) {
                Volatility.VOLATILE -> DeviceObjectId.VOLATILE_ACCESS_ID_STATE
                Volatility.PERSISTENT -> DeviceObjectId.PERSISTENT_ACCESS_ID_STATE
                else -> null
            }
        }
        return this
    }

    private fun DeviceObjectId.Companion.createFromBytes(lowerByte: UByte, upperByte: UByte): Result<DeviceObjectId> =
        try {
            // Lower byte first: lower 0x34 and upper 0x12 give 0x1234.
            Result.success(DeviceObjectId.createFrom(lowerByte.toInt() or (upperByte.toInt() shl 8)))
        } catch (e: Exception) {
            Result.failure(SamNotifierUnknownDeviceObjectIdReceivedError(lowerByte, upperByte))
        }

    private fun DeviceObjectId.isVolatilityNotifiable() = volatility == Volatility.VOLATILE || volatility == Volatility.PERSISTENT

    private fun MutableMap<DeviceObjectId, DeviceObject>.updateWith(objects: List<DeviceObject>) {
        objects.forEach { deviceObject ->
            this[deviceObject.id] = deviceObject
        }
    }

    private fun List<DeviceObject>.mapToValidVolatility(): Set<Volatility> {
        return mapNotNull {
            when (it.id) {
                DeviceObjectId.VOLATILE_ACCESS_ID_STATE -> Volatility.VOLATILE
                DeviceObjectId.PERSISTENT_ACCESS_ID_STATE -> Volatility.PERSISTENT
                else -> null
            }
        }.toSet()
    }

    private fun sanityNotificationsMutexCheck(): Result<Unit> =
        if (notificationsMutex.isLocked) {
            Result.success(Unit)
        } else {
            Result.failure(IllegalStateException("notificationsMutex must be locked when calling this function"))
        }

    /**
     * Sorted and deduplicated across all subscriptions.
     */
    internal fun List<Subscription>.allSubscribedObjects() = flatMap { it.ids }.sorted().toSet()

    /**
     * Merges all subscriptions' known values, skipping nulls; a later subscription's value
     * replaces an earlier one for the same id, and no subscriptions gives an empty map.
     */
    private fun List<Subscription>.allCachedObjects() =
        map { it.objectsCache }
            .reduceOrNull { acc, next -> acc.filterNotNull() + next.filterNotNull() }
            ?.filterNotNull()
            ?: emptyMap()

    private fun <K, V> Map<K, V?>.filterNotNull() = mapNotNull { (id, value) -> value?.let { id to it } }.toMap()

    private fun List<ObjectId>.hasValidObjects(): Boolean = any { objectId -> objectId.objectId.toInt() != 0 }
}
