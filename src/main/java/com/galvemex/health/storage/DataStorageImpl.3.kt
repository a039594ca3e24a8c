package com.galvemex.health.storage

import com.galvemex.health.MetricType
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.ActivityLevelTimeRepository
import com.galvemex.health.storage.repository.AmbientTimeRepository
import com.galvemex.health.storage.repository.DistanceRepository
import com.galvemex.health.storage.repository.EnergyRepository
import com.galvemex.health.storage.repository.HealthComponentSettingsRepository
import com.galvemex.health.storage.repository.HeartRateRepository
import com.galvemex.health.storage.repository.IntervalRepository
import com.galvemex.health.storage.repository.LiveHeartRateRepository
import com.galvemex.health.storage.repository.StepCountRepository
import com.galvemex.health.storage.repository.StreamingTimeRepository
import com.galvemex.health.storage.repository.UsageTimeRepository

/**
 * Implements DataStorage by sending each metric type to its own repository and keeping component
 * settings in the settings repository.
 */
internal class DataStorageImpl(
    private val transactionExecutor: TransactionExecutor,
    private val intervalRepository: IntervalRepository,
    private val liveHeartRateRepository: LiveHeartRateRepository,
    private val usageTimeRepository: UsageTimeRepository,
    private val energyRepository: EnergyRepository,
    private val stepCountRepository: StepCountRepository,
    private val heartRateRepository: HeartRateRepository,
    private val distanceRepository: DistanceRepository,
    private val streamingTimeRepository: StreamingTimeRepository,
    private val ambientTimeRepository: AmbientTimeRepository,
    private val activityLevelTimeRepository: ActivityLevelTimeRepository,
    private val settingsRepository: HealthComponentSettingsRepository,
) : DataStorage {
    override suspend fun isLegacyHealthRecordsCleared(): Boolean {
        return settingsRepository.isLegacyHealthRecordsCleared()
    }

    override suspend fun setLegacyHealthRecordsCleared() {
        settingsRepository.setLegacyHealthRecordsCleared()
    }

    override suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult {
        val hasSomeRecords =
            intervalRepository.containsIntervalRecordsWithoutStartTime() ||
                usageTimeRepository.containsUsageTimeRecordsWithoutStartTime() ||
                heartRateRepository.containsHeartRateRecordsWithoutStartTime()
        // Exits before opening a transaction when none of the three repositories holds records
        // without a start time; the || chain stops at the first repository that reports some.
        if (!hasSomeRecords) return ClearLegacyHealthRecordsResult.RECORDS_NOT_FOUND

        // The three deletes run inside one executeSuspend block, so they share a single
        // transaction.
        return transactionExecutor.executeSuspend {
            intervalRepository.deleteIntervalRecordsWithoutStartTime()
            usageTimeRepository.deleteUsageTimeRecordsWithoutStartTime()
            heartRateRepository.deleteHeartRateRecordsWithoutStartTime()
            ClearLegacyHealthRecordsResult.RECORDS_CLEARED
        }
    }

    override suspend fun getComponentVersion(): Int? {
        return settingsRepository.getComponentVersion()
    }

    override suspend fun setComponentVersion(version: Int) {
        settingsRepository.setComponentVersion(version)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>> {
        logD(
            "DataStorageImpl",
            DebugMessage.publicMessage("getHealthLog: type = ${request.type.name}, in interval = ${request.interval}"),
        )

        // The cast is unchecked: a caller's T must match request.type, or reading the items later
        // throws ClassCastException.
        val logNotGrouped: HealthLog<T> =
            when (request.type) {
                MetricType.STEP_COUNT -> stepCountRepository.getStepCount(request)
                MetricType.DISTANCE -> distanceRepository.getDistance(request)
                MetricType.STREAMING_TIME -> streamingTimeRepository.getStreamingTime(request)
                MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getActivityTime(request)
                // Both ambient types read the same raw ambient time.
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
                    // sortedBy is stable, so when timestamps are equal, stored samples stay ahead
                    // of live ones.
                    val mergedItems =
                        (heartRateLog.items + liveHeartRateLog.items)
                            .sortedBy { it.timestamp }

                    HealthLog(items = mergedItems)
                }
                MetricType.ENERGY -> energyRepository.getEnergy(request)
            } as HealthLog<T>
        // mutableMapOf keeps insertion order, so devices come out in the order they first appear,
        // and each device's items keep the log's order. An empty log gives an empty map.
        val groupedItems: MutableMap<DeviceInfo, MutableList<HealthLog.Item<T>>> = mutableMapOf()
        logNotGrouped.items.forEach { item ->
            groupedItems.getOrPut(item.context.deviceInfo) { mutableListOf() }.add(item)
        }
        return groupedItems.mapValues { HealthLog(it.value) }
    }

}
