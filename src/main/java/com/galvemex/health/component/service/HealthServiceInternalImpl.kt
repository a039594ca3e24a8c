/*
 * Implements the internal health service by checking arguments, forwarding reads and statistics to
 * a delegate and writes and deletions to a data coordinator, and turning each caught exception
 * into a HealthError. Queries return a Result at once. Writes, deletions and metadata lookups run
 * on coroutines launched on the injected dispatcher and report through completion callbacks, while
 * live-value calls block the caller with runBlocking until the live value manager answers. The set
 * of event listeners is shared state: listeners hear about disabled sync through an observer
 * registered at construction, and about log deletions from the delete paths.
 */
package com.galvemex.health.component.service

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.component.exception.IllegalDeviceSetException
import com.galvemex.health.component.exception.InvalidDateException
import com.galvemex.health.component.exception.InvalidDateIntervalException
import com.galvemex.health.component.exception.NoHealthProfileException
import com.galvemex.health.component.exception.SyncDisabledException
import com.galvemex.health.component.exception.UnexpectedApiCallException
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.NoPhoneEarDeviceException
import com.galvemex.health.component.service.live.manager.LiveValueManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.component.service.sync.SyncController
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.isDisabled
import com.galvemex.health.component.service.sync.state.SyncSettingsManager
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.extensions.messageOrEmpty
import com.galvemex.health.features.FeatureSuppressedException
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.log.calculateDivider
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.DateTimeUtils
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.ObserverToken

import java.time.ZoneId
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * HealthServiceInternalImpl is a base implementation for [HealthServiceInternal].
 */
internal class HealthServiceInternalImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val coordinator: DataCoordinator,
    private val syncSettingsManager: SyncSettingsManager,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val healthServiceDelegate: HealthServiceDelegate,
    private val healthProfileService: HealthProfileService,
    internal val liveValueManager: LiveValueManager,
    private val deviceManager: DeviceManager,
    private val syncController: SyncController,
) : HealthServiceInternal, CoroutineScope {

    /**
     * Becomes true only at the end of dispose; the methods below do not consult it.
     */
    override var disposed = false
        private set

    /**
     * Each read builds a fresh Job, so every launch in this class gets its own parent job on the
     * dispatcher, and cancelling one coroutine does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + Job()

    /**
     * Being a set, it keeps one entry for a listener added twice. Its forEach iterates a snapshot,
     * so a listener may add or remove listeners during a notification without a
     * ConcurrentModificationException.
     */
    private val healthServiceEventListeners = CopyOnWriteArraySet<HealthServiceEventListener>()

    /**
     * Reacts only to states for which isDisabled() is true and ignores enabled states. Listeners
     * are notified on a launched coroutine, so the observable's notifying thread does not wait for
     * them.
     */
    private val syncEnabledStateObserver = { syncEnabledState: SyncEnabledState ->
        if (syncEnabledState.isDisabled()) {
            launch {
                healthServiceEventListeners.forEach { it.onSyncDisabled() }
            }
        }
    }
    /**
     * Registered while the object is constructed, so listeners added at any later time still
     * receive disabled-sync events; the token is kept so dispose can unregister the observer.
     */
    private val syncEnabledStateObserverToken: ObserverToken =
        syncSettingsManager.syncEnabledState.register(syncEnabledStateObserver)

    /**
     * A reversed interval is rejected before the delegate is called. Any throwable, including one
     * from the delegate, goes through resolveHealthError, so a start after end yields
     * InvalidArgument with IncorrectDateInterval.
     */
    override fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Result<Map<DeviceInfo, HealthLog<T>>> {
        return try {
            checkInterval(request.interval)
            Result.Success(healthServiceDelegate.getHealthLog(request))
        } catch (e: Throwable) {
            return Result.Failure(resolveHealthError(e))
        }
    }

    /**
     * Zero is accepted for both offset and count; only negative values are refused, each with its
     * own OutOfRange message. For example, offset -1 fails with "Offset can't be less than 0 but
     * was -1" and the delegate is never reached. The offset is checked first, so if both are
     * negative only the offset is reported.
     */
    override fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        metricType: MetricType,
        offset: Int,
        count: Int,
    ): Result<Map<DeviceInfo, HealthLog<T>>> {
        return try {
            if (offset < 0) {
                return Result.Failure(
                    HealthError.InvalidArgument(
                        HealthError.InvalidArgumentReason.OutOfRange("Offset can't be less than 0 but was $offset"),
                    ),
                )
            }
            if (count < 0) {
                return Result.Failure(
                    HealthError.InvalidArgument(
                        HealthError.InvalidArgumentReason.OutOfRange("Count can't be less than 0 but was $count"),
                    ),
                )
            }

            Result.Success(healthServiceDelegate.getDeviceSyncedHealthLog(metricType, offset, count))
        } catch (e: Throwable) {
            Result.Failure(resolveHealthError(e))
        }
    }

    /**
     * Runs on a launched coroutine and returns before saving. Items are split by the device in
     * each item's context, one HealthLog per device: items from devices A, A and B become two
     * entries, A with two items and B with one. The map is stored as external data for the
     * interval, which is not order-checked here, and any Exception becomes an InternalFailure with
     * its message.
     */
    override fun <T : HealthValue<T>> writeHealthLog(
        log: HealthLog<T>,
        interval: DateInterval,
        metricType: MetricType,
        completion: (Result<Unit>) -> Unit,
    ) {
        launch {
            val result: Result<Unit> = try {
                log.items.groupBy { it.context.deviceInfo }
                    .mapValues { HealthLog(it.value) }
                    .run {
                        coordinator.saveHealthLog(
                            Source.EXTERNAL,
                            interval.interval,
                            metricType,
                            this,
                        )
                    }
                Result.Success(Unit)
            } catch (e: Exception) {
                Result.Failure(HealthError.InternalFailure(e.messageOrEmpty()))
            }
            completion.invoke(result)
        }
    }

    /**
     * The coordinator is called inside the coroutine, so the "after launch" line can be logged
     * before the completion runs. Nothing is caught here, so the completion runs only if the
     * coordinator returns.
     */
    override fun getHealthLogMetadata(
        type: MetricType,
        interval: DateInterval,
        completion: (HealthLogMetadata) -> Unit,
    ) {
        logD(TAG, message = DebugMessage.publicMessage("getHealthLogMetadata: before launch"))
        launch {
            completion.invoke(coordinator.getHealthLogMetadata(type, interval.interval))
        }
        logD(TAG, message = DebugMessage.publicMessage("getHealthLogMetadata: after launch"))
    }

    /**
     * The deletion path is chosen by option type. Each path returns null on success or a
     * HealthError, and that value goes to the completion from the coroutine.
     */
    override fun deleteHealthLog(options: DeleteHealthLogOptions, completion: (HealthError?) -> Unit) {
        launch {
            val deleteLogs = when (options) {
                is DeleteHealthLogOptions.All -> if (options.shouldRebootDevices) {
                    deleteAllHealthLogsWithReboot()
                } else {
                    deleteAllHealthLogs()
                }
                is DeleteHealthLogOptions.UnknownStartDate -> {
                    deleteHealthLogsWithUnknownStartDate()
                }
            }
            completion(deleteLogs)
        }
    }

    /**
     * Performs the same steps as deleteAllHealthLogs. Pending sync is cancelled first, then logs
     * are deleted. Listeners hear onHealthLogsDeletedAsync only if both steps succeeded.
     */
    @Deprecated("This method is deprecated")
    @Suppress("DEPRECATION")
    override fun deleteHealthLog(completion: (HealthError?) -> Unit) {
        launch {
            val deleteLogs = try {
                syncController.cancelPendingSync()
                coordinator.deleteHealthLogs()
                healthServiceEventListeners.forEach { it.onHealthLogsDeletedAsync() }
                null
            } catch (e: Exception) {
                HealthError.InternalFailure(e.messageOrEmpty())
            }

            completion.invoke(deleteLogs)
        }
    }

    /**
     * The interval is checked and copied into a request. isCombined is handed to the delegate
     * unchanged, and its result is keyed by device.
     */
    override fun <T : HealthValue<T>> total(
        type: MetricType,
        interval: DateInterval,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, T>> {
        return try {
            checkInterval(interval)
            val healthDataRequest = HealthDataRequest.Builder(type)
                .setTimeRange(interval.start, interval.end)
                .build()
            Result.Success(healthServiceDelegate.total(healthDataRequest, isCombined))
        } catch (e: Throwable) {
            Result.Failure(resolveHealthError(e))
        }
    }

    /**
     * Applies the same checks as total. It also passes the delegate a divider that
     * calculateDivider derives from the requested time unit and the interval.
     */
    override fun <T : HealthValue<T>> average(
        type: MetricType,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, T>> {
        return try {
            checkInterval(interval)
            val healthDataRequest = HealthDataRequest.Builder(type)
                .setTimeRange(interval.start, interval.end)
                .build()
            val divider = timeUnit.calculateDivider(interval)
            Result.Success(healthServiceDelegate.average(healthDataRequest, isCombined, divider))
        } catch (e: Throwable) {
            Result.Failure(resolveHealthError(e))
        }
    }

    /**
     * Only the interval order is validated here; the time unit and zone id go to the delegate as
     * given.
     */
    override fun <T : HealthValue<T>> breakdown(
        type: MetricType,
        timeUnit: TimeUnit,
        interval: DateInterval,
        timeZoneId: ZoneId,
        isCombined: Boolean,
    ): Result<Map<DeviceInfo, HealthValueBreakdown<T>>> {
        return try {
            checkInterval(interval)
            val healthDataRequest = HealthDataRequest.Builder(type)
                .setTimeRange(interval.start, interval.end)
                .build()
            Result.Success(healthServiceDelegate.breakdown(healthDataRequest, timeUnit, timeZoneId, isCombined))
        } catch (e: Throwable) {
            Result.Failure(resolveHealthError(e))
        }
    }

    /**
     * Blocks the calling thread until the live value manager answers. The start date is checked
     * before the sync setting, so a date past today reports IncorrectDateInterval even while sync
     * is disabled. With a valid date and sync off, the result is LiveValueFailure with
     * SyncDisabled.
     */
    override fun <T : HealthValue<T>> getLiveValue(
        from: Date,
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>,
    ): HealthError? {
        return runBlocking {
            try {
                checkFromDate(from)
                checkLiveValueSyncEnabledState(syncSettingsManager.isSyncEnabled())
                return@runBlocking liveValueManager.getLiveValue(from, isCombined, type, subscription)
            } catch (e: Throwable) {
                return@runBlocking resolveLiveObservingHealthError(e)
            }
        }
    }

    /**
     * Checks its preconditions in the same order as getLiveValue. On success the manager's Result
     * is returned as is; on failure the mapped error is wrapped in Result.Failure.
     */
    override fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>,
    ): Result<UUID> {
        return runBlocking {
            try {
                checkFromDate(request.from)
                checkLiveValueSyncEnabledState(syncSettingsManager.isSyncEnabled())
                return@runBlocking liveValueManager.startLiveValueObserving(request, subscription)
            } catch (e: Throwable) {
                return@runBlocking Result.Failure(resolveLiveObservingHealthError(e))
            }
        }
    }

    /**
     * Fire-and-forget: it returns before the manager has removed the subscription, and no result
     * or error reaches the caller.
     */
    override fun stopLiveValueObserving(subscriber: UUID) {
        launch {
            liveValueManager.stopLiveValueObserving(subscriber)
        }
    }

    /**
     * Both live-metric observables are fetched from the supported features handler on each access
     * rather than held here.
     */
    override val devicesSupportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>
        get() = supportedFeaturesHandler.supportedLiveMetrics

    override val devicesLatestAvailableLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>
        get() = supportedFeaturesHandler.latestAvailableLiveMetrics

    /**
     * Reads and writes go straight to the health profile service; this class caches nothing.
     */
    override var userProfile: HealthProfile?
        get() {
            return healthProfileService.userProfile
        }
        set(value) {
            healthProfileService.userProfile = value
        }

    /**
     * There is no catch here, so any exception from the profile service reaches the caller
     * unmapped.
     */
    override fun getHealthProfile(date: Date): HealthProfile {
        return healthProfileService.getHealthProfile(date)
    }

    /**
     * The profile history calls pass their completions to the profile service without launching on
     * this class's dispatcher.
     */
    override fun getHealthProfileHistory(completion: (Map<Date, HealthProfile>) -> Unit) {
        healthProfileService.getHealthProfileHistory(completion)
    }

    override fun writeHealthProfileHistory(history: Map<Date, HealthProfile>, completion: (HealthError?) -> Unit) {
        healthProfileService.writeHealthProfileHistory(history, completion)
    }

    override fun deleteHealthProfileHistory(preserveCurrentProfile: Boolean, completion: (HealthError?) -> Unit) {
        healthProfileService.deleteHealthProfileHistory(preserveCurrentProfile, completion)
    }

    /**
     * The steps run in this order: cancel pending sync, clear all stored data, store the current
     * devices, then reset the sync state. The first Exception skips the remaining steps and is
     * reported as InternalFailure; on success the completion gets null. This path notifies no
     * listeners.
     */
    override fun deleteAllData(completion: (HealthError?) -> Unit) {
        launch {
            var error: HealthError? = null
            try {
                syncController.cancelPendingSync()
                coordinator.clearAllData()
                deviceManager.storeCurrentDevices()
                syncController.dropSyncStateToDefault()
            } catch (e: Exception) {
                error = HealthError.InternalFailure(e.messageOrEmpty())
            }
            completion.invoke(error)
        }
    }

    /**
     * The live value manager is disposed synchronously before listeners are cleared and the
     * observer is unregistered. disposed is set last, so it reads true only after all three steps
     * have returned.
     */
    override fun dispose() {
        runBlocking {
            liveValueManager.dispose()
        }
        healthServiceEventListeners.clear()
        syncEnabledStateObserverToken.unregister()
        disposed = true
    }

    override fun addEventListener(eventListener: HealthServiceEventListener) {
        healthServiceEventListeners.add(eventListener)
    }

    override fun removeEventListener(eventListener: HealthServiceEventListener) {
        healthServiceEventListeners.remove(eventListener)
    }

    /**
     * Throws when the date lies after the value DateTimeUtils.getEndOfDay gives for the current
     * moment. A date equal to that value, or any earlier date, passes.
     */
    @Throws(InvalidDateException::class)
    private fun checkFromDate(date: Date) {
        val currentDate = Date()
        val dateWithoutTime = DateTimeUtils.getEndOfDay(currentDate)
        if (date > dateWithoutTime) {
            throw InvalidDateException("Dispatched date: $date can't be less then $dateWithoutTime")
        }
    }

    /**
     * Equal start and end pass; only a start strictly after the end throws.
     */
    @Throws(InvalidDateIntervalException::class)
    private fun checkInterval(interval: DateInterval) {
        if (interval.start > interval.end) {
            throw InvalidDateIntervalException("Dispatched interval's start date: ${interval.start} must be less than end: ${interval.end}")
        }
    }

    @Throws(SyncDisabledException::class)
    private fun checkLiveValueSyncEnabledState(isSyncEnabled: Boolean) {
        if (!isSyncEnabled) {
            throw SyncDisabledException()
        }
    }

    /**
     * Maps exceptions from the read and statistics paths. Date and interval errors become
     * IncorrectDateInterval, and suppressed features become Unsupported. An unexpected API call
     * becomes IncorrectHealthValue, and a missing profile becomes a statistics failure. Anything
     * else becomes an InternalFailure carrying its message.
     */
    private fun resolveHealthError(e: Throwable): HealthError {
        return when {
            e is InvalidDateException || e is InvalidDateIntervalException ->
                HealthError.InvalidArgument(HealthError.InvalidArgumentReason.IncorrectDateInterval)
            e is FeatureSuppressedException ->
                HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
            e is UnexpectedApiCallException ->
                HealthError.InvalidArgument(HealthError.InvalidArgumentReason.IncorrectHealthValue)
            e is NoHealthProfileException ->
                HealthError.StatisticsFailure(HealthError.StatisticsFailureReason.NoHealthProfile)
            else ->
                HealthError.InternalFailure(e.messageOrEmpty())
        }
    }

    /**
     * Differs from resolveHealthError: an unexpected API call or illegal device set becomes
     * Unsupported rather than IncorrectHealthValue, and a missing health profile becomes a
     * live-value failure. The live-only phone-ear-device and sync-disabled exceptions get their
     * own reasons. A FeatureSuppressedException falls through to InternalFailure here.
     */
    private fun resolveLiveObservingHealthError(e: Throwable): HealthError {
        return when {
            e is InvalidDateException || e is InvalidDateIntervalException ->
                HealthError.InvalidArgument(HealthError.InvalidArgumentReason.IncorrectDateInterval)
            e is UnexpectedApiCallException || e is IllegalDeviceSetException ->
                HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
            e is NoPhoneEarDeviceException ->
                HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.NoPhoneEarDevice)
            e is SyncDisabledException ->
                HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.SyncDisabled)
            e is NoHealthProfileException ->
                HealthError.LiveValueFailure(HealthError.LiveValueFailureReason.NoHealthProfile)
            else -> HealthError.InternalFailure(e.messageOrEmpty())
        }
    }

    /**
     * Cancels pending sync, deletes the logs, then notifies listeners. A failure in either of the
     * first two steps skips the notification and returns an InternalFailure.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun deleteAllHealthLogs(): HealthError? {
        return try {
            syncController.cancelPendingSync()
            coordinator.deleteHealthLogs()
            healthServiceEventListeners.forEach { it.onHealthLogsDeletedAsync() }
            null
        } catch (e: Exception) {
            HealthError.InternalFailure(e.messageOrEmpty())
        }
    }

    /**
     * Works in two stages. If any device is disconnected, it returns NotConnected before deleting
     * anything. Otherwise, cancelling sync and deleting logs must succeed, or their exception is
     * returned. The second stage turns sync off for known devices, notifies listeners with
     * onHealthLogsDeleted rather than the async variant, and reboots the devices. Once the logs
     * are gone, the method returns null whatever the second stage does.
     */
    @Suppress("ReturnCount", "TooGenericExceptionCaught", "SwallowedException")
    private suspend fun deleteAllHealthLogsWithReboot(): HealthError? {
        if (deviceManager.disconnectedDevices.isNotEmpty()) {
            return HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
        }

        try {
            syncController.cancelPendingSync()
            coordinator.deleteHealthLogs()
        } catch (e: Exception) {
            return HealthError.InternalFailure(e.messageOrEmpty())
        }

        try {
            deviceManager.turnOffSyncForAllKnownDevices()
            healthServiceEventListeners.forEach { it.onHealthLogsDeleted() }
            coordinator.rebootDevices()
        } catch (error: Throwable) {
            // the failure is not reported
        }

        return null
    }

    /**
     * Clears only legacy records, after pending sync is cancelled. Unlike the other deletion
     * paths, it notifies no listener.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun deleteHealthLogsWithUnknownStartDate(): HealthError? {
        return try {
            syncController.cancelPendingSync()
            coordinator.clearLegacyHealthRecords()
            null
        } catch (e: Exception) {
            HealthError.InternalFailure(e.messageOrEmpty())
        }
    }

    /**
     * TAG labels this class's debug log lines.
     */
    companion object {
        private const val TAG = "HealthServiceInternalImpl"
    }
}
