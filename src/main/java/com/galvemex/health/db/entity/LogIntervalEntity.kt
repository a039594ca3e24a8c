/*
 * Room entity for log_interval rows, each a logged interval of one device variation, deleted with
 * it by the cascading foreign key on device_id. The unique index on boot_cycle_id, time_since_boot
 * and duration lets an interval with the same boot cycle, start and length exist only once. The
 * metric tables reference this row's generated id, so the interval has to be inserted first to get
 * the id for their create methods. Deleting an interval cascades to those metric rows.
 */
package com.galvemex.health.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ReconstructedTime

/**
 * One logged interval of a device variation. The per-interval metric rows hang off its id.
 */
@Entity(
    tableName = LogIntervalEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = DeviceVariationEntity::class,
        parentColumns = [DeviceVariationEntity.COLUMN_ID],
        childColumns = [LogIntervalEntity.COLUMN_DEVICE_ID],
        onDelete = ForeignKey.CASCADE,
    )],
    indices = [
        Index(value = ["boot_cycle_id", "time_since_boot", "duration"], unique = true),
        Index(value = [LogIntervalEntity.COLUMN_DEVICE_ID]),
    ],
)
data class LogIntervalEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "boot_cycle_id")
    val bootCycleId: Long,

    @ColumnInfo(name = "time_since_boot")
    val timeSinceBoot: Int,

    @ColumnInfo(name = "duration")
    val duration: Int,

    @ColumnInfo(name = "seq_number")
    val seqNumber: Int?,

    @Embedded(prefix = ReconstructedTimeEntity.PREFIX)
    val reconstructedTime: ReconstructedTimeEntity,

    @ColumnInfo(name = COLUMN_DEVICE_ID)
    val deviceId: Long,
) {
    companion object {
        const val TABLE_NAME = "log_interval"
        const val COLUMN_DEVICE_ID = "device_id"

        /**
         * The interval's startTime goes into time_since_boot. Passing id 0 lets Room generate the
         * key.
         */
        fun create(
            interval: DeviceLogItemContext.Interval,
            reconstructedTime: ReconstructedTime,
            sequenceNumber: Int?,
            deviceId: Long,
        ) = LogIntervalEntity(
            id = 0L,
            bootCycleId = interval.bootCycleId,
            timeSinceBoot = interval.startTime,
            duration = interval.duration,
            seqNumber = sequenceNumber,
            reconstructedTime = ReconstructedTimeEntity.create(reconstructedTime),
            deviceId = deviceId,
        )
    }
}
