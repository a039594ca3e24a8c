package com.galvemex.health.model

import com.galvemex.health.model.log.HeartRate
import java.time.Instant

/**
 * A live heart-rate value with the time it was measured.
 */
data class TimedHeartRate(
    val heartRate: HeartRate,
    val measurementTime: Instant,
)
