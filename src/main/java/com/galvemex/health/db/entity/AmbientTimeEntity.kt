/*
 * Room entity for ambient_time rows, built from an AmbientTime log item through create. The
 * interval_id column references a log_interval row, and the unique index on it allows only one row
 * per interval. The cascading foreign key deletes the row together with its interval. Each row
 * also stores the input level and a Source tag.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.AmbientTime

/**
 * Sound environment times and input level of one logged interval; at most one row per interval.
 */
@Entity(
    tableName = AmbientTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = LogIntervalEntity::class, parentColumns = ["id"], childColumns = ["interval_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["interval_id"], unique = true)],
)
data class AmbientTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "interval_id") val intervalId: Long,
    @ColumnInfo(name = "speech_in_quiet") val speechInQuiet: Int,
    @ColumnInfo(name = "quiet") val quiet: Int,
    @ColumnInfo(name = "speech_in_noise") val speechInNoise: Int,
    @ColumnInfo(name = "noise") val noise: Int,
    @ColumnInfo(name = "reverberant_speech") val reverberantSpeech: Int,
    @ColumnInfo(name = "in_car") val inCar: Int,
    @ColumnInfo(name = "music") val music: Int,
    @ColumnInfo(name = "input_level") val inputLevel: Int,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "ambient_time"

        /**
         * Passing id 0 lets Room assign the key, and the AmbientTime fields are copied in column
         * order through with.
         */
        fun create(ambientTime: AmbientTime, intervalId: Long, source: Source) = with(ambientTime) {
            AmbientTimeEntity(
                0L, intervalId, speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, inputLevel, source,
            )
        }
    }
}
