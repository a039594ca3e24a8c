/*
 * Holds the row shapes returned by the joined log queries. Each shape combines a metric DTO or
 * entity with the device variation that logged it and, for interval-based metrics, with the
 * LogIntervalEntity it belongs to. The extension functions in SelectMappers turn each shape into a
 * HealthLog item. The heart-rate and usage shapes carry no interval entity, because their own rows
 * supply boot cycle, start and duration.
 */
package com.galvemex.health.db.select

import com.galvemex.health.db.dto.ActivityLevelTimeDTO
import com.galvemex.health.db.dto.AmbientTimeDTO
import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.dto.DistanceDTO
import com.galvemex.health.db.dto.EnergyDTO
import com.galvemex.health.db.dto.StepCountDTO
import com.galvemex.health.db.dto.StreamingTimeDTO
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.UsageTimeEntity

/**
 * Rows of the joined log queries: the metric values, the interval they were logged in and the
 * device variation that logged them.
 */
data class StepCountsSelect(
    val deviceInfo: DeviceInfoDTO,
    val logInterval: LogIntervalEntity,
    val stepCounts: StepCountDTO,
)

/**
 * Unlike the neighbouring selects, this one declares the interval before the device info, and its
 * generated componentN functions follow that order.
 */
data class DistanceSelect(
    val logInterval: LogIntervalEntity,
    val deviceInfo: DeviceInfoDTO,
    val distance: DistanceDTO,
)

data class EnergySelect(
    val deviceInfo: DeviceInfoDTO,
    val logInterval: LogIntervalEntity,
    val energy: EnergyDTO,
)

data class ActivityTimeSelect(
    val deviceInfo: DeviceInfoDTO,
    val logInterval: LogIntervalEntity,
    val activityTime: ActivityLevelTimeDTO,
)

data class StreamingTimeSelect(
    val deviceInfo: DeviceInfoDTO,
    val logIntervalEntity: LogIntervalEntity,
    val streamingTimeDTO: StreamingTimeDTO,
)

/**
 * Ambient time with the total streaming time of the same interval (0 when none was logged).
 */
data class AmbientTimeSelect(
    val deviceInfo: DeviceInfoDTO,
    val logInterval: LogIntervalEntity,
    val ambientTime: AmbientTimeDTO,
    val streamingDuration: Int,
)

/**
 * The same as AmbientTimeSelect without the streaming duration; it is mapped to AmbientTime
 * instead of RawAmbientTime.
 */
data class AmbientTimeBaseSelect(
    val deviceInfo: DeviceInfoDTO,
    val logInterval: LogIntervalEntity,
    val ambientTime: AmbientTimeDTO,
)

/**
 * The heart-rate and usage selects name their device info field device rather than deviceInfo.
 */
data class HeartRateSelect(
    val heartRate: HeartRateEntity,
    val device: DeviceInfoDTO,
)

data class LiveHeartRateSelect(
    val heartRate: LiveHeartRateEntity,
    val device: DeviceInfoDTO,
)

data class UsageTimeSelect(
    val device: DeviceInfoDTO,
    val usageTime: UsageTimeEntity,
)
