/*
 * Room queries over usage_time rows, each joined to device_variation so every result carries the
 * device's serial number, side and is_phone_ear flag as a UsageTimeSelect. Reads can be
 * unfiltered, filtered by device serial numbers, by a time window, or by both, and are sorted by
 * end time ascending, while paging by source sorts by row id. Deletes cover the whole table,
 * approximate rows lacking a start time, and one device's rows within given boot cycles. Inserts
 * come from BaseDao.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.UsageTimeEntity
import com.galvemex.health.db.select.UsageTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Usage (wearing) periods with their device variation.
 */
@Dao
internal abstract class UsageTimeDao : BaseDao<UsageTimeEntity> {

    @Query("DELETE FROM usage_time")
    abstract suspend fun deleteAll(): Int

    @Query("SELECT COUNT(*) FROM usage_time")
    abstract suspend fun getCount(): Int

    @Query("$SELECT_USAGE ORDER BY usage_time.time_end ASC")
    abstract suspend fun getUsageTime(): List<UsageTimeSelect>

    @Query("$SELECT_USAGE WHERE device_variation.serial_number IN (:devices) ORDER BY usage_time.time_end ASC")
    abstract suspend fun getUsageTime(devices: Set<String>): List<UsageTimeSelect>

    @Query(
        "$SELECT_USAGE WHERE usage_time.time_end > :from " +
            "AND (usage_time.time_start IS NULL OR usage_time.time_start < :to) ORDER BY usage_time.time_end ASC"
    )
    /**
     * A row matches when it overlaps the window: it ends after from, and it either starts before
     * to or has no start. With from 10:00 and to 11:00, a row from 09:30 to 10:15 matches, but a
     * row ending exactly at 10:00 does not.
     */
    abstract suspend fun getUsageTime(from: Instant, to: Instant): List<UsageTimeSelect>

    @Query(
        "$SELECT_USAGE WHERE device_variation.serial_number IN (:deviceIds) AND usage_time.time_end > :from " +
            "AND (usage_time.time_start IS NULL OR usage_time.time_start < :to) ORDER BY usage_time.time_end ASC"
    )
    abstract suspend fun getUsageTime(from: Instant, to: Instant, deviceIds: Set<String>): List<UsageTimeSelect>

    @Query(
        "SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
            "FROM usage_time INNER JOIN boot_cycle ON boot_cycle.id = usage_time.boot_cycle_id " +
            "INNER JOIN device_variation ON device_variation.id = usage_time.device_id " +
            "WHERE usage_time.boot_cycle_id = :ofBootCycle AND device_variation.serial_number = :ofDevice"
    )
    /**
     * The extra inner join on boot_cycle drops rows whose boot_cycle_id has no boot_cycle row, and
     * the results come back in no set order.
     */
    abstract suspend fun getUsageTime(ofBootCycle: Long, ofDevice: String): List<UsageTimeSelect>

    /**
     * Rows without a seq_number are skipped, and offset and count page through the rest in id
     * order.
     */
    @Query("$SELECT_USAGE WHERE usage_time.seq_number IS NOT NULL AND usage_time.source = :source ORDER BY usage_time.id ASC LIMIT :count OFFSET :offset")
    abstract suspend fun getUsageTimeBySource(source: Source, offset: Int, count: Int): List<UsageTimeSelect>

    @Query("SELECT COUNT(*) FROM usage_time WHERE time_start IS NULL AND time_accuracy = 'APPROXIMATE'")
    abstract suspend fun getNumberOfRecordsWithoutStartTime(): Int

    @Query("DELETE FROM usage_time WHERE time_start IS NULL AND time_accuracy = 'APPROXIMATE'")
    abstract suspend fun deleteRecordsWithoutStartTime()

    @Query(
        "DELETE FROM usage_time WHERE boot_cycle_id IN (:ofBootCycleIds) " +
            "AND device_id IN (SELECT id FROM device_variation WHERE serial_number = :deviceSerial)"
    )
    /**
     * Only rows of the device with this serial number are removed, so other devices in the same
     * boot cycles keep theirs.
     */
    abstract suspend fun deleteByBootCycleIds(ofBootCycleIds: List<Long>, deviceSerial: String)

    private companion object {
        const val SELECT_USAGE =
            "SELECT usage_time.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
                "FROM usage_time INNER JOIN device_variation ON device_variation.id = usage_time.device_id"
    }
}
