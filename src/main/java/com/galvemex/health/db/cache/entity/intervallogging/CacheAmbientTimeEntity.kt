/*
 * Maps one ambient-time record to a row under a data set, copying its seven values from
 * speechInQuiet through music, the input level and the sequence number from
 * HCIntervalLoggingAmbientTime.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime

/**
 * An ambient-time record of the interval log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheAmbientTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The foreign key needs the parent data set row inserted first; the index on device_data_set_id
 * serves reads by data set and the cascade on delete.
 */
data class CacheAmbientTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_ambient_time_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "speech_in_quiet") val speechInQuiet: Int,
    @ColumnInfo(name = "quiet") val quiet: Int,
    @ColumnInfo(name = "speech_in_noise") val speechInNoise: Int,
    @ColumnInfo(name = "noise") val noise: Int,
    @ColumnInfo(name = "reverberant_speech") val reverberantSpeech: Int,
    @ColumnInfo(name = "in_car") val inCar: Int,
    @ColumnInfo(name = "music") val music: Int,
    @ColumnInfo(name = "input_level") val inputLevel: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        /**
         * Room builds the table under this name, so changing it changes the schema.
         */
        const val TABLE_NAME = "cache_ambient_time"

        /**
         * Arguments follow the column order, the same order DeviceDataSetMappers uses to rebuild
         * the record; 0L makes Room generate the id on insert.
         */
        fun create(dataSetId: Long, ambientTime: HCIntervalLoggingAmbientTime) = CacheAmbientTimeEntity(
            0L, dataSetId, ambientTime.speechInQuiet, ambientTime.quiet, ambientTime.speechInNoise, ambientTime.noise, ambientTime.reverberantSpeech, ambientTime.inCar, ambientTime.music, ambientTime.inputLevel, ambientTime.seqNo,
        )
    }
}
