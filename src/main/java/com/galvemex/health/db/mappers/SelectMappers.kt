/*
 * Turns the rows of the joined log queries into HealthLog items. Each item pairs a metric value
 * with a DeviceLogItemContext that holds its boot cycle, start and duration, its reconstructed
 * time, its sequence number and its device variation. Interval-based metrics take that context
 * from their LogIntervalEntity through toLogItemContext. Heart rate, live heart rate and usage
 * time build it from fields of their own rows instead. The remaining mappers convert boot cycles,
 * the current interval context, cache state and sequence numbers to their model types.
 */
package com.galvemex.health.db.mappers

import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.BootCycleEntity
import com.galvemex.health.db.entity.CurrentIntervalContextEntity
import com.galvemex.health.db.entity.HealthLogCacheStateEntity
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.SeqNumbers
import com.galvemex.health.db.select.ActivityTimeSelect
import com.galvemex.health.db.select.AmbientTimeBaseSelect
import com.galvemex.health.db.select.AmbientTimeSelect
import com.galvemex.health.db.select.DistanceSelect
import com.galvemex.health.db.select.EnergySelect
import com.galvemex.health.db.select.HeartRateSelect
import com.galvemex.health.db.select.LiveHeartRateSelect
import com.galvemex.health.db.select.StepCountsSelect
import com.galvemex.health.db.select.StreamingTimeSelect
import com.galvemex.health.db.select.UsageTimeSelect
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.RawAmbientTime
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.datetime.Interval

/**
 * The context of a value logged in the interval, by the device variation of the row.
 */
internal fun LogIntervalEntity.toLogItemContext(deviceInfo: DeviceInfoDTO) = DeviceLogItemContext(
    interval = DeviceLogItemContext.Interval(bootCycleId, timeSinceBoot, duration),
    reconstructedTime = reconstructedTime.toReconstructedTime(),
    sequenceNumber = seqNumber,
    deviceInfo = deviceInfo.toDeviceInfo(),
)

/**
 * Step counts, distance, energy, activity and streaming times are all mapped the same way: the DTO
 * is converted, then the interval's context is attached together with the row's device info.
 */
internal fun StepCountsSelect.toLogItem(): HealthLog.Item<StepCount> =
    HealthLog.Item(stepCounts.toStepCount(), logInterval.toLogItemContext(deviceInfo))

internal fun DistanceSelect.toLogItem(): HealthLog.Item<Distance> =
    HealthLog.Item(distance.toDistance(), logInterval.toLogItemContext(deviceInfo))

internal fun EnergySelect.toLogItem(): HealthLog.Item<Energy> =
    HealthLog.Item(energy.toEnergy(), logInterval.toLogItemContext(deviceInfo))

internal fun ActivityTimeSelect.toLogItem(): HealthLog.Item<ActivityLevelTime> =
    HealthLog.Item(activityTime.toActivityTime(), logInterval.toLogItemContext(deviceInfo))

/**
 * StreamingTimeSelect names its fields logIntervalEntity and streamingTimeDTO, unlike the other
 * selects, so this mapper reads those names.
 */
internal fun StreamingTimeSelect.toLogItem(): HealthLog.Item<StreamingTime> =
    HealthLog.Item(streamingTimeDTO.toStreamingTime(), logIntervalEntity.toLogItemContext(deviceInfo))

/**
 * Ambient time with the time streamed in the same interval.
 */
internal fun AmbientTimeSelect.toLogItem(): HealthLog.Item<RawAmbientTime> =
    HealthLog.Item(ambientTime.toRawAmbientTime(streamingDuration), logInterval.toLogItemContext(deviceInfo))

/**
 * This select has no streaming duration, so it maps to AmbientTime rather than RawAmbientTime.
 */
internal fun AmbientTimeBaseSelect.toLogItem(): HealthLog.Item<AmbientTime> =
    HealthLog.Item(ambientTime.toAmbientTime(), logInterval.toLogItemContext(deviceInfo))

/**
 * A heart-rate row carries its own boot cycle, start, duration, reconstructed time and sequence
 * number, so the context is built from the row without a joined interval.
 */
internal fun HeartRateSelect.toLogItem(): HealthLog.Item<HeartRate> = HealthLog.Item(
    heartRate.toHeartRate(),
    DeviceLogItemContext(
        interval = DeviceLogItemContext.Interval(heartRate.bootCycleId, heartRate.startTime, heartRate.duration),
        reconstructedTime = heartRate.reconstructedTimeEntity.toReconstructedTime(),
        sequenceNumber = heartRate.sequenceNumber,
        deviceInfo = device.toDeviceInfo(),
    ),
)

/**
 * A live reading belongs to no logged interval; its time is the moment it was measured.
 */
internal fun LiveHeartRateSelect.toLogItem(): HealthLog.Item<HeartRate> = HealthLog.Item(
    heartRate.toHeartRate(),
    DeviceLogItemContext(
        interval = DeviceLogItemContext.Interval(bootCycleId = 0L, startTime = 0),
        reconstructedTime = ReconstructedTime.createExactInterval(heartRate.time, heartRate.time),
        sequenceNumber = null,
        deviceInfo = device.toDeviceInfo(),
    ),
)

/**
 * The wearing time of a usage period is its duration.
 */
internal fun UsageTimeSelect.toLogItem(): HealthLog.Item<WearingTime> = HealthLog.Item(
    WearingTime(usageTime.duration),
    DeviceLogItemContext(
        interval = DeviceLogItemContext.Interval(usageTime.bootCycleId, usageTime.timeSinceBoot, usageTime.duration),
        reconstructedTime = usageTime.reconstructedTime.toReconstructedTime(),
        sequenceNumber = usageTime.sequenceNumber,
        deviceInfo = device.toDeviceInfo(),
    ),
)

/**
 * Copies the stored boot cycle fields one to one and converts the embedded reconstructed time.
 */
internal fun BootCycleEntity.toBootCycle() = BootCycle(
    id = id,
    reconstructedTime = reconstructedTime.toReconstructedTime(),
    chargingDuration = chargingDuration,
    dischargingDuration = dischargingDuration,
)

/**
 * The entity's deviceId becomes deviceSerial in the model; only the name changes.
 */
internal fun CurrentIntervalContextEntity.toCurrentIntervalContext() =
    CurrentIntervalContext(deviceSerial = deviceId, intervalId = intervalId, loggingType = loggingType)

/**
 * The stored start and end columns are combined into one Interval.
 */
internal fun HealthLogCacheStateEntity.toHealthLogCacheState() =
    HealthLogCacheState(id, deviceSerial, source, metricType, Interval.of(start, end))

/**
 * The arguments are positional in the order charging, usage, interval, heart rate, so
 * intervalSeqNo lands in loggingLastSeqNumber.
 */
internal fun SeqNumbers.mapToLastSeqNumbers() =
    LastSeqNumbers(chargingSeqNo, usageSeqNo, intervalSeqNo, heartRateSeqNo)
