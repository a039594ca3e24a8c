/*
 * Keeps one device's SAM notification subscriptions and its notification table in step. Requested
 * ids are checked against the supported-object map, and subscription objects come from the
 * factory. The ids written to the table are the union of the ids of all active subscriptions.
 * addSubscription either defers the table write until the subscription is first collected, writes
 * it at once, or only registers the ids with the table writer without writing. Every change to the
 * active list and the table runs under the shared mutex, and both subscribe and addNewSubscription
 * fail with an exception if the mutex is not locked.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.NotConnectedInFullyBootedLevel
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.BadRequestSamAccessError
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamNotificationsError
import com.galvemex.mobilecore.device.sam.SamNotificationsObjectIsAnArrayError
import com.galvemex.mobilecore.device.sam.SamNotificationsObjectIsNotSupportedError
import com.galvemex.mobilecore.device.sam.SamNotificationsObjectNotSupportedVolatilityError
import com.galvemex.mobilecore.device.sam.SamNotificationsPersistentAccessIdNotNotifiableError
import com.galvemex.mobilecore.device.sam.SamNotificationsSubscriptionCommunicationError
import com.galvemex.mobilecore.device.sam.SamNotificationsVolatileAccessIdNotNotifiableError
import com.galvemex.mobilecore.device.sam.SamNotifierValidationError
import com.galvemex.mobilecore.device.sam.SubscribeSamAccessError
import com.galvemex.mobilecore.utils.persistentAccessIdIsNotifiable
import com.galvemex.mobilecore.utils.volatileAccessIdIsNotifiable
import com.galvemex.mobilecore.utils.isSupported

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The assisted parameters are supplied per device when the factory creates the manager, while the
 * scope and factories come from injection.
 */
internal class SamSubscriptionsManager
@AssistedInject
constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val samNotificationTableWriter: SamNotificationTableWriter,
    @Named("DefaultScope") private val scope: CoroutineScope,
    private val samNotificationsSubscriptionImplFactory: SamNotificationsSubscriptionImplFactory,
    samNotificationsLoggerFactory: SamNotificationsLoggerFactory,
) {
    private val connectionState = connectionState as StateFlow<Connection.ConnectionState>
    private val supportedObjects = supportedObjects as StateFlow<Map<DeviceObjectId, ObjectInformation>>

    // guards changes to the active subscriptions and the notification table
    val mutex = Mutex()

    // Every log line from this manager is tied to the device's serial number.
    private val logger = samNotificationsLoggerFactory.create(serialNumber)

    // Subscriptions currently counted toward the notification table, in the order they were added.
    private val _activeSubscriptions = MutableStateFlow<List<SamSubscription>>(emptyList())

    // Always recomputed from _activeSubscriptions after it changes, so it holds the union of their
    // ids rather than being edited on its own.
    private val _subscribedObjectIds = MutableStateFlow<Set<DeviceObjectId>>(emptySet())

    // Chooses when, and whether, the notification table is written for a new subscription.
    enum class WriteToHi {
        WHEN_COLLECTED,
        IMMEDIATELY,
        DONT_WRITE,
    }

    val activeSubscriptions = _activeSubscriptions as StateFlow<List<SamSubscription>>

    val subscribedObjectIds = _subscribedObjectIds as StateFlow<Set<DeviceObjectId>>

    // Only the IMMEDIATELY and DONT_WRITE paths can return a failure. WHEN_COLLECTED always
    // returns success and reports later errors through the subscription itself.
    suspend fun addSubscription(
        ids: Set<DeviceObjectId>,
        writeToHi: WriteToHi,
    ): Result<SamSubscription> {
        return when (writeToHi) {
            WriteToHi.WHEN_COLLECTED -> subscribeWhenCollected(ids)
            WriteToHi.IMMEDIATELY -> subscribeImmediately(ids)
            WriteToHi.DONT_WRITE -> subscribeWithoutWriting(ids)
        }
    }

    // Created with FlowCollection.NONE and returned at once, while the checks and the table write
    // wait in a launched coroutine.
    private fun subscribeWhenCollected(ids: Set<DeviceObjectId>): Result<SamSubscription> {
        val subscription = samNotificationsSubscriptionImplFactory.create(
            ids = ids,
            flowCollection = SamSubscriptionImpl.FlowCollection.NONE,
            scope = scope,
        )
        // Suspends until a collector appears or the subscription is disposed. For example,
        // disposing it before anyone collects ends the wait with disposed true, and the next line
        // then exits without writing.
        scope.launch {
            // wait until the first collector appears or the subscription is disposed
            combine(subscription.subscriptionCount, subscription.isDisposed) { count, disposed ->
                count > 0 || disposed
            }.first { it }
            if (subscription.isDisposed.value) return@launch
            // The ids are validated against the supported-object map as it stands at first
            // collection, not as it stood when addSubscription was called.
            val subscribeSanityCheck = subscribeSanityCheck(ids).exceptionOrNull()
            if (subscribeSanityCheck != null) {
                subscription.notifyError(BadRequestSamAccessError(subscribeSanityCheck))
                subscription.dispose()
            }
            // Also stops here if the subscription was disposed during the sanity check, so
            // nothing is written for it.
            if (subscription.isDisposed.value) return@launch

            // Subscribe to sam under mutex
            mutex.withLock {
                // The subscription joins the active list only after the table write succeeds, so a
                // failed write leaves the shared state untouched.
                subscribe(subscription)
                    .fold(
                        onSuccess = { addNewSubscription(subscription) },
                        onFailure = {
                            subscription.notifyError(SubscribeSamAccessError(it))
                            subscription.dispose()
                        },
                    )
            }
        }
        // Success here only means the subscription object exists; validation or write errors reach
        // it through notifyError and dispose.
        return Result.success(subscription)
    }

    // The ids are validated before the lock is taken, so invalid ids never block other callers.
    // Inside the lock the subscription is added first and then removed again if the write fails.
    // This restores both the active list and the id set.
    private suspend fun subscribeImmediately(ids: Set<DeviceObjectId>): Result<SamSubscription> {
        // Sanity checks
        subscribeSanityCheck(ids)
            .exceptionOrNull()
            ?.let { return Result.failure(BadRequestSamAccessError(it)) }

        // Subscribe under mutex
        mutex.withLock {
            // Create subscription
            val subscription = samNotificationsSubscriptionImplFactory.create(
                ids = ids,
                flowCollection = SamSubscriptionImpl.FlowCollection.AUTO,
                scope = scope,
            )

            // Add to active subscriptions
            addNewSubscription(subscription)

            // Subscribe to sam
            return subscribe(subscription)
                .fold(
                    onSuccess = { Result.success(subscription) },
                    onFailure = {
                        subscription.dispose()
                        _activeSubscriptions.update { subscriptions ->
                            subscriptions - subscription
                        }
                        _subscribedObjectIds.value = allSubscribedObjects(activeSubscriptions.value)
                        Result.failure(SubscribeSamAccessError(it))
                    },
                )
        }
    }

    // No connection check and no table write happen here. The ids are only passed to
    // notifyExternalRegistration and the subscription is recorded.
    private suspend fun subscribeWithoutWriting(ids: Set<DeviceObjectId>): Result<SamSubscription> {
        // Sanity checks
        subscribeSanityCheck(ids)
            .exceptionOrNull()
            ?.let { return Result.failure(BadRequestSamAccessError(it)) }

        val subscription = samNotificationsSubscriptionImplFactory.create(
            ids = ids,
            flowCollection = SamSubscriptionImpl.FlowCollection.AUTO,
            scope = scope,
        )

        // Add to active subscriptions
        mutex.withLock {
            // Runs under the mutex so it cannot interleave with a table write from another path.
            samNotificationTableWriter.notifyExternalRegistration(ids)
            addNewSubscription(subscription)
        }
        return Result.success(subscription)
    }

    // Requires the caller to hold the mutex. If the connection fails fullyBootedSanityCheck, that
    // failure is returned and nothing is written. Otherwise the written set is the current union
    // plus the new ids: for example, {A,B} plus {B,C} writes {A,B,C}.
    private suspend fun subscribe(subscription: SamSubscription): Result<Unit> {
        check(mutex.isLocked) { "mutex must be locked before calling this function" }
        return connectionState
            .fullyBootedSanityCheck()
            .fold(
                onSuccess = {
                    logger.logAddingSubscriptionForIds(subscription.flow.hashCode(), subscription.ids)
                    samNotificationTableWriter.writeNotificationTable(subscribedObjectIds.value + subscription.ids)
                },
                onFailure = { Result.failure(it) },
            )
    }

    // Checks every id and collects all errors instead of stopping at the first. For example, one
    // array id and one unsupported id give a single failure holding two errors.
    private fun subscribeSanityCheck(ids: Set<DeviceObjectId>): Result<Unit> {
        val errors = ArrayList<SamNotificationsError>()
        for (id in ids) {
            val sanityCheckError = when {
                id.isArray -> SamNotificationsObjectIsAnArrayError(id)
                !supportedObjects.value.isSupported(id) -> SamNotificationsObjectIsNotSupportedError(id)
                // When an id's own entry is not notifiable, the map-wide access-id flag for its
                // volatility decides. A null result means the id is accepted, and any volatility
                // other than persistent or volatile is rejected.
                !isNotifiable(id) -> when (id.volatility) {
                    Volatility.PERSISTENT -> checkPersistentNotifiable(id)
                    Volatility.VOLATILE -> checkVolatileNotifiable(id)
                    else -> SamNotificationsObjectNotSupportedVolatilityError(id)
                }

                else -> null
            }

            sanityCheckError?.let { errors.add(it) }
        }

        return if (errors.isNotEmpty()) {
            Result.failure(SamNotifierValidationError(errors))
        } else {
            Result.success(Unit)
        }
    }

    // Disposes the subscription first, then writes the union of the remaining subscriptions' ids.
    suspend fun removeSubscription(subscription: SamSubscription) {
        // Remove under mutex
        mutex.withLock {
            logger.logRemovingSubscriptionForIds(subscription.flow.hashCode(), subscription.ids)

            subscription.dispose()

            // Example: with active {A,B} and {B,C}, removing the second writes {A,B}, and on
            // failure the log names {C}.
            val subscribeIds = allSubscribedObjects(_activeSubscriptions.value - subscription)

            samNotificationTableWriter
                .writeNotificationTable(subscribeIds)
                .onFailure {
                    // ignore NotConnectedInFullyBootedLevel error if disconnected
                    if (it.cause !is NotConnectedInFullyBootedLevel) {
                        // Logs the ids that would have been dropped from the table, which are
                        // those in the full union but not in the remaining one.
                        logger.logErrorUnregisteringNotifications(
                            allSubscribedObjects(_activeSubscriptions.value) - subscribeIds,
                            SamNotificationsSubscriptionCommunicationError(it),
                        )
                    }
                }

            // always update _activeSubscriptions as we have disposed it already
            _activeSubscriptions.update { subscriptions ->
                subscriptions - subscription
            }
            // The subscription is removed from the active list even when the table write failed.
            _subscribedObjectIds.value = allSubscribedObjects(activeSubscriptions.value)
            logger.logAllSubscribedObjects(subscribedObjectIds.value)
        }
    }

    // Callers must already hold the mutex, as both subscribe paths do.
    internal fun addNewSubscription(subscription: SamSubscription) {
        check(mutex.isLocked) { "mutex must be locked before calling this function" }
        _activeSubscriptions.update { subscriptions ->
            subscriptions + subscription
        }
        _subscribedObjectIds.value = allSubscribedObjects(activeSubscriptions.value)
        logger.logAllSubscribedObjects(subscribedObjectIds.value)
    }

    // Returns false both when the id is missing from the supported map and when its flag is false.
    private fun isNotifiable(id: DeviceObjectId): Boolean {
        return supportedObjects.value[id]?.isNotifiable == true
    }

    // Gives an error only when the map-wide persistent flag is false, so a true flag lets the id
    // through.
    private fun checkPersistentNotifiable(id: DeviceObjectId): SamNotificationsError? {
        return supportedObjects.value
            .persistentAccessIdIsNotifiable
            .takeUnless { it }
            ?.let { SamNotificationsPersistentAccessIdNotNotifiableError(id) }
    }

    // Same rule as the persistent check, using the map-wide volatile flag.
    private fun checkVolatileNotifiable(id: DeviceObjectId): SamNotificationsError? {
        return supportedObjects.value
            .volatileAccessIdIsNotifiable
            .takeUnless { it }
            ?.let { SamNotificationsVolatileAccessIdNotNotifiableError(id) }
    }

    // Returns an empty set for an empty list, and ids shared by several subscriptions appear once.
    private fun allSubscribedObjects(subscriptions: List<SamSubscription>): Set<DeviceObjectId> {
        return subscriptions.fold(setOf()) { acc, subscription ->
            acc + subscription.ids
        }
    }
}
