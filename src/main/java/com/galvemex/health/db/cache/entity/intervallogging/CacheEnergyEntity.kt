/*
 * Maps one energy record to a row under a data set, holding normal and resting energy, automatic
 * and manual exercise minutes, and the sequence number.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCIntervalLoggingEnergy

/**
 * An energy record of the interval log; the device BMR is kept as resting energy. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheEnergyEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * Rows must reference an existing data set id; the index speeds per-data-set reads and cascading
 * deletes.
 */
data class CacheEnergyEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_energy_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "normal") val normal: Int,
    @ColumnInfo(name = "resting") val resting: Int,
    @ColumnInfo(name = "exercise_minutes_automatic") val exerciseMinutesAutomatic: Int,
    @ColumnInfo(name = "exercise_minutes_manual") val exerciseMinutesManual: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        const val TABLE_NAME = "cache_energy"

        /**
         * Room assigns the id in place of 0L; bmr goes into resting, and DeviceDataSetMappers
         * hands resting back as the fourth constructor argument, after the two exercise values,
         * not in column order.
         */
        fun create(dataSetId: Long, energy: HCIntervalLoggingEnergy) = CacheEnergyEntity(
            0L, dataSetId, energy.normal, energy.bmr, energy.exerciseAutomatic, energy.exerciseManual, energy.seqNo,
        )
    }
}
