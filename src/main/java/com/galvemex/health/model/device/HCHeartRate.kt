package com.galvemex.health.model.device

/**
 * A heart-rate log record as read from a device; start time in seconds since boot.
 */
data class HCHeartRate(
    val bootCycleId: Long,
    val startTime: Int,
    val heartRate: Int,
    val qualityFactor: Int,
    val measurementMode: MeasurementMode,
    override val seqNo: Int,
) : Sequential {
    enum class MeasurementMode {
        PERIODIC_NORMAL,
        PERIODIC_RESTING,
        EXERCISE_MINUTES_AUTOMATIC,
        EXERCISE_MINUTES_MANUAL,
    }
}

/**
 * Body temperatures logged with the heart-rate measurements.
 */
data class HCTemperature(
    val temperatureBte: Int,
    val temperatureIte: Int,
    override val seqNo: Int,
) : Sequential
