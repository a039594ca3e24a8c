/*
 * Stores the four exercise minute values of a usage period per row, moderate and vigorous, each
 * manual and automatic, with a sequence number from HCUsagePeriodExerciseMinutes.
 */
package com.galvemex.health.db.cache.entity.usage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes

/**
 * Exercise minutes of a usage period. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheUsagePeriodExerciseMinutesEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The parent data set row has to exist first; the index on device_data_set_id serves per-data-set
 * reads and cascading deletes.
 */
data class CacheUsagePeriodExerciseMinutesEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_usage_period_exercise_minutes_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "moderate_manual") val moderateManual: Int,
    @ColumnInfo(name = "moderate_automatic") val moderateAutomatic: Int,
    @ColumnInfo(name = "vigorous_manual") val vigorousManual: Int,
    @ColumnInfo(name = "vigorous_automatic") val vigorousAutomatic: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "cache_usage_period_exercise_minutes"

        /**
         * Columns hold manual before automatic, while DeviceDataSetMappers passes automatic first
         * for each intensity, so a reorder on either side must keep the two in step; 0L lets Room
         * generate the id.
         */
        fun create(dataSetId: Long, exerciseMinutes: HCUsagePeriodExerciseMinutes) = CacheUsagePeriodExerciseMinutesEntity(
            0L, dataSetId, exerciseMinutes.moderateManual, exerciseMinutes.moderateAutomatic, exerciseMinutes.vigorousManual, exerciseMinutes.vigorousAutomatic, exerciseMinutes.seqNo,
        )
    }
}
