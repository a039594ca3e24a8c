/*
 * Extension helpers convert between Instant, Date, LocalDate and zoned types, align instants to
 * hour, day, week or month starts, and split an Interval into consecutive buckets.
 * Instant.truncate feeds Interval.truncate, breakdownInterval builds a one-unit span from an
 * instant, and createBuckets walks a ZonedDateTime forward from an aligned start to produce
 * contiguous intervals. Functions without an explicit zone default to UTC or to the system zone,
 * and this differs per function, so callers should pass the zone they mean. A LocalDateTime can
 * also be encoded as a long from which integer division recovers the second.
 */
package com.galvemex.health.utils

import com.galvemex.health.common.DateInterval
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.utils.datetime.Interval
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Date
import kotlin.random.Random

private const val TAG = "DateTimeUtils"

val ZONE_UTC: ZoneId = ZoneId.of("UTC")
const val FIRST_OF_JANUARY_2000 = 946684800L
const val DAYS_IN_WEEK = 7
const val SECONDS_IN_DAY = 86400.0
const  val SECONDS_IN_HOUR = 3600.0

// Epoch seconds are multiplied by the factor and a random offset from the range is added,
// so that equal dates obfuscate to different values. Deobfuscation divides by the factor.
const val OBFUSCATION_FACTOR = 20
const val OBFUSCATION_BOTTOM_RANDOM = 0
/**
 * nextInt excludes the top bound, so offsets run from 0 to 8 and stay below the factor; for
 * example, 100 seconds encodes to a value from 2000 to 2008, and dividing by 20 gives back 100.
 */
const val OBFUSCATION_TOP_RANDOM = 9

fun Instant.plusSeconds(seconds: Int): Instant = plusSeconds(seconds.toLong())

fun Instant.minusSeconds(seconds: Int): Instant = minusSeconds(seconds.toLong())

/**
 * Hour and Day truncation work on the UTC timeline, so zoneId only affects Month. Week aligns to
 * the UTC day, then steps back to the most recent configured first weekday, or stays if the day
 * already matches.
 */
fun Instant.truncate(unit: TimeUnit, zoneId: ZoneId = ZONE_UTC) = when (unit) {
    TimeUnit.Hour -> truncatedTo(ChronoUnit.HOURS)
    TimeUnit.Day -> truncatedTo(ChronoUnit.DAYS)
    is TimeUnit.Week -> atZone(ZONE_UTC)
        .truncatedTo(ChronoUnit.DAYS)
        .with(TemporalAdjusters.previousOrSame(DayOfWeek.valueOf(unit.beginningDayOfWeek.name)))
        .toInstant()
    TimeUnit.Month -> atZone(zoneId)
        .truncatedTo(ChronoUnit.DAYS)
        .withDayOfMonth(1)
        .toInstant()
}

@Suppress("DuplicatedCode")
fun Instant.breakdownInterval(unit: TimeUnit, zoneId: ZoneId = ZONE_UTC) = when (unit){
    TimeUnit.Hour -> plus(1, ChronoUnit.HOURS)
    TimeUnit.Day -> plus(1, ChronoUnit.DAYS)
    is TimeUnit.Week -> plus(1, ChronoUnit.WEEKS)
    // Month lengths vary, so one month is added in local time and converted back using the offset
    // in force at the start instant; for example, Jan 31 plus a month lands on the last day of
    // February.
    TimeUnit.Month -> {
        val localDateTime = LocalDateTime.ofInstant(this, zoneId)
        val localDateTimePlusMonth = localDateTime.plusMonths(1)
        localDateTimePlusMonth.toInstant(zoneId.rules.getOffset(this))
    }
}.let { Interval.of(this, it) }

fun Instant.toLocalDate(zoneId: ZoneId): LocalDate = LocalDateTime.ofInstant(this, zoneId).toLocalDate()

fun Instant.startOfHour(zone: ZoneId) = atZone(zone).truncatedTo(ChronoUnit.HOURS).toInstant()

fun ZonedDateTime.getInstant() = toInstant()

fun LocalDate.toInstant(zoneId: ZoneId = ZoneId.systemDefault()) = atStartOfDay(zoneId).toInstant()

fun Instant.getDate() = Date.from(this)

fun Date.getInstant() = toInstant()

fun Date.toLocalDate() = LocalDateTime.ofInstant(getInstant(), ZoneId.systemDefault()).toLocalDate()

fun LocalDate.toDate() = atStartOfDay(ZoneId.systemDefault()).toInstant().getDate()

fun Instant.toOffsetDateTime(zoneId: ZoneId = ZoneId.systemDefault()): OffsetDateTime {
    return OffsetDateTime.ofInstant(this, zoneId)
}

fun Interval.truncate(unit: TimeUnit, zoneId: ZoneId = ZONE_UTC): Interval {
    return Interval.of(start.truncate(unit, zoneId), end.truncate(unit, zoneId))
}

fun Interval.createBuckets(
    timeUnit: TimeUnit,
    zoneId: ZoneId = ZoneId.systemDefault()
): List<Interval> {
    logD(TAG, DebugMessage.publicMessage("createBuckets"))
    // Empty or reversed intervals yield no buckets.
    if (start == end || start > end) return emptyList()

    // The first bucket begins at the start of the hour or day that contains start, so it can begin
    // before start.
    val startInstant: Instant = if (timeUnit is TimeUnit.Hour) {
        start.startOfHour(zoneId)
    } else {
        DateTimeUtils.getStartOfDay(start, zoneId)
    }

    val firstZonedDateTime = ZonedDateTime.ofInstant(startInstant, zoneId)
    val lastZonedDateTime = ZonedDateTime.ofInstant(end, zoneId)
    var currentDateTime = firstZonedDateTime
    val intervals = mutableListOf<Interval>()

    // Hour, day and week steps are not capped at end, so the last of those buckets can extend past
    // it; for example, 10:30–12:15 split by hour gives 10:00–11:00, 11:00–12:00 and 12:00–13:00.
    while (currentDateTime < lastZonedDateTime) {
        val nextDateTime: ZonedDateTime = when (timeUnit) {
            TimeUnit.Hour -> currentDateTime.plusHours(1)
            TimeUnit.Day -> currentDateTime.plusDays(1)
            is TimeUnit.Week -> currentDateTime.plusWeeks(1)
            TimeUnit.Month -> {
                // Start of the next month, capped at the end of the interval
                val nextPotentialDate = currentDateTime.toLocalDate().withDayOfMonth(currentDateTime.toLocalDate().lengthOfMonth()).plusDays(1)
                val nextPotentialZonedDateTime = nextPotentialDate.atStartOfDay(zoneId)
                if (nextPotentialZonedDateTime >= lastZonedDateTime) lastZonedDateTime else nextPotentialZonedDateTime
            }
        }

        Interval.of(currentDateTime.toInstant(), nextDateTime.toInstant()).also { logD(TAG, DebugMessage.publicMessage(it.toString())); intervals.add(it) }
        // Each bucket starts where the previous one ended, so the buckets never overlap or leave
        // gaps.
        currentDateTime = nextDateTime
    }

    return intervals
}

/**
 * Both ends are clamped to now, so a future end becomes now and an interval lying wholly in the
 * future collapses to zero length at now.
 */
fun Interval.normalize(now: Instant = Instant.now()) =
    Interval.of(minOf(now, start), minOf(now, end))

/**
 * The date's start of day is read as UTC, not the system zone.
 */
fun LocalDate.obfuscate(): Long = atStartOfDay().obfuscate()

fun LocalDateTime.obfuscate(): Long = toEpochSecond(ZoneOffset.UTC) * OBFUSCATION_FACTOR + Random.nextInt(OBFUSCATION_BOTTOM_RANDOM, OBFUSCATION_TOP_RANDOM)

fun Long.deobfuscateAsLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(this / OBFUSCATION_FACTOR), ZoneOffset.UTC)

fun Interval.getCalendarDaysCount(zoneId: ZoneId = ZoneId.systemDefault()) = DateTimeUtils.getCalendarDaysCount(start, end, zoneId)

fun Interval.getDaysDuration() = DateTimeUtils.getDaysDuration(start, end)

fun Interval.toDateInterval() = DateInterval(this)

/**
 * When both instants are equal, the second argument is returned.
 */
fun max(first: Instant, second: Instant): Instant {
    return if (first.isAfter(second)) first else second
}
