/*
 * Stores the temperatureBte and temperatureIte values of one heart-rate log record per row, with
 * its sequence number, taken from HCTemperature.
 */
package com.galvemex.health.db.cache.entity.intervallogging

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.device.HCTemperature

/**
 * A temperature record of the heart-rate log. Rows belong to a cached device data set and are deleted with it.
 */
@Entity(
    tableName = CacheTemperatureEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(entity = DeviceDataSetEntity::class, parentColumns = ["cache_data_set_id"], childColumns = ["device_data_set_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["device_data_set_id"])],
)
/**
 * The data set row must exist before insert; the index keeps per-data-set reads and cascading
 * deletes cheap.
 */
data class CacheTemperatureEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_temperature_id") val id: Long,
    @ColumnInfo(name = "device_data_set_id") val deviceDataSetId: Long,
    @ColumnInfo(name = "temperature_bte") val temperatureBte: Int,
    @ColumnInfo(name = "temperature_ite") val temperatureIte: Int,
    @ColumnInfo(name = "sequence_number") val sequenceNumber: Int,
) {
    companion object {
        /**
         * Room names the table from this constant.
         */
        const val TABLE_NAME = "cache_temperature"

        /**
         * 0L lets Room generate the key; DeviceDataSetMappers rebuilds HCTemperature from the same
         * two values and the sequence number in this order.
         */
        fun create(dataSetId: Long, temperature: HCTemperature) = CacheTemperatureEntity(
            0L, dataSetId, temperature.temperatureBte, temperature.temperatureIte, temperature.seqNo,
        )
    }
}
