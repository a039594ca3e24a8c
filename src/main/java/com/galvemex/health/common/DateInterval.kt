package com.galvemex.health.common

import com.galvemex.health.utils.datetime.Interval
import java.util.Date

/**
 * A time range as the component's callers give it, backed by an [Interval].
 */
data class DateInterval(val interval: Interval) {
    val start: Date get() = Date.from(interval.start)
    val end: Date get() = Date.from(interval.end)

    companion object {
        fun create(start: Date, end: Date): DateInterval = DateInterval(Interval.of(start.toInstant(), end.toInstant()))
    }
}

fun DateInterval.toInterval(): Interval = interval
