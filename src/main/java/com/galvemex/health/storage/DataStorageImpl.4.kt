package com.galvemex.health.storage

import com.galvemex.health.MetricType
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.ActivityLevelTimeRepository
import com.galvemex.health.storage.repository.AmbientTimeRepository
import com.galvemex.health.storage.repository.DistanceRepository
import com.galvemex.health.storage.repository.EnergyRepository
import com.galvemex.health.storage.repository.HeartRateRepository
import com.galvemex.health.storage.repository.StepCountRepository
import com.galvemex.health.storage.repository.StreamingTimeRepository
import com.galvemex.health.storage.repository.UsageTimeRepository

internal class DataStorageImpl(
    private val usageTimeRepository: UsageTimeRepository,
    private val energyRepository: EnergyRepository,
    private val stepCountRepository: StepCountRepository,
    private val heartRateRepository: HeartRateRepository,
    private val distanceRepository: DistanceRepository,
    private val streamingTimeRepository: StreamingTimeRepository,
    private val ambientTimeRepository: AmbientTimeRepository,
    private val activityLevelTimeRepository: ActivityLevelTimeRepository,
) : DataStorage {

    override suspend fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        type: MetricType,
        offset: Int,
        count: Int
    ): Map<DeviceInfo, HealthLog<T>> {
        logD("DataStorageImpl", DebugMessage.publicMessage("getDeviceSyncedHealthLog: type = ${type.name}, offset = $offset, count = $count"))
        // This is an exhaustive when over MetricType, so adding a metric type will not compile
        // until it is routed here.
        val log = when(type) {
            MetricType.STEP_COUNT -> stepCountRepository.getDeviceSyncedStepCount(offset, count)
            MetricType.DISTANCE -> distanceRepository.getDeviceSyncedDistance(offset, count)
            MetricType.STREAMING_TIME -> streamingTimeRepository.getDeviceSyncedStreamingTime(offset, count)
            MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getDeviceSyncedActivityLevelTime(offset, count)
            // Statistics variants read the same stored log as their base type.
            MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> ambientTimeRepository.getDeviceSyncedAmbientTime(offset, count)
            MetricType.USAGE_TIME -> usageTimeRepository.getDeviceSyncedUsageTime(offset, count)
            MetricType.HEART_RATE, MetricType.HEART_RATE_STAT -> heartRateRepository.getDeviceSyncedHeartRate(offset, count)
            MetricType.ENERGY -> energyRepository.getDeviceSyncedEnergy(offset, count)
        } as HealthLog<T>
        // offset and count page the combined log before it is split. A device can therefore get
        // fewer than count items, and devices with no items in the page get no entry. groupBy
        // keeps each device's items in their original order.
        return log.items
            .groupBy { item -> item.context.deviceInfo }
            .mapValues { HealthLog(it.value) }
    }

    override suspend fun <T : HealthValue<T>> getHealthLogItems(
        metricType: MetricType,
        ofDevice: String,
        ofBootCycle: Long,
        intervalsToIgnoreIds: List<Long>
    ): List<HealthLog.Item<T>> = when (metricType) {
        MetricType.STEP_COUNT -> stepCountRepository.getStepCount(ofBootCycle, ofDevice, intervalsToIgnoreIds)
        MetricType.DISTANCE -> distanceRepository.getDistance(ofBootCycle, ofDevice, intervalsToIgnoreIds)
        MetricType.STREAMING_TIME -> streamingTimeRepository.getStreamingTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        MetricType.ACTIVITY_LEVEL_TIME -> activityLevelTimeRepository.getActivityTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        MetricType.AMBIENT_TIME -> ambientTimeRepository.getAmbientTime(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        // Usage time takes no ignore list, so intervalsToIgnoreIds has no effect for it.
        MetricType.USAGE_TIME -> usageTimeRepository.getUsageTime(ofBootCycle, ofDevice)
        MetricType.ENERGY -> energyRepository.getEnergy(ofDevice, ofBootCycle, intervalsToIgnoreIds)
        else -> throw IllegalArgumentException("Metric type ${metricType.name} is not supported for current method")
    } as List<HealthLog.Item<T>>
}
