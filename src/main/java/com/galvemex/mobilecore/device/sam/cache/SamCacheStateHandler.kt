/*
 * Manages the cache lifecycle for one device, identified by its serial number for logging. It
 * starts the cache either from state objects the caller supplies or from a fresh read of the
 * device, subscribes to access-id notifications, and invalidates cached entries when the boot
 * cycle, volatile id or transaction id differs from the cached state. Both start overloads and
 * stop run under one Mutex, and each returns early when the cache is already in the target
 * availability. Both start overloads lead into internalStart, which subscribes, seeds the cache
 * and then applies the new state. A Job launched in the given scope collects notifications after
 * start returns; any start failure drops the subscription and marks the cache unavailable.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionStateDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.PersistentAccessIdStateDeviceObject
import com.galvemex.communicationtypes.generated.VolatileAccessIdStateDeviceObject
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.NotConnectedInFullyBootedLevel
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.notifications.SamSubscription
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager
import com.galvemex.mobilecore.device.sam.reader.SamReader
import com.galvemex.mobilecore.utils.accessIdsAreNotifiable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds at most one access-id subscription and its collector job at a time. Every parameter except
 * the logger factory is supplied per instance through Factory.
 */
class SamCacheStateHandler @AssistedInject internal constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted serialNumber: SerialNumber,
    @Assisted private val samSubscriptionsManager: SamSubscriptionsManager,
    @Assisted private val samCache: SamCache,
    @Assisted private val samReader: SamReader,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    samCacheLoggerFactory: SamCacheLoggerFactory,
) {

    @AssistedFactory
    internal interface Factory {

        /**
         * Creates a [SamCacheStateHandler] instance
         *
         * @param scope The [CoroutineScope] used to launch coroutines
         * @param samSubscriptionsManager The manager to handle device objects subscriptions
         * @param samCache the in memory cache of SamObjects
         * @param samReader a [SamReader]
         * @param supportedObjects the supported objects by the remote device
         * @param connectionState the current connection state of the device
         */
        fun create(
            scope: CoroutineScope,
            serialNumber: SerialNumber,
            samSubscriptionsManager: SamSubscriptionsManager,
            samCache: SamCache,
            samReader: SamReader,
            supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
            connectionState: StateFlow<Connection.ConnectionState>,
        ): SamCacheStateHandler
    }

    private val logger: SamCacheLogger = samCacheLoggerFactory.create(serialNumber)
    /**
     * Set together with accessIdCollectorJob in subscribeNotifications and cleared together in
     * unsubscribeNotifications, so repeated unsubscribes do nothing.
     */
    private var accessIdSubscription: SamSubscription? = null
    private var accessIdCollectorJob: Job? = null
    /**
     * Serializes start and stop; internalStart requires it to be held.
     */
    private val mutex = Mutex()

    /**
     * Ids subscribed to for notifications and the only ids putAccessIdsIntoCache writes.
     */
    internal val accessIds = setOf(
        DeviceObjectId.VOLATILE_ACCESS_ID_STATE,
        DeviceObjectId.PERSISTENT_ACCESS_ID_STATE,
    )

    /**
     * List of device object IDs that are part of the state.
     */
    internal val stateDeviceObjectIds =
        (listOf(
            DeviceObjectId.BOOT_CYCLE_ID,
            DeviceObjectId.CONFIG_TRANSACTION_STATE,
        ) + accessIds).toSet()

    /**
     * Requests follow the insertion order of stateDeviceObjectIds: boot cycle, transaction,
     * volatile, then persistent.
     */
    private val stateRequests by lazy {
        stateDeviceObjectIds.map {
            SingularSamReadRequest(it)
        }
    }

    /**
     * Start the SamCache flow and initiate the cache from the given state objects.
     */
    internal suspend fun start(stateObjects: List<DeviceObject>, subscription: SamSubscription): Result<Unit> {
        // Unlike the no-argument start, no connection check is made here. An already available
        // cache returns success without checking stateObjects or using the subscription.
        mutex.withLock {
            if (samCache.state.value.isAvailable) {
                return Result.success(Unit)
            }

            // Without notifiable access ids this fails and logs before anything is subscribed or
            // written to the cache.
            val idsAreNotifiable = supportedObjects.value.accessIdsAreNotifiable
            if (!idsAreNotifiable) {
                logger.logNotSupported()
                return Result.failure(Exception("AccessIds not notifiable, SamCache cannot start"))
            }

            // Rejects the objects before internalStart, because toSamCacheState reads them by
            // position.
            sanityStateObjectsCheck(stateObjects)
                .exceptionOrNull()?.also {
                    return Result.failure(it)
                }

            return internalStart(stateObjects, subscription)
        }
    }

    /**
     * The two containment checks make ids and stateDeviceObjectIds equal as sets, and the list
     * comparison then also fixes order and count. For example, [transaction, boot, volatile,
     * persistent] passes the set check but fails the order check. [boot, boot, transaction,
     * volatile, persistent] fails the same way, because its length differs.
     */
    private fun sanityStateObjectsCheck(stateObjects: List<DeviceObject>): Result<Unit> {
        val ids: List<DeviceObjectId> = stateObjects.map { it.id }
        if (stateDeviceObjectIds.containsAll(ids) && ids.containsAll(stateDeviceObjectIds)) {
            stateDeviceObjectIds.toList().also {
                if (ids != it) {
                    return Result.failure(IllegalArgumentException("stateObjects order doesn't match expected order: $it"))
                }
            }
            return Result.success(Unit)
        }
        return Result.failure(IllegalArgumentException("stateObjects don't match expected device object IDs"))
    }

    /**
     * Start the SamCache flow and initiate the cache by reading the state objects from the device.
     */
    internal suspend fun start(): Result<Unit> {
        mutex.withLock {
            // The error from the boot check is replaced by NotConnectedInFullyBootedLevel, which
            // carries the current connection state.
            connectionState.fullyBootedSanityCheck().exceptionOrNull()?.let {
                return Result.failure(NotConnectedInFullyBootedLevel(connectionState.value))
            }

            if (samCache.state.value.isAvailable) {
                return Result.success(Unit)
            }

            val idsAreNotifiable = supportedObjects.value.accessIdsAreNotifiable
            if (!idsAreNotifiable) {
                logger.logNotSupported()
                return Result.failure(Exception("AccessIds not notifiable, SamCache cannot start"))
            }

            // Read results are not order-checked here, so a wrong type or missing element surfaces
            // later as an exception in internalStart. Passing null makes subscribeNotifications
            // create its own subscription.
            samReader.readObjects(stateRequests).onFailure {
                return onStartFailure(it)
            }.onSuccess {
                return internalStart(it, null)
            }
        }
        // Both callbacks above return from start, so this line exists only to satisfy the return
        // type.
        error("should not be here")
    }

    /**
     * Begin tracking notifications for `AccessIds`
     *
     * @param stateObjects the list of objects to use as initial value for the cache
     * @param samSubscription the subscription used for [DeviceObjectId.VOLATILE_ACCESS_ID_STATE]
     * and [DeviceObjectId.PERSISTENT_ACCESS_ID_STATE].
     * when null is provided, a subscription is created
     * @return a [Result] containing the [Unit] or a [Throwable] if starting failed
     */
    private suspend fun internalStart(stateObjects: List<DeviceObject>, samSubscription: SamSubscription?): Result<Unit> {
        // Throws IllegalStateException outside runCatching, so it does not mark the cache
        // unavailable.
        check(mutex.isLocked) { "mutex must be locked before calling this function" }
        // Any exception from subscribing, seeding or toSamCacheState lands in onFailure. That path
        // removes any subscription already made and marks the cache unavailable.
        runCatching {
            logger.logStarting()
            subscribeNotifications(samSubscription).getOrThrow()
            putAccessIdsIntoCache(stateObjects)
            putBootCycleIdIntoCache(stateObjects)
            // onCacheStateChange compares against the state the cache held before this start and
            // only then replaces it.
            onCacheStateChange(stateObjects.toSamCacheState())
            logger.logStarted()
            return Result.success(Unit)
        }.onFailure {
            unsubscribeNotifications()
            return onStartFailure(it)
        }
        error("should not be here")
    }

    /**
     * Passes only the SingularDeviceObject entries whose id is in accessIds.
     */
    private suspend fun putAccessIdsIntoCache(deviceObjects: List<DeviceObject>) {
        val accessIdObjects = deviceObjects
            .filter { accessIds.contains(it.id) }
            .filterIsInstance<SingularDeviceObject>()
        samCache.putAllNotifiableIfInvalid(accessIdObjects)
    }

    private suspend fun putBootCycleIdIntoCache(deviceObjects: List<DeviceObject>) {
        val bootCycleObject =
            deviceObjects.filterIsInstance<SingularDeviceObject>().firstOrNull { it.id == DeviceObjectId.BOOT_CYCLE_ID }
        // A missing boot cycle object leaves the cache untouched.
        samCache.putValid(bootCycleObject ?: return)
    }

    /**
     * Shared failure path for both start overloads.
     */
    private fun onStartFailure(throwable: Throwable): Result<Unit> {
        logger.logFailedToStart(throwable)
        samCache.setAsUnavailable()
        return Result.failure(throwable)
    }

    /**
     * Stop the SamCache flow and cleanup the cache.
     */
    internal suspend fun stop() {
        mutex.withLock {
            // Stopping an unavailable cache does nothing, so stop can be called repeatedly.
            if (samCache.state.value.isUnavailable) return

            logger.logStopping()
            // Invalidation runs before the cache is marked unavailable and notifications are
            // dropped.
            samCache.invalidateNotTrackedNotifiables()
            logger.logInvalidateNotTrackedNotifiables()
            samCache.setAsUnavailable()
            unsubscribeNotifications()
            logger.logStopped()
        }
    }

    private suspend fun subscribeNotifications(subscription: SamSubscription?): Result<Unit> {
        logger.logStartTrackingChanges()

        // A supplied subscription is reused as is. If creation fails, the return comes before the
        // job or field are set, so there is nothing to clean up.
        val samSubscription: SamSubscription =
            subscription ?: samSubscriptionsManager.addSubscription(
                accessIds,
                SamSubscriptionsManager.WriteToHi.IMMEDIATELY,
            ).getOrElse { return Result.failure(it) }

        // The collector runs in scope outside the mutex and keeps running until
        // unsubscribeNotifications cancels it.
        accessIdCollectorJob = samSubscription.flow
            .onEachNotification()
            .launchIn(scope)
        accessIdSubscription = samSubscription

        return Result.success(Unit)
    }

    /**
     * Failed notification results are skipped, and so are objects of any type other than the two
     * access-id types.
     */
    private fun Flow<Result<List<DeviceObject>>>.onEachNotification() = this.onEach { result ->
        result.onSuccess { deviceObjects ->
            for (deviceObject in deviceObjects) {
                when (deviceObject) {
                    is VolatileAccessIdStateDeviceObject -> onVolatileIdChange(deviceObject)
                    is PersistentAccessIdStateDeviceObject -> onPersistentIdChange(deviceObject)
                }
            }
        }
    }

    private suspend fun unsubscribeNotifications() {
        // The job is cancelled before the subscription is removed, so no notification is handled
        // for a subscription that is being torn down.
        accessIdCollectorJob?.cancel()
        accessIdCollectorJob = null
        accessIdSubscription?.let { subscription ->
            samSubscriptionsManager.removeSubscription(subscription)
            accessIdSubscription = null
        }
    }

    /**
     * A volatile id from a notification is always written without comparison. Invalidation on a
     * volatile change happens only in onCacheStateChange.
     */
    private fun onVolatileIdChange(volatileAccessIdStateDeviceObject: VolatileAccessIdStateDeviceObject) {
        samCache.update { it.copy(volatileAccessId = volatileAccessIdStateDeviceObject.content.volatileAccessId) }
        logger.logVolatileIdChanged()
    }

    private fun onPersistentIdChange(persistentAccessIdStateDeviceObject: PersistentAccessIdStateDeviceObject) {
        // Set inside the update lambda, so logging happens only when the new persistent id was
        // accepted.
        var increased = false
        samCache.update { current ->
            val newState = current.copy(persistentAccessId = persistentAccessIdStateDeviceObject.content.persistentAccessId)
            increased = current.hasPersistentIdIncreased(newState)
            // An equal or smaller persistent id, as judged by hasPersistentIdIncreased, keeps the
            // current state.
            if (increased) newState else current
        }

        if (increased) {
            logger.logPersistentIdChanged()
        }
    }

    /**
     * When a change occurs on the state of the remote device, this function will check if the cached content is still
     * valid or not and invalidate the cache accordingly.
     */
    private suspend fun onCacheStateChange(newState: SamCacheState) {
        logger.logCacheStateChange(newState)

        // The old state is read before any invalidation or replacement.
        val cacheCurrentState = samCache.state.value

        val hasBootCycleIdChanged = cacheCurrentState.hasBootCycleIdChanged(newState)
        val hasVolatileIdChanged = cacheCurrentState.hasVolatileIdChanged(newState)

        // A changed boot cycle id or a changed volatile id each invalidates volatile entries.
        if (hasBootCycleIdChanged || hasVolatileIdChanged) {
            logger.logVolatileInvalidated(hasBootCycleIdChanged, hasVolatileIdChanged)
            samCache.invalidate(Volatility.VOLATILE)
            logger.logInvalidate(Volatility.VOLATILE)
        }

        // Checked independently of the volatile case, so one call can invalidate both volatile and
        // persistent entries.
        val hasTransactionIdChanged = cacheCurrentState.hasTransactionIdChanged(newState)
        if (hasTransactionIdChanged) {
            logger.logTransactionIdChanged()
            samCache.invalidate(Volatility.PERSISTENT)
            logger.logInvalidate(Volatility.PERSISTENT)
        }
        // Replaces the whole state, including availability, which toSamCacheState sets to
        // AVAILABLE.
        samCache.update { newState }
    }

    /**
     * Transform a list of [DeviceObject] to a [SamCacheState].
     * The list must be in the same order as the state objects defined in [stateDeviceObjectIds].
     */
    private fun List<DeviceObject>.toSamCacheState(): SamCacheState {
        // Indices 0 to 3 match the order of stateDeviceObjectIds. Fewer than four objects throws
        // IndexOutOfBoundsException, which internalStart's runCatching handles.
        val bootCycleId = castTo<BootCycleIdDeviceObject>(this[0]).content.bootCycleId
        val transactionId = castTo<ConfigTransactionStateDeviceObject>(this[1]).content.transactionId
        val volatileAccessId = castTo<VolatileAccessIdStateDeviceObject>(this[2]).content.volatileAccessId
        val persistentAccessId = castTo<PersistentAccessIdStateDeviceObject>(this[3]).content.persistentAccessId

        return SamCacheState(
            bootCycleId = bootCycleId,
            volatileAccessId = volatileAccessId,
            persistentAccessId = persistentAccessId,
            transactionId = transactionId,
            availability = Availability.AVAILABLE,
        )
    }

    /**
     * Reified T makes the cast a real type check. A failure is rethrown with the object id and the
     * expected type name.
     */
    private inline fun <reified T : DeviceObject> castTo(deviceObject: DeviceObject): T {
        try {
            return deviceObject as T
        } catch (e: ClassCastException) {
            throw ClassCastException("DeviceObject with id ${deviceObject.id} is not of type ${T::class.simpleName}")
        }
    }

    /**
     * Only availability changes, so the stored ids stay and the next start compares against them.
     */
    private fun SamCache.setAsUnavailable() {
        this.update { it.copy(availability = Availability.UNAVAILABLE) }
    }
}
