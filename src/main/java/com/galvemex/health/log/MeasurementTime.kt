package com.galvemex.health.log

/**
 * When a logged value was measured, in seconds since the boot of its boot cycle: an instant, or an
 * interval with a duration.
 */
sealed class MeasurementTime(val start: Long) {
    class Instant(start: Int) : MeasurementTime(start.toLong())

    class Interval(start: Int, duration: Int) : MeasurementTime(start.toLong()) {
        val duration: Long = duration.toLong()
    }
}
