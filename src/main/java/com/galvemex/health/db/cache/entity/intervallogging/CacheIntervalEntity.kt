/*
 * Stores one interval log time entry per row: boot cycle id, start time, duration and sequence
 * number, copied from HCIntervalLoggingTime by create.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCIntervalLoggingTime

/**
 * An interval (time table entry) of the interval log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheIntervalEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The referenced data set row must exist first; the index serves per-data-set reads and cascading
 * deletes.
 */
data class CacheIntervalEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_usage_time_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "boot_cycle_id") val bootCycleId: Long,
    @ColumnInfo(name = "start_time") val startTime: Int,
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "cache_usage_time"

        /**
         * 0L is replaced by a generated key on insert; bootCycleId is a Long while startTime and
         * duration are Int, so the source fields must have those same types.
         */
        fun create(dataSetId: Long, time: HCIntervalLoggingTime) = CacheIntervalEntity(
            0L, dataSetId, time.bootCycleId, time.startTime, time.duration, time.seqNo,
        )
    }
}
