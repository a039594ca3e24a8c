/*
 * Builds the connection-setup requests that write the device's notification registration table and
 * read the initial SAM cache state, then starts the SAM cache from the read responses. prepare
 * registers a subscription for the cache access objects before any requests are sent. Reading
 * hpRequests fills bundledRequests, and onOperationSuccess later needs those bundles to match
 * responses to requests, so hpRequests must be read before success is handled. On error, cleanUp
 * drops the subscription, and onOperationFailure maps the throwable to a failure reason based on
 * which command was rejected.
 */
package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.communicationtypes.generated.ObjectId
import com.galvemex.communicationtypes.generated.SetNotificationRegistrationTableActionDeviceObject
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.ConnectionLogger
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreatorFactory
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler
import com.galvemex.mobilecore.device.sam.notifications.SamSubscription
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager.WriteToHi.DONT_WRITE
import com.galvemex.mobilecore.device.sam.reader.BundledHpRequest
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer
import com.galvemex.mobilecore.device.sam.reader.toHpRequests
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreatorFactory
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType.READ_OBJECTS
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType.WRITE_ARRAY_OBJECTS_ELEMENTS
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Priority passed with the notification table write request.
 */
private const val PRIORITY = 0

internal class SamInitializationOperation @AssistedInject constructor(
    @Assisted private val hpMaxPdus: HpMaxPdus,
    @Assisted private val requirements: ConnectionRequirements,
    @Assisted private val samSubscriptionsManager: SamSubscriptionsManager,
    @Assisted private val samCacheStateHandler: SamCacheStateHandler,
    @Assisted private val connectionLogger: ConnectionLogger,
    private val samHpResponseComposer: SamHpResponseComposer,
    samHpReadRequestCreatorFactory: SamHpReadRequestCreatorFactory,
    samWriteHpRequestCreatorFactory: SamWriteHpRequestCreatorFactory,
) : ConnectionOperation {
    private val samReadHpRequestCreator = samHpReadRequestCreatorFactory.create(hpMaxPdus)

    private val samWriteHpRequestCreator = samWriteHpRequestCreatorFactory.create(hpMaxPdus)

    /**
     * The operation runs only when fragmentation is off and connection parameters are present.
     */
    override val shouldBeExecuted = (!requirements.isFragmentationInUse && requirements.options.connectionParameters != null)

    /**
     * The write request comes first and the reads follow it; onOperationSuccess relies on this
     * order, taking every response from the first READ_OBJECTS response onward as read state.
     */
    override val hpRequests by lazy {
        buildList {
            if (shouldWriteNotificationsTable()) {
                addAll(createWriteNotificationsTableRequest())
            }

            if (shouldInitializeSamCache()) {
                val singularSamReadRequest = requirements.samCacheStateObjectIds
                    .map { SingularSamReadRequest(it) }
                // The bundles are kept so the responses can be composed against them later;
                // because the property is lazy this runs once, so the list is not filled twice.
                bundledRequests.addAll(samReadHpRequestCreator.create(singularSamReadRequest))
                addAll(bundledRequests.toHpRequests())
            }
        }
    }

    /**
     * This stays null if addSubscription fails, and starting the cache then returns a failure.
     */
    private var subscription: SamSubscription? = null

    private val bundledRequests: MutableList<BundledHpRequest> = mutableListOf()

    override suspend fun prepare() {
        if (!shouldInitializeSamCache()) return

        // A failed addSubscription is not reported here; it only leaves subscription null.
        val samAccessObjectIds = requirements.samCacheAccessObjectsIds.toSet()
        samSubscriptionsManager
            .addSubscription(samAccessObjectIds, DONT_WRITE)
            .onSuccess { subscription = it }
    }

    override suspend fun onOperationSuccess(responses: List<HpCommandResponse>): Result<Unit> {
        // For example, responses [write, read, read] give index 1 and a sublist of the two reads.
        // If there is no READ_OBJECTS response, the cache was not requested and there is nothing
        // to start.
        val readStateStartIndex = responses.indexOfFirst { it.hpCommandType == READ_OBJECTS }
        if (readStateStartIndex == -1) return Result.success(Unit)

        val readStateResponses = responses.subList(readStateStartIndex, responses.size)
        // A cache start failure is only logged; the operation still succeeds, and the connection
        // goes on without the SAM cache.
        startSamCacheWithReadState(readStateResponses)
            .onFailure { connectionLogger.logConnectionWithoutSamCache(it) }

        return Result.success(Unit)
    }

    override suspend fun cleanUp(hasError: Boolean) {
        // The subscription is removed only on error; after success it stays with the started
        // cache.
        if (hasError) subscription?.let { samSubscriptionsManager.removeSubscription(it) }
    }

    private suspend fun startSamCacheWithReadState(hpResponses: List<HpCommandResponse>): Result<Unit> {
        val deviceObjects = samHpResponseComposer
            .compose(bundledRequests, hpResponses, null)
            .map {
                // The first failed composed object returns that failure from the whole function,
                // because map is inline and allows this non-local return.
                it.onFailure { return Result.failure(it) }
                    .getOrThrow()
            }
        // If prepare did not obtain a subscription, this returns a failure instead of starting the
        // cache.
        return samCacheStateHandler.start(
            deviceObjects,
            subscription ?: return Result.failure(IllegalStateException("SAM subscription is not available")),
        )
    }

    override suspend fun onOperationFailure(throwable: Throwable): ConnectionInitilizationError.CommunicationFailureError {
        // A NACK on the table write means notifications could not be re-established, and a NACK on
        // any other command is treated as a failure to read the cache state. Every throwable that
        // is not a NACK counts as a notifications failure.
        return if (throwable is HpNackError) {
            if (throwable.hpCommandResponse.hpCommandType == WRITE_ARRAY_OBJECTS_ELEMENTS) {
                ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.ReestablishNotificationsFailure(throwable))
            } else {
                ConnectionInitilizationError.CommunicationFailureError(
                    CommunicationFailureReason.SamCacheInitialStateFailure(throwable),
                )
            }
        } else {
            ConnectionInitilizationError.CommunicationFailureError(CommunicationFailureReason.ReestablishNotificationsFailure(throwable))
        }
    }

    private fun shouldInitializeSamCache() =
        requirements.areAccessIdStateSupported

    /**
     * The table is also written for the cache alone, so that its access objects get registered.
     */
    private fun shouldWriteNotificationsTable() =
        requirements.activeNotifications.isNotEmpty() || requirements.areAccessIdStateSupported

    private fun createWriteNotificationsTableRequest(): List<HpRequest> {
        // The set removes ids that appear both in the active notifications and in the access
        // objects, and sorting fixes their order. For example, active {5, 3} and access {3, 7}
        // give [3, 5, 7].
        val notificationDeviceObjectIds = buildSet {
            addAll(requirements.activeNotifications)

            if (shouldInitializeSamCache()) {
                addAll(requirements.samCacheAccessObjectsIds)
            }
        }.sortedBy { it.value }

        val deviceObjects = notificationDeviceObjectIds.map { ObjectId(it.value) }.toTypedArray()
        val setNotificationRegistrationTableDeviceObject = SetNotificationRegistrationTableActionDeviceObject(deviceObjects)
        return samWriteHpRequestCreator.createArrayObjectHpRequest(
            setNotificationRegistrationTableDeviceObject,
            PRIORITY,
        )
    }
}
