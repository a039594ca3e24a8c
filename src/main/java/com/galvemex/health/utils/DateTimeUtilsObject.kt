package com.galvemex.health.utils

import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.math.ceil

object DateTimeUtils {
    fun getStartOfDay(instant: Instant, zoneId: ZoneId): Instant =
        instant.atZone(zoneId).truncatedTo(ChronoUnit.DAYS).toInstant()

    /**
     * Midnight starting the date's day in the system time zone.
     */
    fun getStartOfDay(date: Date): Date =
        Date.from(getStartOfDay(date.toInstant(), ZoneId.systemDefault()))

    /**
     * Last millisecond of the date's day in the system time zone, so any time of that day is not
     * after it.
     */
    fun getEndOfDay(date: Date): Date {
        val startOfNextDay = date.toInstant().atZone(ZoneId.systemDefault())
            .truncatedTo(ChronoUnit.DAYS).plusDays(1).toInstant()
        return Date.from(startOfNextDay.minusMillis(1))
    }

    /**
     * Number of calendar days the range touches, counting the first and the last day.
     */
    fun getCalendarDaysCount(start: Instant, end: Instant, zoneId: ZoneId): Long =
        ChronoUnit.DAYS.between(start.toLocalDate(zoneId), end.toLocalDate(zoneId)) + 1

    /**
     * Length of the range in days, a started day counting as a whole one; 0 for an empty range.
     */
    fun getDaysDuration(start: Instant, end: Instant): Long =
        ceil((end.epochSecond - start.epochSecond).coerceAtLeast(0) / SECONDS_IN_DAY).toLong()
}
