/*
 * Stores one double-tap record per row under a data set: a tap count, an accumulated latency held
 * as Long, and a sequence number from HCUsagePeriodsDoubleTapStats.
 */
package com.galvemex.health.db.cache.entity.usage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats

/**
 * Double-tap statistics of a usage period. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheUsagePeriodDoubleTapStatsEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * Rows must point at an existing data set; the index keeps reads by data set and cascading deletes
 * cheap.
 */
data class CacheUsagePeriodDoubleTapStatsEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_usage_period_double_tap_stats_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "count") val count: Int,
    @ColumnInfo(name = "accumulated_latency") val accumulatedLatency: Long,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "cache_usage_period_double_tap_stats"

        /**
         * Count comes before latency here, but DeviceDataSetMappers passes accumulatedLatency
         * first when rebuilding the record; 0L lets Room assign the key.
         */
        fun create(dataSetId: Long, doubleTapStats: HCUsagePeriodsDoubleTapStats) = CacheUsagePeriodDoubleTapStatsEntity(
            0L, dataSetId, doubleTapStats.count, doubleTapStats.accumulatedLatency, doubleTapStats.seqNo,
        )
    }
}
