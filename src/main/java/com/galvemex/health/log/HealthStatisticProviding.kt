package com.galvemex.health.log

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthValue
import java.time.ZoneId

/**
 * Provides interface to work with statistics of device.
 */
interface HealthStatisticProviding {

    /**
     * Retrieves the total value for given [interval] of health data collected from the
     * device as a [DeviceInfo] / [HealthValue] Map.
     *
     * @param type Metric for which to retrieve the data.
     * @param interval Time period in which to retrieve data.
     * @param isCombined Whether to combine the synchronized data.
     *
     * @return Result containing map describing retrieved health values assorted by
     * [DeviceInfo], or error if failed to retrieve any data.
     */
    fun <T : HealthValue<T>> total(
        type: MetricType,
        interval: DateInterval,
        isCombined: Boolean = true
    ): Result<Map<DeviceInfo, T>>

    /**
     * Retrieves the average value for given [interval] of health data collected from the
     * device as a [DeviceInfo] / [HealthValue] Map.
     *
     * @param type Metric for which to retrieve the data.
     * @param interval Time period in which to retrieve data.
     * @param timeUnit The [AverageStatisticsTimeUnit] for which to retrieve the average.
     * @param isCombined Whether to combine the synchronized data.
     *
     * @return Result containing map describing retrieved health values assorted by
     * [DeviceInfo], or error if failed to retrieve any data.
     */
    fun <T : HealthValue<T>> average(
        type: MetricType,
        interval: DateInterval,
        timeUnit: AverageStatisticsTimeUnit,
        isCombined: Boolean = true
    ): Result<Map<DeviceInfo, T>>

    /**
     * Retrieves the breakdown values for given [interval] of health data collected from the
     * device as a [DeviceInfo] / [HealthValueBreakdown] Map.
     *
     * @param type Metric for which to retrieve the data.
     * @param timeUnit The [TimeUnit] determining which time unit is used to group data.
     * @param interval Time period in which to retrieve data.
     * @param timeZoneId The time zone used to group data.
     * @param isCombined Whether to combine the synchronized data.
     *
     * @return Result containing map describing retrieved health values assorted by
     * [DeviceInfo], or error if failed to retrieve any data.
     */
    fun <T : HealthValue<T>> breakdown(
        type: MetricType,
        timeUnit: TimeUnit,
        interval: DateInterval,
        timeZoneId: ZoneId = ZoneId.systemDefault(),
        isCombined: Boolean = true
    ): Result<Map<DeviceInfo, HealthValueBreakdown<T>>>
}
