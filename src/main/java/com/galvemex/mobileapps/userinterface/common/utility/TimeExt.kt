/*
 * Estimates each device's wearing time per day from its counter since the last reset, then
 * averages over all devices.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import java.time.Duration
import java.time.Instant

fun List<Pair<DeviceKey, WearingTime>>.calculateAverageDailyWearingTime(): Duration {
    if (this.isEmpty()) {
        return Duration.ZERO
    }

    val now = Instant.now()
    val oneDaySeconds = Duration.ofDays(1).seconds

    val secondsPerDay = map {
        val (_, wearingTime) = it

        val wearingTimeStart = wearingTime.lastResetDate.toInstant()
        val between = Duration.between(wearingTimeStart, now)

        // No time has passed since the last reset.
        if (between.seconds <= 0) {
            return@map 0.0
        }

        // A counter larger than the elapsed time counts as wearing for the whole period.
        val duration = Duration.ofSeconds(wearingTime.secondsSinceLastReset.toLong()).coerceAtMost(between)

        // Scale the wearing time down to a single day when the measured period is longer.
        if (between.seconds > oneDaySeconds) {
            val durationRatio = duration.seconds / between.seconds.toDouble()
            // For example, 36 hours worn over 3 days gives a ratio of 0.5 and 43,200 seconds per
            // day.
            durationRatio * oneDaySeconds
        } else {
            duration.seconds.toDouble()
        }
    }

    // The average of the doubles is truncated to whole seconds.
    return Duration.ofSeconds(secondsPerDay.average().toLong())
}
