/*
 * Streaming time is handled as an ordered list of eight sources. values flattens them, zip or map
 * combines them position by position, and of rebuilds an instance from positions 0 to 7, so the
 * list order and the constructor order must match.
 */
package com.galvemex.health.model.log

/**
 * Time streamed from each kind of audio source, in seconds.
 */
data class StreamingTime(
    val mediaStreamer: Int,
    val bleAudioBroadcast: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistance: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int,
) : HealthValue<StreamingTime> {
    /**
     * Changing the order here without changing of would move sums into the wrong source.
     */
    private val values get() = listOf(mediaStreamer, bleAudioBroadcast, btA2dp, btHfpPhone, btHfpVoiceAssistance, rogerSchool, rogerAdult, airstreamMic)

    val total: Int get() = values.sum()

    override fun plus(other: StreamingTime) = of(values.zip(other.values) { a, b -> a + b })

    override fun multiply(ratio: Double) = of(values.map { it.scaled(ratio) })

    override fun isZeroValue() = total == 0

    private fun of(v: List<Int>) = StreamingTime(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7])

    companion object {
        // All sources at zero, a starting point for adding values up.
        val INITIAL = StreamingTime(0, 0, 0, 0, 0, 0, 0, 0)
    }
}
