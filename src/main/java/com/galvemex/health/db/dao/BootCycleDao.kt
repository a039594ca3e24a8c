/*
 * Reads boot cycle rows by id, all at once, as a count, or as the newest exactly timed cycle of
 * each device.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.BootCycleEntity

/**
 * Boot cycles of the devices. The last known boot cycle is the newest one with an exact time.
 */
@Dao
internal abstract class BootCycleDao : BaseDao<BootCycleEntity> {

    @Query("SELECT * FROM boot_cycle")
    abstract fun getAllRecords(): List<BootCycleEntity>

    @Query("SELECT * FROM boot_cycle WHERE id = :bootCycleId LIMIT 1")
    abstract fun getBootCycleById(bootCycleId: Long): BootCycleEntity?

    @Query("SELECT * FROM boot_cycle WHERE id IN (:ids)")
    abstract fun getBootCyclesById(ids: List<Long>): List<BootCycleEntity>

    @Query(
        "SELECT * FROM boot_cycle WHERE device_serial_number = :ofDevice AND boot_cycle.time_accuracy = 'EXACT' " +
            "ORDER BY boot_cycle.time_end DESC LIMIT 1"
    )
    /**
     * Returns null when the device has no cycle with EXACT accuracy.
     */
    abstract fun getLastKnownBootCycle(ofDevice: String): BootCycleEntity?

    @Query(
        "SELECT * FROM boot_cycle INNER JOIN (SELECT id AS last_boot_cycle_id, MAX(time_end) AS last_boot_cycle_time " +
            "FROM boot_cycle WHERE device_serial_number IN (:ofDevices) AND boot_cycle.time_accuracy = 'EXACT' " +
            "GROUP BY device_serial_number) ON id = last_boot_cycle_id AND time_end = last_boot_cycle_time"
    )
    /**
     * For each device, the inner query takes the id of the row holding MAX(time_end), relying on
     * SQLite filling a bare column from that row. Joining back on id and time_end gives one entity
     * per device. Devices without an exact cycle are absent from the result.
     */
    abstract suspend fun getLastKnownBootCycle(ofDevices: List<String>): List<BootCycleEntity>

    @Query("SELECT COUNT(*) FROM boot_cycle")
    abstract suspend fun getCount(): Int
}
