/*
 * Reads distance values through inner joins of distance, log_interval and device_variation. Each
 * result row holds the walking and running distances followed by the $SELECT_INTERVAL columns, as
 * a DistanceSelect. Because the joins are inner, a distance whose interval or device variation is
 * missing never appears. The overloads add filters on a set of serials, a time range, one boot
 * cycle with excluded intervals, or a source with paging. deleteByIntervalIds removes distances
 * without touching their intervals.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.DistanceEntity
import com.galvemex.health.db.select.DistanceSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Walked and run distances joined with their interval and device variation. A time range keeps the intervals that end after its start and start (if known)
 * before its end.
 */
@Dao
abstract class DistanceDao : BaseDao<DistanceEntity> {

    /**
     * Counts every distance row, including rows that the joined reads below would drop.
     */
    @Query("SELECT COUNT(*) FROM distance")
    abstract suspend fun getCount(): Int

    @Query(
        """
        SELECT distance.walking_distance, distance.running_distance, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN distance on distance.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * Every joined row, ordered by interval end time, oldest first.
     */
    abstract suspend fun getDistance(): List<DistanceSelect>

    @Query(
        """
        SELECT distance.walking_distance, distance.running_distance, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN distance on distance.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * An empty devices set expands to IN () and returns an empty list.
     */
    abstract suspend fun getDistance(devices: Set<String>): List<DistanceSelect>

    @Query(
        """
        SELECT distance.walking_distance, distance.running_distance, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN distance on distance.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.time_end > :startDateTime
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endDateTime)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * Example with a range from 10:00 to 11:00: an interval from 09:30 to 10:15 is kept; one
     * ending exactly at 10:00 is dropped because the end test is strict; one with no start that
     * ends at 12:00 is kept, since a null start passes.
     */
    abstract suspend fun getDistance(startDateTime: Instant, endDateTime: Instant): List<DistanceSelect>

    @Query(
        """
        SELECT distance.walking_distance, distance.running_distance, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN distance on distance.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        AND log_interval.time_end > :startDateTime
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endDateTime)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * Combines the serial filter with the same range test as the overload above.
     */
    abstract suspend fun getDistance(startDateTime: Instant, endDateTime: Instant, devices: Set<String>): List<DistanceSelect>

    @Query(
        """
        SELECT distance.walking_distance, distance.running_distance, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN distance ON distance.interval_id = log_interval.id
        INNER JOIN boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id
        INNER JOIN device_variation ON device_variation.id = log_interval.device_id
        WHERE log_interval.boot_cycle_id = :bootCycleId
        AND device_variation.serial_number = :ofDevice
        AND log_interval.id NOT IN (:intervalsToIgnoreIds)
        """
    )
    /**
     * The join to boot_cycle only requires that the cycle row exists; none of its columns are
     * read. There is no ORDER BY, so the row order is up to SQLite. An empty ignore list expands
     * to NOT IN (), which excludes nothing.
     */
    abstract suspend fun getDistance(bootCycleId: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<DistanceSelect>

    @Query(
        """
        SELECT distance.walking_distance, distance.running_distance, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN distance on distance.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.seq_number IS NOT NULL AND distance.source = :source
        ORDER BY distance.id ASC
        LIMIT :count OFFSET :offset
        """
    )
    /**
     * Pages through distance.id in ascending order among the rows whose interval has a seq_number.
     * For example, offset 100 with count 50 returns the 101st to 150th such rows.
     */
    abstract suspend fun getDistanceBySource(source: Source, offset: Int, count: Int): List<DistanceSelect>

    /**
     * Removes only distance rows; the intervals they referred to stay in log_interval.
     */
    @Query("DELETE FROM distance WHERE interval_id IN (:intervalIds)")
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)
}
