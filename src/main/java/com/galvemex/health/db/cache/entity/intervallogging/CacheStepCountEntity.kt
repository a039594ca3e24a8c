/*
 * Stores the low, medium and high activity step counts of one interval log record per row, plus
 * its sequence number, from HCIntervalLoggingStepCount.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCIntervalLoggingStepCount

/**
 * A step-count record of the interval log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheStepCountEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * Each row points at an existing data set; the index serves per-data-set reads and the cascade on
 * delete.
 */
data class CacheStepCountEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_step_count_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "low_activity") val lowActivity: Int,
    @ColumnInfo(name = "medium_activity") val mediumActivity: Int,
    @ColumnInfo(name = "high_activity") val highActivity: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        /**
         * Changing this name renames the table Room creates.
         */
        const val TABLE_NAME = "cache_step_count"

        /**
         * Fields are copied in column order, the same order DeviceDataSetMappers passes back; 0L
         * makes Room generate the id.
         */
        fun create(dataSetId: Long, stepCount: HCIntervalLoggingStepCount) = CacheStepCountEntity(
            0L, dataSetId, stepCount.lowActivity, stepCount.mediumActivity, stepCount.highActivity, stepCount.seqNo,
        )
    }
}
