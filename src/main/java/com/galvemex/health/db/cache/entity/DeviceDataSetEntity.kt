package com.galvemex.health.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galvemex.health.model.cache.DeviceDataSet
import java.time.Instant
import java.util.UUID

/**
 * One set of data read from a device at [readAt]; the cache tables hang off its id and are deleted
 * with it.
 */
@Entity(tableName = DeviceDataSetEntity.TABLE_NAME)
data class DeviceDataSetEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "cache_data_set_id") val id: Long,
    @ColumnInfo(name = "identifier") val identifier: UUID,
    @ColumnInfo(name = "read_at") val readAt: Instant,
    @ColumnInfo(name = "fitting_date") val fittingDate: Instant,
) {
    companion object {
        const val TABLE_NAME = "cache_device_data_sets"

        /** The header row of a data set; its rows go to the other cache tables under the new id. */
        fun create(deviceDataSet: DeviceDataSet) =
            DeviceDataSetEntity(0L, deviceDataSet.uuid, deviceDataSet.readAt, deviceDataSet.fittingDate)
    }
}
