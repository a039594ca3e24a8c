package com.galvemex.health.model.log

/**
 * One heart-rate reading. A rate does not add up or scale with time: adding two readings keeps
 * the one of higher quality, and scaling leaves a reading as it is.
 */
data class HeartRate(
    val heartRate: Int,
    val qualityFactor: Int,
    val measurementMode: MeasurementMode,
) : HealthValue<HeartRate> {
    enum class MeasurementMode {
        EXERCISE_AUTOMATIC,
        EXERCISE_MANUAL,
        LIVE,
        PERIODIC_NORMAL,
        PERIODIC_RESTING,
        MIN_DAILY_RESTING,
    }

    override fun plus(other: HeartRate) = if (other.qualityFactor > qualityFactor) other else this

    override fun multiply(ratio: Double) = this

    override fun isZeroValue() = heartRate == 0
}

data class HeartRateRange(val min: Int, val max: Int)

/**
 * Lowest and highest heart rate per measurement mode.
 */
data class HeartRateRanges(val ranges: Map<HeartRate.MeasurementMode, HeartRateRange>) : HealthValue<HeartRateRanges> {
    override fun plus(other: HeartRateRanges) = HeartRateRanges(
        (ranges.keys + other.ranges.keys).associateWith { mode ->
            val a = ranges[mode]
            val b = other.ranges[mode]
            if (a == null || b == null) a ?: b!! else HeartRateRange(minOf(a.min, b.min), maxOf(a.max, b.max))
        }
    )

    override fun multiply(ratio: Double) = this

    override fun isZeroValue() = ranges.isEmpty()
}
