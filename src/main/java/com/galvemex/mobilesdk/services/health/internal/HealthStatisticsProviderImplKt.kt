/*
 * Translates health statistics types between the SDK's public model and the health library's
 * model, in both directions and without shared state. SDK requests go inward: metric, average time
 * unit, breakdown time units and day of week become library enums or TimeUnit values. Library
 * results go outward: a HealthValueBreakdown becomes a HealthStatisticsBreakdown item by item,
 * converting each interval, value and accuracy. Each enum mapping is an exhaustive when with no
 * else branch, so a constant added on either side stops compilation until it is mapped here.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.common.DayOfWeek
import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.mobilesdk.services.health.BreakdownAverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownTotalStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric

/**
 * Items keep the order of breakdownData, and an empty list gives an empty breakdown that still
 * carries the converted fetch interval. The caller picks E, and each value is converted by
 * toSdkHealthValue with the same T and E.
 */
internal fun <T : HealthValue<T>, E : com.galvemex.mobilesdk.services.health.HealthValue> HealthValueBreakdown<T>.toSdkHealthStatisticsBreakdown(): HealthStatisticsBreakdown<E> =
    HealthStatisticsBreakdown<E>(
        breakdownData.map { it.toSdkHealthStatisticsBreakdownItem<T, E>() },
        breakdownFetchInterval.toSdkDateInterval(),
    )

/**
 * Each item keeps its own interval, value and accuracy, so a single breakdown can mix exact and
 * approximate items.
 */
private fun <T : HealthValue<T>, E : com.galvemex.mobilesdk.services.health.HealthValue> HealthValueBreakdown.Item<T>.toSdkHealthStatisticsBreakdownItem(): HealthStatisticsBreakdown.Item<E> =
    HealthStatisticsBreakdown.Item<E>(
        interval.toSdkDateInterval(),
        data.toSdkHealthValue<T, E>(),
        accuracy.toSdkHealthStatisticsBreakdownItemAccuracy(),
    )

// A missing accuracy maps to UNDEFINED
internal fun ReconstructedTime.Accuracy?.toSdkHealthStatisticsBreakdownItemAccuracy(): HealthStatisticsBreakdown.Item.ValueAccuracy =
    this?.let {
        // Non-null accuracy maps by matching name, so APPROXIMATE stays APPROXIMATE and EXACT
        // stays EXACT.
        when (it) {
            ReconstructedTime.Accuracy.APPROXIMATE -> HealthStatisticsBreakdown.Item.ValueAccuracy.APPROXIMATE
            ReconstructedTime.Accuracy.EXACT -> HealthStatisticsBreakdown.Item.ValueAccuracy.EXACT
        }
    } ?: HealthStatisticsBreakdown.Item.ValueAccuracy.UNDEFINED

internal fun HealthStatisticsMetric.toCompMetric(): MetricType =
    when (this) {
        HealthStatisticsMetric.STEP_COUNT -> MetricType.STEP_COUNT
        HealthStatisticsMetric.USAGE_TIME -> MetricType.USAGE_TIME
        HealthStatisticsMetric.DISTANCE -> MetricType.DISTANCE
        HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> MetricType.AMBIENT_TIME_STATISTICS
        // Here the names differ: HEART_RATE_STATISTICS becomes HEART_RATE_STAT, unlike the other
        // metrics, which keep their names.
        HealthStatisticsMetric.HEART_RATE_STATISTICS -> MetricType.HEART_RATE_STAT
        HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
        HealthStatisticsMetric.ENERGY -> MetricType.ENERGY
        HealthStatisticsMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
    }

internal fun com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit.toCompAverageStatisticsTimeUnit(): AverageStatisticsTimeUnit =
    when (this) {
        com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit.DAY -> AverageStatisticsTimeUnit.DAY
        com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit.WEEK -> AverageStatisticsTimeUnit.WEEK
    }

/**
 * Only Week takes a parameter. A Week starting on SUNDAY becomes TimeUnit.Week(DayOfWeek.SUNDAY),
 * while Hour, Day and Month map to parameterless units.
 */
internal fun BreakdownTotalStatisticsTimeUnit.toCompTimeUnit(): TimeUnit =
    when (this) {
        is BreakdownTotalStatisticsTimeUnit.Hour -> TimeUnit.Hour
        is BreakdownTotalStatisticsTimeUnit.Day -> TimeUnit.Day
        is BreakdownTotalStatisticsTimeUnit.Week -> TimeUnit.Week(beginningDayOfWeek.toCompDayOfWeek())
        is BreakdownTotalStatisticsTimeUnit.Month -> TimeUnit.Month
    }

/**
 * Average breakdowns accept only Week and Month, so Hour and Day cannot reach the library through
 * this path.
 */
internal fun BreakdownAverageStatisticsTimeUnit.toCompTimeUnit(): TimeUnit =
    when (this) {
        is BreakdownAverageStatisticsTimeUnit.Week -> TimeUnit.Week(beginningDayOfWeek.toCompDayOfWeek())
        is BreakdownAverageStatisticsTimeUnit.Month -> TimeUnit.Month
    }

/**
 * Maps each day one to one by name, from the SDK enum to the library enum.
 */
internal fun com.galvemex.mobilesdk.services.common.DayOfWeek.toCompDayOfWeek(): DayOfWeek =
    when (this) {
        com.galvemex.mobilesdk.services.common.DayOfWeek.MONDAY -> DayOfWeek.MONDAY
        com.galvemex.mobilesdk.services.common.DayOfWeek.TUESDAY -> DayOfWeek.TUESDAY
        com.galvemex.mobilesdk.services.common.DayOfWeek.WEDNESDAY -> DayOfWeek.WEDNESDAY
        com.galvemex.mobilesdk.services.common.DayOfWeek.THURSDAY -> DayOfWeek.THURSDAY
        com.galvemex.mobilesdk.services.common.DayOfWeek.FRIDAY -> DayOfWeek.FRIDAY
        com.galvemex.mobilesdk.services.common.DayOfWeek.SATURDAY -> DayOfWeek.SATURDAY
        com.galvemex.mobilesdk.services.common.DayOfWeek.SUNDAY -> DayOfWeek.SUNDAY
    }
