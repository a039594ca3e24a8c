/*
 * Holds raw interval-logging records: a time table giving each interval's boot cycle, start and
 * duration, and value tables for activity, sound environment, energy, distance, steps and
 * streaming. Only the time table carries a boot cycle id, and every record carries its own
 * sequence number through Sequential.
 */
package com.galvemex.health.model.device

/**
 * Interval-logging records as read from a device. Each data table is parallel to the time table:
 * entry i of a table belongs to interval i.
 */
data class HCIntervalLoggingTime(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Activity-level and body-position values of one interval.
 */
data class HCIntervalLoggingActivityTime(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val noActivity: Int,
    val uprightPosition: Int,
    val recumbentPosition: Int,
    val offBodyDetection: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Sound-environment values together with the interval's input level.
 */
data class HCIntervalLoggingAmbientTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Energy split into normal, automatic and manual exercise, plus bmr.
 */
data class HCIntervalLoggingEnergy(
    val normal: Int,
    val exerciseAutomatic: Int,
    val exerciseManual: Int,
    val bmr: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Running and walking distance come in separate tables.
 */
data class HCIntervalLoggingRunningDistance(
    val distance: Int,
    override val seqNo: Int,
) : Sequential

data class HCIntervalLoggingWalkingDistance(
    val distance: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Steps per activity level; unlike the activity table, it has no no-activity field.
 */
data class HCIntervalLoggingStepCount(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Streaming values per audio source.
 */
data class HCIntervalLoggingStreamingTime(
    val mediaStreamer: Int,
    val bleAudioBroadcast: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistance: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int,
    override val seqNo: Int,
) : Sequential
