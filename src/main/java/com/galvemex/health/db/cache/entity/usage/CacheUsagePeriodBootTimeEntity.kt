/*
 * Stores one boot time per row under a data set, with the unix time of boot held as a Long and a
 * sequence number, taken from HCUsagePeriodsTimeOfBoot.
 */
package com.galvemex.health.db.cache.entity.usage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot

/**
 * The unix time of boot of a usage period. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheUsagePeriodBootTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The foreign key needs the data set row inserted first; its index serves per-data-set reads and
 * cascading deletes.
 */
data class CacheUsagePeriodBootTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_usage_period_boot_time_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "time") val time: Long,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        /**
         * Room uses this constant as the table name.
         */
        const val TABLE_NAME = "cache_usage_period_boot_time"

        /**
         * unixTimeOfBoot goes into the time column; 0L makes Room assign the id.
         */
        fun create(dataSetId: Long, timeOfBoot: HCUsagePeriodsTimeOfBoot) = CacheUsagePeriodBootTimeEntity(
            0L, dataSetId, timeOfBoot.unixTimeOfBoot, timeOfBoot.seqNo,
        )
    }
}
