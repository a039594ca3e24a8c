package com.galvemex.health.model.log

/**
 * Time spent in each sound environment, in seconds, with the input level of the interval. The
 * level is not a duration: adding keeps the higher level and scaling leaves it as it is.
 */
data class AmbientTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int,
) : HealthValue<AmbientTime> {
    private val times get() = listOf(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music)

    override fun plus(other: AmbientTime) = of(times.zip(other.times) { a, b -> a + b }, maxOf(inputLevel, other.inputLevel))

    override fun multiply(ratio: Double) = of(times.map { it.scaled(ratio) }, inputLevel)

    override fun isZeroValue() = times.all { it == 0 }

    private fun of(t: List<Int>, level: Int) = AmbientTime(t[0], t[1], t[2], t[3], t[4], t[5], t[6], level)
}

/**
 * Ambient time as stored, with the time streamed in the same interval.
 */
data class RawAmbientTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int,
    val streamingTime: Int,
) : HealthValue<RawAmbientTime> {
    private val times get() = listOf(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, streamingTime)

    override fun plus(other: RawAmbientTime) = of(times.zip(other.times) { a, b -> a + b }, maxOf(inputLevel, other.inputLevel))

    override fun multiply(ratio: Double) = of(times.map { it.scaled(ratio) }, inputLevel)

    override fun isZeroValue() = times.all { it == 0 }

    private fun of(t: List<Int>, level: Int) = RawAmbientTime(t[0], t[1], t[2], t[3], t[4], t[5], t[6], level, t[7])

    fun toAmbientTime() = AmbientTime(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, inputLevel)

    /** The times of a logged interval of [duration] seconds, scaled down where they add up to more than it. */
    fun toAmbientTimeStatistics(duration: Int): AmbientTimeStatistics {
        val statistics = AmbientTimeStatistics(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music)
        val total = times.sum() - streamingTime
        return if (duration in 1 until total) statistics.multiply(duration.toDouble() / total) else statistics
    }
}

/**
 * Time per sound environment as reported in statistics.
 */
data class AmbientTimeStatistics(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
) : HealthValue<AmbientTimeStatistics> {
    private val times get() = listOf(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music)

    override fun plus(other: AmbientTimeStatistics) = of(times.zip(other.times) { a, b -> a + b })

    override fun multiply(ratio: Double) = of(times.map { it.scaled(ratio) })

    override fun isZeroValue() = times.all { it == 0 }

    private fun of(t: List<Int>) = AmbientTimeStatistics(t[0], t[1], t[2], t[3], t[4], t[5], t[6])
}
