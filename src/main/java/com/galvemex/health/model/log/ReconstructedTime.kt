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

    /**
     * A copy with the start and the end each changed by its function; by default each is kept.
     */
    fun update(
        start: (Instant?) -> Instant? = { it },
        closing: (Instant) -> Instant = { it },
    ) = copy(start = start(this.start), end = closing(end))

    /**
     * A copy with the end changed by [transform]; the start and the accuracy are kept.
     */
    fun updateEndTime(transform: (Instant) -> Instant) = copy(end = transform(end))

    companion object {
        fun create(minStart: Instant?, maxEnd: Instant, accuracy: Accuracy) = ReconstructedTime(minStart, maxEnd, accuracy)

        fun createExactInterval(start: Instant, end: Instant) = ReconstructedTime(start, end, Accuracy.EXACT)

        fun createApproximateInterval(end: Instant) = ReconstructedTime(null, end, Accuracy.APPROXIMATE)

        fun createApproximateInterval(start: Instant, end: Instant) = ReconstructedTime(start, end, Accuracy.APPROXIMATE)
    }
}
