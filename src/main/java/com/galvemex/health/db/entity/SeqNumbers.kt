package com.galvemex.health.db.entity

import androidx.room.ColumnInfo

/**
 * The last sequence number of each device log, embedded twice in the device table (synced_ and
 * logged_ prefixes).
 */
data class SeqNumbers(
    @ColumnInfo(name = "usage_seq_no")
    val usageSeqNo: Int,

    @ColumnInfo(name = "charging_seq_no")
    val chargingSeqNo: Int,

    @ColumnInfo(name = "interval_seq_no")
    val intervalSeqNo: Int,

    @ColumnInfo(name = "heart_rate_seq_no")
    val heartRateSeqNo: Int,
) {
    companion object {
        val default = SeqNumbers(0, 0, 0, 0)
    }
}
