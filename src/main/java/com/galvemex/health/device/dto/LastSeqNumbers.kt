package com.galvemex.health.device.dto

/**
 * The last sequence number of each device log; -1 for a log with no entries.
 */
data class LastSeqNumbers(
    val chargingLastSeqNumber: Int,
    val usageLastSeqNumber: Int,
    val loggingLastSeqNumber: Int,
    val heartRateLastSeqNumber: Int,
)
