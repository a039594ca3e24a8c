/*
 * Stores in Room one row of per-source streaming times for a logged interval, linked to its
 * LogIntervalEntity row by a foreign key with cascading delete, so deleting the interval also
 * deletes its streaming row. The unique index on interval_id makes the database reject a second
 * row for the same interval. Rows are built through create, which copies the eight counters of a
 * StreamingTime and leaves the id for Room to generate.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.StreamingTime

/**
 * Streaming time per audio source of one logged interval; at most one row per interval.
 */
@Entity(
    tableName = StreamingTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = LogIntervalEntity::class, parentColumns = ["id"], childColumns = ["interval_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["interval_id"], unique = true)],
)
data class StreamingTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "interval_id") val intervalId: Long,
    @ColumnInfo(name = "media_streamer") val mediaStreamer: Int,
    @ColumnInfo(name = "ble_audio_broadcast") val bleAudioBroadcast: Int,
    @ColumnInfo(name = "bt_a2dp") val btA2dp: Int,
    @ColumnInfo(name = "bt_hfp_phone") val btHfpPhone: Int,
    @ColumnInfo(name = "bt_hfp_voice_assistance") val btHfpVoiceAssistance: Int,
    @ColumnInfo(name = "roger_school") val rogerSchool: Int,
    @ColumnInfo(name = "roger_adult") val rogerAdult: Int,
    @ColumnInfo(name = "airstream_mic") val airstreamMic: Int,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "streaming_time"

        /**
         * The id of 0L tells Room to generate the key on insert. The arguments are positional and
         * must follow the constructor's column order; swapping two Int counters would still
         * compile and would store values in the wrong columns.
         */
        fun create(streamingTime: StreamingTime, intervalId: Long, source: Source) = with(streamingTime) {
            StreamingTimeEntity(
                0L, intervalId, mediaStreamer, bleAudioBroadcast, btA2dp, btHfpPhone,
                btHfpVoiceAssistance, rogerSchool, rogerAdult, airstreamMic, source,
            )
        }
    }
}
