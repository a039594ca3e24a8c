/*
 * Value holders with the same Int fields as the matching per-interval metric entities, leaving out
 * their id, interval_id and source. EnergyDTO's exercise fields correspond to the entity's
 * exercise_minutes columns, and AmbientTimeDTO also carries the input level.
 */
package com.galvemex.health.db.dto

/**
 * Metric columns read back by the joined log queries.
 */
data class StepCountDTO(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
)

data class DistanceDTO(
    val walkingDistance: Int,
    val runningDistance: Int,
)

data class EnergyDTO(
    val normal: Int,
    val resting: Int,
    val exerciseMinutesAutomatic: Int,
    val exerciseMinutesManual: Int,
)

data class ActivityLevelTimeDTO(
    val noActivity: Int,
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val offBodyDetection: Int,
    val recumbentPosition: Int,
    val uprightPosition: Int,
)

data class AmbientTimeDTO(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int,
)
