/*
 * Room entity for distance rows, holding walking and running distance for one log_interval row.
 * The unique interval_id index allows one row per interval, and the cascading foreign key deletes
 * it with that interval. Rows are built from a Distance log item.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Distance

/**
 * Walked and run distance of one logged interval; at most one row per interval.
 */
@Entity(
    tableName = DistanceEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = LogIntervalEntity::class, parentColumns = ["id"], childColumns = ["interval_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["interval_id"], unique = true)],
)
data class DistanceEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "interval_id") val intervalId: Long,
    @ColumnInfo(name = "walking_distance") val walkingDistance: Int,
    @ColumnInfo(name = "running_distance") val runningDistance: Int,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "distance"

        /**
         * Passing id 0 lets Room assign the key when the row is inserted.
         */
        fun create(distance: Distance, intervalId: Long, source: Source) =
            DistanceEntity(0L, intervalId, distance.walkingDistance, distance.runningDistance, source)
    }
}
