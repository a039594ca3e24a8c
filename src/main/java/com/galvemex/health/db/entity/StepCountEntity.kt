/*
 * Room entity for step_count rows, holding low, medium and high activity step counts for one
 * log_interval row. The unique interval_id index allows one row per interval, and the cascading
 * foreign key deletes it with its interval. Unlike the other metric entities, interval_id comes
 * after the counts in the constructor.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.StepCount

/**
 * Step counts of one logged interval; at most one row per interval.
 */
@Entity(
    tableName = StepCountEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = LogIntervalEntity::class, parentColumns = ["id"], childColumns = ["interval_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["interval_id"], unique = true)],
)
data class StepCountEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "low_activity") val lowActivity: Int,
    @ColumnInfo(name = "medium_activity") val mediumActivity: Int,
    @ColumnInfo(name = "high_activity") val highActivity: Int,
    @ColumnInfo(name = "interval_id") val intervalId: Long,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "step_count"

        /**
         * Arguments follow the constructor order, with the counts before intervalId. Passing id 0
         * lets Room generate the key.
         */
        fun create(stepCount: StepCount, intervalId: Long, source: Source) = StepCountEntity(
            0L, stepCount.lowActivity, stepCount.mediumActivity, stepCount.highActivity, intervalId, source,
        )
    }
}
