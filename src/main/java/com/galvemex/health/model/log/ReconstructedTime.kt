package com.galvemex.health.model.log

import java.time.Instant

/**
 * Wall-clock time of a logged value, worked out from the device's time since boot. An exact time
 * has a known start; an approximate one may have only its latest end.
 */
data class ReconstructedTime(
    val start: Instant?,
    val end: Instant,
    val accuracy: Accuracy,
) {
    enum class Accuracy { APPROXIMATE, EXACT }

    val minStart: Instant? get() = start
    val maxEnd: Instant get() = end

    companion object {
        fun create(minStart: Instant?, maxEnd: Instant, accuracy: Accuracy) = ReconstructedTime(minStart, maxEnd, accuracy)

        fun createExactInterval(start: Instant, end: Instant) = ReconstructedTime(start, end, Accuracy.EXACT)

        fun createApproximateInterval(end: Instant) = ReconstructedTime(null, end, Accuracy.APPROXIMATE)

        fun createApproximateInterval(start: Instant, end: Instant) = ReconstructedTime(start, end, Accuracy.APPROXIMATE)
    }
}
