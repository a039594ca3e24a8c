/*
 * Keeps per-device data gathered during a sync in memory until it is written to storage in one
 * batch. Each overloaded stash call puts one kind of value (boot cycles, health logs, last sync
 * date, last sequence numbers, current interval measurements) into its own map under the device's
 * key. store() walks every map inside a single transaction-executor call, saving each entry
 * through the data storage, and then empties all maps. The getters let other code read what has
 * been stashed but not yet stored. The mutex orders stash calls against store(), so a stash cannot
 * land between the writes and the clear.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.MetricType
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.Source
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.log.CurrentIntervalMeasurements
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.storage.reader.DataStorage
import java.time.Instant
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class SynchronizedDataKeeper(
    private val dataStorage: DataStorage,
    private val transactionExecutor: TransactionExecutor,
) {
    /**
     * Each map holds at most one value per device, so a second stash for the same device replaces
     * the first.
     */
    private val bootCyclesStash: MutableMap<DeviceInfo, List<BootCycle>> = mutableMapOf()
    private val healthRecordsStash: MutableMap<DeviceInfo, HealthLogs> = mutableMapOf()
    private val lastSyncDatesStash: MutableMap<DeviceInfo, Instant> = mutableMapOf()
    private val lastSeqNumbersStash: MutableMap<DeviceInfo, LastSeqNumbers> = mutableMapOf()
    private val currentIntervalMeasurementsStash: MutableMap<DeviceInfo, CurrentIntervalMeasurements> = mutableMapOf()

    /**
     * Held by every stash and by the whole of store(), including the final clear.
     */
    private val keeperMutex = Mutex()

    public suspend fun stash(deviceInfo: DeviceInfo, bootCycles: List<BootCycle>) {
        keeperMutex.withLock {
            this.bootCyclesStash[deviceInfo] = bootCycles
        }
    }

    public suspend fun stash(deviceInfo: DeviceInfo, records: HealthLogs) {
        keeperMutex.withLock {
            this.healthRecordsStash[deviceInfo] = records
        }
    }

    public suspend fun stash(deviceInfo: DeviceInfo, lastSyncDate: Instant) {
        keeperMutex.withLock {
            this.lastSyncDatesStash[deviceInfo] = lastSyncDate
        }
    }

    public suspend fun stash(deviceInfo: DeviceInfo, currentIntervalMeasurements: CurrentIntervalMeasurements) {
        keeperMutex.withLock {
            this.currentIntervalMeasurementsStash[deviceInfo] = currentIntervalMeasurements
        }
    }

    public suspend fun stash(deviceInfo: DeviceInfo, lastSeqNumbers: LastSeqNumbers) {
        keeperMutex.withLock {
            this.lastSeqNumbersStash[deviceInfo] = lastSeqNumbers
        }
    }

    /**
     * Stores synchronized data for the devices.
     */
    public suspend fun store() {
        keeperMutex.withLock {
            // Every delete and save below, and the clear at the end, runs inside this one
            // executeSuspend block.
            transactionExecutor.executeSuspend {
                bootCyclesStash.forEach { dataStorage.saveBootCyclesOfDevice(it.key, it.value) }
                healthRecordsStash.forEach {
                    val deviceInfo = it.key
                    // Only snapshots whose context names this same device contribute, and those
                    // with a null interval are dropped. For example, three snapshots where one
                    // belongs to another device and one has no interval yield one id. Any null
                    // along the chain yields an empty list.
                    val bootCycleIds =
                        it.value.usagePeriodLogs?.usageTime?.items?.mapNotNull { snapshot ->
                            snapshot.context.takeIf { it.deviceInfo == deviceInfo }?.interval?.bootCycleId
                        }.orEmpty()
                    // Removes stored usage-time measurements for those boot cycles before the new
                    // ones are saved, so a re-synced cycle is replaced rather than added to.
                    dataStorage.deleteBootCycleMeasurementsOfType(
                        bootCycleIds = bootCycleIds,
                        metricType = MetricType.USAGE_TIME,
                        deviceSerial = deviceInfo.serialNumber,
                    )
                    dataStorage.saveHealthRecords(it.value.usagePeriodLogs?.usageTime, Source.DEVICE)

                    dataStorage.saveHealthRecords(it.value.intervalLogs?.stepCount, Source.DEVICE)
                    dataStorage.saveHealthRecords(it.value.intervalLogs?.distance, Source.DEVICE)
                    dataStorage.saveHealthRecords(it.value.intervalLogs?.streamingTime, Source.DEVICE)
                    dataStorage.saveHealthRecords(it.value.intervalLogs?.ambientTime, Source.DEVICE)
                    dataStorage.saveHealthRecords(it.value.intervalLogs?.activityLevelTime, Source.DEVICE)
                    dataStorage.saveHealthRecords(it.value.intervalLogs?.energy, Source.DEVICE)
                    dataStorage.saveHealthRecords(it.value.heartRateLogs, Source.DEVICE)
                }
                // Sync dates are saved by DeviceInfo, while the sequence numbers and current
                // interval measurements below are saved by serial number only.
                lastSyncDatesStash.forEach { dataStorage.saveSyncDate(it.key, it.value) }
                lastSeqNumbersStash.forEach { dataStorage.saveSyncedSeqNo(it.key.serialNumber, it.value) }
                currentIntervalMeasurementsStash.forEach {
                    val sn = it.key.serialNumber
                    // Deleting first makes the stored current interval measurements equal to
                    // exactly the stashed value.
                    dataStorage.deleteCurrentIntervalMeasurements(sn)
                    dataStorage.saveCurrentIntervalMeasurements(sn, it.value)
                }
                // Runs only after every save has returned; if any call throws, this is skipped and
                // all stashed data stays in memory.
                clear()
            }
        }
    }

    /**
     * Gets the stashed boot cycles that have been obtained during synchronization.
     * @return the boot cycles that have been obtained during synchronization
     */
    public fun getSynchronizedBootCycles(deviceInfo: DeviceInfo): List<BootCycle>? {
        return bootCyclesStash[deviceInfo]
    }

    /**
     * Gets the stashed health logs and measurements that have been obtained during synchronization.
     * @return the health logs and the measurements that have been obtained during synchronization
     */
    public fun getSynchronizedHealthRecords(deviceInfo: DeviceInfo): HealthLogs {
        // Unlike the other getters, returns HealthLogs.EMPTY instead of null when nothing is
        // stashed for the device.
        return healthRecordsStash[deviceInfo] ?: HealthLogs.EMPTY
    }

    /**
     * Gets the stashed last sync date of the device, specified by [deviceInfo]
     */
    public fun getSynchronizedLastSyncDate(deviceInfo: DeviceInfo): Instant? {
        return lastSyncDatesStash[deviceInfo]
    }

    /**
     * Gets the stashed last sequence numbers of the device, specified by [deviceInfo]
     */
    public fun getSynchronizedLastSeqNumbers(deviceInfo: DeviceInfo): LastSeqNumbers? {
        return lastSeqNumbersStash[deviceInfo]
    }

    public fun getCurrentIntervalMeasurement(deviceInfo: DeviceInfo): CurrentIntervalMeasurements? {
        return currentIntervalMeasurementsStash[deviceInfo]
    }

    /**
     * Called only from store(), while the mutex is held.
     */
    private fun clear() {
        bootCyclesStash.clear()
        healthRecordsStash.clear()
        lastSyncDatesStash.clear()
        lastSeqNumbersStash.clear()
        currentIntervalMeasurementsStash.clear()
    }
}
