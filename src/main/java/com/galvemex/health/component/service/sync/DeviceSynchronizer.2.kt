package com.galvemex.health.component.service.sync

import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.log.mappers.IntervalLoggingMapper
import com.galvemex.health.log.mappers.UsageTimeMapper
import com.galvemex.health.log.mappers.extractHeartRateHealthLog
import com.galvemex.health.model.bootcycle.BootCycle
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
import com.galvemex.health.model.log.IntervalLogs
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.model.log.plus
import com.galvemex.health.utils.DistanceCorrectionUtils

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
    return if (any { it.intervalLoggingData.isNotEmpty() }) {
        map { dataSet ->
            val extractedLoggings = IntervalLoggingMapper.extractIntervalLogs(dataSet, bootCycles)
            // Correction is decided per data set from that set's own product key and applied
            // before merging. This way sets from different products in one list are each handled
            // on their own.
            if (distanceCorrector.needsCorrection(dataSet.cacheDevice.productKey)) {
                return@map DistanceCorrectionUtils.correctDistanceLogs(extractedLoggings, distanceCorrector)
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
