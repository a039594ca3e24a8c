/*
 * Maps one activity-time record to a row under a data set, copying all seven activity and position
 * values plus the sequence number from HCIntervalLoggingActivityTime in create.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime

/**
 * An activity-time record of the interval log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheActivityTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The DeviceDataSetEntity row with deviceDataSetId must exist first; the index on that column
 * keeps per-data-set reads and cascading deletes from scanning the whole table.
 */
data class CacheActivityTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_activity_time_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "no_activity") val noActivity: Int,
    @ColumnInfo(name = "low_activity") val lowActivity: Int,
    @ColumnInfo(name = "medium_activity") val mediumActivity: Int,
    @ColumnInfo(name = "high_activity") val highActivity: Int,
    @ColumnInfo(name = "off_body_detection") val offBodyDetection: Int,
    @ColumnInfo(name = "recumbent_position") val recumbentPosition: Int,
    @ColumnInfo(name = "upright_position") val uprightPosition: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "cache_activity_time"

        /**
         * Values are read by name and placed in column order; DeviceDataSetMappers passes them
         * back to the HCIntervalLoggingActivityTime constructor in a different order, and 0L lets
         * Room assign the id on insert.
         */
        fun create(dataSetId: Long, activityTime: HCIntervalLoggingActivityTime) = CacheActivityTimeEntity(
            0L, dataSetId, activityTime.noActivity, activityTime.lowActivity, activityTime.mediumActivity, activityTime.highActivity, activityTime.offBodyDetection, activityTime.recumbentPosition, activityTime.uprightPosition, activityTime.seqNo,
        )
    }
}
