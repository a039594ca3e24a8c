/*
 * Stores one streaming-time record per row under a data set: eight source times from mediaStreamer
 * through airstreamMic and a sequence number, copied from HCIntervalLoggingStreamingTime.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime

/**
 * A streaming-time record of the interval log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheStreamingTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The parent data set is inserted first, since deviceDataSetId is a foreign key; the index on it
 * serves per-data-set reads and cascading deletes.
 */
data class CacheStreamingTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_streaming_time_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "media_streamer") val mediaStreamer: Int,
    @ColumnInfo(name = "ble_audio_broadcast") val bleAudioBroadcast: Int,
    @ColumnInfo(name = "bt_a2dp") val btA2Dp: Int,
    @ColumnInfo(name = "bt_hfp_phone") val btHfpPhone: Int,
    @ColumnInfo(name = "bt_hfp_voice_assistance") val btHfpVoiceAssistance: Int,
    @ColumnInfo(name = "roger_school") val rogerSchool: Int,
    @ColumnInfo(name = "roger_adult") val rogerAdult: Int,
    @ColumnInfo(name = "airstream_mic") val airstreamMic: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        /**
         * Room builds the table with this name, and changing it alters the schema.
         */
        const val TABLE_NAME = "cache_streaming_time"

        /**
         * The source field btA2dp maps to btA2Dp in column bt_a2dp; arguments follow the column
         * order, which DeviceDataSetMappers also uses, and 0L lets Room assign the id.
         */
        fun create(dataSetId: Long, streamingTime: HCIntervalLoggingStreamingTime) = CacheStreamingTimeEntity(
            0L, dataSetId, streamingTime.mediaStreamer, streamingTime.bleAudioBroadcast, streamingTime.btA2dp, streamingTime.btHfpPhone, streamingTime.btHfpVoiceAssistance, streamingTime.rogerSchool, streamingTime.rogerAdult, streamingTime.airstreamMic, streamingTime.seqNo,
        )
    }
}
