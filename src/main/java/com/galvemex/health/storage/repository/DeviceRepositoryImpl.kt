/*
 * Persists per-device sync bookkeeping (sync dates, sync-enabled flags, sequence numbers, fitting
 * time, analytics skip flag) by delegating to two DAOs keyed by serial number, and resolves
 * DeviceInfo values to database device ids. Id resolution goes through an in-memory map first and
 * falls back to the variation DAO, inserting a device row and a variation row when none exists.
 * lookupDeviceId and saveDevices fill that map, and clearCachedDevices empties it.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.DeviceDao
import com.galvemex.health.db.dao.DeviceVariationDao
import com.galvemex.health.db.entity.DeviceEntity
import com.galvemex.health.db.entity.DeviceVariationEntity
import com.galvemex.health.db.mappers.mapToLastSeqNumbers
import com.galvemex.health.db.mappers.toDeviceInfo
import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.DeviceInfo
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DeviceRepositoryImpl(
    private val deviceDao: DeviceDao,
    private val deviceVariationDao: DeviceVariationDao,
    private val transactionExecutor: TransactionExecutor,
) : DeviceRepository {

    /**
     * Cache from the full DeviceInfo to its variation id; filled only by getOrCreateDeviceId and
     * saveDevices, so DB rows created elsewhere are not reflected until looked up again.
     */
    private val deviceMap = mutableMapOf<DeviceInfo, Long>()

    /**
     * A cache hit returns without querying the DB; on a miss the whole lookup-or-insert runs
     * inside a transaction and stores the result in deviceMap.
     */
    override suspend fun lookupDeviceId(device: DeviceInfo, isSyncEnabled: Boolean) = transactionExecutor.executeSuspend {
        deviceMap[device] ?: getOrCreateDeviceId(device, isSyncEnabled)
    }

    override suspend fun getDevicesLastSyncDate(devices: Set<String>): List<Pair<String, Instant>> {
        return deviceDao.getDevicesWithLastSyncDate(devices).map { Pair(it.device, it.syncDate) }
    }

    override fun getDevicesLastSyncDateFlow(devices: Set<String>): Flow<List<Pair<String, Instant>>> {
        // Each emitted list from the DAO flow is converted element by element into serial/date
        // pairs.
        return deviceDao.getDevicesWithLastSyncDateFlowDistinct(devices)
            .map { list -> list.map { Pair(it.device, it.syncDate) } }
    }

    override suspend fun getSyncedSeqNumbers(device: DeviceInfo): LastSeqNumbers? {
        // Returns null when the DAO has no row for this serial, skipping the mapping.
        return deviceDao.getSyncedSeqNumbers(device.serialNumber)?.mapToLastSeqNumbers()
    }

    override suspend fun getLoggedSeqNumbers(device: DeviceInfo): LastSeqNumbers? {
        return deviceDao.getLoggedSeqNumbers(device.serialNumber)?.mapToLastSeqNumbers()
    }

    /**
     * Writes all four synced counters in one DAO call, unlike the logged counters below, which are
     * saved one type at a time.
     */
    override suspend fun saveSyncedSeqNo(serial: String, seqNumbers: LastSeqNumbers) = deviceDao.saveSyncedSeqNo(
        serial = serial,
        chargingSeqNo = seqNumbers.chargingLastSeqNumber,
        usageSeqNo = seqNumbers.usageLastSeqNumber,
        loggingSeqNo = seqNumbers.loggingLastSeqNumber,
        heartRateSeqNo = seqNumbers.heartRateLastSeqNumber,
    )

    override suspend fun saveLoggedUsageSeqNo(device: DeviceInfo, number: Int) = deviceDao.saveLoggedUsageSeqNo(device.serialNumber, number)

    override suspend fun saveLoggedChargingSeqNo(device: DeviceInfo, number: Int) = deviceDao.saveLoggedChargingSeqNo(device.serialNumber, number)

    override suspend fun saveLoggedIntervalSeqNo(device: DeviceInfo, number: Int) = deviceDao.saveLoggedIntervalSeqNo(device.serialNumber, number)

    override suspend fun saveLoggedHeartRateSeqNo(device: DeviceInfo, number: Int) = deviceDao.saveLoggedHeartRateSeqNo(device.serialNumber, number)

    override suspend fun saveSyncDate(device: DeviceInfo, syncDate: Instant) = deviceDao.saveSyncDate(device.serialNumber, syncDate)

    /**
     * True as soon as any last sync date is stored for this serial.
     */
    override suspend fun isSyncedBefore(device: String): Boolean = deviceDao.getLastSyncDateOfDevice(device) != null

    /**
     * Wraps the single serial in a one-element set so both overloads share the bulk DAO update.
     */
    override suspend fun setIsSyncEnabled(device: String, isEnabled: Boolean) = deviceDao.setSyncEnabled(setOf(device), isEnabled)

    override suspend fun setIsSyncEnabled(devices: Set<String>, isEnabled: Boolean) = deviceDao.setSyncEnabled(devices, isEnabled)

    override suspend fun getSyncEnabledStates(devices: Set<String>): List<Pair<String, Boolean>> =
        deviceDao.getSyncEnabledStates(devices).map { Pair(it.device, it.isSyncEnabled) }

    override suspend fun setInitialAnalyticsSkipState(device: String, isSkipped: Boolean) =
        deviceDao.setIsInitialAnalyticsSkipped(device, isSkipped)

    /**
     * Serials with no stored device are absent from the result, so a lookup for them yields null,
     * the same as a stored null flag.
     */
    override suspend fun getInitialAnalyticsSkipState(devices: Set<String>): Map<String, Boolean?> = deviceDao.getAllBySerialNumbers(devices)
        .associate { it.serialNumber to it.isInitialAnalyticsSkipped }

    override suspend fun setSyncDisabledForAllDevices() = deviceDao.setSyncDisabledForAllDevices()

    override suspend fun getDeviceFittingTime(device: DeviceInfo): Instant? = deviceDao.getDeviceFittingTime(device.serialNumber)

    /**
     * The fitting time update and the reset of synced sequence numbers happen in the same DAO
     * call.
     */
    override suspend fun updateFittingTimeAndResetSeqNum(device: DeviceInfo, fittingTime: Instant): Unit =
        deviceDao.updateFittingTimeAndResetSyncedSeqNumbers(device.serialNumber, fittingTime)

    override suspend fun getPhoneEarDevices(): List<DeviceInfo> = deviceVariationDao.getPhoneEarDevices().map { it.toDeviceInfo() }

    override suspend fun saveDevice(with: String) {
        deviceDao.insertOrIgnoreSuspend(DeviceEntity.create(with))
    }

    override suspend fun saveDevices(devices: Set<DeviceInfo>, isSyncEnabled: Boolean) {
        // Collect the DeviceInfo -> deviceId mapping locally first,
        // then update `deviceMap` with all the results at once.
        val newCacheEntries = mutableMapOf<DeviceInfo, Long>()

        transactionExecutor.executeSuspend {
            devices.forEach { device ->
                val deviceId = deviceVariationDao.getDeviceVariantIdSuspend(device.serialNumber, device.side, device.isPhoneEar)
                    ?: run {
                        // Only reached when no variation matches serial, side and phone-ear flag;
                        // the device row insert is ignored if that serial already has one.
                        val newDevice = DeviceEntity.create(device.serialNumber, isSyncEnabled)
                        val newDeviceVariation = DeviceVariationEntity.create(device)

                        deviceDao.insertOrIgnoreSuspend(newDevice)
                        // The value returned by insertSuspend becomes the id cached for this
                        // device.
                        deviceVariationDao.insertSuspend(newDeviceVariation)
                    }

                newCacheEntries[device] = deviceId
            }

            // Runs only after every device in the set has resolved, so an exception partway
            // through the loop leaves deviceMap unchanged.
            deviceMap.putAll(newCacheEntries)
        }
    }

    override suspend fun clearCachedDevices() = deviceMap.clear()

    /**
     * A missing variation is reported as not phone-ear.
     */
    override suspend fun getPhoneEarState(device: String): Boolean = deviceVariationDao.getPhoneEarState(device) ?: false

    /**
     * Look up the deviceId by the device's serial number, side and phone-ear flag.
     * If the device variation is not already saved to the DB, create and insert it, and return the corresponding deviceId.
     */
    private suspend fun getOrCreateDeviceId(device: DeviceInfo, isSyncEnabled: Boolean): Long {
        // The DB lookup uses only serial number, side and phone-ear flag, while deviceMap is keyed
        // by the whole DeviceInfo.
        val deviceId = deviceVariationDao.getDeviceId(device.serialNumber, device.side, device.isPhoneEar)
            ?: transactionExecutor.executeSuspend {
                val newDevice = DeviceEntity.create(device.serialNumber, isSyncEnabled)
                val newDeviceVariation = DeviceVariationEntity.create(device)

                deviceDao.insertOrIgnoreSuspend(newDevice)
                // Nullable var because the fallback query below may also return null.
                var actualDeviceId: Long? = deviceVariationDao.insertOrIgnoreSuspend(newDeviceVariation)

                // A -1 result means the insert was ignored, so the existing row's id is read back
                // instead.
                if (actualDeviceId == -1L) {
                    actualDeviceId = deviceVariationDao.getDeviceId(device.serialNumber, device.side, device.isPhoneEar)
                }

                // insertOrIgnoreSuspend() returns -1 if the variation already exists; in that case it must be
                // found by getDeviceId(...), otherwise the state is inconsistent.
                actualDeviceId ?: error("Device variation already exists in the DB, but cannot be found by getDeviceId(...) query.")
            }

        // Cache DeviceInfo -> deviceId mapping locally. This will prevent us from using the DB unnecessarily in the future.
        deviceMap[device] = deviceId

        return deviceId
    }

    /**
     * Returns a copy, so callers see a snapshot that later cache updates or clearing do not
     * change.
     */
    fun getDeviceCache(): Map<DeviceInfo, Long> = deviceMap.toMap()
}
