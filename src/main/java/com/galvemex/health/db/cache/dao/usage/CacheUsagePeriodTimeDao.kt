/*
 * Declares the DAO for cached usage periods. Alongside the inherited write methods, it adds one
 * read query that reports a device's stored sequence-number range, located by serial number and
 * fitting date through two joins.
 */
package com.galvemex.health.db.cache.dao.usage

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.dao.BaseDao
import java.time.Instant

/**
 * Cached usage periods of the device data sets.
 */
@Dao
abstract class CacheUsagePeriodTimeDao : BaseDao<CacheUsagePeriodTimeEntity> {

    /**
     * Oldest and newest cached sequence number of the device for the fitting.
     */
    @Query(
        "SELECT MIN(cache_usage_period_time.sequence_number) AS oldest, MAX(cache_usage_period_time.sequence_number) AS newest FROM cache_usage_period_time " +
            "INNER JOIN cache_device_data_sets ON cache_device_data_sets.cache_data_set_id = cache_usage_period_time.device_data_set_id " +
            "INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_usage_period_time.device_data_set_id " +
            "WHERE cache_device_descriptions.serial_number = :serialNumber AND cache_device_data_sets.fitting_date = :fittingDate"
    )
    /**
     * The aggregate always returns exactly one row. If no usage period matches the serial number
     * and fitting date, both oldest and newest are null.
     */
    abstract suspend fun getSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect
}
