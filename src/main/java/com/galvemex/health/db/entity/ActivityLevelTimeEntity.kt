/*
 * Room entity for activity_level_time rows, built from an ActivityLevelTime log item through
 * create. Each row points at a log_interval row through interval_id. The unique index on that
 * column rejects a second row for the same interval, and the cascading foreign key removes the row
 * when its interval is deleted. Each row is tagged with a Source, and the interval row must
 * already exist so its id can be passed in.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.ActivityLevelTime

/**
 * Activity level and position times of one logged interval; at most one row per interval.
 */
@Entity(
    tableName = ActivityLevelTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = LogIntervalEntity::class, parentColumns = ["id"], childColumns = ["interval_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["interval_id"], unique = true)],
)
data class ActivityLevelTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "interval_id") val intervalId: Long,
    @ColumnInfo(name = "no_activity") val noActivity: Int,
    @ColumnInfo(name = "low_activity") val lowActivity: Int,
    @ColumnInfo(name = "medium_activity") val mediumActivity: Int,
    @ColumnInfo(name = "high_activity") val highActivity: Int,
    @ColumnInfo(name = "off_body_detection") val offBodyDetection: Int,
    @ColumnInfo(name = "recumbent_position") val recumbentPosition: Int,
    @ColumnInfo(name = "upright_position") val uprightPosition: Int,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "activity_level_time"

        /**
         * Passing id 0 lets Room generate the key on insert. The fields of activityTime are read
         * through with, in constructor order.
         */
        fun create(activityTime: ActivityLevelTime, intervalId: Long, source: Source) = with(activityTime) {
            ActivityLevelTimeEntity(
                0L, intervalId, noActivity, lowActivity, mediumActivity, highActivity,
                offBodyDetection, recumbentPosition, uprightPosition, source,
            )
        }
    }
}
