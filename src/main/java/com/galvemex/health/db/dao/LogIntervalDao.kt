/*
 * Looks up, counts and deletes log_interval rows. Intervals are matched by boot cycle, time since
 * boot and duration, and the deletes narrow by device or by a missing start time.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.LogIntervalEntity

/**
 * Logged intervals. An interval is identified by boot cycle, time since boot and duration.
 */
@Dao
abstract class LogIntervalDao : BaseDao<LogIntervalEntity> {

    /**
     * The startTime argument is compared to time_since_boot. The result is null when no interval
     * has that exact triple.
     */
    @Query("SELECT id FROM log_interval WHERE boot_cycle_id = :bootCycleId AND time_since_boot = :startTime AND duration = :duration")
    abstract suspend fun getIntervalId(bootCycleId: Long, startTime: Int, duration: Int): Long?

    @Query("SELECT COUNT(*) FROM log_interval WHERE time_start IS NULL AND time_accuracy = 'APPROXIMATE'")
    abstract suspend fun getNumberOfRecordsWithoutStartTime(): Int

    @Query("SELECT * FROM log_interval")
    abstract suspend fun getAllRecords(): List<LogIntervalEntity>

    @Query("SELECT COUNT(*) FROM log_interval")
    abstract suspend fun getCount(): Int

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM log_interval")
    abstract suspend fun deleteAll(): Int

    /**
     * Removes only the given device's intervals that have no sequence number, finding the device
     * ids through device_variation.
     */
    @Query(
        "DELETE FROM log_interval WHERE device_id IN (SELECT id FROM device_variation WHERE serial_number = :serialNumber) " +
            "AND seq_number IS NULL"
    )
    abstract suspend fun deleteNullSeqNumberBySerialNumber(serialNumber: String)

    @Query("DELETE FROM log_interval WHERE time_start IS NULL AND time_accuracy = 'APPROXIMATE'")
    abstract suspend fun deleteRecordsWithoutStartTime()

    @Query("DELETE FROM log_interval WHERE id IN (:ids)")
    abstract suspend fun deleteRecords(ids: List<Long>)
}
