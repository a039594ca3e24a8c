/*
 * Stores a device variation's wearing periods in Room, each located by boot cycle, start offset
 * since boot and duration, with its reconstructed wall-clock time embedded under a column prefix.
 * Rows are deleted along with their DeviceVariationEntity. The three-column unique index rejects a
 * second period with the same boot cycle, start and duration, whatever its device or source.
 * create builds a row from a WearingTime and the context of the interval it was logged in.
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
import com.galvemex.health.model.log.WearingTime

/**
 * A usage (wearing) period of a device variation. The wearing time is the duration.
 */
@Entity(
    tableName = UsageTimeEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceVariationEntity::class, parentColumns = ["id"], childColumns = ["device_id"], onDelete = ForeignKey.CASCADE)],
    indices = [
        Index(value = ["boot_cycle_id", "time_since_boot", "duration"], unique = true),
        Index(value = ["device_id"]),
    ],
)
data class UsageTimeEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "boot_cycle_id") val bootCycleId: Long,
    @ColumnInfo(name = "time_since_boot") val timeSinceBoot: Int,
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "seq_number") val sequenceNumber: Int?,
    @Embedded(prefix = ReconstructedTimeEntity.PREFIX) val reconstructedTime: ReconstructedTimeEntity,
    @ColumnInfo(name = "device_id") val deviceVariationId: Long,
    @ColumnInfo(name = "source") val source: Source,
) {
    companion object {
        const val TABLE_NAME = "usage_time"

        /**
         * The start comes from the context interval, but the duration is the wearing time itself,
         * not the interval's duration. The id of 0L lets Room generate the key.
         */
        fun create(usageTime: WearingTime, context: DeviceLogItemContext, deviceId: Long, source: Source) = UsageTimeEntity(
            id = 0L,
            bootCycleId = context.interval.bootCycleId,
            timeSinceBoot = context.interval.startTime,
            duration = usageTime.time,
            sequenceNumber = context.sequenceNumber,
            reconstructedTime = ReconstructedTimeEntity.create(context.reconstructedTime),
            deviceVariationId = deviceId,
            source = source,
        )
    }
}
