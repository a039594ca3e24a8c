/*
 * Reads and prunes cached device data sets. They are tied to a device through the serial number on
 * their cache_device_descriptions rows, and to charging history through cache_charging_periods.
 * Reads returning DeviceDataSetSelect run in a transaction. The removals differ only in which sets
 * they pick: by read time, by device and read time, by newest charging sequence number, or all of
 * them.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.db.cache.select.DeviceDataSetSelect
import com.galvemex.health.db.dao.BaseDao
import java.time.Instant

/**
 * Cached device data sets, read with all their cache rows.
 */
@Dao
abstract class DeviceDataSetDao : BaseDao<DeviceDataSetEntity> {

    /**
     * This is an INNER JOIN, so a data set with no description row never matches, and one with two
     * matching descriptions comes back twice.
     */
    @Transaction
    @Query(
        "SELECT cache_device_data_sets.* FROM cache_device_data_sets INNER JOIN cache_device_descriptions " +
            "ON cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id " +
            "WHERE cache_device_descriptions.serial_number = :serialNumber"
    )
    abstract suspend fun readDataSets(serialNumber: String): List<DeviceDataSetSelect>

    /**
     * Only the data sets read strictly after [after].
     */
    @Transaction
    @Query(
        "SELECT cache_device_data_sets.* FROM cache_device_data_sets INNER JOIN cache_device_descriptions " +
            "ON cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id " +
            "WHERE cache_device_descriptions.serial_number = :serialNumber AND cache_device_data_sets.read_at > :after"
    )
    /**
     * Strictly later: with after at 10:00, a set read at 10:00 is left out and one read at 10:01
     * is kept.
     */
    abstract suspend fun readDataSets(serialNumber: String, after: Instant): List<DeviceDataSetSelect>

    @Query("SELECT * FROM cache_device_data_sets")
    abstract suspend fun getAllEntities(): List<DeviceDataSetEntity>

    @Transaction
    @Query("SELECT * FROM cache_device_data_sets")
    abstract suspend fun getAllDeviceDataSets(): List<DeviceDataSetSelect>

    @Query("SELECT COUNT(*) FROM cache_device_data_sets")
    abstract suspend fun getCount(): Int

    /**
     * Inclusive, the mirror of the strict read: capturedAt 10:00 also removes a set read at 10:00.
     */
    @Query("DELETE FROM cache_device_data_sets WHERE read_at <= :capturedAt")
    abstract suspend fun removeDataSetsEarlier(capturedAt: Instant)

    @Query(
        "DELETE FROM cache_device_data_sets WHERE cache_data_set_id IN (SELECT cache_device_data_sets.cache_data_set_id " +
            "FROM cache_device_data_sets INNER JOIN cache_device_descriptions " +
            "ON cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id " +
            "WHERE serial_number = :serialNumber AND read_at <= :capturedAt)"
    )
    /**
     * The ids are picked through the description join in a subquery first, since an SQLite DELETE
     * cannot join directly.
     */
    abstract suspend fun removeDeviceDataSetsEarlier(serialNumber: String, capturedAt: Instant)

    /**
     * Removes the data sets of the device and fitting whose newest charging period is not newer
     * than [chargingSeqNumber].
     */
    @Query(
        "DELETE FROM cache_device_data_sets WHERE cache_data_set_id IN (SELECT cache_data_set_id FROM (" +
            "SELECT cache_device_data_sets.cache_data_set_id, MAX(cache_charging_periods.sequence_number) AS newest_seq_number " +
            "FROM cache_device_data_sets INNER JOIN cache_charging_periods " +
            "ON cache_device_data_sets.cache_data_set_id = cache_charging_periods.device_data_set_id " +
            "INNER JOIN cache_device_descriptions ON cache_device_data_sets.cache_data_set_id = cache_device_descriptions.device_data_set_id " +
            "WHERE fitting_date = :fittingDate AND serial_number = :serialNumber GROUP BY cache_device_data_sets.cache_data_set_id) " +
            "WHERE newest_seq_number <= :chargingSeqNumber)"
    )
    /**
     * Sets with no charging period drop out of the join and are never removed. Example with
     * chargingSeqNumber 5: a set whose periods have sequence numbers 3 and 5 has a newest of 5 and
     * goes, while a set with 4 and 8 has a newest of 8 and stays.
     */
    abstract suspend fun removeDataSetsBySeqNumbers(serialNumber: String, fittingDate: Instant, chargingSeqNumber: Int)

    @Query("DELETE FROM cache_device_data_sets")
    abstract suspend fun removeAllData()
}
