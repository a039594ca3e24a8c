/*
 * Reads step counts (low, medium and high activity) by joining log_interval with step_count and
 * device_variation, so every result row also carries the interval and device columns from
 * SELECT_INTERVAL. The overloads filter by device serial numbers, by an overlapping time range, or
 * both, always ordered by interval end. Two further queries page through one source's rows and
 * fetch one boot cycle of one device. Intervals without a step_count row or a device row are
 * dropped by the inner joins.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.StepCountEntity
import com.galvemex.health.db.select.StepCountsSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Step counts joined with their interval and device variation. A time range keeps the intervals
 * that end after its start and start (if known) before its end.
 */
@Dao
abstract class StepCountDao : BaseDao<StepCountEntity> {

    @Query("SELECT COUNT(*) FROM step_count")
    abstract suspend fun getCount(): Int

    @Query(
        """
        SELECT step_count.low_activity, step_count.medium_activity, step_count.high_activity, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN step_count on step_count.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        ORDER BY log_interval.time_end ASC
        """
    )
    abstract suspend fun getStepCount(): List<StepCountsSelect>

    @Query(
        """
        SELECT step_count.low_activity, step_count.medium_activity, step_count.high_activity, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN step_count on step_count.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * An empty devices set matches no rows.
     */
    abstract suspend fun getStepCount(devices: Set<String>): List<StepCountsSelect>

    /**
     * Overlap example for 10:00 to 11:00: an interval ending at 10:00 is left out by the strict
     * greater-than, one with no start time ending at 10:30 is kept, and one starting at 11:00 is
     * left out.
     */
    @Query(
        """
        SELECT step_count.low_activity, step_count.medium_activity, step_count.high_activity, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN step_count on step_count.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.time_end > :startInstant
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endInstant)
        ORDER BY log_interval.time_end ASC
        """
    )
    abstract suspend fun getStepCount(startInstant: Instant, endInstant: Instant): List<StepCountsSelect>

    @Query(
        """
        SELECT step_count.low_activity, step_count.medium_activity, step_count.high_activity, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN step_count on step_count.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number in (:devices)
        AND log_interval.time_end > :startInstant
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endInstant)
        ORDER BY log_interval.time_end ASC
        """
    )
    abstract suspend fun getStepCount(startInstant: Instant, endInstant: Instant, devices: Set<String>): List<StepCountsSelect>

    /**
     * Pages in step_count.id order over rows that have a sequence number and the given source, so
     * offset 100 with count 50 returns the 101st to 150th matches. Unlike the other reads, it also
     * selects step_count.source.
     */
    @Query(
        """
        SELECT step_count.low_activity, step_count.medium_activity, step_count.high_activity, step_count.source, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN step_count on step_count.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.seq_number IS NOT NULL AND step_count.source = :source
        ORDER BY step_count.id ASC
        LIMIT :count OFFSET :offset
        """
    )
    abstract suspend fun getStepCountBySource(source: Source, offset: Int, count: Int): List<StepCountsSelect>

    /**
     * Fetches one device's rows within a boot cycle, skipping the listed interval ids. There is no
     * ORDER BY, so order is whatever SQLite returns. An empty ignore list skips nothing, and the
     * boot_cycle join also drops intervals whose boot cycle row is missing.
     */
    @Query(
        """
        SELECT step_count.low_activity, step_count.medium_activity, step_count.high_activity, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN step_count ON step_count.interval_id = log_interval.id
        INNER JOIN boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id
        INNER JOIN device_variation ON device_variation.id = log_interval.device_id
        WHERE log_interval.boot_cycle_id = :bootCycleId
        AND device_variation.serial_number = :ofDevice
        AND log_interval.id NOT IN (:intervalsToIgnoreIds)
        """
    )
    abstract suspend fun getSepCount(bootCycleId: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<StepCountsSelect>

    /**
     * Matches rows by interval_id, not by step_count's own id, and an empty list deletes nothing.
     */
    @Query("DELETE FROM step_count WHERE interval_id IN (:intervalIds)")
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)
}
