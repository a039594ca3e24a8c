package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.model.device.HCBatteryChargingState

/**
 * The state of the current boot cycle when the data set was read. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheBootCycleStateEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
data class CacheBootCycleStateEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_boot_cycle_state_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "boot_cycle_id") val bootCycleId: Long,
    @ColumnInfo(name = "duration") val duration: Long,
    @ColumnInfo(name = "charging_state") val chargingState: HCBatteryChargingState,
) {
    companion object {
        const val TABLE_NAME = "cache_boot_cycle_states"
    }
}
