/*
 * Stores one heart-rate measurement per row under a data set, with boot cycle, start time, rate,
 * quality factor, measurement mode and sequence number taken from HCHeartRate by create.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCHeartRate

/**
 * A heart-rate record of the heart-rate log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheHeartRateEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The parent data set row must exist before insert; indexing device_data_set_id keeps per-data-set
 * loads and cascading deletes cheap.
 */
data class CacheHeartRateEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_heart_rate_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "boot_cycle_id") val bootCycleId: Long,
    @ColumnInfo(name = "start_time") val startTime: Int,
    @ColumnInfo(name = "heart_rate") val heartRate: Int,
    @ColumnInfo(name = "quality_factor") val qualityFactor: Int,
    @ColumnInfo(name = "measurement_mode") val measurementMode: HCHeartRate.MeasurementMode,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "cache_heart_rate"

        /**
         * 0L lets Room generate the key; the argument order matches both the columns and the
         * HCHeartRate call in DeviceDataSetMappers, which orders rows by sequence_number.
         */
        fun create(dataSetId: Long, heartRate: HCHeartRate) = CacheHeartRateEntity(
            0L, dataSetId, heartRate.bootCycleId, heartRate.startTime, heartRate.heartRate, heartRate.qualityFactor, heartRate.measurementMode, heartRate.seqNo,
        )
    }
}
