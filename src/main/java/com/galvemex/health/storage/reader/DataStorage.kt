/*
 * Declares the storage contract the health component reads and writes through. It merges the
 * health log, repository data, profile, device and interval measurement interfaces into one type,
 * and adds its own operations for the component version, health logs, boot cycles and bulk
 * clearing. Sync-enabled state can be reached both through preference-backed deprecated calls and
 * through suspend calls, including a Flow for observers. It also covers a one-time clearing of
 * legacy health records, with a flag that can be queried and set.
 */
package com.galvemex.health.storage.reader

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.data.HealthLogReader
import com.galvemex.health.data.HealthProfileReader
import com.galvemex.health.data.HealthProfileWriter
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.storage.DeviceStorage
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.flow.Flow

interface DataStorage :
    HealthLogReader,
    RepoDataReader,
    HealthProfileReader,
    HealthProfileWriter,
    DeviceStorage,
    CurrentIntervalMeasurementsStorage {

    suspend fun getComponentVersion(): Int
    suspend fun setComponentVersion(version: Int)

    suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>)
    /**
     * Unlike saveHealthLog, the records argument is nullable, so callers can pass an absent log
     * straight through.
     */
    suspend fun saveHealthRecords(records: HealthLog<*>?, source: Source)
    /**
     * removeZeros defaults to true, so callers that omit it get the zero-removing behaviour.
     */
    suspend fun saveHealthLog(log: HealthLog<*>, source: Source, removeZeros: Boolean = true)

    /**
     * T is fixed by the caller at each call site, so it must match the value type stored for
     * metricType.
     */
    suspend fun <T : HealthValue<T>> getHealthLogItems(
        metricType: MetricType,
        ofDevice: String,
        ofBootCycle: Long,
        intervalsToIgnoreIds: List<Long>,
    ): List<HealthLog.Item<T>>

    suspend fun deleteBootCycleMeasurementsOfType(
        bootCycleIds: List<Long>,
        metricType: MetricType,
        deviceSerial: String
    )

    suspend fun saveBootCyclesOfDevice(device: DeviceInfo, bootCycles: List<BootCycle>)
    suspend fun clearAllData()
    suspend fun clearHealthLogs()

    /**
     * ReplaceWith lets the IDE rewrite calls to the suspend getter.
     */
    @Deprecated("Method is deprecated. Use getSyncEnabledState() instead.", replaceWith = ReplaceWith("this.getSyncEnabledState()"))
    fun getPrefsSyncEnabledState(): SyncEnabledState
    @Deprecated("Method is deprecated. Use setSyncEnabledState(state) instead.", replaceWith = ReplaceWith("this.setSyncEnabledState(state)"))
    fun setPrefsSyncEnabledState(state: SyncEnabledState)
    fun removeSyncEnabledStatePref()

    /**
     * Unlike getSyncEnabledState, which returns once, this gives a Flow that collectors keep
     * observing.
     */
    fun getSyncEnabledStateFlow(): Flow<SyncEnabledState>
    suspend fun getSyncEnabledState(): SyncEnabledState
    suspend fun isSyncEnabledStateExists(): Boolean
    suspend fun setSyncEnabledState(state: SyncEnabledState)
    suspend fun getDefaultSyncEnabledState(): SyncEnabledState //TODO: should be renamed, it's not db sync state, it's a default one
    /**
     * Results are keyed by Instant, so the map holds at most one state per instant inside the
     * interval.
     */
    suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState>

    suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult
    /**
     * Together with setLegacyHealthRecordsCleared, this exposes a stored flag that can be checked
     * before calling clearLegacyHealthRecords.
     */
    suspend fun isLegacyHealthRecordsCleared(): Boolean
    suspend fun setLegacyHealthRecordsCleared()
}
