/*
 * Manages live health-data subscriptions. Each `subscribe` call creates a `SubscriptionTask` keyed
 * by a fresh UUID, schedules it on a timer, and attaches it to a shared result manager.
 * Subscribers with the same `TaskType` reuse one shared manager, and through it one polling task
 * or heart-rate collector. `subscribe`, `cancel` and `cancelAllCurrentSubscriptions` all run under
 * one `Mutex`, and together they maintain the three registries and `heartRateTimeoutTask`. Heart
 * rate is handled differently: device measurement and a `LiveHeartRateCollector` must be running
 * before its shared result exists, and cancelling the last subscriber tears them down again. A
 * device observer keeps a local device list and pushes each new list to the running collectors.
 */
package com.galvemex.health.component.service.live.subscription

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.HealthPeriodicalTaskFactory
import com.galvemex.health.component.service.live.LiveHeartRateCollector
import com.galvemex.health.component.service.live.NoPhoneEarDeviceException
import com.galvemex.health.component.service.live.TimerProvider
import com.galvemex.health.component.service.live.manager.LiveDataStorageManager
import com.galvemex.health.component.service.live.manager.sharedresult.AmbientTimeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.HeartRateSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.PollingTaskSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SingleTypeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.StreamingTimeSharedResultManager
import com.galvemex.health.component.service.live.task.HealthPeriodicalTask
import com.galvemex.health.component.service.live.task.HeartRateTimeoutTask
import com.galvemex.health.component.service.live.task.SubscriptionTask
import com.galvemex.health.component.service.live.task.TaskType
import com.galvemex.health.component.service.live.task.polling.PollingTask
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal
import com.galvemex.health.model.isAnySuccess
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.observable.ObserverToken
import java.util.Timer
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SubscriptionManager(
    metricServices: Map<MetricType, IMetricService<*>>,
    private val deviceManager: DeviceManager,
    private val featuresHandler: SupportedFeaturesHandler,
    private val dataCoordinator: DataCoordinator,
    private val liveDataStorageManager: LiveDataStorageManager,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val timerProvider: TimerProvider = TimerProvider(),
    private val timersFactory: HealthPeriodicalTaskFactory = HealthPeriodicalTaskFactory(
        deviceManager,
        dataCoordinator,
        featuresHandler,
        metricServices
    ),
    private val distanceCorrector: DistanceCorrector = DistanceCorrector(dataCoordinator),
) {

    private companion object {
        const val TAG = "SubscriptionManager"
    }

    /**
     * Keyed by `TaskType`. Single metrics, and the multi type used by streaming and ambient time,
     * each hold at most one manager here.
     */
    val sharedResultRegistry: SharedResultRegistry = SharedResultRegistry()

    /**
     * Keyed by the UUID returned to the subscriber. Cancel paths scan its values to find the
     * shortest remaining period for a type.
     */
    val subscriptionTasksRegistry: SubscriptionTasksRegistry = SubscriptionTasksRegistry()

    /**
     * Only heart-rate collectors are stored here, one per `TaskType`, so the combined and
     * non-combined modes each get their own collector.
     */
    val collectorsRegistry: CollectorsRegistry = CollectorsRegistry()

    /**
     * Non-null only while live heart-rate measurement is enabled on devices. It is set by
     * `startHeartRateMeasurement` and cleared by `stopHeartRateMeasurement`, and its `isCombined`
     * records which mode is active.
     */
    var heartRateTimeoutTask: HeartRateTimeoutTask? = null
        private set

    /**
     * `kotlinx` `Mutex` is not reentrant, so calling `subscribe` or `cancel` from code already
     * holding this lock would suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Replaced wholesale by the device observer. It is read when building distance polling tasks
     * and when creating new collectors.
     */
    private val devices = mutableListOf<DeviceInternal>()
    /**
     * The callback runs outside the mutex. It replaces the local list and then forwards it to
     * every registered collector.
     */
    private val devicesObserverToken: ObserverToken =
        deviceManager.devicesObservable.register({ devicesToUpdate ->
            logD(TAG, DebugMessage.publicMessage("Devices changed:"))
            devicesToUpdate.forEach {
                logD(TAG, DebugMessage.privateMessage(it))
            }
            devices.clear()
            devices.addAll(devicesToUpdate)
            dispatchDevicesStatesToCollectors()
        }, false)

    suspend fun <T : HealthValue<T>> subscribe(
        subscription: Subscription<T>,
        request: HealthLiveDataRequest,
    ): Result<UUID> = mutex.withLock {
        // Because the key includes `isCombined`, combined and non-combined subscriptions to one
        // metric keep separate shared results and tasks.
        val taskType = TaskType.Single(request.type, request.isCombined)
        if (request.type != MetricType.HEART_RATE) {
            // Streaming and ambient time get wrappers around one shared multi-type polling
            // manager, and every other metric gets a plain polling manager.
            val sharedResult = when (request.type) {
                MetricType.STREAMING_TIME -> getOrCreateStreamingTimeSharedResult(request, taskType)
                MetricType.AMBIENT_TIME_STATISTICS -> getOrCreateAmbientTimeSharedResult(request, taskType)
                else -> getOrCreateSharedResult(request, taskType)
            }

            // This lookup runs before the new task is registered, so only existing subscribers
            // count. With existing periods 5000 and 10000, a request at 2000 moves the timeout to
            // 2000, while a request at 7000 leaves it unchanged.
            val maxSubscribedFrequency = getMinPeriodSubscriptionBy(taskType)
            if (maxSubscribedFrequency == null || request.frequency < maxSubscribedFrequency.period) {
                sharedResult.updateTimeout(request.frequency)
            }

            val uuid = scheduleSubscriptionTask(sharedResult, subscription, request)
            Result.Success(uuid)
        } else {
            // The heart-rate path can return a `Failure` instead of a UUID.
            scheduleHeartRateSubscriptionTask(taskType, subscription, request)
        }
    }

    /**
     * Returns the removed task, or null when the UUID is unknown, in which case nothing else
     * happens. The task leaves the registry first, so the cleanup below no longer counts it.
     */
    suspend fun cancel(subscriber: UUID): SubscriptionTask<*, *>? = mutex.withLock {
        val task = subscriptionTasksRegistry.remove(subscriber)
        if (task != null) {
            task.cancel()
            val taskType = task.type
            when (taskType.metricType) {
                MetricType.HEART_RATE -> onCancelHeartRate(taskType)
                MetricType.STREAMING_TIME, MetricType.AMBIENT_TIME_STATISTICS -> onCancelAmbientOrStreamingTime(taskType)
                else -> onCancelSubscriptionTask(taskType)
            }
        }
        task
    }

    /**
     * Cleanup happens only when no subscriber of this exact type remains. Then the shared result
     * and collector are dropped, and device measurement is stopped or switched to the other mode.
     */
    private suspend fun onCancelHeartRate(taskType: TaskType) {
        val currentMaxSubscribedFrequency = getMinPeriodSubscriptionBy(taskType)
        if (currentMaxSubscribedFrequency == null) {
            sharedResultRegistry.remove(taskType)?.cancel()
            discardHeartRateCollecting(taskType)
            checkAndStopHeartRateTimeoutTask()
        }
    }

    /**
     * Ambient and streaming time both read one manager stored under the multi type. It is
     * cancelled only when neither sibling type has subscribers left.
     */
    private fun onCancelAmbientOrStreamingTime(taskType: TaskType) {
        val (ambientTaskType, streamingTaskType) = when (val metricType = taskType.metricType) {
            MetricType.STREAMING_TIME -> Pair(
                TaskType.Single(MetricType.AMBIENT_TIME_STATISTICS, taskType.isCombined),
                taskType
            )

            MetricType.AMBIENT_TIME_STATISTICS -> Pair(
                taskType,
                TaskType.Single(MetricType.STREAMING_TIME, taskType.isCombined)
            )

            else -> throw UnsupportedOperationException("This method is not intended for MetricType ${metricType::class.simpleName}")
        }
        // Holds at most two tasks: the shortest-period subscriber of each sibling type.
        val pollingSubscribers = mutableListOf<SubscriptionTask<*, *>>()
        val currentMaxSubscribedFrequencyForAmbient = getMinPeriodSubscriptionBy(ambientTaskType)
        currentMaxSubscribedFrequencyForAmbient?.let {
            pollingSubscribers.add(it)
        }
        val currentMaxSubscribedFrequencyForStreaming = getMinPeriodSubscriptionBy(streamingTaskType)
        currentMaxSubscribedFrequencyForStreaming?.let {
            pollingSubscribers.add(it)
        }
        val sharedResult = sharedResultRegistry.get(taskType.adjustToMultiTaskType())
        if (pollingSubscribers.isEmpty()) {
            sharedResult?.cancel()
        } else {
            // For example, if ambient keeps a 3000 subscriber and streaming has none, the shared
            // timeout becomes 3000.
            val currentMaxSubscribedFrequency = pollingSubscribers.minOf { it.period }
            sharedResult?.updateTimeout(currentMaxSubscribedFrequency)
        }
    }

    /**
     * For plain polling metrics, the manager is cancelled when no subscriber remains. Otherwise
     * its timeout follows the shortest remaining period, which may grow after a fast subscriber
     * leaves.
     */
    private fun onCancelSubscriptionTask(taskType: TaskType) {
        val currentMaxSubscribedFrequency = getMinPeriodSubscriptionBy(taskType)
        val sharedResult = sharedResultRegistry.get(taskType)
        if (currentMaxSubscribedFrequency == null) {
            sharedResult?.cancel()
        } else {
            sharedResult?.updateTimeout(currentMaxSubscribedFrequency.period)
        }
    }

    /**
     * Subscribers receive the error before their tasks are cancelled.
     */
    suspend fun cancelAllCurrentSubscriptions(error: HealthError) = mutex.withLock {
        notifyAllSubscribersWithError(error)
        cancelAllSubscriptions()
    }

    private suspend fun <T : HealthValue<T>> scheduleHeartRateSubscriptionTask(
        taskType: TaskType,
        subscription: Subscription<T>,
        request: HealthLiveDataRequest,
    ): Result<UUID> {
        // Measurement and the collector are prepared first, so a failure here returns before any
        // task or shared result is created.
        handleHearRateSubscription(taskType)?.let { error -> return Result.Failure(error) }
        // The collector is looked up again because `handleHearRateSubscription` may have just
        // created it. If none exists, the result is an `InternalFailure`.
        return collectorsRegistry.get(taskType)
            ?.let { laCollector -> getOrCreateSharedResult(laCollector, taskType) }
            ?.let { manager ->
                val uuid = scheduleSubscriptionTask(manager, subscription, request)
                Result.Success(uuid)
            } ?: Result.Failure(
            HealthError.InternalFailure("No collector found for observing live heart rate")
        )
    }

    private fun notifyAllSubscribersWithError(error: HealthError) {
        for (task in subscriptionTasksRegistry.state.values) {
            task.dispatchError(error)
        }
    }

    /**
     * Teardown runs in order: tasks, then shared results, then collectors, then device
     * measurement. Each registry is cleared only after its loop, so no map is modified while it is
     * being iterated.
     */
    private suspend fun cancelAllSubscriptions() {
        logD(TAG, DebugMessage.publicMessage("Cancelling all current subscriptions."))
        for ((key, value) in subscriptionTasksRegistry.state) {
            value.cancel()
            logD(
                TAG,
                DebugMessage.publicMessage("Subscription: "), DebugMessage.privateMessage(key), DebugMessage.publicMessage(" was cancelled.")
            )
        }
        subscriptionTasksRegistry.clear()

        for ((key, value) in sharedResultRegistry.state) {
            value.cancel()
            logD(TAG, DebugMessage.publicMessage("Shared result manager for metric type: $key was cancelled."))
        }
        sharedResultRegistry.clear()
        for ((key, value) in collectorsRegistry.state) {
            value.stopCollecting()
            logD(TAG, DebugMessage.publicMessage("Live heart rate collector for metric type: $key was stopped."))
        }
        collectorsRegistry.clear()
        stopHeartRateMeasurement()
    }

    /**
     * Returns null at once when a collector for this type already exists, because the running
     * measurement and collector are reused.
     */
    private suspend fun handleHearRateSubscription(
        taskType: TaskType,
    ): HealthError? {
        collectorsRegistry.get(taskType)?.let {
            return null
        }

        // Combined mode collects only from the connected phone-ear device. When there is none,
        // `NoPhoneEarDeviceException` propagates out of `subscribe` instead of becoming a
        // `Result.Failure`.
        val devices = if (taskType.isCombined) {
            listOf(
                deviceManager.connectedPhoneEar ?: throw NoPhoneEarDeviceException()
            )
        } else {
            deviceManager.devicesInfo
        }

        // The collector starts only after measurement was configured successfully.
        configureHeartRateMeasurement(taskType, devices)?.let {
            return it
        }

        startHeartRateCollector(taskType, devices)
        return null
    }

    @Suppress("ReturnCount")
    private suspend fun configureHeartRateMeasurement(
        taskType: TaskType,
        devices: List<DeviceInfo>,
    ): HealthError? {
        // There are three cases. With no timeout task, measurement starts. With a combined task
        // running and a non-combined request, measurement restarts in non-combined mode over the
        // given devices. Otherwise the running measurement is kept, so non-combined measurement
        // takes precedence over combined.
        val success = heartRateTimeoutTask.let { heartRateTimeoutTask ->
            if (heartRateTimeoutTask == null) {
                startHeartRateMeasurement(devices, taskType.isCombined)
            } else if (heartRateTimeoutTask.isCombined && !taskType.isCombined) {
                stopHeartRateMeasurement()
                startHeartRateMeasurement(devices, taskType.isCombined)
            } else {
                true
            }
        }
        return if (success) {
            null
        } else {
            HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.OperationFailure("An error occurred while requesting start of emission of live HR values."))
        }
    }

    /**
     * After this call, the local device list stops updating, and collectors keep whatever states
     * they last received.
     */
    fun stopDevicesObserving() {
        devicesObserverToken.unregister()
    }

    private fun dispatchDevicesStatesToCollectors() {
        for (collector in collectorsRegistry.state.values) {
            collector.setDeviceStates(devices)
        }
    }

    /**
     * Returns the task of exactly this type with the smallest period, or null when there is none.
     * On ties, the first one met in the registry is returned.
     */
    private fun getMinPeriodSubscriptionBy(type: TaskType) = subscriptionTasksRegistry.state.values.filter { it.type == type }
        .minByOrNull { it.period }

    private fun <T : HealthValue<T>> getOrCreateSharedResult(
        request: HealthLiveDataRequest,
        type: TaskType,
    ): SingleTypeSharedResultManager<T> {
        // The safe cast yields null when the slot is empty or holds another manager kind. In both
        // cases a new polling manager is built, whose initial timeout is the request frequency.
        var manager = sharedResultRegistry.get(type) as? SingleTypeSharedResultManager<T>
        if (manager == null) {
            val task = createPollingTask<T>(request)
            manager = PollingTaskSharedResultManager(
                request.frequency,
                liveDataStorageManager,
                task
            )
            sharedResultRegistry.add(type, manager)
        }
        return manager
    }

    private fun getOrCreateSharedResult(
        collector: LiveHeartRateCollector,
        type: TaskType,
    ): HeartRateSharedResultManager {
        val metricType = type.metricType
        // A non-heart-rate type fails here with `IllegalArgumentException`.
        require(metricType == MetricType.HEART_RATE) {
            "Only HEART_RATE is supported for this method, but was $metricType"
        }
        var manager = sharedResultRegistry.get(type) as? HeartRateSharedResultManager
        if (manager == null) {
            manager = HeartRateSharedResultManager(collector)
            sharedResultRegistry.add(type, manager)
        }
        return manager
    }

    private fun getOrCreateAmbientTimeSharedResult(
        request: HealthLiveDataRequest,
        type: TaskType,
    ): AmbientTimeSharedResultManager {
        var manager = sharedResultRegistry.get(type) as? AmbientTimeSharedResultManager
        if (manager == null) {
            // The wrapper is stored under the single type and the polling manager under the multi
            // type. The first of ambient or streaming creates the polling manager, and the second
            // reuses it.
            val ambientStatisticsManager = getOrCreateSharedResult<AmbientAndStreamingTime>(request, type.adjustToMultiTaskType())
            manager = AmbientTimeSharedResultManager(ambientStatisticsManager)
            sharedResultRegistry.add(type, manager)
        }
        return manager
    }

    private fun getOrCreateStreamingTimeSharedResult(
        request: HealthLiveDataRequest,
        type: TaskType,
    ): StreamingTimeSharedResultManager {
        var manager = sharedResultRegistry.get(type) as? StreamingTimeSharedResultManager
        if (manager == null) {
            // Uses the same multi-type key as the ambient wrapper, so both wrappers share one
            // polling task.
            val durationsSummaryManager = getOrCreateSharedResult<AmbientAndStreamingTime>(request, type.adjustToMultiTaskType())
            manager = StreamingTimeSharedResultManager(durationsSummaryManager)
            sharedResultRegistry.add(type, manager)
        }
        return manager
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T: HealthValue<T>> createPollingTask(request: HealthLiveDataRequest): PollingTask<T> {
        // Distance needs the distance-correcting task; heart-rate statistics have no live value
        return when (request.type) {
            // The cast is unchecked and relies on `T` being `Distance` whenever the type is
            // `DISTANCE`.
            MetricType.DISTANCE -> createDistancePollingTask(request) as PollingTask<T>
            MetricType.HEART_RATE_STAT -> throw UnsupportedOperationException()
            else -> createCommonPollingTask<T>(request)
        }
    }

    private fun <T : HealthValue<T>> scheduleSubscriptionTask(
        sharedResult: SharedLiveResultManager<*, *>,
        subscription: Subscription<T>,
        request: HealthLiveDataRequest
    ): UUID {
        // The UUID is created before the task so the unsubscribe closure can capture it and later
        // call `cancel` with it.
        val uuid = createUUID()
        val task = timersFactory.createSubscriptionTask(
            sharedResult = sharedResult,
            subscription = subscription,
            request = request,
            unsubscribeClosure = { cancel(uuid) }
        )
        scheduleOn(
            worker = task,
            timer = timerProvider.getSubscriptionTimer()
        )
        // Registration happens after scheduling, and the UUID is taken from the registry's `add`
        // result.
        return subscriptionTasksRegistry.add(uuid, task)
    }

    private fun <T : HealthValue<T>> createCommonPollingTask(request: HealthLiveDataRequest): PollingTask<T> {
        return timersFactory.createCommonPollingTask<T>(request)
    }

    private fun createDistancePollingTask(request: HealthLiveDataRequest): PollingTask<Distance> {
        // The device list is snapshotted when the task is created, so later device changes do not
        // alter an existing distance task. Devices are passed by serial number.
        val devicesToCorrect = devices.filter {
            distanceCorrector.needsCorrection(it.productKey)
        }.map { it.serialNumber }
        // When no device needs correction, the plain polling task is used.
        if (devicesToCorrect.isEmpty()) {
            return createCommonPollingTask(request)
        }
        return timersFactory.createCorrectDistancePollingTask(request, devicesToCorrect)
    }

    /**
     * A single-shot task runs once, immediately. Any other task runs immediately and then repeats
     * with fixed delay every `periodMillis`.
     */
    private fun schedule(timer: Timer, worker: HealthPeriodicalTask) {
        if (worker.request.isSingleShot) {
            timer.schedule(worker.getTask(), 0)
        } else {
            timer.schedule(worker.getTask(), 0, worker.periodMillis)
        }
    }

    private fun scheduleOn(worker: HealthPeriodicalTask, timer: Timer) {
        schedule(timer, worker)
    }

    private fun createUUID(): UUID = UUID.randomUUID()

    /**
     * Called after the cancelled task is removed. Non-combined subscribers keep measurement as it
     * is. If only combined subscribers remain, measurement restarts in combined mode on the phone
     * ear. With neither left, it stops.
     */
    private suspend fun checkAndStopHeartRateTimeoutTask() {
        val hasSubscriptionsForHeartRate = getMinPeriodSubscriptionBy(TaskType.Single(MetricType.HEART_RATE, false)) != null
        val hasSubscriptionsForCombinedHeartRate = getMinPeriodSubscriptionBy(TaskType.Single(MetricType.HEART_RATE, true)) != null
        if (!hasSubscriptionsForHeartRate) {
            if (!hasSubscriptionsForCombinedHeartRate) {
                stopHeartRateMeasurement()
            } else {
                val devices = listOf(
                    deviceManager.connectedPhoneEar ?: throw NoPhoneEarDeviceException()
                )
                stopHeartRateMeasurement()
                startHeartRateMeasurement(devices, isCombined = true)
            }
        }
    }

    /**
     * Counts as success if any device accepted the enable request. The timeout task then runs at a
     * fixed rate, first firing one period after start. On failure, `heartRateTimeoutTask` is left
     * as it was.
     */
    private fun startHeartRateMeasurement(devices: List<DeviceInfo>, isCombined: Boolean): Boolean {
        logD(TAG, DebugMessage.publicMessage("HeartRate measurement action send TimerTask STARTED"))
        val result = dataCoordinator.enableLiveHeartRateMeasurements(30, devices)
        val success = result.isAnySuccess()
        if (success) {
            heartRateTimeoutTask = HeartRateTimeoutTask(
                30,
                dataCoordinator,
                devices,
                isCombined
            )
            val currentHeartRateTimeoutTask = heartRateTimeoutTask
            if (currentHeartRateTimeoutTask != null) {
                timerProvider.getHeartRateMeasurementsTimer()
                    .scheduleAtFixedRate(currentHeartRateTimeoutTask, HEART_RATE_TIMEOUT_TASK_PERIOD_MILLIS, HEART_RATE_TIMEOUT_TASK_PERIOD_MILLIS)
            }
        }
        return success
    }

    /**
     * Does nothing when no timeout task exists. Otherwise it disables measurement on the same
     * devices the task was started with.
     */
    private suspend fun stopHeartRateMeasurement() {
        logD(TAG, DebugMessage.publicMessage("HeartRate measurement action send TimerTask STOPPED"))
        heartRateTimeoutTask?.let { task ->
            task.cancel()
            dataCoordinator.disableLiveHeartRateMeasurements(task.devices)
            heartRateTimeoutTask = null
        }
    }

    private fun startHeartRateCollector(
        taskType: TaskType,
        devicesToCollect: List<DeviceInfo>
    ) {
        logD(TAG, DebugMessage.publicMessage("Live HeartRate notifications collecting STARTED, combined = ${taskType.isCombined}"))
        // The collector receives both the full known device list and the subset to collect from,
        // and is registered only after collecting has started.
        val collector = LiveHeartRateCollector(coroutineDispatcher, devices, dataCoordinator, devicesToCollect)
        collector.startCollecting()
        collectorsRegistry.add(taskType, collector)
    }

    /**
     * Does nothing if no collector is registered for the type.
     */
    private fun discardHeartRateCollecting(taskType: TaskType) {
        logD(TAG, DebugMessage.publicMessage("Live HeartRate notifications collecting STOPPED, combined = ${taskType.isCombined}"))
        collectorsRegistry.remove(taskType)?.stopCollecting()
    }

}
