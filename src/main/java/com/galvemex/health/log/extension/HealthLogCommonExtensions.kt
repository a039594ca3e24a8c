package com.galvemex.health.log.extension

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.toInterval
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRateRanges
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.model.log.getAccuracy
import com.galvemex.health.utils.createBuckets
import com.galvemex.health.utils.toDateInterval
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import java.time.ZoneId
import kotlin.reflect.KClass

private const val NO_INTERSECTION_COEFFICIENT = 0.0

private const val FULL_INTERSECTION_COEFFICIENT = 1.0

private const val ZERO_DURATION = 0L

private const val TAG = "HealthLogCommonExt"

/**
 *  Returns default instance of health value.
 *  @throws IllegalArgumentException if health type is not supported.
 */
@Suppress("UNCHECKED_CAST")
fun <T : HealthValue<T>> defaultItem(clazz: KClass<T>): T {
    // HeartRateRanges is not listed here, so asking for it throws. Only the MetricType overload
    // can build its default.
    return when (clazz) {
        StepCount::class -> StepCount(0, 0, 0) as T
        Distance::class -> Distance(0, 0) as T
        StreamingTime::class -> StreamingTime(0, 0, 0, 0, 0, 0, 0, 0) as T
        WearingTime::class -> WearingTime(0) as T
        Energy::class -> Energy(0, 0, 0, 0) as T
        AmbientTime::class -> AmbientTime(0, 0, 0, 0, 0, 0, 0, 0) as T
        AmbientTimeStatistics::class -> AmbientTimeStatistics(0, 0, 0, 0, 0, 0, 0) as T
        ActivityLevelTime::class -> ActivityLevelTime(0, 0, 0, 0, 0, 0, 0) as T

        else -> throw IllegalArgumentException("Default value providing for ${clazz.simpleName} class isn't implemented")
    }
}

/**
 *  Returns default instance of health value.
 *  @throws IllegalArgumentException if health type is not supported.
 */
@Suppress("UNCHECKED_CAST")
fun <T : HealthValue<T>> defaultItem(type: MetricType): T {
    return when (type) {
        MetricType.STEP_COUNT -> StepCount(0, 0, 0) as T
        MetricType.DISTANCE -> Distance(0, 0) as T
        MetricType.STREAMING_TIME -> StreamingTime(0, 0, 0, 0, 0, 0, 0, 0) as T
        MetricType.USAGE_TIME -> WearingTime(0) as T
        MetricType.ENERGY -> Energy(0, 0, 0, 0) as T
        MetricType.HEART_RATE_STAT -> HeartRateRanges(emptyMap()) as T
        MetricType.AMBIENT_TIME -> AmbientTime(0, 0, 0, 0, 0, 0, 0, 0) as T
        MetricType.AMBIENT_TIME_STATISTICS -> AmbientTimeStatistics(0, 0, 0, 0, 0, 0, 0) as T
        MetricType.ACTIVITY_LEVEL_TIME -> ActivityLevelTime(0, 0, 0, 0, 0, 0, 0) as T

        else -> throw IllegalArgumentException("Default value providing for $type isn't implemented")
    }
}

/**
 * Aggregates [HealthLog.Item] with their values according to [TimeUnit].
 * The intervals for each [TimeUnit] are selected based on predefined time zone or
 * an optional one provided as a parameter.
 *
 * While sampling, the data is not split, each item is placed inside the bucket whose
 * `(start .. end]` range contains the item's reconstructed time end.
 *
 * @receiver [HealthLog] original health log.
 * @param unit [TimeUnit] units in which the time range should be divided.
 * @param interval [Interval] the interval in which the health values break-down.
 * @param zoneId [ZoneId] selected time zone.
 *
 * @return [Map] with values extracted to given [Interval].
 */
fun <T : HealthValue<T>> HealthLog<T>.sample(
    unit: TimeUnit,
    interval: Interval,
    zoneId: ZoneId = ZoneId.systemDefault()
): Map<Interval, List<HealthLog.Item<T>>> {

    // Each bucket takes the items whose reconstructed end lies in (start, end]. An item ending
    // exactly on a boundary goes to the earlier bucket. Items ending outside every bucket are
    // dropped. A bucket with no items maps to an empty list.
    return interval.createBuckets(unit, zoneId).map { bucketInterval ->
        bucketInterval to items.filter {
            it.context.reconstructedTime.end > bucketInterval.start && it.context.reconstructedTime.end <= bucketInterval.end
        }
    }.toMap()
}

/**
 * See [sample].
 */
fun <T : HealthValue<T>> HealthLog<T>.sample(
    unit: TimeUnit,
    dateInterval: DateInterval,
    zoneId: ZoneId
): Map<Interval, List<HealthLog.Item<T>>> {
    return sample(unit, dateInterval.toInterval(), zoneId)
}


/**
 * Creates a breakdown for a given [type] and providing interval.
 *
 * @receiver [HealthLog] original health log.
 * @param type [MetricType] metric type used by Health Entry.
 * @param unit [TimeUnit] units in which the time range should be divided.
 * @param interval [Interval] interval for which the breakdown is going to be created.
 * @param zoneId [ZoneId] selected time zone used to split the interval.
 * Buckets without overlapping items get the default value of [type].
 * The accuracy of each bucket is derived from the items overlapping it.
 *
 * @return [HealthValueBreakdown] with [HealthLog] broken down to given [Interval] with given [TimeUnit].
 */
fun <T : HealthValue<T>> HealthLog<T>.breakdown(
    type: MetricType,
    unit: TimeUnit,
    interval: Interval,
    zoneId: ZoneId = ZoneId.systemDefault()
): HealthValueBreakdown<T> {
    // The computed item intervals are used as map keys. Two items with the same computed interval
    // therefore share one key, and only the last of them is kept.
    val buckets = interval.createBuckets(unit, zoneId)
    val resultItems = mutableListOf<HealthValueBreakdown.Item<T>>()

    // Each item's interval is reconstructed from its end time and duration.
    val itemIntervals = items.associateBy { extractLogIntervalUsingEnd(it.context.reconstructedTime, it.context.interval.duration)  }

    for (bucketInterval in buckets) {
        // Items contribute to a bucket proportionally to the part of their interval overlapping it.
        val overlappingIntervals = itemIntervals.filterKeys { it.overlaps(bucketInterval) }

        val bucketValue =
            if (overlappingIntervals.isEmpty()) {
                defaultItem<T>(type)
            } else {
                // reduce is safe here because the list is non-empty. A 60 s item overlapping the
                // bucket by 15 s adds a quarter of its value.
                overlappingIntervals.map { (interval, item) ->
                    item.value.inInterval(interval, bucketInterval)
                }.reduce { acc, value -> acc.plus(value) }
            }

        // Accuracy comes only from the items that overlap this bucket.
        val accuracy = overlappingIntervals.map { it.value }.getAccuracy()
        resultItems.add(HealthValueBreakdown.Item(bucketValue, bucketInterval.toDateInterval(), accuracy))
    }

    return HealthValueBreakdown(resultItems, interval.toDateInterval())
}

/**
 * Filters [HealthLog.Item] by their [ReconstructedTime] relative to the given instant [date].
 * @return [HealthLog] of items filtered by reconstructed time.
 *
 * @receiver [HealthLog] original health log.
 * @param date [Instant].
 * @param zoneId [ZoneId] selected time zone, default device.
 */
fun <T : HealthValue<T>> HealthLog<T>.filter(date: Instant, zoneId: ZoneId = ZoneId.systemDefault()): HealthLog<T> {
    return HealthLog(items.filter {
        val reconstructedTime = it.context.reconstructedTime
        val reconstructedTimeStart = reconstructedTime.start
        val reconstructedTimeEnd = reconstructedTime.end
        // Without a reconstructed start, only the end is compared with date.
        if (reconstructedTimeStart == null) {
            reconstructedTimeEnd < date
        } else {
            reconstructedTimeStart < date && reconstructedTimeEnd <= date
        }
    })
}

/**
 * Filters [HealthLog.Item] whose reconstructed time lies within the given interval.
 * @return [HealthLog] of items filtered by reconstructed time included to given interval.
 *
 * @receiver [HealthLog] original health log.
 * @param interval [Interval].
 */
fun <T : HealthValue<T>> HealthLog<T>.filter(interval: Interval): HealthLog<T> {
    return HealthLog(items.filter {
        val reconstructedTime = it.context.reconstructedTime
        val reconstructedTimeStart = reconstructedTime.start
        val reconstructedTimeEnd = reconstructedTime.end
        // Without a reconstructed start, only the end is checked: it must lie strictly before
        // interval.end. How it relates to interval.start is not checked.
        if (reconstructedTimeStart == null) {
            reconstructedTimeEnd < interval.end
        } else {
            // The start must be strictly after interval.start, and the end must be at or before
            // interval.end.
            reconstructedTimeStart > interval.start && reconstructedTimeEnd <= interval.end
        }
    })
}

/**
 * Filters [HealthLog.Item] whose reconstructed time lies within the given date interval.
 * @return [HealthLog] of items filtered by reconstructed time included to given interval.
 *
 * @receiver [HealthLog] original health log.
 * @param dateInterval [DateInterval].
 */
fun <T : HealthValue<T>> HealthLog<T>.filter(dateInterval: DateInterval): HealthLog<T> {
    return filter(dateInterval.toInterval())
}

/**
 * Maps given nullable [HealthLog] to non-nullable by returning an empty [HealthLog] if the object was null.
 */
fun <T : HealthValue<T>> HealthLog<T>?.orEmpty(): HealthLog<T> {
    return this ?: HealthLog(emptyList())
}

fun <T : HealthValue<T>> HealthLog<T>?.orEmptyIf(predicate: () -> Boolean): HealthLog<T>? {
    // When predicate is true, a null log becomes empty. Otherwise the receiver, which may be null,
    // is returned as is.
    return if (predicate()) orEmpty() else this
}

fun <T : HealthValue<T>, V> HealthLog<T>.groupBy(selector: (HealthLog.Item<T>) -> V): Map<V, HealthLog<T>> {
    // Within each group, items keep their original order.
    return items.groupBy(selector).mapValues { HealthLog(it.value) }
}

/**
 * Rations the log items in order to fit into the given interval period.
 *
 * @receiver [HealthLog] original health log.
 * @param interval [Interval].
 */
fun <T : HealthValue<T>> HealthLog<T>.rationItemsValue(interval: Interval): HealthLog<T> {
    logD(TAG, DebugMessage.publicMessage("rationItemsValue $interval"))
    return HealthLog(
        items.mapNotNull { it.rationValue(interval) }
    )
}

/**
 * Extracts proper Item's value from [HealthLog] item that may be correctly added to other [HealthLog.Item]
 * values within the values [Interval].
 *
 * @receiver [HealthLog.Item] original item.
 * @param interval [Interval] target interval for event ration.
 * @return [HealthLog.Item] from the original item with modified properties
 * according to log item's ration to the provided [interval], if any.
 */
fun <T : HealthValue<T>> HealthLog.Item<T>.rationValue(interval: Interval): HealthLog.Item<T>? {
    // The span is rebuilt from the reconstructed end and the logged duration, not from the
    // reconstructed start.
    val logInterval = extractLogIntervalUsingEnd(this.context.reconstructedTime, this.context.interval.duration)
    // An item that does not overlap the interval yields null, so rationItemsValue drops it.
    val intersectionInterval = logInterval.intersectionOrNull(interval)
        ?: return null
    val intersectSeconds = intersectionInterval.toDuration().seconds.toInt()

    val reconstructedTimeStart = this.context.reconstructedTime.start

    // When reconstructed time start is equal to desired interval start, we should not shift
    // the intersection interval start
    val ratioInterval = calculateIntervalsRatio(logInterval, interval)
    // The ratio is the overlap divided by the whole log span. For example, a 60 s item overlapping
    // the target by 15 s gives 0.25: its value is quartered and its duration becomes 15.
    logD(TAG, DebugMessage.publicMessage("LogItem interval ratio = $ratioInterval"))

    // item’s value is to be multiplied by the ratio of the two intervals
    val defaultValue = this.value.multiply(ratioInterval)

    // interval’s startTime (device’s logging interval in seconds from now) is to be increased by the time difference
    // between log item’s reconstructed time start (when available) and desired interval start.
    val ratedLogIntervalStartFromNow = if (reconstructedTimeStart == null || interval.start <= reconstructedTimeStart) {
        // With no reconstructed start, or a target starting at or before it, startTime stays
        // unchanged.
        this.context.interval.startTime
    } else {
        // The target starts later, so startTime grows by the gap. A reconstructed start at
        // 10:00:00 and a target starting at 10:00:20 add 20.
        val timeDifference = (interval.start.epochSecond - reconstructedTimeStart.epochSecond).toInt()
        this.context.interval.startTime + timeDifference
    }

    // interval’s duration is to be equal to the duration of the intersection between the two intervals.
    return this.copy(
        value = defaultValue,
        context = this.context.copy(
            interval = DeviceLogItemContext.Interval(
                duration = intersectSeconds,
                startTime = ratedLogIntervalStartFromNow,
                bootCycleId = this.context.interval.bootCycleId
            ),
            reconstructedTime = ReconstructedTime(
                intersectionInterval.start,
                intersectionInterval.end,
                context.reconstructedTime.accuracy
            )
        )
    )
}

fun <T : HealthValue<T>> HealthValue<T>.inInterval(sourceInterval: Interval, desiredInterval: Interval): T {
    // The ratio is taken relative to the length of sourceInterval, not of desiredInterval.
    return multiply(calculateIntervalsRatio(sourceInterval, desiredInterval))
}

/**
 * Executes the block of code under given [execute] condition
 * @return result of the block or null if the [execute] condition was not satisfied.
 */
suspend fun <T> executeOrNullIf(execute: Boolean, executeOperation: suspend () -> T?): T? = if (execute) {
    executeOperation.invoke()
} else {
    null
}

internal fun calculateIntervalsRatio(logInterval: Interval, interval: Interval): Double {
    // Without an overlap the ratio is 0.0, so a multiplied value becomes its zero share.
    if (logInterval.overlaps(interval)) {

        val logIntervalDurationSeconds = logInterval.toDuration().seconds

        // A zero-length log interval that overlaps counts as fully inside, which avoids dividing
        // by zero.
        if (logIntervalDurationSeconds == ZERO_DURATION) {
            return FULL_INTERSECTION_COEFFICIENT
        }

        // Only whole seconds are used. A 120 s log interval with a 30 s overlap gives 0.25.
        return logInterval.intersection(interval).toDuration().seconds.toDouble() / logIntervalDurationSeconds

    } else {
        logD("calculateIntervalsRatio:", DebugMessage.publicMessage("Intervals $logInterval and $interval do not overlaps"))
        return NO_INTERSECTION_COEFFICIENT
    }
}

/*
* Builds the log interval of an item as [endTime - duration; endTime].
*/
private fun extractLogIntervalUsingEnd(reconstructedTime: ReconstructedTime, duration: Int): Interval {
    // duration is in seconds, so an end of 10:01:00 and a duration of 60 give a start of 10:00:00.
    val start = reconstructedTime.end.minusSeconds(duration.toLong())
    return Interval.of(start, reconstructedTime.end)
}

/** Runs [block] only when this is true; null otherwise. */
internal inline fun <T> Boolean.executeOrNullIf(block: () -> T): T? = if (this) block() else null
