/*
 * Reads energy values (normal, resting, and automatic and manual exercise minutes) through inner
 * joins of energy, log_interval and device_variation. The values are returned with the
 * $SELECT_INTERVAL columns as an EnergySelect. Inner joins mean an energy row without a matching
 * interval or device variation is never returned. The overloads filter by a list of serials, a
 * time range, one boot cycle with excluded intervals, or a source page. deleteByIntervalIds
 * removes energy rows but keeps their intervals.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.EnergyEntity
import com.galvemex.health.db.select.EnergySelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Energy values joined with their interval and device variation. A time range keeps the intervals that end after its start and start (if known)
 * before its end.
 */
@Dao
abstract class EnergyDao : BaseDao<EnergyEntity> {

    /**
     * Counts all energy rows, including those the joined reads would leave out.
     */
    @Query("SELECT COUNT(*) FROM energy")
    abstract suspend fun getCount(): Int

    @Query(
        """
        SELECT energy.normal, energy.resting, energy.exercise_minutes_automatic, energy.exercise_minutes_manual, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN energy on energy.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * All joined rows, ordered by interval end time ascending.
     */
    abstract suspend fun getEnergyRecords(): List<EnergySelect>

    @Query(
        """
        SELECT energy.normal, energy.resting, energy.exercise_minutes_automatic, energy.exercise_minutes_manual, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN energy on energy.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * The serials come as a List; duplicates in it do not duplicate rows, because IN only tests
     * membership. An empty list returns nothing.
     */
    abstract suspend fun getEnergyRecords(devices: List<String>): List<EnergySelect>

    @Query(
        """
        SELECT energy.normal, energy.resting, energy.exercise_minutes_automatic, energy.exercise_minutes_manual, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN energy on energy.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.time_end > :startTime
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endTime)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * The range test is strict at both ends. An interval ending exactly at startTime is excluded,
     * as is one starting exactly at endTime. An interval with a null start is kept as long as it
     * ends after startTime.
     */
    abstract suspend fun getEnergyRecords(startTime: Instant, endTime: Instant): List<EnergySelect>

    @Query(
        """
        SELECT energy.normal, energy.resting, energy.exercise_minutes_automatic, energy.exercise_minutes_manual, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN energy on energy.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        AND log_interval.time_end > :startTime
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endTime)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * The serial filter and the range test from the overloads above, applied together.
     */
    abstract suspend fun getEnergyRecords(startTime: Instant, endTime: Instant, devices: List<String>): List<EnergySelect>

    @Query(
        """
        SELECT energy.normal, energy.resting, energy.exercise_minutes_automatic, energy.exercise_minutes_manual, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN energy ON energy.interval_id = log_interval.id
        INNER JOIN boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id
        INNER JOIN device_variation ON device_variation.id = log_interval.device_id
        WHERE log_interval.boot_cycle_id = :bootCycleId
        AND device_variation.serial_number = :ofDevice
        AND log_interval.id NOT IN (:intervalsToIgnoreIds)
        """
    )
    /**
     * boot_cycle is joined only so that intervals of a missing cycle are dropped. There is no
     * ORDER BY, so callers cannot rely on the row order. An empty ignore list keeps every interval
     * of the cycle.
     */
    abstract suspend fun getEnergyRecords(bootCycleId: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<EnergySelect>

    @Query(
        """
        SELECT energy.normal, energy.resting, energy.exercise_minutes_automatic, energy.exercise_minutes_manual, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN energy on energy.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.seq_number IS NOT NULL AND energy.source = :source
        ORDER BY energy.id ASC
        LIMIT :count OFFSET :offset
        """
    )
    /**
     * Rows whose interval has no seq_number are skipped. Paging follows energy.id ascending, so
     * successive offsets walk a stable order as long as no rows are inserted in between.
     */
    abstract suspend fun getEnergyRecordsBySource(source: Source, offset: Int, count: Int): List<EnergySelect>

    /**
     * Deletes only the energy rows of the given intervals. An empty list deletes nothing.
     */
    @Query("DELETE FROM energy WHERE interval_id IN (:intervalIds)")
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)
}
