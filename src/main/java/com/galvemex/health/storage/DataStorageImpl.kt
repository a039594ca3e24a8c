/*
 * Implements DataStorage on top of one repository per health metric, a device repository, a
 * profile repository and a settings repository. All of them are built from the HealthDatabase
 * DAOs, and the settings repository also reads SharedPreferences. Writes of health values go
 * through saveLogItem, which chooses a repository by the runtime type of the value. Interval-based
 * values first get an interval row id from lookupIntervalId, which keeps a per-call SimpleCache so
 * items of the same interval share one row. Reads choose a repository by MetricType, cast the
 * result to the caller's type parameter and group the items by DeviceInfo. Multi-step work such as
 * clearing data, legacy cleanup, profile overwrite and interval lookup runs inside
 * transactionExecutor.executeSuspend, and device lookups pass the current global sync-enabled
 * state along.
 */
package com.galvemex.health.storage

import android.content.SharedPreferences
import com.galvemex.health.MetricType
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.isEnabled
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logW
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.ActivityLevelTimeRepository
import com.galvemex.health.storage.repository.ActivityLevelTimeRepositoryImpl
import com.galvemex.health.storage.repository.AmbientTimeRepository
import com.galvemex.health.storage.repository.AmbientTimeRepositoryImpl
import com.galvemex.health.storage.repository.BootCycleRepository
import com.galvemex.health.storage.repository.BootCycleRepositoryImpl
import com.galvemex.health.storage.repository.CurrentIntervalContextRepository
import com.galvemex.health.storage.repository.CurrentIntervalContextRepositoryImpl
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.DeviceRepositoryImpl
import com.galvemex.health.storage.repository.DistanceRepository
import com.galvemex.health.storage.repository.DistanceRepositoryImpl
import com.galvemex.health.storage.repository.EnergyRepository
import com.galvemex.health.storage.repository.EnergyRepositoryImpl
import com.galvemex.health.storage.repository.HealthComponentSettingsRepository
import com.galvemex.health.storage.repository.HealthComponentSettingsRepositoryImpl
import com.galvemex.health.storage.repository.HealthLogCacheStateRepository
import com.galvemex.health.storage.repository.HealthLogCacheStateRepositoryImpl
import com.galvemex.health.storage.repository.HealthProfileRepository
import com.galvemex.health.storage.repository.HealthProfileRepositoryImpl
import com.galvemex.health.storage.repository.HeartRateRepository
import com.galvemex.health.storage.repository.HeartRateRepositoryImpl
import com.galvemex.health.storage.repository.IntervalRepository
import com.galvemex.health.storage.repository.IntervalRepositoryImpl
import com.galvemex.health.storage.repository.LiveHeartRateRepository
import com.galvemex.health.storage.repository.LiveHeartRateRepositoryImpl
import com.galvemex.health.storage.repository.StepCountRepository
import com.galvemex.health.storage.repository.StepCountRepositoryImpl
import com.galvemex.health.storage.repository.StreamingTimeRepository
import com.galvemex.health.storage.repository.StreamingTimeRepositoryImpl
import com.galvemex.health.storage.repository.UsageTimeRepository
import com.galvemex.health.storage.repository.UsageTimeRepositoryImpl
import com.galvemex.health.utils.SimpleCache
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

// Repositories default to implementations backed by the DAOs of the given database.
internal class DataStorageImpl(
    preferences: SharedPreferences,
    private val healthDatabase: HealthDatabase,
    private val transactionExecutor: TransactionExecutor,
    private val bootCycleRepository: BootCycleRepository = BootCycleRepositoryImpl(
        healthDatabase.bootCycleDao(),
    ),
    private val intervalRepository: IntervalRepository = IntervalRepositoryImpl(
        healthDatabase.logIntervalDao(),
    ),
    private val liveHeartRateRepository: LiveHeartRateRepository = LiveHeartRateRepositoryImpl(
        healthDatabase.liveHeartRateDao(),
    ),
    private val usageTimeRepository: UsageTimeRepository = UsageTimeRepositoryImpl(
        healthDatabase.usageTimeDao(),
    ),
    private val energyRepository: EnergyRepository = EnergyRepositoryImpl(
        healthDatabase.energyDao(),
    ),
    private val stepCountRepository: StepCountRepository = StepCountRepositoryImpl(
        healthDatabase.stepCountDao(),
    ),
    private val heartRateRepository: HeartRateRepository = HeartRateRepositoryImpl(
        healthDatabase.heartRateDao(),
    ),
    private val distanceRepository: DistanceRepository = DistanceRepositoryImpl(
        healthDatabase.distanceDao(),
    ),
    private val streamingTimeRepository: StreamingTimeRepository = StreamingTimeRepositoryImpl(
        healthDatabase.streamingTimeDao(),
    ),
    private val ambientTimeRepository: AmbientTimeRepository = AmbientTimeRepositoryImpl(
        healthDatabase.ambientTimeDao(),
    ),
    private val activityLevelTimeRepository: ActivityLevelTimeRepository =
        ActivityLevelTimeRepositoryImpl(
            healthDatabase.activityLevelTimeDao(),
        ),
    private val deviceRepository: DeviceRepository = DeviceRepositoryImpl(
        healthDatabase.deviceDao(),
        healthDatabase.deviceVariationDao(),
        transactionExecutor,
    ),
    private val cacheStateRepository: HealthLogCacheStateRepository =
        HealthLogCacheStateRepositoryImpl(
            healthDatabase.healthLogCacheStateDao(),
        ),
    private val settingsRepository: HealthComponentSettingsRepository =
        HealthComponentSettingsRepositoryImpl(
            preferences,
            healthDatabase.syncEnabledStateDao(),
        ),
    private val profileRepository: HealthProfileRepository = HealthProfileRepositoryImpl(
        healthDatabase.healthProfileDao(),
    ),
    private val currentIntervalContextRepository: CurrentIntervalContextRepository =
        CurrentIntervalContextRepositoryImpl(
            healthDatabase.currentIntervalContextDao(),
        ),
) : DataStorage {

    // Registers a single device through lookupDeviceId and discards the returned id, so the call
    // is made only for its effect in the device repository. The global sync-enabled state is read
    // on each call and passed as the second argument.
    override suspend fun saveDevice(device: DeviceInfo) {
        deviceRepository.lookupDeviceId(
            device,
            isSyncEnabled(),
        )
    }

    // Overload taking only a String, which goes unchanged to deviceRepository.saveDevice; no
    // sync-enabled state is read here.
    override suspend fun saveDevice(with: String) {
        deviceRepository.saveDevice(with)
    }

    // Example: if global sync is enabled but the default sync state is not, the devices are saved
    // with false. This differs from saveDevice(device), which passes the global state alone.
    override suspend fun saveDevices(devices: Set<DeviceInfo>) {
        // Devices are stored as sync-enabled only if sync and its default state are both enabled.
        deviceRepository.saveDevices(
            devices,
            isSyncEnabled() && settingsRepository.getDefaultSyncEnabledState().isEnabled(),
        )
    }

    override suspend fun saveSyncDate(device: DeviceInfo, date: Instant) {
        deviceRepository.saveSyncDate(device, date)
    }

    // The device is looked up first, so it is known to the device repository before its boot
    // cycles are added. The two calls are not wrapped in a shared executeSuspend block.
    override suspend fun saveBootCyclesOfDevice(device: DeviceInfo, bootCycles: List<BootCycle>) {
        deviceRepository.lookupDeviceId(
            device,
            isSyncEnabled(),
        )
        // A one-entry map keyed by the device's serial number, so boot cycles are filed by serial
        // and not by the id that lookupDeviceId returned.
        bootCycleRepository.addAll(mapOf(device.serialNumber to bootCycles))
    }

    override suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers) {
        deviceRepository.saveSyncedSeqNo(serial, seqNumbers)
    }

    // Saves a whole log in one executeSuspend block. The same cache is handed both to the
    // CachedDataStorage wrapper and directly to saveHealthLogTransaction, so ids found through
    // either path are shared within this call.
    override suspend fun saveHealthLog(log: HealthLog<*>, source: Source, removeZeros: Boolean) {
        logD("DataStorageImpl", DebugMessage.publicMessage("saveHealthLog:"))
        // A new cache is made for each call, so an interval id cached here serves only the items
        // of this one log.
        val addTransactionCache = SimpleCache<DeviceLogItemContext.Interval, Long>()
        transactionExecutor.executeSuspend {
            saveHealthLogTransaction(
                healthLog = log,
                source = source,
                removeZeroValues = removeZeros,
                dataStorage = CachedDataStorage(
                    dataStorage = this@DataStorageImpl,
                    transactionCache = addTransactionCache
                ),
                addTransactionCache = addTransactionCache
            )
        }
        // Runs only after the transaction block returns normally. If the block throws, this line
        // is skipped, but the cache is local and is dropped anyway.
        addTransactionCache.clear()
    }

    /**
     * Saves every item of the log through the caching view, so items of one interval share the
     * interval row. With removeZeroValues, items that hold nothing are not stored.
     */
    private suspend fun saveHealthLogTransaction(
        healthLog: HealthLog<*>,
        source: Source,
        removeZeroValues: Boolean,
        dataStorage: CachedDataStorage,
        addTransactionCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
    ) {
        // Example: with removeZeroValues false nothing is filtered. With true, an item whose value
        // reports isZeroValue() is skipped before any device or interval lookup is made for it.
        healthLog.items
            .filterNot { removeZeroValues && it.value.isZeroValue() }
            .forEach { dataStorage.saveLogItem(it.value, it.context, addTransactionCache, source) }
    }

    // A null argument is a silent no-op. Otherwise the log is saved with saveHealthLog's default
    // for removeZeros, since only two arguments are passed.
    override suspend fun saveHealthRecords(records: HealthLog<*>?, source: Source) {
        if (records != null) {
            saveHealthLog(records, source)
        }
    }

    // Each device is mapped to its stored id, and the heart rate is stamped with Instant.now() at
    // the moment that entry is mapped. This is the storage time, unlike saveHeartRateLogItem,
    // which uses the end of the reconstructed time. The stamps are taken one by one, so entries of
    // one call can differ slightly.
    override suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>) {
        liveHeartRateRepository.saveLiveHeartRate(
            deviceHeartRateMap.map { (deviceInfo, heartRate) ->
                deviceRepository.lookupDeviceId(
                    deviceInfo, isSyncEnabled()
                ) to TimedHeartRate(heartRate, Instant.now())
            }
        )
    }

    // The sync-state methods below pass straight to settingsRepository. The Prefs variants and the
    // Flow getter are non-suspending, and the rest suspend.
    override fun getPrefsSyncEnabledState(): SyncEnabledState =
        settingsRepository.getPrefsSyncEnabledState()

    override fun setPrefsSyncEnabledState(state: SyncEnabledState) {
        settingsRepository.setPrefsSyncEnabledState(state)
    }

    override fun removeSyncEnabledStatePref() {
        settingsRepository.removeSyncEnabledStatePref()
    }

    override fun getSyncEnabledStateFlow(): Flow<SyncEnabledState> =
        settingsRepository.getSyncEnabledStateFlow()

    override suspend fun getSyncEnabledState(): SyncEnabledState =
        settingsRepository.getSyncEnabledState()

    override suspend fun setSyncEnabledState(state: SyncEnabledState) {
        settingsRepository.setSyncEnabledState(state)
    }

    override suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState> =
        settingsRepository.getSyncEnabledStatesWithin(interval)

    override suspend fun isSyncEnabledStateExists(): Boolean =
        settingsRepository.isSyncEnabledStateExists()

    // The device cache and the profile history are cleared before clearAllTables, all in one
    // executeSuspend block. settingsRepository is not called here, so whatever it keeps in
    // SharedPreferences is left untouched.
    override suspend fun clearAllData() {
        transactionExecutor.executeSuspend {
            deviceRepository.clearCachedDevices()
            profileRepository.clearProfileHistory()
            healthDatabase.clearAllTables()
        }
    }

    // Clears only these five repositories. The step count, distance, energy, streaming, ambient
    // and activity repositories are not called directly here.
    override suspend fun clearHealthLogs() {
        transactionExecutor.executeSuspend {
            intervalRepository.deleteAll()
            usageTimeRepository.deleteAll()
            heartRateRepository.deleteAll()
            liveHeartRateRepository.deleteAll()
            cacheStateRepository.deleteAll()
        }
    }

    override suspend fun isLegacyHealthRecordsCleared(): Boolean {
        return settingsRepository.isLegacyHealthRecordsCleared()
    }

    override suspend fun setLegacyHealthRecordsCleared() {
        settingsRepository.setLegacyHealthRecordsCleared()
    }

    // The existence checks run outside the transaction and stop at the first true result. Example:
    // if no interval records lack a start time but usage time records do, the heart rate check is
    // skipped. The delete step still runs on all three repositories.
    override suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult {
        val hasSomeRecords =
            intervalRepository.containsIntervalRecordsWithoutStartTime() ||
                usageTimeRepository.containsUsageTimeRecordsWithoutStartTime() ||
                heartRateRepository.containsHeartRateRecordsWithoutStartTime()
        // Returns early without opening a transaction when none of the three repositories reports
        // such records.
        if (!hasSomeRecords) return ClearLegacyHealthRecordsResult.RECORDS_NOT_FOUND

        // The result value is returned from inside the transaction block, so RECORDS_CLEARED is
        // produced only after all three deletes have returned.
        return transactionExecutor.executeSuspend {
            intervalRepository.deleteIntervalRecordsWithoutStartTime()
            usageTimeRepository.deleteUsageTimeRecordsWithoutStartTime()
            heartRateRepository.deleteHeartRateRecordsWithoutStartTime()
            ClearLegacyHealthRecordsResult.RECORDS_CLEARED
        }
    }

    override suspend fun getComponentVersion(): Int {
        return settingsRepository.getComponentVersion()
    }

    override suspend fun setComponentVersion(version: Int) {
        settingsRepository.setComponentVersion(version)
    }

    // The cast to HealthLog<T> is unchecked and cannot fail at this point because of type erasure.
    // A caller whose T does not match request.type can get a ClassCastException later, when it
    // reads item values.
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> {
        logD(
            "DataStorageImpl",
            DebugMessage.publicMessage("getHealthLog: type = ${request.type.name}, in interval = ${request.interval}"),
        )

        // This when is an expression with no else, so every MetricType constant needs a branch
        // here, and adding a constant makes this fail to compile until it is handled.
        val logNotGrouped: HealthLog<T> =
            when (request.type) {
                MetricType.STEP_COUNT -> stepCountRepository.getStepCount(request)
                MetricType.DISTANCE -> distanceRepository.getDistance(request)
                MetricType.STREAMING_TIME -> streamingTimeRepository.getStreamingTime(request)
                MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getActivityTime(request)
                // Both ambient types read the raw ambient time. Any statistics for
                // AMBIENT_TIME_STATISTICS are not computed in this method.
                MetricType.AMBIENT_TIME,
                MetricType.AMBIENT_TIME_STATISTICS,
                -> ambientTimeRepository.getRawAmbientTime(request)
                MetricType.USAGE_TIME -> usageTimeRepository.getUsageTime(request)
                MetricType.HEART_RATE,
                MetricType.HEART_RATE_STAT,
                -> {
                    // Stored and live heart rate samples are merged into one sorted log
                    val heartRateLog = heartRateRepository.getHeartRate(request)
                    val liveHeartRateLog = liveHeartRateRepository.getLiveHeartRate(request)
                    // sortedBy is a stable sort, so when a stored item and a live item have the
                    // same timestamp, the stored item stays first.
                    val mergedItems =
                        (heartRateLog.items + liveHeartRateLog.items)
                            .sortedBy { it.timestamp }

                    HealthLog(items = mergedItems)
                }
                MetricType.ENERGY -> energyRepository.getEnergy(request)
            } as HealthLog<T>
        // mutableMapOf keeps insertion order, so devices appear in the order of their first item,
        // and each device's list keeps the sorted order. An empty log gives an empty map.
        val groupedItems: MutableMap<DeviceInfo, MutableList<HealthLog.Item<T>>> = mutableMapOf()
        logNotGrouped.items.forEach { item ->
            groupedItems.getOrPut(item.context.deviceInfo) { mutableListOf() }.add(item)
        }
        return groupedItems.mapValues { HealthLog(it.value) }
    }

    // Pages through device-synced items with offset and count, both passed unchanged to the
    // repository. Unlike getHealthLog, the heart rate branch here does not add live heart rate
    // samples.
    override suspend fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        type: MetricType,
        offset: Int,
        count: Int
    ): Map<DeviceInfo, HealthLog<T>> {
        logD("DataStorageImpl", DebugMessage.publicMessage("getDeviceSyncedHealthLog: type = ${type.name}, offset = $offset, count = $count"))
        val log = when(type) {
            MetricType.STEP_COUNT -> stepCountRepository.getDeviceSyncedStepCount(offset, count)
            MetricType.DISTANCE -> distanceRepository.getDeviceSyncedDistance(offset, count)
            MetricType.STREAMING_TIME -> streamingTimeRepository.getDeviceSyncedStreamingTime(offset, count)
            MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getDeviceSyncedActivityLevelTime(offset, count)
            MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> ambientTimeRepository.getDeviceSyncedAmbientTime(offset, count)
            MetricType.USAGE_TIME -> usageTimeRepository.getDeviceSyncedUsageTime(offset, count)
            MetricType.HEART_RATE, MetricType.HEART_RATE_STAT -> heartRateRepository.getDeviceSyncedHeartRate(offset, count)
            MetricType.ENERGY -> energyRepository.getDeviceSyncedEnergy(offset, count)
        } as HealthLog<T>
        // groupBy keeps the first-seen order of devices and the order of items inside each group,
        // just like the manual grouping in getHealthLog.
        return log.items
            .groupBy { item -> item.context.deviceInfo }
            .mapValues { HealthLog(it.value) }
    }

    // Returns the items of one device and one boot cycle for a single metric. Interval ids in
    // intervalsToIgnoreIds are passed to every branch except usage time. HEART_RATE,
    // HEART_RATE_STAT and AMBIENT_TIME_STATISTICS reach the else branch and throw
    // IllegalArgumentException.
    override suspend fun <T : HealthValue<T>> getHealthLogItems(
        metricType: MetricType,
        ofDevice: String,
        ofBootCycle: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<T>> = when (metricType) {
        // Step count and distance take the boot cycle before the device serial, while the other
        // repositories take the device first. Keep this order in mind when editing these branches.
        MetricType.STEP_COUNT -> stepCountRepository.getStepCount(ofBootCycle, ofDevice, intervalsToIgnoreIds)
        MetricType.DISTANCE -> distanceRepository.getDistance(ofBootCycle, ofDevice, intervalsToIgnoreIds)
        MetricType.STREAMING_TIME -> streamingTimeRepository.getStreamingTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getActivityTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        MetricType.AMBIENT_TIME -> ambientTimeRepository.getAmbientTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        // Usage time gets no ignore list, so intervalsToIgnoreIds has no effect for USAGE_TIME.
        MetricType.USAGE_TIME -> usageTimeRepository.getUsageTime(ofBootCycle, ofDevice)
        MetricType.ENERGY -> energyRepository.getEnergy(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
    } as List<HealthLog.Item<T>>

    // Saves a batch for the current interval, then records which interval is current for the
    // device. The steps are not in one shared transaction: the id lookup opens its own
    // executeSuspend block and the context save runs after it.
    override suspend fun saveCurrentIntervalMeasurements(
        deviceSerial: String,
        currentIntervalMeasurements: CurrentIntervalMeasurements
    ) {
        val intervalsCache = SimpleCache<DeviceLogItemContext.Interval, Long>()
        // An empty batch returns here before any lookup or write, so no current interval context
        // is saved for it.
        val items = currentIntervalMeasurements.items.takeIf { it.isNotEmpty() } ?: return
        // All items of the current interval are stored with the context of the first one.
        val logItemContext = items.first().context
        // Looking up the id first fills the cache for this context's interval. The saveLogItem
        // calls below then reuse it, and the same id is stored in the current interval context.
        val intervalId = lookupIntervalId(logItemContext, intervalsCache)
        // Interval-based values are stored only for phone-ear devices, and wearing time goes to
        // usage time storage. The interval row and the context are still written when the device
        // is not phone-ear.
        items.forEach { item ->
            saveLogItem(
                item.value,
                logItemContext,
                intervalsCache,
                Source.DEVICE
            )
        }
        saveCurrentIntervalContext(deviceSerial, intervalId, CurrentIntervalContext.LoggingType.INTERVAL)
    }

    override suspend fun <T : HealthValue<T>> saveCurrentIntervalItem(
        deviceSerial: String,
        intervalItem: HealthLog.Item<T>?
    ) {
        // Every Throwable is logged as a warning. Only coroutine cancellation is rethrown to the
        // caller.
        try {
            logD(LOG_TAG, DebugMessage.publicMessage("saveCurrentIntervalItem:"))
            // A null item returns after the debug log and before any write; the finally-free try
            // simply ends.
            intervalItem ?: return

            val cache = SimpleCache<DeviceLogItemContext.Interval, Long>()

            // Wearing time is saved without touching the current interval context.
            if (intervalItem.value is WearingTime) {
                saveLogItem(intervalItem.value, intervalItem.context, cache, Source.DEVICE)
                return
            }

            // createOrUpdateIntervalId may update an existing interval or delete the device's
            // contexts before saving a new one, so it runs as one executeSuspend block.
            val intervalId = transactionExecutor.executeSuspend {
                createOrUpdateIntervalId(intervalItem.context).also {
                    // Fills the cache so that lookupIntervalId inside saveLogItem finds this id.
                    // Without it, the lookup would call getOrCreateIntervalId, which looks up by
                    // interval and may return or create a different row.
                    cache.put(intervalItem.context.interval, it)
                }
            }

            saveLogItem(intervalItem.value, intervalItem.context, cache, Source.DEVICE)
            // The context is saved after the item, with the same interval id returned by
            // createOrUpdateIntervalId.
            saveCurrentIntervalContext(deviceSerial, intervalId, CurrentIntervalContext.LoggingType.INTERVAL)
        } catch (error: Throwable) {
            logW(
                LOG_TAG,
                DebugMessage.publicMessage("saveCurrentIntervalItem: item type = ${intervalItem?.value?.let { it::class.simpleName } ?: "null"}; "),
                *error.asDebugMessages()
            )
            // Cancellation is rethrown so the coroutine still stops. Any other error ends here
            // after logging, and the method returns normally.
            if (error is CancellationException) throw error
        }
    }

    // Deletes intervals of the device whose sequence number is null, then all its current interval
    // contexts. The two calls are not wrapped in a transaction.
    override suspend fun deleteCurrentIntervalMeasurements(deviceSerial: String) {
        intervalRepository.deleteIntervalsWithNullSeqNumber(deviceSerial)
        currentIntervalContextRepository.deleteIntervalContexts(deviceSerial)
    }

    // region MetricsInterval
    override suspend fun deleteCurrentIntervalMeasurementsByType(bootCycleId: Long, deviceSerial: String, metricType: MetricType) {
        // Only contexts with INTERVAL logging type are used. Their interval ids select which rows
        // are deleted for the given metric.
        val intervalIds = currentIntervalContextRepository.getIntervalContextsByBootCycleId(bootCycleId, deviceSerial)
            .filter { it.loggingType == CurrentIntervalContext.LoggingType.INTERVAL }
            .map { it.intervalId }

        // The early return comes before the type check, so an unsupported metric type does not
        // throw when the device has no matching contexts.
        if (intervalIds.isEmpty()) return

        // USAGE_TIME and both heart rate types fall to the else branch and throw, since they are
        // not deleted by interval id here.
        when(metricType) {
            MetricType.STEP_COUNT ->
                stepCountRepository.deleteStepCountByIntervalIds(intervalIds)
            MetricType.DISTANCE ->
                distanceRepository.deleteDistanceByIntervalIds(intervalIds)
            MetricType.STREAMING_TIME ->
                streamingTimeRepository.deleteStreamingTimeByIntervalIds(intervalIds)
            MetricType.ACTIVITY_LEVEL_TIME ->
                activityLevelTimeRepository.deleteActivityTimeByIntervalIds(intervalIds)
            MetricType.AMBIENT_TIME ->
                ambientTimeRepository.deleteAmbientTimeByIntervalIds(intervalIds)
            MetricType.ENERGY ->
                energyRepository.deleteEnergyByIntervalIds(intervalIds)
            else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
        }
    }
    // endregion

    // region MetricsBootCycle
    override suspend fun deleteBootCycleMeasurementsOfType(bootCycleIds: List<Long>, metricType: MetricType, deviceSerial: String) =
        when(metricType) {
            // Usage time is the only type deleted by boot cycle ids. Every other type throws
            // IllegalArgumentException.
            MetricType.USAGE_TIME -> usageTimeRepository.deleteByBootCycleIds(bootCycleIds, deviceSerial)
            else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
        }
    // endregion

    // region Not reorganized
    override suspend fun getDefaultSyncEnabledState() = settingsRepository.getDefaultSyncEnabledState()

    override suspend fun getCurrentIntervalContexts(deviceSerial: String) =
        currentIntervalContextRepository.getIntervalContexts(deviceSerial)

    override fun getLastKnownBootCycle(ofDevice: String) = bootCycleRepository.getLastKnownBootCycle(ofDevice)

    override suspend fun getLastKnownBootCycle(ofDevices: List<String>) = bootCycleRepository.getLastKnownBootCycle(ofDevices)

    override suspend fun getSyncedSeqNumbers(device: DeviceInfo) = deviceRepository.getSyncedSeqNumbers(device)

    override suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedUsageSeqNo(device, number)

    override suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedChargingSeqNo(device, number)

    override suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedIntervalSeqNo(device, number)

    override suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int) = deviceRepository.saveLoggedHeartRateSeqNo(device, number)

    override suspend fun getLoggedSeqNumbers(device: DeviceInfo) = deviceRepository.getLoggedSeqNumbers(device)

    override suspend fun getDeviceFittingTime(device: DeviceInfo) = deviceRepository.getDeviceFittingTime(device)

    override suspend fun updateFittingTimeAndResetSeqNum(device: DeviceInfo, fittingTime: Instant) = deviceRepository.updateFittingTimeAndResetSeqNum(device, fittingTime)

    override suspend fun getPhoneEarState(device: String) = deviceRepository.getPhoneEarState(device)

    override suspend fun getPhoneEarDevices() = deviceRepository.getPhoneEarDevices()

    override fun getBootCycle(id: Long) = bootCycleRepository.getBootCycle(id)

    override fun getBootCycles(ids: List<Long>) = bootCycleRepository.getBootCycles(ids)

    override suspend fun isSyncedBefore(device: String) = deviceRepository.isSyncedBefore(device)

    override suspend fun getDevicesLastSyncDate(devices: Set<String>) = deviceRepository.getDevicesLastSyncDate(devices)

    override fun getDevicesLastSyncDateFlow(devices: Set<String>) = deviceRepository.getDevicesLastSyncDateFlow(devices)

    override suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean) = deviceRepository.setIsSyncEnabled(device, isEnabled)

    override suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean) = deviceRepository.setIsSyncEnabled(devices, isEnabled)

    override suspend fun getSyncEnabledStates(devices: Set<String>) = deviceRepository.getSyncEnabledStates(devices)

    override suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean) = deviceRepository.setInitialAnalyticsSkipState(device, isSkipped)

    override suspend fun getInitialAnalyticsSkipState(devices: Set<String>) = deviceRepository.getInitialAnalyticsSkipState(devices)

    override suspend fun turnOffSyncForAllKnownDevices() = deviceRepository.setSyncDisabledForAllDevices()

    // Reads the settings state on each call with no caching. saveLiveHeartRate, for example, reads
    // it once per device in the map.
    private suspend fun isSyncEnabled() = settingsRepository.getSyncEnabledState().isEnabled()
    // endregion

    internal suspend fun saveLogItem(
        value: Any,
        context: DeviceLogItemContext,
        intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
        source: Source,
    ) {
        // Chooses storage by the runtime type of value. Wearing time is saved for any device. The
        // other types are saved only for phone-ear devices, and interval-based types get their
        // interval row id through lookupIntervalId and the given cache.
        logD("DataStorageImpl", DebugMessage.publicMessage("saveLogItem: type = ${value::class.java}"))

        when (value) {
            is WearingTime -> {
                // The device id is looked up with the current sync-enabled state, and usage time
                // is stored against that id along with the full context.
                val deviceId = deviceRepository.lookupDeviceId(
                    deviceInfo = context.deviceInfo,
                    shouldSaveDevice = isSyncEnabled()
                )
                usageTimeRepository.saveUsageTime(
                    usageTime = value,
                    context = context,
                    deviceId = deviceId,
                    source = source
                )
            }
            else -> {
                // For a device that is not phone-ear, every value other than WearingTime is
                // skipped with no error; only the debug line above is logged. A value of a type
                // not listed below is also skipped.
                if (context.deviceInfo.isPhoneEar) { // other log types are only saved for a phone-ear device
                    // Heart rate needs no interval row. It is keyed by device id in
                    // saveHeartRateLogItem.
                    when (value) {
                        is HeartRate -> saveHeartRateLogItem(value, context, source)
                        is StepCount -> {
                            // The first value of a given interval opens a transaction to find or
                            // create the row. Later values of the same interval in this call take
                            // the id from the cache.
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            stepCountRepository.saveStepCount(value, intervalId, source)

                        }
                        is Distance -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            distanceRepository.saveDistance(value, intervalId, source)
                        }
                        is Energy -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            energyRepository.saveEnergy(value, intervalId, source)
                        }
                        is ActivityLevelTime -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            activityLevelTimeRepository.saveActivityTime(value, intervalId, source)
                        }
                        is AmbientTime -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            ambientTimeRepository.saveAmbientTime(value, intervalId, source)
                        }
                        is StreamingTime -> {
                            val intervalId = lookupIntervalId(context, intervalsCache)
                            streamingTimeRepository.saveStreamingTime(value, intervalId, source)
                        }
                    }
                }
            }
        }
    }

    // The cache read, the repository lookup and any insert all run in one executeSuspend block.
    // Example: a step count, a distance and an energy value of the same interval lead to one
    // getOrCreateIntervalId call and two cache hits.
    private suspend fun lookupIntervalId(
        context: DeviceLogItemContext,
        intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>
    ): Long = transactionExecutor.executeSuspend {
        // The cache is checked first; only on a miss is the interval looked up or created, and the
        // id is cached so later items with the same interval skip the repositories.
        intervalsCache.get(context.interval)
            ?: getOrCreateIntervalId(context).also { intervalsCache.put(context.interval, it) }
    }

    // Not private, so it may be called from outside this class. When an interval row already
    // matches context.interval, its id is returned without touching the device repository.
    suspend fun getOrCreateIntervalId(context: DeviceLogItemContext): Long {
        intervalRepository.getIntervalId(context.interval)?.let { return it }
        // Only reached when no row matches. The device id is needed to save the interval, and the
        // sync-enabled state goes along with it.
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, isSyncEnabled())
        // saveInterval returns the new row id, which callers such as lookupIntervalId then cache.
        return intervalRepository.saveInterval(
            context.interval,
            context.reconstructedTime,
            context.sequenceNumber,
            deviceId
        )
    }

    // Reuses the interval of the current boot cycle if one is known, otherwise drops the
    // device's stale interval contexts and saves a new interval.
    private suspend fun createOrUpdateIntervalId(context: DeviceLogItemContext): Long = with(intervalRepository) {
        // The device id is fetched before the branch because both the update path and the
        // new-interval path need it.
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, isSyncEnabled())
        // Uses the first context for this boot cycle and serial, without filtering by logging
        // type, unlike deleteCurrentIntervalMeasurementsByType. Inside with(intervalRepository),
        // updateInterval and saveInterval resolve to that repository.
        currentIntervalContextRepository
            .getIntervalContextsByBootCycleId(context.interval.bootCycleId, context.deviceInfo.serialNumber)
            .firstOrNull()
            ?.intervalId
            ?.let { intervalId ->
                updateInterval(context, intervalId, deviceId)
                intervalId
            }
            ?: run {
                // Removes all of the device's contexts, not only those of this boot cycle, before
                // a new interval is saved. The caller then writes the new context with
                // saveCurrentIntervalContext.
                currentIntervalContextRepository.deleteIntervalContexts(context.deviceInfo.serialNumber)
                saveInterval(context.interval, context.reconstructedTime, context.sequenceNumber, deviceId)
            }
    }

    // Non-suspending getter. getCurrentHealthProfileSuspend below is the suspending form of the
    // same lookup.
    override fun getCurrentHealthProfile(): DatedHealthProfile? =
        profileRepository.getCurrentHealthProfile()

    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? =
        profileRepository.getCurrentHealthProfileSuspend()

    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? {
        return profileRepository.getHealthProfileOn(instant)
    }

    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> {
        return profileRepository.getHealthProfilesWithin(interval = interval)
    }

    override suspend fun isNotNullHealthProfileAvailable(): Boolean {
        return profileRepository.isNotNullHealthProfileAvailable()
    }

    override fun getAllProfileHistory(): List<DatedHealthProfile> {
        return profileRepository.getAllProfileHistory()
    }

    override suspend fun saveHealthProfile(profile: HealthProfile) {
        profileRepository.saveHealthProfile(profile)
    }

    // The history is cleared before the new one is saved, so the given map replaces the stored
    // history instead of merging with it. Both steps share one executeSuspend block.
    override suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>) {
        transactionExecutor.executeSuspend {
            profileRepository.clearProfileHistory()
            profileRepository.saveHealthProfileHistory(history)
        }
    }

    // The current profile is read before clearing, because afterward it would be gone. These steps
    // are not in a transaction, unlike overwriteHealthProfileHistory.
    override suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean) {
        var currentProfile: HealthProfile? = null
        if (preserveCurrentProfile) {
            // Only the HealthProfile is kept and its date is dropped, so the re-saved entry is
            // dated by saveHealthProfile and not by the original entry.
            currentProfile = profileRepository.getCurrentHealthProfileSuspend()?.profile
        }
        with(profileRepository) {
            clearProfileHistory()

            // With preserveCurrentProfile true but no current profile stored, the history is
            // simply cleared and nothing is saved.
            if (preserveCurrentProfile && currentProfile != null) {
                saveHealthProfile(currentProfile)
            }
        }
    }

    // Both callers in this class pass LoggingType.INTERVAL. That is the type
    // deleteCurrentIntervalMeasurementsByType filters on.
    private suspend fun saveCurrentIntervalContext(deviceSerial: String, intervalId: Long, loggingType: CurrentIntervalContext.LoggingType) {
        val intervalContext = CurrentIntervalContext(
            deviceSerial = deviceSerial,
            intervalId = intervalId,
            loggingType = loggingType
        )
        currentIntervalContextRepository.saveIntervalContext(intervalContext)
    }

    private suspend fun saveHeartRateLogItem(
        value: HeartRate,
        context: DeviceLogItemContext,
        source: Source
    ) {
        // The device id is looked up for both live and stored heart rate, with the current
        // sync-enabled state.
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, isSyncEnabled())

        // Live measurements go to their own repository, stamped with the end of the reconstructed time
        if (value.measurementMode == HeartRate.MeasurementMode.LIVE) {
            // Only the device id and a timed value are stored for live samples; the rest of the
            // context is not passed on. The end of the reconstructed time is the timestamp.
            liveHeartRateRepository.saveLiveHeartRate(deviceId, TimedHeartRate(value, context.reconstructedTime.end))
        } else {
            // Stored heart rate keeps the whole context and the source, which live samples do not.
            heartRateRepository.saveHeartRate(value, context, deviceId, source)
        }
    }
}

/**
 * File-private tag used by saveCurrentIntervalItem. Other methods pass the same text as a literal,
 * so renaming one does not rename the other.
 */
private const val LOG_TAG: String = "DataStorageImpl"
