/*
 * The write side for devices: it saves the devices, their last sync dates, synced and logged
 * sequence numbers, fitting time, sync enabled flags and the initial analytics skip flag.
 */
package com.galvemex.health.storage

import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import java.time.Instant

/**
 * Stores the devices and their sync bookkeeping.
 */
interface DeviceStorage {
    suspend fun saveDevice(device: DeviceInfo)

    suspend fun saveDevice(with: String)

    suspend fun saveDevices(devices: Set<DeviceInfo>)

    suspend fun saveSyncDate(device: DeviceInfo, date: Instant)

    /**
     * The synced numbers are saved as one set keyed by serial, while the logged numbers are saved
     * one log kind at a time for a DeviceInfo.
     */
    suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers)

    suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int)

    suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int)

    /**
     * A new fitting starts the synced sequence numbers over.
     */
    suspend fun updateFittingTimeAndResetSeqNum(device: DeviceInfo, fittingTime: Instant)

    /**
     * The single and set forms take serials, not DeviceInfo.
     */
    suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean)

    suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean)

    suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean)

    /**
     * Turns sync off for every device already stored.
     */
    suspend fun turnOffSyncForAllKnownDevices()
}
