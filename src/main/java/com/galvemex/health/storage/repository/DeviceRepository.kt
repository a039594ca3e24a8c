/*
 * The same device operations that DeviceStorage and RepoDataReader declare, keyed by serial or by
 * DeviceInfo, together with the id lookup of a device variation and the clearing of cached
 * devices.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Devices and their variations, sync settings and sequence numbers. lookupDeviceId gives the id of a variation, storing it when shouldSaveDevice allows.
 */
internal interface DeviceRepository {
    suspend fun lookupDeviceId(deviceInfo: DeviceInfo, shouldSaveDevice: Boolean): Long

    suspend fun getDevicesLastSyncDate(devices: Set<String>): List<Pair<String, Instant>>

    fun getDevicesLastSyncDateFlow(devices: Set<String>): Flow<List<Pair<String, Instant>>>

    /**
     * Synced and logged sequence numbers are kept apart: the synced set is saved whole by serial,
     * and the logged numbers one log kind at a time.
     */
    suspend fun getSyncedSeqNumbers(device: DeviceInfo): LastSeqNumbers?

    suspend fun getLoggedSeqNumbers(device: DeviceInfo): LastSeqNumbers?

    suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers)

    suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveSyncDate(device: DeviceInfo, syncDate: Instant)

    suspend fun isSyncedBefore(device: String): Boolean

    /**
     * The single and set forms take serials.
     */
    suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean)

    suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean)

    suspend fun getSyncEnabledStates(devices: Set<String>): List<Pair<String, Boolean>>

    suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean)

    suspend fun getInitialAnalyticsSkipState(devices: Set<String>): Map<String, Boolean?>

    /**
     * Turns sync off for every stored device.
     */
    suspend fun setSyncDisabledForAllDevices()

    suspend fun getDeviceFittingTime(device: DeviceInfo): Instant?

    suspend fun updateFittingTimeAndResetSeqNum(device: DeviceInfo, fittingTime: Instant)

    suspend fun getPhoneEarDevices(): List<DeviceInfo>

    suspend fun saveDevice(with: String)

    /**
     * Unlike DeviceStorage.saveDevices, the sync enabled flag of the saved devices is passed in by
     * the caller.
     */
    suspend fun saveDevices(devices: Set<DeviceInfo>, isSyncEnabled: Boolean)

    suspend fun clearCachedDevices()

    suspend fun getPhoneEarState(device: String): Boolean
}
