package com.galvemex.health.model.log

/**
 * A live reading of the sound environments and of the streaming time together; either part is
 * null when the device did not return it.
 */
data class AmbientAndStreamingTime(
    val ambientTime: AmbientTime?,
    val streamingTime: StreamingTime?,
) : HealthValue<AmbientAndStreamingTime> {
    override fun plus(other: AmbientAndStreamingTime) = AmbientAndStreamingTime(
        sum(ambientTime, other.ambientTime),
        sum(streamingTime, other.streamingTime),
    )

    override fun multiply(ratio: Double) = AmbientAndStreamingTime(ambientTime?.multiply(ratio), streamingTime?.multiply(ratio))

    override fun isZeroValue() = ambientTime?.isZeroValue() != false && streamingTime?.isZeroValue() != false

    private fun <T : HealthValue<T>> sum(a: T?, b: T?): T? = if (a != null && b != null) a + b else a ?: b
}
