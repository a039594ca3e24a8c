/*
 * Declares access to cached heart-rate rows. It combines the shared BaseDao writes with one read
 * that reports the span of sequence numbers stored for a device serial number and fitting date.
 */
package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.db.dao.BaseDao
import java.time.Instant

/**
 * Cached heart-rate log records of the device data sets.
 */
@Dao
abstract class CacheHeartRateDao : BaseDao<CacheHeartRateEntity> {

    /**
     * Oldest and newest cached sequence number of the device for the fitting.
     */
    @Query(
        "SELECT MIN(cache_heart_rate.sequence_number) AS oldest, MAX(cache_heart_rate.sequence_number) AS newest FROM cache_heart_rate " +
            "INNER JOIN cache_device_data_sets ON cache_device_data_sets.cache_data_set_id = cache_heart_rate.device_data_set_id " +
            "INNER JOIN cache_device_descriptions ON cache_device_descriptions.device_data_set_id = cache_heart_rate.device_data_set_id " +
            "WHERE cache_device_descriptions.serial_number = :serialNumber AND cache_device_data_sets.fitting_date = :fittingDate"
    )
    /**
     * Both fields come back null when no row matches, because MIN and MAX over no rows give NULL.
     * A data set without a matching description or data-set row is left out by the inner joins.
     */
    abstract suspend fun getSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect
}
