/*
 * Coordinates syncing of health data and analytics logging for the devices known to a device
 * manager. Public entry points launch coroutines on this object's own scope. Each entry point
 * records its Job in a field so that sync and logging wait for one another and can be cancelled.
 * Per-device sync-enabled flags and skip flags are read from and written to DataStorage, and
 * sequence-number results are collected in a keeper that is stored at the end of each pass.
 * Disabling sync while a sync is running is deferred: the disable step is kept as a pending
 * lambda, and it runs once the running sync finishes.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.common.Result
import com.galvemex.health.common.isSuccess
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.analyticslogging.DeviceAnalyticsLogger
import com.galvemex.health.component.service.sync.state.LastSyncDatesProvider
import com.galvemex.health.component.service.sync.state.MutableSyncProgressStateManager
import com.galvemex.health.component.service.sync.state.executeBetweenStates
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.isDisabled
import com.galvemex.health.component.service.sync.state.SyncProgressState
import com.galvemex.health.component.service.sync.state.SyncSettingsManager
import com.galvemex.health.datalogging.HealthSchemasHelper
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.extensions.reduceDataLoggingResults
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.storage.isInitialAnalyticsSkipped
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.observable.Observable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext

private const val TAG = "DataSyncServiceInternal"

internal class DataSyncServiceInternalImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val dataStorage: DataStorage,
    private val deviceManager: DeviceManager,
    internal val deviceDataManager: DeviceDataManager,
    internal val syncSettingsManager: SyncSettingsManager,
    private val syncProgressStateManager: MutableSyncProgressStateManager,
    private val lastSyncDatesProvider: LastSyncDatesProvider,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    internal val analyticsConsentProvider: AnalyticsConsentProvider,
    private val schemaConsentService: SchemaConsentService,
    analyticsLogger: HealthAnalyticsLogger,
    logCacheStateManager: HealthLogCacheStateManager,
    private val deviceSynchronizer: DeviceSynchronizer = DeviceSynchronizer(
        dataStorage,
        deviceDataManager,
        logCacheStateManager,
        supportedFeaturesHandler,
    ),
    internal val deviceAnalyticsLogger: DeviceAnalyticsLogger = DeviceAnalyticsLogger(
        deviceDataManager,
        schemaConsentService,
        analyticsLogger
    ),
    private val synchronizedDataKeeperFactory: SynchronizedDataKeeperFactory
) : DataSyncServiceInternal, CoroutineScope {

    override val syncProgressState
        get() = syncProgressStateManager.syncProgressState
    override val syncEnabledState: Observable<SyncEnabledState>
        get() = syncSettingsManager.syncEnabledState
    override val lastSyncDates
        get() = lastSyncDatesProvider.lastSyncDates
    /**
     * Each read builds a new Job, so the coroutines launched here share no parent Job. Cancelling
     * one does not cancel the others, which is why each job that must be joined or cancelled is
     * kept in its own field.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcher + Job()
    /**
     * Last state-change job. Each new change joins it first, so state changes run one after
     * another in call order.
     */
    internal var changeSyncEnableStateJob: Job? = null

    override val devicesSupportedMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
        get() = supportedFeaturesHandler.supportedLogMetrics

    override val devicesLatestAvailableMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
        get() = supportedFeaturesHandler.latestAvailableLogMetrics

    /**
     * Set while analytics logging runs. A second logging request that arrives while it is active
     * is rejected, and a sync joins it before starting.
     */
    private var dataLoggingJob: Job? = null
    private var dataSyncJob: Job? = null
    /**
     * Pending disable step set by disableSync. It runs at most once through
     * executeDisableSyncConditionIfNeeded, and enableSyncWithDataSkip clears it.
     */
    private var disableSyncCompletion: (suspend () -> Unit)? = null
    private var changeSchemasConsentsJob: Job? = null

    init {
        deviceManager.registerObserver(this)
        // collectLatest recomputes the LOGGING flag on every consent change. A newer emission
        // cancels an update that is still in progress, so only the latest consent set is applied.
        changeSchemasConsentsJob = launch {
            analyticsConsentProvider.consentsChangeFlow
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    deviceDataManager.setOperationEnabled(
                        HealthSchemasHelper.hasAnyConsentedSchema(analyticsConsentProvider),
                        DeviceDataManager.OperationType.LOGGING
                    )
                }
        }
        // Runs in the background for every device already known at construction. A device whose
        // initial analytics skip already succeeded is left alone.
        launch {
            devices.forEach { device ->
                syncLoggingSeqNumbersForDeviceIfNeeded(device.serialNumber)
            }
        }
        // Blocks the constructing thread until both operation flags are set, so callers of a newly
        // built instance see SYNCING and LOGGING set from current settings and consents.
        runBlocking {
            deviceDataManager.setOperationEnabled(syncSettingsManager.isSyncEnabled(), DeviceDataManager.OperationType.SYNCING)
            deviceDataManager.setOperationEnabled(
                HealthSchemasHelper.hasAnyConsentedSchema(analyticsConsentProvider),
                DeviceDataManager.OperationType.LOGGING
            )
        }
    }

    private val devices
        get() = deviceManager.devices
    private val deviceServices
        get() = deviceManager.deviceServices

    override suspend fun syncSeqNumbersAndSetAsCurrent() {
        // The keeper is created before the consent check. When SYNCING has no consent, the method
        // returns without storing anything or touching any flags.
        val synchronizedDataKeeper = synchronizedDataKeeperFactory.create()
        if (!deviceDataManager.hasConsent(DeviceDataManager.OperationType.SYNCING)) {
            return
        }
        deviceServices.forEach { (deviceInfo, _) ->
            val syncSeqNumbersResult = deviceSynchronizer.syncSeqNumbersAndSetAsCurrent(
                deviceInfo,
                synchronizedDataKeeper
            )
            // A device's sync flag follows the outcome of its sequence-number read: a failed read
            // leaves that device disabled.
            dataStorage.setIsSyncEnabled(deviceInfo.serialNumber, syncSeqNumbersResult.isSuccess)
        }
        synchronizedDataKeeper.store()
    }

    override fun sync(maxRequestSize: Int, completion: (Map<DeviceInfo, Result<HealthLogs>>) -> Unit) {
        // Captured before launching, so the new sync waits for the logging job that was current at
        // call time.
        val previousLoggingJob = dataLoggingJob
        dataSyncJob = launch {
            try {
                previousLoggingJob?.join()
                completion(syncInternal(maxRequestSize))
                // Cleared only on normal completion. After cancellation the field still points at
                // the cancelled job.
                dataSyncJob = null
            } catch (cancellationException: CancellationException) {
                logE(TAG, DebugMessage.publicMessage("[SYNC] Data synchronization is canceled"))
                // On cancellation every known device gets the same failure. The state is reset to
                // IDLE and the exception is rethrown, so the job still ends as cancelled.
                val completionResult: Map<DeviceInfo, Result<HealthLogs>> = deviceManager.devicesInfo.associateWith {
                    Result.Failure(
                        HealthError.InternalFailure(
                            "Data sync error: sync cancelled. Reason: Data storage was reset"
                        )
                    )
                }
                completion(completionResult)
                syncProgressStateManager.setState(SyncProgressState.IDLE)
                throw cancellationException
            }
        }
    }

    override suspend fun cancelPendingSync() {
        // Sync is cancelled and awaited before logging, and each cancel waits for its job to
        // finish.
        dataSyncJob?.cancelAndJoin()
        dataLoggingJob?.cancelAndJoin()
    }

    override suspend fun dropSyncStateToDefault() {
        val state = dataStorage.getDefaultSyncEnabledState()
        // Forced, so the default is reapplied even when it equals the current state. Sequence
        // numbers are not fetched.
        setSyncEnabledStateSuspend(
            newState = state,
            isForced = true,
            isSeqNumberFetchRequired = false
        )
    }

    override fun setSyncEnabledState(state: SyncEnabledState) {
        launch {
            setSyncEnabledStateSuspend(state, isForced = false)
        }
    }

    private suspend fun setSyncEnabledStateSuspend(newState: SyncEnabledState, isForced: Boolean, isSeqNumberFetchRequired: Boolean = true) {
        // Without force, a request that matches the current value does nothing. For example,
        // enabling sync when it is already enabled returns here.
        if (newState == syncEnabledState.value && !isForced) return
        val previousJob = changeSyncEnableStateJob
        // coroutineScope suspends the caller until the launched change, including its wait on the
        // previous job, has completed.
        coroutineScope {
            changeSyncEnableStateJob = launch {
                previousJob?.join()
                setSyncEnabledStateJob(newState, isSeqNumberFetchRequired)
            }
        }
    }

    override fun onConnected(device: HCHealthDevice) {
        launch {
            try {
                enableSyncForDeviceIfNeeded(device)
                // Runs after the sync enable step, so a connecting device first gets its sync
                // sequence numbers and then its logging ones. Cancellation is logged and not
                // rethrown.
                syncLoggingSeqNumbersForDeviceIfNeeded(device.serialNumber)
            } catch (cancellationException: CancellationException) {
                logE(TAG, DebugMessage.publicMessage("[SYNC] enable sync for disabled device Job is canceled"))
            }
        }
    }

    override fun onDisconnected(device: HCHealthDevice) {}

    private suspend fun enableSyncForDeviceIfNeeded(device: HCHealthDevice) {
        // it's not going to be executed concurrently with sync job because enabling sync is triggered only on connection
        if (!syncSettingsManager.isSyncEnabled()) {
            return
        }
        val serialNumber = device.serialNumber
        // Only the connecting serial is queried. A stored false means sync was never set up for
        // that device, so its sequence numbers are read and made current.
        val savedSyncEnabledState = dataStorage.getSyncEnabledStates(setOf(serialNumber))
        savedSyncEnabledState.forEach { syncEnabledStatePair ->
            if (!syncEnabledStatePair.second) {
                syncSeqNumbersForDevice(serialNumber)
            }
        }
    }

    override fun logDataToAnalyticsLogger(
        maxNumberOfItemsInPayload: Int,
        maxRequestSize: Int,
        completion: (HealthError?) -> Unit
    ) {
        // Only one logging pass may be active. A concurrent call gets LoggingInProgress through
        // its completion at once, and the running job is left untouched.
        if (dataLoggingJob?.isActive == true) {
            completion(
                HealthError.AnalyticsLoggingFailure(
                    HealthError.AnalyticsLoggingFailureReason.LoggingInProgress
                )
            )
            return
        }
        val previousSyncJob = dataSyncJob
        dataLoggingJob = launch {
            previousSyncJob?.join()
            // Skip states are read once for all devices and then shared by the per-device tasks.
            val seqNumbersSkipped = dataStorage.getInitialAnalyticsSkipState(deviceServices.getSerialNumbers())
            // One async task per device, so devices are logged in parallel. awaitAll waits for
            // every task before the results are reduced into a single optional error.
            val dataLoggingResult = deviceServices.map { (deviceInfo, deviceService) ->
                async {
                    dataLoggingResult(
                        deviceInfo,
                        seqNumbersSkipped,
                        deviceService,
                        this@DataSyncServiceInternalImpl,
                        maxNumberOfItemsInPayload,
                        maxRequestSize
                    )
                }
            }
            val finalResult = dataLoggingResult.awaitAll().reduceDataLoggingResults()
            completion(finalResult)
            dataLoggingJob = null
        }
    }

    suspend fun syncInternal(requestSize: Int): Map<DeviceInfo, Result<HealthLogs>> {
        logD(
            TAG,
            DebugMessage.publicMessage("[SYNC] Starting for devices: "),
            *deviceServices
                .getSerialNumbers()
                .map { DebugMessage.serialNumberMessage(it) }
                .toTypedArray(),
            DebugMessage.publicMessage("...")
        )

        // Guards are checked in order: disabled, already running, no devices. For example, with
        // two devices and sync disabled, the result holds two SyncDisabled failures and no device
        // is contacted.
        if (syncSettingsManager.syncEnabledState.value.isDisabled()) {
            logD(TAG, DebugMessage.publicMessage("[SYNC] Terminated. Reason: sync is disabled."))
            return getFailureSyncDisabled(deviceServices)
        }

        if (syncProgressStateManager.syncProgressState.value == SyncProgressState.IN_PROGRESS) {
            logD(TAG, DebugMessage.publicMessage("[SYNC] Terminated. Reason: sync is already running."))
            return getFailureSyncInProgress(deviceServices)
        }

        if (deviceServices.isEmpty()) {
            logD(TAG, DebugMessage.publicMessage("[SYNC] Terminated. Reason: devices to sync list is empty."))
            // An empty map, not a failure map, because there is no device to report on.
            return emptyMap()
        }
        return performSyncInternal(requestSize)
    }

    suspend fun performSyncInternal(requestSize: Int): Map<DeviceInfo, Result<HealthLogs>> {
        val synchronizedDataKeeper = synchronizedDataKeeperFactory.create()

        val devicesSerialNumbers = devices.map { it.serialNumber }.toSet()
        // Stored flags are read once before the pass, so a flag written during this pass does not
        // change how the other devices in it are handled.
        val syncEnabledStates = dataStorage.getSyncEnabledStates(devicesSerialNumbers)

        val resultMap = syncProgressStateManager.executeBetweenStates {
            // Runs inside the progress-state wrapper, before any device is synced.
            deviceManager.readAndUpdatePhoneEarData()

            deviceServices.mapValues { (deviceInfo, _) ->
                when (syncEnabledStates.firstOrNull { it.first == deviceInfo.serialNumber }?.second) {
                    true -> deviceSynchronizer.syncDataOfEnabledDevice(
                        deviceInfo,
                        synchronizedDataKeeper,
                        requestSize,
                    )
                    false -> {
                        val syncDataResult = deviceSynchronizer.syncDataOfDisabledDevice(
                            deviceInfo, synchronizedDataKeeper
                        )
                        dataStorage.setIsSyncEnabled(deviceInfo.serialNumber, syncDataResult.isSuccess)
                        syncDataResult
                    }
                    null -> Result.Failure(
                        HealthError.InternalFailure("Unable to find sync enabled state for ${deviceInfo.side.name} device")
                    )
                }
            }
        }
        // The keeper is stored only after every device has been handled. Any disable requested
        // during the pass then runs, so it cannot interleave with the sync.
        synchronizedDataKeeper.store()
        executeDisableSyncConditionIfNeeded()
        return resultMap
    }

    override fun dispose() {
        // Only the consent collector is cancelled here. Sync and logging jobs are left to
        // cancelPendingSync.
        changeSchemasConsentsJob?.cancel()
    }

    internal suspend fun enableSyncWithDataSkip() {
        logD(TAG, DebugMessage.publicMessage("[SYNC] Enabling sync..."))
        logD(TAG, DebugMessage.publicMessage("[SYNC] Reading sequence numbers an setting as current."))
        // Clearing the pending disable stops an earlier disable request from turning sync off
        // after this enable.
        disableSyncCompletion = null
        val synchronizedDataKeeper = synchronizedDataKeeperFactory.create()
        deviceServices.forEach { (deviceInfo, _) ->
            logD(
                TAG,
                DebugMessage.publicMessage("enableSync: syncing seq numbers for device: "),
                DebugMessage.serialNumberMessage(deviceInfo.serialNumber)
            )
            val syncSeqNumbersResult = deviceSynchronizer.syncSeqNumbersAndSetAsCurrent(
                deviceInfo,
                synchronizedDataKeeper
            )
            // The log line and the stored flag both use the same per-device result, so the log
            // matches what was saved.
            logSyncSequenceNumbers(deviceInfo.serialNumber, syncSeqNumbersResult.isSuccess)
            dataStorage.setIsSyncEnabled(deviceInfo.serialNumber, syncSeqNumbersResult.isSuccess)
        }
        synchronizedDataKeeper.store()
        logD(TAG, DebugMessage.publicMessage("[SYNC] Sync is enabled."))
    }

    internal suspend fun enableSyncWithoutDataSkip() {
        logD(TAG, DebugMessage.publicMessage("[SYNC] Enabling sync..."))
        logD(TAG, DebugMessage.publicMessage("[SYNC] Skipping read of sequence numbers and mark all known devices as enabled."))
        val serialNumbers = deviceServices.getSerialNumbers()
        // Every current device is marked enabled without contacting it, so the next sync treats
        // each one as enabled and goes through syncDataOfEnabledDevice.
        dataStorage.setIsSyncEnabled(serialNumbers, true)
        logD(TAG, DebugMessage.publicMessage("[SYNC] Sync is enabled."))
    }

    internal suspend fun disableSync() {
        logD(TAG, DebugMessage.publicMessage("[SYNC] Disabling sync..."))
        // Only recorded here. It runs immediately when no sync is in progress; otherwise
        // performSyncInternal runs it after the current pass.
        disableSyncCompletion = {
            dataStorage.turnOffSyncForAllKnownDevices()
        }
        if (syncProgressState.value == SyncProgressState.IDLE) {
            executeDisableSyncConditionIfNeeded()
        }
        logD(TAG, DebugMessage.publicMessage("[SYNC] Sync is disabled."))
    }

    private suspend fun executeDisableSyncConditionIfNeeded() {
        disableSyncCompletion?.invoke()
        // Cleared after invoking, so the same disable never runs twice.
        disableSyncCompletion = null
    }

    private suspend fun syncSeqNumbersForDevice(serialNumber: String) {
        val synchronizedDataKeeper = synchronizedDataKeeperFactory.create()
        // Filters by serial, so every DeviceInfo entry that shares this serial is processed, and
        // one keeper is stored after all of them.
        deviceServices.filterKeys { it.serialNumber == serialNumber }.forEach { (deviceInfo, _) ->
            val syncSeqNumbersResult = deviceSynchronizer.syncSeqNumbersAndSetAsCurrent(
                deviceInfo,
                synchronizedDataKeeper
            )
            logSyncSequenceNumbers(serialNumber, syncSeqNumbersResult.isSuccess)
            dataStorage.setIsSyncEnabled(serialNumber, syncSeqNumbersResult.isSuccess)
        }
        synchronizedDataKeeper.store()
    }

    private suspend fun syncLoggingSeqNumbersForDeviceIfNeeded(
        serialNumber: String,
    ) {
        if (!dataStorage.isInitialAnalyticsSkipped(serialNumber)) {
            val skipSeqNumbersErrorResult = deviceAnalyticsLogger.syncSeqNumbersAndSetAsCurrent(serialNumber)
            // A null error means success. Storing true makes later calls skip this device, while a
            // failure stores false, so the next connect retries.
            dataStorage.setInitialAnalyticsSkipState(serialNumber, skipSeqNumbersErrorResult == null)
        }
    }

    private fun getFailureSyncDisabled(deviceServices: Map<DeviceInfo, DeviceDataService>): Map<DeviceInfo, Result<HealthLogs>> {
        // Every device gets the same failure value. The map's keys are kept, and its values are
        // replaced.
        return deviceServices.mapValues {
            Result.Failure(HealthError.DataSyncFailure(HealthError.DataSyncFailureReason.SyncDisabled))
        }
    }

    private fun getFailureSyncInProgress(deviceServices: Map<DeviceInfo, DeviceDataService>): Map<DeviceInfo, Result<HealthLogs>> {
        return deviceServices.mapValues {
            Result.Failure(HealthError.DataSyncFailure(HealthError.DataSyncFailureReason.SyncInProgress))
        }
    }

    private fun Map<DeviceInfo, DeviceDataService>.getSerialNumbers(): Set<String> {
        // Converting to a set merges DeviceInfo entries that share a serial number into one entry.
        return this.map { it.key.serialNumber }
            .toSet()
    }

    private fun logSyncSequenceNumbers(serialNumber: String, isSuccess: Boolean) {
        // The message ends in "succeeded." or "failed." depending on isSuccess, after a serial
        // message.
        logD(
            TAG,
            DebugMessage.publicMessage("[SYNC] Syncing sequence numbers for device "),
            DebugMessage.serialNumberMessage(serialNumber),
            DebugMessage.publicMessage(if (isSuccess) " succeeded." else " failed.")
        )
    }
}
