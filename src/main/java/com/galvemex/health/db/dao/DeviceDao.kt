/*
 * Reads and writes the device table, one row per serial number: the row count, last sync dates
 * (once or as a flow), sync-enabled flags, fitting time and two sets of sequence numbers. The
 * synced and logged sequence numbers share one result type, SeqNumbers, because each read renames
 * its columns to the same aliases. Synced numbers are written all at once. Logged numbers are
 * written one kind at a time. A new fitting time resets every synced number to -1 in the same
 * statement.
 */
package com.galvemex.health.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.galvemex.health.db.entity.DeviceEntity
import com.galvemex.health.db.entity.SeqNumbers
import com.galvemex.health.db.select.DeviceAndSyncEnabledStateSelect
import com.galvemex.health.db.select.DeviceSyncDateSelect
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Devices by serial number, with their sync settings, fitting time and the synced and logged
 * sequence numbers.
 */
@Dao
internal abstract class DeviceDao : BaseDao<DeviceEntity> {

    @Query("SELECT COUNT(*) FROM device")
    abstract suspend fun getCount(): Int

    /**
     * Rows with a null last_sync_date are left out, so a device that was never synced is missing
     * from the list rather than present with a null date. Serials not in the table are missing as
     * well.
     */
    @Query("SELECT serial_number, last_sync_date FROM device WHERE serial_number in (:devices) AND last_sync_date IS NOT NULL")
    abstract suspend fun getDevicesWithLastSyncDate(devices: Set<String>): List<DeviceSyncDateSelect>

    /**
     * Kept protected so that callers go through the distinct wrapper below, never this raw flow.
     */
    @Query("SELECT serial_number, last_sync_date FROM device WHERE serial_number in (:devices) AND last_sync_date IS NOT NULL")
    protected abstract fun getDevicesWithLastSyncDateFlow(devices: Set<String>): Flow<List<DeviceSyncDateSelect>>

    /**
     * The flow query runs again on every write to the device table; only changed results are
     * passed on.
     */
    fun getDevicesWithLastSyncDateFlowDistinct(devices: Set<String>): Flow<List<DeviceSyncDateSelect>> =
        getDevicesWithLastSyncDateFlow(devices).distinctUntilChanged()

    /**
     * Returns null both for an unknown serial and for a device that has no sync date, so the
     * caller cannot tell these two cases apart here.
     */
    @Query("SELECT last_sync_date FROM device WHERE serial_number = :with")
    abstract suspend fun getLastSyncDateOfDevice(with: String): Instant?

    @Query(
        "SELECT synced_usage_seq_no AS usage_seq_no, synced_charging_seq_no AS charging_seq_no, " +
            "synced_interval_seq_no AS interval_seq_no, synced_heart_rate_seq_no AS heart_rate_seq_no " +
            "FROM device WHERE serial_number = :serialNumber LIMIT 1"
    )
    /**
     * The aliases map the synced_* columns onto the same names that getLoggedSeqNumbers uses. Null
     * when no row has the serial.
     */
    abstract suspend fun getSyncedSeqNumbers(serialNumber: String): SeqNumbers?

    @Query(
        "SELECT logged_usage_seq_no AS usage_seq_no, logged_charging_seq_no AS charging_seq_no, " +
            "logged_interval_seq_no AS interval_seq_no, logged_heart_rate_seq_no AS heart_rate_seq_no " +
            "FROM device WHERE serial_number = :serialNumber LIMIT 1"
    )
    /**
     * The same shape as getSyncedSeqNumbers, read from the logged_* columns.
     */
    abstract suspend fun getLoggedSeqNumbers(serialNumber: String): SeqNumbers?

    @Query("SELECT serial_number, is_sync_enabled FROM device WHERE serial_number IN (:devices)")
    abstract suspend fun getSyncEnabledStates(devices: Set<String>): List<DeviceAndSyncEnabledStateSelect>

    /**
     * Null for an unknown serial and also for a device whose fitting_time is null.
     */
    @Query("SELECT fitting_time FROM device WHERE serial_number = :deviceId LIMIT 1")
    abstract suspend fun getDeviceFittingTime(deviceId: String): Instant?

    @Query("SELECT * FROM device WHERE serial_number IN (:serialNumbers)")
    abstract suspend fun getAllBySerialNumbers(serialNumbers: Set<String>): List<DeviceEntity>

    /**
     * Returns the number of rows removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM device")
    abstract suspend fun deleteAll(): Int

    /**
     * The parameter order (charging, usage, logging, heart rate) differs from the alias order of
     * the reads. The value passed as loggingSeqNo is written to synced_interval_seq_no.
     */
    @Query(
        "UPDATE device SET synced_charging_seq_no = :chargingSeqNo, synced_usage_seq_no = :usageSeqNo, " +
            "synced_interval_seq_no = :loggingSeqNo, synced_heart_rate_seq_no = :heartRateSeqNo WHERE serial_number = :serial"
    )
    /**
     * An unknown serial matches no row, so the call changes nothing and reports no error.
     */
    abstract suspend fun saveSyncedSeqNo(serial: String, chargingSeqNo: Int, usageSeqNo: Int, loggingSeqNo: Int, heartRateSeqNo: Int)

    /**
     * Each logged counter has its own setter, so one kind can advance without touching the others.
     * An unknown deviceId updates no row.
     */
    @Query("UPDATE device SET logged_charging_seq_no = :number WHERE serial_number = :deviceId")
    abstract suspend fun saveLoggedChargingSeqNo(deviceId: String, number: Int)

    @Query("UPDATE device SET logged_usage_seq_no = :number WHERE serial_number = :deviceId")
    abstract suspend fun saveLoggedUsageSeqNo(deviceId: String, number: Int)

    @Query("UPDATE device SET logged_interval_seq_no = :number WHERE serial_number = :deviceId")
    abstract suspend fun saveLoggedIntervalSeqNo(deviceId: String, number: Int)

    @Query("UPDATE device SET logged_heart_rate_seq_no = :number WHERE serial_number = :deviceId")
    abstract suspend fun saveLoggedHeartRateSeqNo(deviceId: String, number: Int)

    /**
     * Only updates an existing row; it never creates a device.
     */
    @Query("UPDATE device SET last_sync_date = :syncDate WHERE serial_number = :deviceId")
    abstract suspend fun saveSyncDate(deviceId: String, syncDate: Instant)

    /**
     * Serials missing from the table are skipped. An empty set expands to IN () and updates
     * nothing.
     */
    @Query("UPDATE device SET is_sync_enabled = :isEnabled WHERE serial_number IN (:devices)")
    abstract suspend fun setSyncEnabled(devices: Set<String>, isEnabled: Boolean)

    @Query("UPDATE device SET is_initial_analytics_logging_skipped = :isSkipped WHERE serial_number = :device")
    abstract suspend fun setIsInitialAnalyticsSkipped(device: String, isSkipped: Boolean)

    /**
     * Sets 0, the integer that Room stores for false, on every row, whatever the serial.
     */
    @Query("UPDATE device SET is_sync_enabled = 0")
    abstract suspend fun setSyncDisabledForAllDevices()

    /**
     * The fitting time and all four synced numbers change in one statement, so no read can see the
     * new fitting time next to the old synced numbers.
     */
    @Query(
        "UPDATE device SET fitting_time = :fittingTime, synced_usage_seq_no = -1, synced_charging_seq_no = -1, " +
            "synced_interval_seq_no = -1, synced_heart_rate_seq_no = -1 WHERE serial_number = :deviceId"
    )
    /**
     * An unknown deviceId leaves the table unchanged.
     */
    abstract suspend fun updateFittingTimeAndResetSyncedSeqNumbers(deviceId: String, fittingTime: Instant)
}
