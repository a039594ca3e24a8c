package com.galvemex.health.component.service.sync

import com.galvemex.health.MetricType
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.cache.DeviceDataManager.OperationType
import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.component.exception.ConsentIsNotGrantedException
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toFailureResult
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthGroupedFeatures
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.log.extension.executeOrNullIf
import com.galvemex.health.log.mappers.CurrentIntervalMapper
import com.galvemex.health.log.mappers.CurrentIntervalMappingRequest
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.cache.describe
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.model.log.IntervalLogs
import com.galvemex.health.model.log.UsagePeriodLogs
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.time.BootCycleCandidate
import com.galvemex.health.time.TimeReconstructor
import com.galvemex.health.time.TimeReconstructorImpl
import com.galvemex.health.time.filterBefore
import com.galvemex.health.time.filterBy
import com.galvemex.health.utils.DistanceCorrectionUtils
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import com.galvemex.health.log.mappers.IntervalLoggingMapper
import com.galvemex.health.log.mappers.UsageTimeMapper
import com.galvemex.health.log.mappers.extractHeartRateHealthLog
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.deviceInfo
import com.galvemex.health.model.cache.filterLogsOf
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.model.log.plus

/**
 * Builds boot cycles, health logs and current-interval values from unprocessed device data and
 * stashes them in a SynchronizedDataKeeper.
 */
internal class DeviceSynchronizer(
    private val dataStorage: DataStorage,
    private val deviceDataManager: DeviceDataManager,
    private val logCacheStateManager: HealthLogCacheStateManager,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val timeReconstructor: TimeReconstructor = TimeReconstructorImpl(),
    private val distanceCorrector: DistanceCorrector = DistanceCorrector(dataStorage),
) {

    /**
     * Synchronizes all data of a device.
     *
     * @param deviceInfo Device on which sync data operation should be performed.
     * @param synchronizedDataKeeper storage where synced data is stashed.
     * @param requestSize Number of records that should be fetched.
     */
    suspend fun syncDataOfEnabledDevice(
        deviceInfo: DeviceInfo,
        synchronizedDataKeeper: SynchronizedDataKeeper,
        requestSize: Int,
    ): Result<HealthLogs> {
        try {
            val serialNumber = deviceInfo.serialNumber
            val deviceDataSets = deviceDataManager.readUnprocessedData(
                serialNumber,
                OperationType.SYNCING,
                requestSize,
                deviceInfo.isPhoneEar,
            )
            logD(
                "DeviceSynchronizer",
                DebugMessage.publicMessage(
                    "Processing data for SYNC operation:\n${deviceDataSets.describe()}",
                ),
            )

            // Nothing new to sync. Only the current boot cycle and live values are refreshed, the
            // logs are stashed as empty, and no data set is marked processed.
            if (deviceDataSets.isEmpty()) {
                val currentBootCycle = processCurrentBootCycle(
                    deviceDataManager.readCurrentBootCycle(serialNumber),
                )
                val currentIntervalMeasurements = processCurrentInterval(
                    intervalLogs = null,
                    currentBootCycle = currentBootCycle,
                    deviceInfo = deviceInfo,
                )
                synchronizedDataKeeper.stash(deviceInfo, listOf(currentBootCycle))
                synchronizedDataKeeper.stash(deviceInfo, HealthLogs.EMPTY)
                synchronizedDataKeeper.stash(deviceInfo, currentIntervalMeasurements)
                // Must follow the boot cycle stash, because updateDeviceSyncData falls back to the
                // keeper's synchronized boot cycles when storage has no last sync date.
                updateDeviceSyncData(
                    device = deviceInfo,
                    fetchGroups = supportedFeaturesHandler.getSupportedFeatures(deviceInfo),
                    synchronizedDataKeeper = synchronizedDataKeeper,
                )
            } else {
                val bootCycleCandidates =
                    ChargingPeriodsHelper.createBootCycleCandidates(deviceDataSets)
                val currentBootCycleCandidate = deviceDataSets.getCurrentBootCycle()
                val currentBootCycle =
                    processCurrentBootCycle(
                        extCurrentBootCycle = currentBootCycleCandidate,
                        candidates = bootCycleCandidates,
                    )
                // Depends on currentBootCycle.id, so it must run after processCurrentBootCycle. If
                // the last known cycle is the current one, it is returned unchanged.
                val lastKnownBootCycle = getLastKnownBootCycle(
                    ofDevice = deviceInfo.serialNumber,
                    candidates = bootCycleCandidates,
                    currentBootCycleId = currentBootCycle.id,
                )
                val bootCycleResult =
                    processBootCycles(
                        currentBootCycle = currentBootCycle,
                        previousBootCycle = lastKnownBootCycle,
                        bootCycleCandidates = bootCycleCandidates,
                    )

                val bootCycles = bootCycleResult.toList()
                // Ids of the boot cycles that processBootCycles kept as filtered. They are passed
                // to the usage time retrieval alongside the full boot cycle map.
                val filteredBootCycleIds = bootCycleResult.filtered.map { it.id }
                val bootCycleMap = bootCycles.associateBy { it.id }
                val usagePeriodLogs = deviceDataSets.retrieveUsageTime(
                    bootCycleMap,
                    filteredBootCycleIds,
                )
                val intervalLogs = deviceDataSets.retrieveIntervalLogging(
                    bootCycles,
                    distanceCorrector,
                )
                val heartRateLogs = deviceDataSets.retrieveHeartRateLogs(
                    bootCycles,
                )

                // Runs after retrieveIntervalLogging so that intervals synced in this run for the
                // current boot cycle are combined with those already stored.
                val currentIntervalMeasurements = processCurrentInterval(
                    intervalLogs = intervalLogs,
                    currentBootCycle = currentBootCycle,
                    deviceInfo = deviceInfo,
                )
                synchronizedDataKeeper.stash(deviceInfo, bootCycles)
                synchronizedDataKeeper.stash(
                    deviceInfo,
                    HealthLogs(
                        usagePeriodLogs = UsagePeriodLogs(usagePeriodLogs),
                        intervalLogs = intervalLogs,
                        heartRateLogs = heartRateLogs,
                    ),
                )
                synchronizedDataKeeper.stash(deviceInfo, currentIntervalMeasurements)

                // Runs only after every stash has succeeded. If any earlier step throws, the data
                // sets stay unprocessed and are read again on the next sync. The flag is the
                // negation of the isPhoneEar value passed to readUnprocessedData.
                deviceDataManager.setDataAsProcessed(
                    serialNumber,
                    OperationType.SYNCING,
                    deviceDataSets,
                    !deviceInfo.isPhoneEar,
                )

                // Must follow the boot cycle stash, because updateDeviceSyncData may read the
                // stashed boot cycles from the keeper.
                updateDeviceSyncData(
                    device = deviceInfo,
                    fetchGroups = supportedFeaturesHandler.getSupportedFeatures(deviceInfo),
                    synchronizedDataKeeper = synchronizedDataKeeper,
                )
            }

            // The result is read back from the keeper, not built from the local values above.
            val synchronizedHealthRecords: HealthLogs = synchronizedDataKeeper
                .getSynchronizedHealthRecords(deviceInfo)
            return Result.Success(synchronizedHealthRecords)
        } catch (e: Exception) {
            // Only these three exception types become failures. Anything else, including coroutine
            // cancellation, is rethrown to the caller.
            return when (e) {
                is ConsentIsNotGrantedException -> {
                    val dataSyncFailure = HealthError.DataSyncFailure(
                        HealthError.DataSyncFailureReason.SyncDisabled,
                    )
                    Result.Failure(dataSyncFailure)
                }

                is DeviceCommunicationException -> {
                    e.toFailureResult()
                }

                is UnsupportedOperationException -> {
                    val invalidRequest =
                        HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
                    Result.Failure(invalidRequest)
                }

                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * Uses the stored boot cycle with the same id when one exists; otherwise a new one is created.
     * With the default empty candidates, no candidate matches, so only the device state is
     * applied. now is used only when creating a new cycle.
     */
    @Throws(DeviceCommunicationException::class)
    private fun processCurrentBootCycle(
        extCurrentBootCycle: ExtBootCycleState,
        candidates: List<BootCycleCandidate> = emptyList(),
        now: Instant = Instant.now(),
    ): BootCycle {
        val correspondingCandidate = candidates.find { it.id == extCurrentBootCycle.id }
        val storedCurrentBootCycle = dataStorage.getBootCycle(extCurrentBootCycle.id)

        return if (storedCurrentBootCycle == null) {
            BootCycleUtils.createCurrentBootCycle(
                state = extCurrentBootCycle,
                candidate = correspondingCandidate,
                now = now,
            )
        } else {
            BootCycleUtils.updateCurrentBootCycle(
                current = storedCurrentBootCycle,
                state = extCurrentBootCycle,
                candidate = correspondingCandidate,
            )
        }
    }

    private fun getLastKnownBootCycle(
        ofDevice: String,
        candidates: List<BootCycleCandidate>,
        currentBootCycleId: Long,
    ): BootCycle? {
        // Returns null when storage has no boot cycle for the device.
        val lastKnownBootCycle = dataStorage.getLastKnownBootCycle(ofDevice) ?: return null

        // When the last known cycle is the current one, it is returned without updating it
        // from a candidate.
        if (lastKnownBootCycle.id == currentBootCycleId) {
            return lastKnownBootCycle
        }

        val correspondingCandidate = candidates.find { it.id == lastKnownBootCycle.id }
        // Update the boot cycle from its matching candidate, if any
        val updatedCycle =
            correspondingCandidate?.let { BootCycleUtils.updateBootCycle(lastKnownBootCycle, it) }
        return updatedCycle ?: lastKnownBootCycle
    }

    /**
     * Reconstructs times only for the candidates kept by filterBefore and filterBy. The candidates
     * rejected by filterBefore are returned as cycles without health logs.
     */
    private fun processBootCycles(
        currentBootCycle: BootCycle,
        previousBootCycle: BootCycle?,
        bootCycleCandidates: List<BootCycleCandidate>,
    ): BootCycleResult {
        // Split the candidates relative to the last known boot cycle
        val (candidates, notCandidates) =
            bootCycleCandidates.filterBefore(previousBootCycle?.id)

        // Get those candidates that will be used for reconstruction
        val filteredCandidatesResult =
            candidates.filterBy(
                currentBootCycle.id,
                previousBootCycle?.id,
            )
        val bootCyclesToReconstruct = filteredCandidatesResult.copy(remaining = emptyList())

        val listOfBootCycles =
            timeReconstructor.reconstructBootCycles(
                currentBootCycle = currentBootCycle,
                previousBootCycle = previousBootCycle,
                bootCycleCandidates = bootCyclesToReconstruct.filtered,
                currentTime = Instant.now(),
            )

        // Those that are dismissed from the analysis
        val removedCandidates = notCandidates + bootCyclesToReconstruct.remaining

        return BootCycleResult(
            currentBootCycle = currentBootCycle,
            lastKnownBootCycle = previousBootCycle,
            bootCyclesWithHealthLogs = listOfBootCycles,
            bootCyclesWithoutHealthLogs = removedCandidates,
        )
    }

    /**
     * Skips unprocessed data, stashes the current boot cycle and marks the data as processed.
     *
     * @param deviceInfo Device on which sync data operation should be performed.
     * @param synchronizedDataKeeper storage where data is stashed.
     */
    suspend fun syncSeqNumbersAndSetAsCurrent(
        deviceInfo: DeviceInfo,
        synchronizedDataKeeper: SynchronizedDataKeeper,
    ): Result<Unit> {
        try {
            val serialNumber = deviceInfo.serialNumber
            // Returns a single data set, which is marked processed below without reading its logs.
            val dataSets = deviceDataManager.skipUnprocessedData(serialNumber, OperationType.SYNCING)

            val extCurrentBootCycle = dataSets.currentBootCycle
            val currentBootCycle = processCurrentBootCycle(extCurrentBootCycle)

            synchronizedDataKeeper.stash(deviceInfo, listOf(currentBootCycle))

            // Unlike the enabled path, the flag here is always true.
            deviceDataManager.setDataAsProcessed(
                serialNumber,
                OperationType.SYNCING,
                listOf(dataSets),
                true,
            )
            // The current boot cycle is already stashed, so it can serve as the fallback sync
            // start when storage has no last sync date.
            updateDeviceSyncData(
                deviceInfo,
                supportedFeaturesHandler.getSupportedFeatures(deviceInfo),
                synchronizedDataKeeper,
            )
            return Result.Success(Unit)
        } catch (e: Exception) {
            return when (e) {
                is ConsentIsNotGrantedException -> {
                    val dataSyncFailure = HealthError.DataSyncFailure(
                        HealthError.DataSyncFailureReason.SyncDisabled,
                    )
                    Result.Failure(dataSyncFailure)
                }

                is DeviceCommunicationException -> {
                    e.toFailureResult()
                }

                is UnsupportedOperationException -> {
                    val invalidRequest =
                        HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
                    Result.Failure(invalidRequest)
                }

                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * Resets the sequence numbers of a disabled device and returns empty health logs.
     *
     * @param deviceInfo Device on which should reset the seq numbers in HealthFW.
     * @param synchronizedDataKeeper storage where data is stashed.
     */
    suspend fun syncDataOfDisabledDevice(
        deviceInfo: DeviceInfo,
        synchronizedDataKeeper: SynchronizedDataKeeper,
    ): Result<HealthLogs> {
        // Failures pass through unchanged. On success, no logs are returned.
        return syncSeqNumbersAndSetAsCurrent(deviceInfo, synchronizedDataKeeper).map {
            HealthLogs.EMPTY
        }
    }

    private suspend fun updateDeviceSyncData(
        device: DeviceInfo,
        fetchGroups: Set<HealthGroupedFeatures>,
        synchronizedDataKeeper: SynchronizedDataKeeper,
    ) {
        val deviceId = device.serialNumber
        // Get all non-service metric types related to given device
        val metricTypes = fetchGroups
            .flatMap { it.features }
            .filterNot { HealthFeature.serviceFeatures.contains(it) }
            .map { it.toMetricType() }

        // The device's last sync date from storage, or null if none is recorded.
        var syncedTill = dataStorage
            .getDevicesLastSyncDate(setOf(deviceId))
            .firstOrNull()
            ?.second

        // With no stored date, the earliest reconstructed end among the stashed boot cycles is
        // used. If nothing is stashed, it stays null.
        if (syncedTill == null) {
            // Fall back to the earliest end time of the synchronized boot cycles.
            val bootCycle = synchronizedDataKeeper
                .getSynchronizedBootCycles(device)
                ?.minByOrNull { it.reconstructedTime.end }
            syncedTill = bootCycle?.reconstructedTime?.end
        }

        // A single instant is used both as the end of every cache interval and as the stashed sync
        // date, so they match exactly.
        val now = Instant.now()
        // One cache state is added per metric type, covering syncedTill to now. For example,
        // syncedTill 10:00 and now 10:05 gives [10:00, 10:05] for each type. When syncedTill is
        // null, no state is added, but the sync date is still stashed.
        if (syncedTill != null) {
            metricTypes.forEach { metricType ->
                val state = HealthLogCacheState.create(
                    deviceId,
                    Source.DEVICE,
                    metricType,
                    Interval(syncedTill, now),
                )
                logCacheStateManager.addHealthLogCacheState(state)
            }
        }

        // Stash new sync update date
        synchronizedDataKeeper.stash(device, now)
    }

    private suspend fun processCurrentInterval(
        intervalLogs: IntervalLogs?,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
    ): CurrentIntervalMeasurements {
        // Heart rate is excluded from the live read, and therefore from supportedMetricTypes, so
        // no current heart rate item is built.
        val liveValuesSupportedMetricTypes = supportedFeaturesHandler
            .getLiveFeatures(deviceInfo.serialNumber)
            .filter { it != HealthFeatureLive.HEART_RATE }
            .map { it.toMetricType() }

        val liveValuesResult =
            deviceDataManager.readLiveValues(deviceInfo.serialNumber, liveValuesSupportedMetricTypes)

        val healthDevice = deviceDataManager.getHCHealthDevice(deviceInfo.serialNumber)
        // Distance correction depends on the product key of the health device.
        val correctedLiveValuesResult =
            if (distanceCorrector.needsCorrection(healthDevice.productKey)) {
                with(DistanceCorrectionUtils) { liveValuesResult.correctDistanceLogs(distanceCorrector) }
            } else {
                liveValuesResult
            }

        return buildCurrentIntervalMeasurements(
            intervalLogs = intervalLogs,
            currentBootCycle = currentBootCycle,
            deviceInfo = deviceInfo,
            liveValuesResult = correctedLiveValuesResult,
            supportedMetricTypes = liveValuesSupportedMetricTypes,
        )
    }

    @Suppress("CyclomaticComplexMethod")
    private suspend fun buildCurrentIntervalMeasurements(
        intervalLogs: IntervalLogs?,
        currentBootCycle: BootCycle,
        deviceInfo: DeviceInfo,
        liveValuesResult: LiveValuesResult,
        supportedMetricTypes: List<MetricType>,
    ): CurrentIntervalMeasurements {
        val bootCycleID = currentBootCycle.id
        val deviceId = deviceInfo.serialNumber
        val mappingRequest =
            CurrentIntervalMappingRequest(currentBootCycle, liveValuesResult, deviceInfo)
        // Only contexts with INTERVAL logging type supply interval ids for the stored log lookup.
        val dbIntervalIds = dataStorage.getCurrentIntervalContexts(deviceId)
            .filter { it.loggingType == CurrentIntervalContext.LoggingType.INTERVAL }
            .map { it.intervalId }

        // Each metric is computed only through executeOrNullIf on its presence in
        // supportedMetricTypes, so its field can be null. Stored items for the current boot cycle
        // are concatenated with the intervals synced in this run. intervalLogs is null on the
        // empty-data path, so these extensions accept a nullable receiver.
        val currentStepCount = supportedMetricTypes.contains(MetricType.STEP_COUNT).executeOrNullIf {
            val stepCountLogs =
                dataStorage.getHealthLogItems<StepCount>(MetricType.STEP_COUNT, deviceId, bootCycleID, dbIntervalIds) +
                    intervalLogs.stepCountSyncedIntervals(bootCycleID)
            CurrentIntervalMapper.extractCurrentStepCountItem(mappingRequest, stepCountLogs)
        }

        val currentDistance = supportedMetricTypes.contains(MetricType.DISTANCE).executeOrNullIf {
            val distanceLogs =
                dataStorage.getHealthLogItems<Distance>(MetricType.DISTANCE, deviceId, bootCycleID, dbIntervalIds) +
                    intervalLogs.distanceSyncedIntervals(bootCycleID)
            CurrentIntervalMapper.extractCurrentDistanceItem(mappingRequest, distanceLogs)
        }

        val currentEnergy = supportedMetricTypes.contains(MetricType.ENERGY).executeOrNullIf {
            val energyLogs =
                dataStorage.getHealthLogItems<Energy>(MetricType.ENERGY, deviceId, bootCycleID, dbIntervalIds) +
                    intervalLogs.energySyncedIntervals(bootCycleID)
            CurrentIntervalMapper.extractCurrentEnergyItem(mappingRequest, energyLogs)
        }

        val currentActivityLevelTime =
            supportedMetricTypes.contains(MetricType.ACTIVITY_LEVEL_TIME).executeOrNullIf {
                val activityLevelTimeLogs =
                    dataStorage.getHealthLogItems<ActivityLevelTime>(
                        MetricType.ACTIVITY_LEVEL_TIME,
                        deviceId,
                        bootCycleID,
                        dbIntervalIds,
                    ) +
                        intervalLogs.activityLevelTimeSyncedIntervals(bootCycleID)
                CurrentIntervalMapper.extractCurrentActivityLevelTimeItem(
                    mappingRequest,
                    activityLevelTimeLogs,
                )
            }

        val currentAmbientTime =
            supportedMetricTypes.contains(MetricType.AMBIENT_TIME).executeOrNullIf {
                val ambientTimeLogs =
                    dataStorage.getHealthLogItems<AmbientTime>(
                        MetricType.AMBIENT_TIME,
                        deviceId,
                        bootCycleID,
                        dbIntervalIds,
                    ) +
                        intervalLogs.ambientTimeSyncedIntervals(bootCycleID)
                CurrentIntervalMapper.extractCurrentAmbientTimeItem(
                    mappingRequest,
                    ambientTimeLogs,
                )
            }

        val currentStreamingTime =
            supportedMetricTypes.contains(MetricType.STREAMING_TIME).executeOrNullIf {
                val streamingTimeLogs =
                    dataStorage.getHealthLogItems<StreamingTime>(
                        MetricType.STREAMING_TIME,
                        deviceId,
                        bootCycleID,
                        dbIntervalIds,
                    ) +
                        intervalLogs.streamingTimeSyncedIntervals(bootCycleID)
                CurrentIntervalMapper.extractCurrentStreamingTimeItem(
                    mappingRequest,
                    streamingTimeLogs,
                )
            }

        return CurrentIntervalMeasurements(
            currentBootCycle,
            currentStepCount,
            currentDistance,
            currentEnergy,
            currentActivityLevelTime,
            currentAmbientTime,
            currentStreamingTime,
        )
    }
}

private const val TAG = "DeviceSynchronizer"

internal fun List<DeviceDataSet>.getCurrentBootCycle(): ExtBootCycleState {
    // The data set with the latest readAt supplies the current boot cycle. An empty list throws
    // IllegalStateException, so callers must pass at least one data set.
    return maxByOrNull { it.readAt }?.currentBootCycle ?: throw IllegalStateException()
}

internal fun List<DeviceDataSet>.retrieveUsageTime(bootCycles: Map<Long, BootCycle>, bootCyclesToFilter: List<Long>): HealthLog<WearingTime>{
    // Once any set has charging data, every set is mapped, including sets without it. This check
    // also means the list is non-empty, which keeps reduce from throwing on an empty list.
    return if (any { it.chargingData.isNotEmpty() }) {
        // Per-set logs are merged pairwise with plus in list order, so with three sets the result
        // is (a + b) + c.
        map { it.extractUsageTimeWithFiltering(bootCycles, bootCyclesToFilter) }.reduce { acc, set -> acc + set }
    } else
        HealthLog.empty()
}

internal fun List<DeviceDataSet>.retrieveIntervalLogging(bootCycles: List<BootCycle>, distanceCorrector: DistanceCorrector): IntervalLogs{
    // The same guard applies here: a list with no interval data, or an empty list, returns
    // IntervalLogs.EMPTY before reduce can run.
    return if (any { !it.intervalLoggingData.isEmpty() }) {
        map { dataSet ->
            val extractedLoggings = with(IntervalLoggingMapper) { dataSet.extractIntervalLogs(bootCycles) }
            // Correction is decided per data set from that set's own product key and applied
            // before merging. This way sets from different products in one list are each handled
            // on their own.
            if (distanceCorrector.needsCorrection(dataSet.cacheDevice.productKey)) {
                return@map with(DistanceCorrectionUtils) { extractedLoggings.correctDistanceLogs(distanceCorrector) }
            } else
                extractedLoggings
        }.reduce { acc, set -> acc + set }
    } else
        IntervalLogs.EMPTY
}

internal fun List<DeviceDataSet>.retrieveHeartRateLogs(bootCycles: List<BootCycle>): HealthLog<HeartRate> {
    return if (any { it.heartRateLogsData.isNotEmpty() }) {
        map { it.extractHeartRateHealthLog(bootCycles) }.reduce { acc, set -> acc + set }
    } else
        HealthLog.empty()
}

internal fun DeviceDataSet.extractUsageTimeWithFiltering(bootCycles: Map<Long, BootCycle>, bootCyclesToFilter: List<Long>): HealthLog<WearingTime> {
    // Only the charging logs that filterLogsOf keeps for the given boot cycle IDs reach the
    // mapper.
    return UsageTimeMapper.extractUsageTime(this.deviceInfo, bootCycles, this.chargingData.filterLogsOf(bootCyclesToFilter))
}

/**
 * Filters Step Count logs from [IntervalLogs] by their associated Boot Cycle ID.
 *
 * @param bootCycleId The Boot Cycle ID to filter the logs for.
 * @return A list of [HealthLog.Item] objects containing [StepCount] data that match the provided Boot Cycle ID.
 * Returns an empty list if `this` is null or the Boot Cycle ID is not found.
 */
internal fun IntervalLogs?.stepCountSyncedIntervals(bootCycleId: Long): List<HealthLog.Item<StepCount>> {
    return this?.stepCount?.itemsByBootCycleId(bootCycleId) ?: emptyList()
}

/**
 * Filters Distance logs from [IntervalLogs] by their associated Boot Cycle ID.
 *
 * @param bootCycleId The Boot Cycle ID to filter the logs for.
 * @return A list of [HealthLog.Item] objects containing [Distance] data that match the provided Boot Cycle ID.
 * Returns an empty list if `this` is null or the Boot Cycle ID is not found.
 */
internal fun IntervalLogs?.distanceSyncedIntervals(bootCycleId: Long): List<HealthLog.Item<Distance>> {
    return this?.distance?.itemsByBootCycleId(bootCycleId) ?: emptyList()
}
/**
 * Filters Energy logs from [IntervalLogs] by their associated Boot Cycle ID.
 *
 * @param bootCycleId The Boot Cycle ID to filter the logs for.
 * @return A list of [HealthLog.Item] objects containing [Energy] data that match the provided Boot Cycle ID.
 * Returns an empty list if `this` is null or the Boot Cycle ID is not found.
 */
internal fun IntervalLogs?.energySyncedIntervals(bootCycleId: Long): List<HealthLog.Item<Energy>> {
    return this?.energy?.itemsByBootCycleId(bootCycleId) ?: emptyList()
}
/**
 * Filters Activity Level Time logs from [IntervalLogs] by their associated Boot Cycle ID.
 *
 * @param bootCycleId The Boot Cycle ID to filter the logs for.
 * @return A list of [HealthLog.Item] objects containing [ActivityLevelTime] data that match the provided Boot Cycle ID.
 * Returns an empty list if `this` is null or the Boot Cycle ID is not found.
 */
internal fun IntervalLogs?.activityLevelTimeSyncedIntervals(bootCycleId: Long): List<HealthLog.Item<ActivityLevelTime>> {
    return this?.activityLevelTime?.itemsByBootCycleId(bootCycleId) ?: emptyList()
}
/**
 * Filters Ambient Time logs from [IntervalLogs] by their associated Boot Cycle ID.
 *
 * @param bootCycleId The Boot Cycle ID to filter the logs for.
 * @return A list of [HealthLog.Item] objects containing [AmbientTime] data that match the provided Boot Cycle ID.
 * Returns an empty list if `this` is null or the Boot Cycle ID is not found.
 */
internal fun IntervalLogs?.ambientTimeSyncedIntervals(bootCycleId: Long): List<HealthLog.Item<AmbientTime>> {
    return this?.ambientTime?.itemsByBootCycleId(bootCycleId) ?: emptyList()
}
/**
 * Filters Streaming Time logs from [IntervalLogs] by their associated Boot Cycle ID.
 *
 * @param bootCycleId The Boot Cycle ID to filter the logs for.
 * @return A list of [HealthLog.Item] objects containing [StreamingTime] data that match the provided Boot Cycle ID.
 * Returns an empty list if `this` is null or the Boot Cycle ID is not found.
 */
internal fun IntervalLogs?.streamingTimeSyncedIntervals(bootCycleId: Long): List<HealthLog.Item<StreamingTime>> {
    return this?.streamingTime?.itemsByBootCycleId(bootCycleId) ?: emptyList()
}
/**
 * Filters Health Log items by their associated Boot Cycle ID.
 *
 * @param bootCycleId The Boot Cycle ID to filter the health log items for.
 * @return A list of [HealthLog.Item] objects that match the provided Boot Cycle ID.
 * The list may be empty if no matching Boot Cycle ID is found.
 */
private fun <T : HealthValue<T>> HealthLog<T>.itemsByBootCycleId(bootCycleId: Long): List<HealthLog.Item<T>> {
    // Matching is exact on the interval's bootCycleId, and the items keep their original order.
    return items.filter { it.context.interval.bootCycleId == bootCycleId }
}
