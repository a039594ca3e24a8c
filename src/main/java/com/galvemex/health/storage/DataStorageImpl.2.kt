package com.galvemex.health.storage

import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.HealthComponentSettingsRepository
import com.galvemex.health.storage.repository.HealthLogCacheStateRepository
import com.galvemex.health.storage.repository.HealthProfileRepository
import com.galvemex.health.storage.repository.HeartRateRepository
import com.galvemex.health.storage.repository.IntervalRepository
import com.galvemex.health.storage.repository.LiveHeartRateRepository
import com.galvemex.health.storage.repository.UsageTimeRepository
import com.galvemex.health.utils.SimpleCache
import com.galvemex.health.utils.datetime.Interval
import kotlinx.coroutines.flow.Flow
import java.time.Instant

/**
 * Implements DataStorage by delegating to repositories. The sync-state methods below pass straight
 * through to settingsRepository.
 */
class DataStorageImpl(
    private val healthDatabase: HealthDatabase,
    private val transactionExecutor: TransactionExecutor,
    private val intervalRepository: IntervalRepository,
    private val liveHeartRateRepository: LiveHeartRateRepository,
    private val usageTimeRepository: UsageTimeRepository,
    private val heartRateRepository: HeartRateRepository,
    private val deviceRepository: DeviceRepository,
    private val cacheStateRepository: HealthLogCacheStateRepository,
    private val settingsRepository: HealthComponentSettingsRepository,
    private val profileRepository: HealthProfileRepository,
) : DataStorage {

    override suspend fun saveHealthLog(log: HealthLog<*>, source: Source, removeZeros: Boolean) {
        logD("DataStorageImpl", DebugMessage.publicMessage("saveHealthLog:"))
        // A fresh cache per call is shared by the reading wrapper and the save step, so both see
        // the same entries within one transaction.
        val addTransactionCache = SimpleCache()
        transactionExecutor.executeSuspend {
            saveHealthLogTransaction(
                healthLog = log,
                source = source,
                removeZeroValues = removeZeros,
                dataStorage = CachedDataStorage(
                    dataStorage = this@DataStorageImpl,
                    transactionCache = addTransactionCache
                ),
                addTransactionCache = addTransactionCache
            )
        }
        // Emptied once the transaction block returns, so cached entries are not kept after the
        // save. If executeSuspend throws, this line is not reached.
        addTransactionCache.clear()
    }

    override suspend fun saveHealthRecords(records: HealthLog<*>?, source: Source) {
        if (records != null) {
            // A null log saves nothing. removeZeros is not passed, so saveHealthLog's default
            // applies.
            saveHealthLog(records, source)
        }
    }

    override suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>) {
        // Every entry is stamped with Instant.now() when it is mapped, not with a time from the
        // device. The sync state is read again for each device.
        liveHeartRateRepository.saveLiveHeartRate(
            deviceHeartRateMap.map { (deviceInfo, heartRate) ->
                deviceRepository.lookupDeviceId(
                    deviceInfo, isSyncEnabled()
                ) to TimedHeartRate(heartRate, Instant.now())
            }
        )
    }

    override fun getPrefsSyncEnabledState(): SyncEnabledState =
        settingsRepository.getPrefsSyncEnabledState()

    override fun setPrefsSyncEnabledState(state: SyncEnabledState) {
        settingsRepository.setPrefsSyncEnabledState(state)
    }

    override fun removeSyncEnabledStatePref() {
        settingsRepository.removeSyncEnabledStatePref()
    }

    override fun getSyncEnabledStateFlow(): Flow<SyncEnabledState> =
        settingsRepository.getSyncEnabledStateFlow()

    override suspend fun getSyncEnabledState(): SyncEnabledState =
        settingsRepository.getSyncEnabledState()

    override suspend fun setSyncEnabledState(state: SyncEnabledState) {
        settingsRepository.setSyncEnabledState(state)
    }

    override suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState> =
        settingsRepository.getSyncEnabledStatesWithin(interval)

    override suspend fun isSyncEnabledStateExists(): Boolean =
        settingsRepository.isSyncEnabledStateExists()

    override suspend fun clearAllData() {
        // Clears the device cache and profile history, then every table, all in one transaction.
        transactionExecutor.executeSuspend {
            deviceRepository.clearCachedDevices()
            profileRepository.clearProfileHistory()
            healthDatabase.clearAllTables()
        }
    }

    /**
     * Deletes only health-log data, including the cache state. Devices, profile history and
     * settings are kept, unlike clearAllData.
     */
    override suspend fun clearHealthLogs() {
        transactionExecutor.executeSuspend {
            intervalRepository.deleteAll()
            usageTimeRepository.deleteAll()
            heartRateRepository.deleteAll()
            liveHeartRateRepository.deleteAll()
            cacheStateRepository.deleteAll()
        }
    }

}
