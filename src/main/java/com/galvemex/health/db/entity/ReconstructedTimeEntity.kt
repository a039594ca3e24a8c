package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import com.galvemex.health.model.log.ReconstructedTime
import java.time.Instant

/**
 * Reconstructed time embedded in the log tables under the time_ prefix. The accuracy is stored by
 * its constant name; queries compare it with 'APPROXIMATE'.
 */
data class ReconstructedTimeEntity(
    @ColumnInfo(name = COLUMN_START)
    val start: Instant?,

    @ColumnInfo(name = COLUMN_END)
    val end: Instant,

    @ColumnInfo(name = COLUMN_ACCURACY)
    val accuracy: String,
) {
    fun toReconstructedTime() = ReconstructedTime(start, end, ReconstructedTime.Accuracy.valueOf(accuracy))

    companion object {
        const val PREFIX = "time_"
        const val COLUMN_START = "start"
        const val COLUMN_END = "end"
        const val COLUMN_ACCURACY = "accuracy"

        fun create(reconstructedTime: ReconstructedTime) =
            ReconstructedTimeEntity(reconstructedTime.start, reconstructedTime.end, reconstructedTime.accuracy.name)
    }
}
