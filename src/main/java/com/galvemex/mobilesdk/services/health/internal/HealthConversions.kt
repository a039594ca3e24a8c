package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.log.calculateDivider
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthValue
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode

/** Grouped values are the health component's combined ones. */
internal fun HealthDataGroupingMode.toHealthIsCombined() = this == HealthDataGroupingMode.GROUPED

internal fun DateInterval.toCompDateInterval() = com.galvemex.health.common.DateInterval.create(start, end)

internal fun com.galvemex.health.common.DateInterval.toSdkDateInterval() = DateInterval(start, end)

/** Each bucket's value as the average per [unit] over the bucket's interval. */
internal fun <T : HealthValue<T>> HealthValueBreakdown<T>.convertToAverage(unit: AverageStatisticsTimeUnit) =
    copy(breakdownData = breakdownData.map { it.copy(data = it.data.multiply(1 / unit.calculateDivider(it.interval))) })

/** The SDK value of a health component value. */
@Suppress("UNCHECKED_CAST")
internal fun <E : com.galvemex.mobilesdk.services.health.HealthValue> HealthValue<*>.transform(): E =
    (this as HealthValue<Nothing>).toSdkHealthValue<Nothing, E>()
