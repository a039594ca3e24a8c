/*
 * Keeps a device's notification registration table in step with a set of subscribed object ids and
 * publishes what is registered as state flows. writeNotificationTable maps each id to a notifiable
 * id and compares the result with the tracked set. When they differ it checks the connection,
 * builds a sorted table padded with filler entries, sends it through the protocol router, then
 * updates the flows and invalidates cache entries for dropped ids. notifyExternalRegistration only
 * merges ids into the tracked set, without sending anything. A later disconnect clears the active
 * flag but keeps the tracked set.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.ObjectId
import com.galvemex.communicationtypes.generated.SetNotificationRegistrationTableActionDeviceObject
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.fullyBootedSanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamNotificationsSubscriptionCommunicationError
import com.galvemex.mobilecore.device.sam.cache.SamCache
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreator
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreatorFactory
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.utils.findCause
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class SamNotificationTableWriter
@AssistedInject
constructor(
    @Assisted serialNumber: SerialNumber,
    @Assisted private val scope: CoroutineScope,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
    @Assisted private val samCache: SamCache,
    @Assisted private val protocolRouter: ProtocolRouter,
    samNotificationsLoggerFactory: SamNotificationsLoggerFactory,
    samWriteHpRequestCreatorFactory: SamWriteHpRequestCreatorFactory
) {

    private companion object {
        // Filler entry used to overwrite the trailing entries of a previously longer table.
        val OBJECT_ID_FOR_REMOVAL = ObjectId(0)
    }

    private val logger: SamNotificationsLogger = samNotificationsLoggerFactory.create(serialNumber)
    private val samWriteHpRequestCreator: SamWriteHpRequestCreator =
        samWriteHpRequestCreatorFactory.create(protocolRouter.hpMaxPdus)

    private val _areNotificationsActiveInHi = MutableStateFlow(false)
    private val _activeNotifiableObjects: MutableStateFlow<Set<DeviceObjectId>> = MutableStateFlow(setOf())

    // True only after a successful write of a non-empty table or an external registration with
    // mappable ids; reset to false on each later disconnect.
    val areNotificationsActiveOnHi: StateFlow<Boolean> = _areNotificationsActiveInHi
    val activeNotifiableObjects: StateFlow<Set<DeviceObjectId>> = _activeNotifiableObjects

    init {
        // drop(1) skips the value the StateFlow holds when collection starts, so only later
        // transitions into Disconnected clear the flag.
        connectionState
            .drop(1)
            .filterIsInstance<Connection.ConnectionState.Disconnected>()
            .onEach { _areNotificationsActiveInHi.value = false }
            .launchIn(scope)
    }

    /**
     * Writes the notification table for the notifiable IDs of [subscribedObjectIds].
     */
    internal suspend fun writeNotificationTable(subscribedObjectIds: Set<DeviceObjectId>): Result<Unit> {
        val mappedToNotifiableObjectIds = subscribedObjectIds.mapNotNull { it.toNotifiableId() }.toSet()
        // Equal sets, including two empty ones, return success without sending a request.
        if (mappedToNotifiableObjectIds == activeNotifiableObjects.value) return Result.success(Unit)

        val sanityCheckError = connectionState.fullyBootedSanityCheck().exceptionOrNull()
        if (sanityCheckError != null) {
            // The tracked set is still replaced on this failure, so a later call with the same ids
            // returns success at the equality check without writing.
            _activeNotifiableObjects.value = mappedToNotifiableObjectIds
            return Result.failure(SamNotificationsSubscriptionCommunicationError(sanityCheckError))
        }

        // For example, 5 tracked ids and 3 requested gives 2 filler entries. When the table grows,
        // the count is negative, the range is empty and no filler is added.
        val numberOfTrailingEntries = activeNotifiableObjects.value.size - mappedToNotifiableObjectIds.size
        val fillerElements: List<ObjectId> = (0 until numberOfTrailingEntries).map { OBJECT_ID_FOR_REMOVAL }

        val table = mappedToNotifiableObjectIds
            // Sorted by object id for a stable order
            .sortedBy { deviceObjectId ->
                deviceObjectId.value
            }
            .map { deviceObjectId -> ObjectId(deviceObjectId.value) }
            .plus(fillerElements)
            .toTypedArray()

        val setNotificationTableCommand = SetNotificationRegistrationTableActionDeviceObject(table)
        // The write starts at index 0, so the sorted ids followed by fillers overwrite the table
        // from its first entry. For example, requested {7, 3} with 3 tracked ids gives [3, 7, 0].
        val writeHpRequest = samWriteHpRequestCreator.createArrayObjectHpRequest(setNotificationTableCommand, 0)

        val sendResult = protocolRouter.send(writeHpRequest)
        val sendError = sendResult.exceptionOrNull()
        if (sendError != null) {
            // This NACK counts as success: the tracked set is replaced and the removed ids are
            // logged. The active flag is left unchanged and no cache entries are invalidated.
            return if (sendError.isHiBugError()) {
                val removedNotificationIds = activeNotifiableObjects.value.subtract(mappedToNotifiableObjectIds)
                logger.logErrorUnsubscribingDueHiBug(removedNotificationIds)
                _activeNotifiableObjects.value = mappedToNotifiableObjectIds
                Result.success(Unit)
            } else {
                // Any other send error leaves both flows and the cache unchanged.
                Result.failure(SamNotificationsSubscriptionCommunicationError(sendError))
            }
        }

        // The dropped ids are computed before the tracked set is overwritten on the next lines.
        val deletedIds = activeNotifiableObjects.value.subtract(mappedToNotifiableObjectIds)
        _areNotificationsActiveInHi.value = mappedToNotifiableObjectIds.isNotEmpty()
        _activeNotifiableObjects.value = mappedToNotifiableObjectIds
        samCache.invalidateNotifiables(deletedIds)
        return Result.success(Unit)
    }

    /**
     * Adds the notifiable IDs of [subscribedObjectIds] to the active notifiable objects after the
     * notifications have been registered externally, without writing the table.
     */
    internal fun notifyExternalRegistration(subscribedObjectIds: Set<DeviceObjectId>) {
        val mappedToNotifiableObjectIds = subscribedObjectIds.mapNotNull { it.toNotifiableId() }.toSet()
        // With no mappable ids, the active flag is not set.
        if (mappedToNotifiableObjectIds.isEmpty()) {
            return // early exit
        }
        _areNotificationsActiveInHi.value = true
        // update merges into the current set without dropping a concurrent change made to it.
        _activeNotifiableObjects.update { currentSet ->
            // a plus b is the same operation as a + b
            currentSet.plus(mappedToNotifiableObjectIds)
        }
    }

    // The !! throws if the id is missing from supportedObjects. Non-notifiable ids collapse to one
    // shared state id per volatility, so several objects can map to the same entry, and the set
    // keeps only one of them.
    private fun DeviceObjectId.toNotifiableId(): DeviceObjectId? {
        return when {
            supportedObjects.value[this]!!.isNotifiable -> this
            volatility == Volatility.VOLATILE -> DeviceObjectId.VOLATILE_ACCESS_ID_STATE
            volatility == Volatility.PERSISTENT -> DeviceObjectId.PERSISTENT_ACCESS_ID_STATE
            else -> null // not handled
        }
    }

    private fun Throwable.isHiBugError(): Boolean {
        // Only an HpNackError returned by findCause whose acknowledgement is
        // NACK_OBJECT_ACCESS_TYPE_NOT_SUPPORTED qualifies. Any other error is reported as a
        // failure.
        val hpNackError = findCause(listOf(HpNackError::class)) as? HpNackError
        return hpNackError != null &&
            hpNackError.hpCommandResponse.ack == AckType.NACK_OBJECT_ACCESS_TYPE_NOT_SUPPORTED
    }
}
