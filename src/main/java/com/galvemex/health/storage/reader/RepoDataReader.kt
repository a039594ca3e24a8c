/*
 * The read side for devices: it returns boot cycles by id or as the last known one per device,
 * synced and logged sequence numbers, fitting time, phone-ear state, last sync dates, sync enabled
 * states and the initial analytics skip state.
 */
package com.galvemex.health.storage.reader

import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.bootcycle.BootCycle
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/**
 * Reads the stored devices, boot cycles and sync bookkeeping.
 */
interface RepoDataReader {
    suspend fun getCurrentIntervalContexts(deviceSerial: String): List<CurrentIntervalContext>

    /**
     * The single-device form does not suspend, while the list form does; the list form's map has
     * non-null values, so a device with no boot cycle has no entry.
     */
    fun getLastKnownBootCycle(ofDevice: String): BootCycle?

    suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle>

    fun getBootCycle(id: Long): BootCycle?

    fun getBootCycles(ids: List<Long>): List<BootCycle>

    suspend fun getSyncedSeqNumbers(device: DeviceInfo): LastSeqNumbers?

    suspend fun getLoggedSeqNumbers(device: DeviceInfo): LastSeqNumbers?

    suspend fun getDeviceFittingTime(device: DeviceInfo): Instant?

    suspend fun getPhoneEarState(device: String): Boolean

    suspend fun getPhoneEarDevices(): List<DeviceInfo>

    suspend fun isSyncedBefore(device: String): Boolean

    suspend fun getDevicesLastSyncDate(devices: Set<String>): List<Pair<String, Instant>>

    /**
     * The same serial and date pairs as getDevicesLastSyncDate, delivered as a Flow.
     */
    fun getDevicesLastSyncDateFlow(devices: Set<String>): Flow<List<Pair<String, Instant>>>

    suspend fun getSyncEnabledStates(devices: Set<String>): List<Pair<String, Boolean>>

    /**
     * The values are nullable Booleans; a caller that compares with == true treats null and a
     * missing serial as not skipped.
     */
    suspend fun getInitialAnalyticsSkipState(devices: Set<String>): Map<String, Boolean?>
}
