/*
 * Reads the stored last charging periods of a device, keeping only read-context rows.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * The last charging periods read from the devices.
 */
@Dao
abstract class LastReadChargingPeriodDao : BaseDao<LastReadChargingPeriodEntity> {

    /**
     * Matches device_serial_number exactly and keeps rows whose data_set_context_type is READ; an
     * unknown serial gives an empty list.
     */
    @Query("SELECT * FROM last_read_charging_periods WHERE device_serial_number = :serialNumber AND data_set_context_type = \"READ\"")
    abstract suspend fun getEntities(serialNumber: String): List<LastReadChargingPeriodEntity>
}
