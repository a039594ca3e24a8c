/*
 * Reads heart-rate rows together with the serial number, side and phone-ear flag of their device
 * variation, from one inner-joined SELECT prefix to which each query appends its filter and order.
 * Filters cover serial lists, a time range, and a source page. A count and a delete share the same
 * condition for records without a start time, and deleteAll clears the table.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.HeartRateEntity
import com.galvemex.health.db.select.HeartRateSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Logged heart-rate samples with their device variation.
 */
@Dao
internal abstract class HeartRateDao : BaseDao<HeartRateEntity> {

    @Query("SELECT COUNT(*) FROM heart_rate")
    abstract suspend fun getCount(): Int

    /**
     * All samples, ordered by end time ascending. A sample without a device variation row is
     * dropped by the inner join.
     */
    @Query("$SELECT_HEART_RATE ORDER BY heart_rate.time_end ASC")
    abstract suspend fun getHeartRateRecords(): List<HeartRateSelect>

    @Query("$SELECT_HEART_RATE WHERE device_variation.serial_number IN (:devices) ORDER BY heart_rate.time_end ASC")
    abstract suspend fun getHeartRateRecords(devices: List<String>): List<HeartRateSelect>

    @Query(
        "$SELECT_HEART_RATE WHERE heart_rate.time_end > :from " +
            "AND (heart_rate.time_start IS NULL OR heart_rate.time_start < :till) ORDER BY heart_rate.time_end ASC"
    )
    /**
     * Strict range test: a sample ending exactly at from, or starting exactly at till, is
     * excluded; a null time_start passes.
     */
    abstract suspend fun getHeartRateRecords(from: Instant, till: Instant): List<HeartRateSelect>

    @Query(
        "$SELECT_HEART_RATE WHERE device_variation.serial_number IN (:devices) AND heart_rate.time_end > :from " +
            "AND (heart_rate.time_start IS NULL OR heart_rate.time_start < :till) ORDER BY heart_rate.time_end ASC"
    )
    abstract suspend fun getHeartRateRecords(from: Instant, till: Instant, devices: List<String>): List<HeartRateSelect>

    /**
     * Unlike the distance and energy pages, there is no seq_number filter. Paging follows
     * heart_rate.id.
     */
    @Query("$SELECT_HEART_RATE WHERE heart_rate.source = :source ORDER BY heart_rate.id ASC LIMIT :count OFFSET :offset")
    abstract suspend fun getHeartRateBySource(source: Source, offset: Int, count: Int): List<HeartRateSelect>

    /**
     * Uses the same condition as deleteRecordsWithoutStartTime, so this count is the number of
     * rows that call would remove. The match on 'APPROXIMATE' is an exact text comparison.
     */
    @Query("SELECT COUNT(*) FROM heart_rate WHERE time_start IS NULL AND time_accuracy = 'APPROXIMATE'")
    abstract suspend fun getNumberOfRecordsWithoutStartTime(): Int

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM heart_rate")
    abstract suspend fun deleteAll(): Int

    @Query("DELETE FROM heart_rate WHERE time_start IS NULL AND time_accuracy = 'APPROXIMATE'")
    abstract suspend fun deleteRecordsWithoutStartTime()

    private companion object {
        // The text ends right after the join, so every query must append its own WHERE or ORDER BY
        // with a leading space, as the queries above do.
        const val SELECT_HEART_RATE =
            "SELECT heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
                "FROM heart_rate INNER JOIN device_variation on heart_rate.device_id = device_variation.id"
    }
}
