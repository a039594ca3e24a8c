@file:JvmName("HealthStatisticProvidingKt")

package com.galvemex.health.log

import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.toInterval
import com.galvemex.health.utils.getDaysDuration
import com.galvemex.health.utils.getInstant
import com.galvemex.health.utils.normalize
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import java.util.Date

/**
 * Value representing day as a period.
 */
private const val DAY_VALUE = 1

/**
 * Value representing week period.
 */
private const val WEEK_VALUE = 7

private val AverageStatisticsTimeUnit.divider: Int
    get() = when (this) {
        AverageStatisticsTimeUnit.DAY -> DAY_VALUE
        AverageStatisticsTimeUnit.WEEK -> WEEK_VALUE
    }

@PublishedApi
internal fun AverageStatisticsTimeUnit.calculateDividerInternal(
    interval: Interval,
    now: Instant = Instant.now()
): Double {
    // Open intervals are closed at now before the days are counted.
    val daysDuration = interval.normalize(now).getDaysDuration()

    // Example: 30 days with a divider of 7 gives 30 / 7 ≈ 4.29. Seven days or fewer give 1.0, so
    // the average equals the total.
    return when {
        daysDuration > divider -> daysDuration.toDouble() / divider
        else -> 1.0
    }
}

/**
 * Calculates the divider for average calculation: the number of days in the
 * given interval divided by the unit's divider, or 1.0 if the interval is not
 * longer than the unit's divider.
 *
 * @param interval Time period in which to calculate the divider.
 * @param now The current date used to normalize open intervals.
 *
 * @return Double representing divider used in average calculation.
 */
fun AverageStatisticsTimeUnit.calculateDivider(
    interval: DateInterval,
    now: Date = Date()
): Double {
    // Converts to the Instant-based types used by the internal overload.
    return calculateDividerInternal(
        interval.toInterval(),
        now.getInstant()
    )
}
