package com.galvemex.health.model.cache

import com.galvemex.health.utils.RedactionUtils
import java.time.Instant

/**
 * What was last read, synchronized or logged from a device: the fitting it belongs to, when it was
 * captured and the last sequence number of each device log (-1 for none).
 */
data class DataSetContext(
    val device: String,
    val fittingDate: Instant,
    val capturedAt: Instant,
    val lastChargingSeqNo: Int,
    val lastUsageSeqNo: Int,
    val lastIntervalSeqNo: Int,
    val lastHeartRateSeqNo: Int,
    val type: Type,
) {
    enum class Type { SYNC, LOG, READ }

    override fun toString(): String =
        "DataSetContext(device=${RedactionUtils.redactIfNeeded(device)}, fittingDate=$fittingDate, capturedAt=$capturedAt, " +
            "lastChargingSeqNo=$lastChargingSeqNo, lastUsageSeqNo=$lastUsageSeqNo, lastIntervalSeqNo=$lastIntervalSeqNo, " +
            "lastHeartRateSeqNo=$lastHeartRateSeqNo, type=$type)"
}

/**
 * Oldest and newest sequence number cached for one device log; -1 when nothing is cached.
 */
data class SeqNumbersRange(val oldest: Int, val newest: Int)
