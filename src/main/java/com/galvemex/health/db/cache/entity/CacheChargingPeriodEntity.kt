/*
 * Stores one charging period per row under a cached data set, copying its boot cycle, start time,
 * duration, state and sequence number from an HCChargingPeriod through create.
 */
package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.device.HCChargingPeriod

/**
 * A charging period read with the data set. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheChargingPeriodEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The foreign key means the data set row must already exist, so DeviceDataSetEntity is inserted
 * first and its new id is passed in as deviceDataSetId.
 */
data class CacheChargingPeriodEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_charging_period_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "boot_cycle_id") val bootCycleId: Long,
    @ColumnInfo(name = "start_time") val startTime: Int,
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "state") val state: HCChargingPeriod.State,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "cache_charging_periods"

        /**
         * Passing 0L as id lets Room's auto-generation assign a fresh key on insert; seqNo becomes
         * sequence_number, which DeviceDataSetMappers sorts by to restore the order.
         */
        fun create(dataSetId: Long, chargingPeriod: HCChargingPeriod) = CacheChargingPeriodEntity(
            0L, dataSetId, chargingPeriod.bootCycleId, chargingPeriod.startTime, chargingPeriod.duration, chargingPeriod.state, chargingPeriod.seqNo,
        )
    }
}
