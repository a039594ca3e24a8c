/*
 * Reads live heart-rate rows joined to their device variation, so each result also carries the
 * device's serial number, side and is_phone_ear flag. The four overloads all extend the shared
 * SELECT_LIVE_HEART_RATE text with an optional serial-number filter, an optional time range and
 * ascending time order.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.LiveHeartRateEntity
import com.galvemex.health.db.select.LiveHeartRateSelect
import java.time.Instant

/**
 * Live heart-rate readings with their device variation, oldest first.
 */
@Dao
abstract class LiveHeartRateDao : BaseDao<LiveHeartRateEntity> {

    @Query("$SELECT_LIVE_HEART_RATE ORDER BY live_heart_rate.time ASC")
    abstract suspend fun getLiveHeartRateRecords(): List<LiveHeartRateSelect>

    /**
     * An empty devices list matches no rows.
     */
    @Query("$SELECT_LIVE_HEART_RATE WHERE device_variation.serial_number IN (:devices) ORDER BY live_heart_rate.time ASC")
    abstract suspend fun getLiveHeartRateRecords(devices: List<String>): List<LiveHeartRateSelect>

    /**
     * Both bounds are inclusive, so a reading stamped exactly at from or till is returned.
     */
    @Query("$SELECT_LIVE_HEART_RATE WHERE live_heart_rate.time >= :from AND live_heart_rate.time <= :till ORDER BY live_heart_rate.time ASC")
    abstract suspend fun getLiveHeartRateRecords(from: Instant, till: Instant): List<LiveHeartRateSelect>

    @Query(
        "$SELECT_LIVE_HEART_RATE WHERE device_variation.serial_number IN (:devices) " +
            "AND live_heart_rate.time >= :from AND live_heart_rate.time <= :till ORDER BY live_heart_rate.time ASC"
    )
    abstract suspend fun getLiveHeartRateRecords(from: Instant, till: Instant, devices: List<String>): List<LiveHeartRateSelect>

    @Query("SELECT COUNT(*) FROM live_heart_rate")
    abstract suspend fun getCount(): Int

    @Query("DELETE FROM live_heart_rate")
    abstract suspend fun deleteAll()

    private companion object {
        // The inner join drops any reading whose device_id has no device_variation row.
        const val SELECT_LIVE_HEART_RATE =
            "SELECT live_heart_rate.*, device_variation.serial_number, device_variation.side, device_variation.is_phone_ear " +
                "FROM live_heart_rate INNER JOIN device_variation ON live_heart_rate.device_id = device_variation.id"
    }
}
