/*
 * Reads per-interval streaming times for eight streaming kinds by joining log_interval with
 * streaming_time and device_variation, so each row also carries the SELECT_INTERVAL interval and
 * device columns. The overloads mirror each other: all rows, rows for given serial numbers, rows
 * overlapping a time range, and both filters together, each ordered by interval end. Two more
 * queries fetch one boot cycle of one device and page through one source. The inner joins drop
 * intervals that lack a streaming_time or device_variation row.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.StreamingTimeEntity
import com.galvemex.health.db.select.StreamingTimeSelect
import com.galvemex.health.model.Source
import java.time.Instant

/**
 * Streaming times joined with their interval and device variation. A time range keeps the intervals that end after its start and start (if known)
 * before its end.
 */
@Dao
abstract class StreamingTimeDao : BaseDao<StreamingTimeEntity> {

    @Query("SELECT COUNT(*) FROM streaming_time")
    abstract suspend fun getCount(): Int

    /**
     * With no filter, this returns the whole joined table in ascending time_end order.
     */
    @Query(
        """
        SELECT streaming_time.media_streamer, streaming_time.ble_audio_broadcast, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone, streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school, streaming_time.roger_adult, streaming_time.airstream_mic, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN streaming_time on streaming_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        ORDER BY log_interval.time_end ASC
        """
    )
    abstract suspend fun getStreamingTime(): List<StreamingTimeSelect>

    @Query(
        """
        SELECT streaming_time.media_streamer, streaming_time.ble_audio_broadcast, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone, streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school, streaming_time.roger_adult, streaming_time.airstream_mic, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN streaming_time on streaming_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        ORDER BY log_interval.time_end ASC
        """
    )
    /**
     * Serial numbers are matched exactly, and an empty set returns no rows.
     */
    abstract suspend fun getStreamingTime(devices: Set<String>): List<StreamingTimeSelect>

    /**
     * Overlap test: the interval must end strictly after startInstant and, when its start is
     * known, begin strictly before endInstant. For 10:00 to 11:00, an interval from 09:50 to 10:05
     * is kept and one from 11:00 to 11:10 is not.
     */
    @Query(
        """
        SELECT streaming_time.media_streamer, streaming_time.ble_audio_broadcast, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone, streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school, streaming_time.roger_adult, streaming_time.airstream_mic, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN streaming_time on streaming_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.time_end > :startInstant
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endInstant)
        ORDER BY log_interval.time_end ASC
        """
    )
    abstract suspend fun getStreamingTime(startInstant: Instant, endInstant: Instant): List<StreamingTimeSelect>

    /**
     * Same overlap test as the range-only overload, further limited to the given serial numbers.
     */
    @Query(
        """
        SELECT streaming_time.media_streamer, streaming_time.ble_audio_broadcast, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone, streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school, streaming_time.roger_adult, streaming_time.airstream_mic, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN streaming_time on streaming_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE device_variation.serial_number IN (:devices)
        AND log_interval.time_end > :startInstant
        AND (log_interval.time_start IS NULL OR log_interval.time_start < :endInstant)
        ORDER BY log_interval.time_end ASC
        """
    )
    abstract suspend fun getStreamingTime(startInstant: Instant, endInstant: Instant, devices: Set<String>): List<StreamingTimeSelect>

    /**
     * Rows of one boot cycle for one device, minus the listed interval ids. The result is
     * unordered, and an empty ignore list removes nothing.
     */
    @Query(
        """
        SELECT streaming_time.media_streamer, streaming_time.ble_audio_broadcast, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone, streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school, streaming_time.roger_adult, streaming_time.airstream_mic, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN streaming_time ON streaming_time.interval_id = log_interval.id
        INNER JOIN boot_cycle ON boot_cycle.id = log_interval.boot_cycle_id
        INNER JOIN device_variation ON device_variation.id = log_interval.device_id
        WHERE log_interval.boot_cycle_id = :bootCycleId
        AND device_variation.serial_number = :ofDevice
        AND log_interval.id NOT IN (:intervalsToIgnoreIds)
        """
    )
    abstract suspend fun getStreamingTime(bootCycleId: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<StreamingTimeSelect>

    /**
     * Pages by streaming_time.id over rows that have a sequence number and the given source, so
     * offset 0 with count 20 returns the first 20.
     */
    @Query(
        """
        SELECT streaming_time.media_streamer, streaming_time.ble_audio_broadcast, streaming_time.bt_a2dp, streaming_time.bt_hfp_phone, streaming_time.bt_hfp_voice_assistance, streaming_time.roger_school, streaming_time.roger_adult, streaming_time.airstream_mic, $SELECT_INTERVAL
        FROM log_interval
        INNER JOIN streaming_time on streaming_time.interval_id = log_interval.id
        INNER JOIN device_variation on device_variation.id = log_interval.device_id
        WHERE log_interval.seq_number IS NOT NULL AND streaming_time.source = :source
        ORDER BY streaming_time.id ASC
        LIMIT :count OFFSET :offset
        """
    )
    abstract suspend fun getStreamingTimeBySource(source: Source, offset: Int, count: Int): List<StreamingTimeSelect>

    /**
     * Matches on interval_id rather than streaming_time.id, and an empty list deletes nothing.
     */
    @Query("DELETE FROM streaming_time WHERE interval_id IN (:intervalIds)")
    abstract suspend fun deleteByIntervalIds(intervalIds: List<Long>)
}
