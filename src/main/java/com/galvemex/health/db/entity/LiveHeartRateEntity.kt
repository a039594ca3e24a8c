/*
 * Room entity for live_heart_rate readings, with a composite primary key of device_id and time. A
 * device variation therefore holds at most one reading per instant, and its readings are deleted
 * with it by the cascading foreign key.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galvemex.health.model.log.HeartRate
import java.time.Instant

/**
 * A live heart-rate reading, keyed by device variation and measurement time.
 */
@Entity(
    tableName = LiveHeartRateEntity.TABLE_NAME,
    primaryKeys = ["device_id", "time"],
    foreignKeys = [ForeignKey(entity = DeviceVariationEntity::class, parentColumns = ["id"], childColumns = ["device_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_id"])],
)
data class LiveHeartRateEntity(
    @ColumnInfo(name = "heart_rate") val heartRate: Int,
    @ColumnInfo(name = "quality_factor") val qualityFactor: Int,
    @ColumnInfo(name = "device_id") val deviceVariationId: Long,
    @ColumnInfo(name = "time") val time: Instant,
) {
    companion object {
        const val TABLE_NAME = "live_heart_rate"

        /**
         * Only the heart rate and quality factor are taken from the HeartRate. Its measurement
         * mode is not stored, and the time comes from the caller.
         */
        fun create(deviceId: Long, heartRate: HeartRate, measurementTime: Instant) =
            LiveHeartRateEntity(heartRate.heartRate, heartRate.qualityFactor, deviceId, measurementTime)
    }
}
