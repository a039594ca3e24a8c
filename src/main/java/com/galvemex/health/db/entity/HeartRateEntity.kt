/*
 * Room entity for heart_rate rows, each a logged sample tied to a device_variation row through
 * device_id and deleted with it by the cascading foreign key. The unique index on boot_cycle_id
 * and start_time rejects a second sample with the same start time in the same boot cycle. The
 * reconstructed wall-clock time is embedded as columns with the time_ prefix.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HeartRate

/**
 * A logged heart-rate sample of a device variation. The measurement mode is stored by name.
 */
@Entity(
    tableName = HeartRateEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceVariationEntity::class, parentColumns = ["id"], childColumns = ["device_id"], onDelete = ForeignKey.CASCADE)],
    indices = [
        Index(value = ["boot_cycle_id", "start_time"], unique = true),
        Index(value = ["device_id"]),
    ],
)
data class HeartRateEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "boot_cycle_id") val bootCycleId: Long,
    @ColumnInfo(name = "start_time") val startTime: Int,
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "heart_rate") val heartRate: Int,
    @ColumnInfo(name = "quality_factor") val qualityFactor: Int,
    @ColumnInfo(name = "measurement_mode") val measurementMode: String,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int?,
    @Embedded(prefix = ReconstructedTimeEntity.PREFIX) val reconstructedTimeEntity: ReconstructedTimeEntity,
    @ColumnInfo(name = "device_id") val deviceVariationId: Long,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "heart_rate"

        /**
         * Takes the boot cycle, start time and duration from the context's interval, and the
         * reconstructed time and sequence number from the context itself. The measurement mode is
         * stored by its enum constant name, so renaming a constant leaves existing rows holding
         * the old name. Passing id 0 lets Room assign the key.
         */
        fun create(data: HeartRate, context: DeviceLogItemContext, deviceId: Long, source: Source) = HeartRateEntity(
            id = 0L,
            bootCycleId = context.interval.bootCycleId,
            startTime = context.interval.startTime,
            duration = context.interval.duration,
            heartRate = data.heartRate,
            qualityFactor = data.qualityFactor,
            measurementMode = data.measurementMode.name,
            sequenceNumber = context.sequenceNumber,
            reconstructedTimeEntity = ReconstructedTimeEntity.create(context.reconstructedTime),
            deviceVariationId = deviceId,
            source = source,
        )
    }
}
