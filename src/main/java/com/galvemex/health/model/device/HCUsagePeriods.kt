/*
 * Holds raw usage-period records: period times with their boot cycle, boot timestamps, double-tap
 * statistics and exercise minutes, each with its sequence number.
 */
package com.galvemex.health.model.device

/**
 * Usage-period log records as read from a device.
 */
data class HCUsagePeriodsTime(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Carries no boot cycle id, unlike the period time.
 */
data class HCUsagePeriodsTimeOfBoot(
    val unixTimeOfBoot: Long,
    override val seqNo: Int,
) : Sequential

data class HCUsagePeriodsDoubleTapStats(
    val accumulatedLatency: Long,
    val count: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Split by intensity and by automatic or manual detection.
 */
data class HCUsagePeriodExerciseMinutes(
    val moderateAutomatic: Int,
    val moderateManual: Int,
    val vigorousAutomatic: Int,
    val vigorousManual: Int,
    override val seqNo: Int,
) : Sequential
