/*
 * Holds a single charging period for each pair of device serial number and context type, built
 * from an HCChargingPeriod by create and tied to the DataSetContextEntity row with the same two
 * values.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.device.HCChargingPeriod

/**
 * The last charging period read for a data set context, one per serial number and context type.
 */
@Entity(
    tableName = LastReadChargingPeriodEntity.TABLE_NAME,
    primaryKeys = ["device_serial_number", "data_set_context_type"],
    foreignKeys = [ForeignKey(
        entity = DataSetContextEntity::class,
        parentColumns = ["device_serial_number", "type"],
        childColumns = ["device_serial_number", "data_set_context_type"],
        onDelete = ForeignKey.CASCADE,
    )],
)
/**
 * The composite primary key, not a generated id, allows at most one row per pair; its index also
 * covers both foreign key columns, and deleting the context row deletes this one.
 */
data class LastReadChargingPeriodEntity(
    @ColumnInfo(name = "device_serial_number") val deviceSerialNumber: String,
    @ColumnInfo(name = "data_set_context_type") val dataSetContextType: DataSetContext.Type,
    @ColumnInfo(name = "boot_cycle_id") val bootCycleId: Long,
    @ColumnInfo(name = "start_time") val startTime: Int,
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "state") val state: HCChargingPeriod.State,
    @ColumnInfo(name = "sequence_number") val seqNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "last_read_charging_periods"

        /**
         * Unlike the data set tables there is no id to set to zero; seqNo is kept as
         * sequence_number.
         */
        fun create(serialNumber: String, dataSetContextType: DataSetContext.Type, chargingPeriod: HCChargingPeriod) =
            LastReadChargingPeriodEntity(
                serialNumber, dataSetContextType, chargingPeriod.bootCycleId, chargingPeriod.startTime,
                chargingPeriod.duration, chargingPeriod.state, chargingPeriod.seqNo,
            )
    }
}
