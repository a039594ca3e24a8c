/*
 * Reads the seven activity and position durations of each log interval together with the shared
 * interval columns, and deletes them by interval. The reads can filter by device serial numbers, a
 * time range, a boot cycle or a source. Every read starts from log_interval and uses inner joins,
 * so an interval without an activity row or without a device variation row is left out. The list
 * reads sort by interval end, oldest first, so callers get rows in time order. The boot-cycle read
 * has no order, and the source read pages by activity row id.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.ActivityLevelTimeEntity
import com.galvemex.health.db.select.ActivityTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Activity level times joined with their interval and device variation. A time range keeps the intervals that end after its start and start (if known)
 * before its end.
 */
@Dao
abstract class ActivityLevelTimeDao : BaseDao<ActivityLevelTimeEntity> {

    /**
     * Counts the rows of activity_level_time on its own, without any of the joins the reads use.
     */
    @Query("SELECT COUNT(*) FROM activity_level_time")
    abstract suspend fun getCount(): Int

    @Query(
        """
        SELECT activity_level_time.no_activity, activity_level_time.low_activity, activity_level_time.medium_activity, activity_level_time.high_activity, activity_level_time.off_body_detection, activity_level_time.recumbent_position, activity_level_time.upright_position, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN activity_level_time on activity_level_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * Returns every joined row for all devices, oldest interval end first.
     */
    abstract suspend fun getActivityTime(): List<ActivityTimeSelect>

    @Query(
        """
        SELECT activity_level_time.no_activity, activity_level_time.low_activity, activity_level_time.medium_activity, activity_level_time.high_activity, activity_level_time.off_body_detection, activity_level_time.recumbent_position, activity_level_time.upright_position, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN activity_level_time on activity_level_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * Keeps only devices whose serial number is in the set; an empty set binds an empty IN list,
     * which matches nothing, so the result is empty.
     */
    abstract suspend fun getActivityTime(devices: Set<String>): List<ActivityTimeSelect>

    @Query(
        """
        SELECT activity_level_time.no_activity, activity_level_time.low_activity, activity_level_time.medium_activity, activity_level_time.high_activity, activity_level_time.off_body_detection, activity_level_time.recumbent_position, activity_level_time.upright_position, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN activity_level_time on activity_level_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.time_end > :from
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :till)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * Example: with from 10:00 and till 11:00, an interval 09:30–10:15 is kept, one ending exactly
     * at 10:00 is dropped because the end test is strict, and one with no start that ends at 12:00
     * is kept.
     */
    abstract suspend fun getActivityTime(from: Instant, till: Instant): List<ActivityTimeSelect>

    @Query(
        """
        SELECT activity_level_time.no_activity, activity_level_time.low_activity, activity_level_time.medium_activity, activity_level_time.high_activity, activity_level_time.off_body_detection, activity_level_time.recumbent_position, activity_level_time.upright_position, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN activity_level_time on activity_level_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        AND log_interval.time_end > :from
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :till)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * The device filter and the time range must both hold for a row to be returned.
     */
    abstract suspend fun getActivityTime(from: Instant, till: Instant, devices: Set<String>): List<ActivityTimeSelect>

    @Query(
        """
        SELECT activity_level_time.no_activity, activity_level_time.low_activity, activity_level_time.medium_activity, activity_level_time.high_activity, activity_level_time.off_body_detection, activity_level_time.recumbent_position, activity_level_time.upright_position, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN activity_level_time ON activity_level_time.interval_id = log_interval.id
        INNER JOIN boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id
        INNER JOIN device_variation ON device_variation.id = log_interval.device_id
        WHERE log_interval.boot_cycle_id = :ofBootCycle
        AND device_variation.serial_number = :ofDevice
        AND log_interval.id NOT IN (:intervalsToIgnoreIds)
        """
    )
    /**
     * Collects the activity rows of one device in one boot cycle, skipping the listed interval
     * ids; an empty ignore list excludes nothing. The extra inner join on boot_cycle drops
     * intervals whose boot cycle row is absent, and with no ORDER BY the rows come in whatever
     * order the database yields.
     */
    abstract suspend fun getActivityTime(ofBootCycle: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<ActivityTimeSelect>

    @Query(
        """
        SELECT activity_level_time.no_activity, activity_level_time.low_activity, activity_level_time.medium_activity, activity_level_time.high_activity, activity_level_time.off_body_detection, activity_level_time.recumbent_position, activity_level_time.upright_position, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN activity_level_time on activity_level_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.seq_number IS NOT NULL AND activity_level_time.source = :source
        ORDER BY activity_level_time.id ASC
        LIMIT :count OFFSET :offset
        """
    )
    /**
     * Pages through rows recorded with the given source whose interval has a sequence number, in
     * activity row id order: offset 100 with count 50 gives the 101st to 150th such row. Rows
     * inserted between calls with larger ids land on later pages.
     */
    abstract suspend fun getActivityTimeBySource(source: Source, offset: Int, count: Int): List<ActivityTimeSelect>

    /**
     * Removes only the activity rows of these intervals; the log_interval rows themselves stay.
     */
    @Query("DELETE FROM activity_level_time WHERE interval_id IN (:intervalIds)")
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)
}
