package com.galvemex.health.model.log

/**
 * The logs of the interval log of a device, one per metric.
 */
data class IntervalLogs(
    val stepCount: HealthLog<StepCount>,
    val distance: HealthLog<Distance>,
    val streamingTime: HealthLog<StreamingTime>,
    val ambientTime: HealthLog<AmbientTime>,
    val activityLevelTime: HealthLog<ActivityLevelTime>,
    val energy: HealthLog<Energy>,
) {
    operator fun plus(other: IntervalLogs) = IntervalLogs(
        stepCount + other.stepCount,
        distance + other.distance,
        streamingTime + other.streamingTime,
        ambientTime + other.ambientTime,
        activityLevelTime + other.activityLevelTime,
        energy + other.energy,
    )

    companion object {
        val EMPTY = IntervalLogs(HealthLog.empty(), HealthLog.empty(), HealthLog.empty(), HealthLog.empty(), HealthLog.empty(), HealthLog.empty())
    }
}

/**
 * The usage periods of a device as wearing times.
 */
data class UsagePeriodLogs(val usageTime: HealthLog<WearingTime>)

/**
 * Everything synchronized from one device in one run.
 */
data class HealthLogs(
    val usagePeriodLogs: UsagePeriodLogs?,
    val intervalLogs: IntervalLogs?,
    val heartRateLogs: HealthLog<HeartRate>?,
) {
    companion object {
        val EMPTY = HealthLogs(null, null, null)
    }
}

/**
 * The items of both logs, this log's first.
 */
operator fun <T : HealthValue<T>> HealthLog<T>.plus(other: HealthLog<T>): HealthLog<T> = HealthLog(items + other.items)
