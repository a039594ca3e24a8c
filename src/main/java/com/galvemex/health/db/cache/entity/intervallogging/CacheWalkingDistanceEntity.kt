/*
 * Stores one walking distance value and its sequence number per row under a data set, taken from
 * HCIntervalLoggingWalkingDistance by create.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance

/**
 * A walking-distance record of the interval log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheWalkingDistanceEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The referenced data set row has to be inserted first; the index keeps reads by data set and
 * cascading deletes from scanning the table.
 */
data class CacheWalkingDistanceEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_walking_distance_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "walking_distance") val walkingDistance: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        /**
         * Room creates the table under this name.
         */
        const val TABLE_NAME = "cache_walking_distance"

        /**
         * The record's distance field becomes walking_distance; 0L lets Room assign the key.
         */
        fun create(dataSetId: Long, distance: HCIntervalLoggingWalkingDistance) = CacheWalkingDistanceEntity(
            0L, dataSetId, distance.distance, distance.seqNo,
        )
    }
}
