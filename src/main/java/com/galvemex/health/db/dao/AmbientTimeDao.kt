/*
 * Reads the ambient-class durations and input level of each log interval with the shared interval
 * columns, and deletes them by interval. The reads can filter by devices, a time range, a boot
 * cycle or a source. The list reads share one SQL prefix that already holds the FROM clause and
 * the joins, so each method only appends its WHERE and ORDER BY, sorting by interval end, oldest
 * first. The boot-cycle and source reads leave out the streaming sum and return the base select
 * type.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.AmbientTimeEntity
import com.galvemex.health.db.select.AmbientTimeBaseSelect
import com.galvemex.health.db.select.AmbientTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Ambient times joined with their interval and device variation. The statistics reads also add
 * the time streamed in the same interval (0 without a streaming row).
 */
@Dao
abstract class AmbientTimeDao : BaseDao<AmbientTimeEntity> {

    /**
     * Counts ambient_time rows alone, without the joins the reads use.
     */
    @Query("SELECT COUNT(*) FROM ambient_time")
    abstract suspend fun getCount(): Int

    /**
     * An empty device set gives an empty IN list, which matches nothing and yields an empty
     * result.
     */
    @Query("$SELECT_AMBIENT_WITH_STREAMING WHERE device_variation.serial_number IN (:devices) ORDER BY log_interval.time_end ASC")
    abstract suspend fun getAmbientTime(devices: Set<String>): List<AmbientTimeSelect>

    @Query("$SELECT_AMBIENT_WITH_STREAMING ORDER BY log_interval.time_end ASC")
    abstract suspend fun getAmbientTime(): List<AmbientTimeSelect>

    /**
     * Uses the same range test as the activity reads: the interval end must be strictly after
     * from, and the start must be unknown or before till.
     */
    @Query(
        "$SELECT_AMBIENT_WITH_STREAMING WHERE log_interval.time_end > :from " +
            "AND (log_interval.time_start IS NULL OR log_interval.time_start < :till) ORDER BY log_interval.time_end ASC"
    )
    abstract suspend fun getAmbientTime(from: Instant, till: Instant): List<AmbientTimeSelect>

    @Query(
        "$SELECT_AMBIENT_WITH_STREAMING WHERE device_variation.serial_number in (:devices) AND log_interval.time_end > :from " +
            "AND (log_interval.time_start IS NULL OR log_interval.time_start < :till) ORDER BY log_interval.time_end ASC"
    )
    abstract suspend fun getAmbientTime(from: Instant, till: Instant, devices: Set<String>): List<AmbientTimeSelect>

    /**
     * Starts from log_interval and appends SELECT_INTERVAL itself, because SELECT_AMBIENT holds
     * only columns. The boot_cycle inner join drops intervals without a boot cycle row, and an
     * empty ignore list excludes nothing.
     */
    @Query(
        "$SELECT_AMBIENT, $SELECT_INTERVAL FROM log_interval " +
            "INNER JOIN ambient_time ON ambient_time.interval_id = log_interval.id " +
            "INNER JOIN boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id " +
            "INNER JOIN device_variation ON device_variation.id = log_interval.device_id " +
            "WHERE log_interval.boot_cycle_id = :ofBootCycle AND device_variation.serial_number = :ofDevice " +
            "AND log_interval.id NOT IN (:intervalsToIgnoreIds)"
    )
    abstract suspend fun getAmbientTime(ofBootCycle: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<AmbientTimeBaseSelect>

    @Query(
        "$SELECT_AMBIENT, $SELECT_INTERVAL FROM log_interval " +
            "INNER JOIN ambient_time ON ambient_time.interval_id = log_interval.id " +
            "INNER JOIN device_variation ON device_variation.id = log_interval.device_id " +
            "WHERE log_interval.seq_number IS NOT NULL AND ambient_time.source = :source " +
            "ORDER BY ambient_time.id ASC LIMIT :count OFFSET :offset"
    )
    /**
     * Pages in ambient row id order over intervals that have a sequence number; offset and count
     * work as in the activity paging.
     */
    abstract suspend fun getAmbientTimeBySource(source: Source, offset: Int, count: Int): List<AmbientTimeBaseSelect>

    @Query("DELETE FROM ambient_time WHERE interval_id IN (:intervalIds)")
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)

    private companion object {
        // Column list with no FROM clause, used by the boot-cycle and source reads, which add
        // their own tables after it.
        const val SELECT_AMBIENT =
            "SELECT ambient_time.speech_in_quiet, ambient_time.quiet, ambient_time.speech_in_noise, ambient_time.noise, " +
                "ambient_time.reverberant_speech, ambient_time.in_car, ambient_time.music, ambient_time.input_level"
        // The left outer join keeps ambient rows that have no streaming row; all streaming columns
        // are then NULL, the sum is NULL, and COALESCE turns it into 0. The constant ends at its
        // last join with no WHERE, so each caller's suffix must begin with WHERE or ORDER BY.
        const val SELECT_AMBIENT_WITH_STREAMING =
            "$SELECT_AMBIENT, COALESCE(streaming_time.media_streamer + streaming_time.bt_a2dp + streaming_time.bt_hfp_phone + " +
                "streaming_time.bt_hfp_voice_assistance + streaming_time.roger_school + streaming_time.roger_adult + " +
                "streaming_time.airstream_mic, 0) AS streaming_duration, $SELECT_INTERVAL FROM ambient_time " +
                "INNER JOIN log_interval on ambient_time.interval_id = log_interval.id " +
                "LEFT OUTER JOIN streaming_time on streaming_time.interval_id = log_interval.id " +
                "INNER JOIN device_variation on device_variation.id = log_interval.device_id"
    }
}
