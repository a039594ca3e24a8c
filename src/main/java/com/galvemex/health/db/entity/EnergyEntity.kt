/*
 * Room entity for energy rows, holding normal and resting energy plus automatic and manual
 * exercise minutes for one log_interval row. The unique interval_id index allows one row per
 * interval, and the cascading foreign key removes the row with its interval.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Energy

/**
 * Energy values and exercise minutes of one logged interval; at most one row per interval.
 */
@Entity(
    tableName = EnergyEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = LogIntervalEntity::class, parentColumns = ["id"], childColumns = ["interval_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["interval_id"], unique = true)],
)
data class EnergyEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "interval_id") val intervalId: Long,
    @ColumnInfo(name = "normal") val normal: Int,
    @ColumnInfo(name = "resting") val resting: Int,
    @ColumnInfo(name = "exercise_minutes_automatic") val exerciseMinutesAutomatic: Int,
    @ColumnInfo(name = "exercise_minutes_manual") val exerciseMinutesManual: Int,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "energy"

        /**
         * Maps the model's exerciseAutomatic and exerciseManual onto the exercise_minutes columns.
         * Passing id 0 lets Room assign the key.
         */
        fun create(energy: Energy, intervalId: Long, source: Source) = EnergyEntity(
            0L, intervalId, energy.normal, energy.resting, energy.exerciseAutomatic, energy.exerciseManual, source,
        )
    }
}
