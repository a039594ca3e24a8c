package com.galvemex.health.cache.repository

import com.galvemex.health.db.cache.dao.DeviceDataSetDao
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.db.cache.mappers.toDomain
import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.cache.DeviceDataSet
import java.time.Instant

internal class DeviceDataSetRepositoryImpl(
    private val deviceDataSetDao: DeviceDataSetDao
) : DeviceDataSetRepository {

    override suspend fun saveDataSet(deviceDataSet: DeviceDataSet): Long =
        deviceDataSetDao.insertSuspend(
            DeviceDataSetEntity.create(deviceDataSet)
        )

    override suspend fun readDeviceDataSets(serialNumber: String, lastCapturedAt: Instant?): List<DeviceDataSet> {
        // A null lastCapturedAt reads all of the device's data sets; otherwise the DAO is asked
        // only for those after lastCapturedAt, and both results go through the same mapping.
        return if (lastCapturedAt == null) {
            deviceDataSetDao.readDataSets(serialNumber = serialNumber)
        } else {
            deviceDataSetDao.readDataSets(serialNumber = serialNumber, after = lastCapturedAt)
        }.map { it.toDomain() }
    }

    override suspend fun removeDataSetsEarlier(capturedAt: Instant) {
        // This overload takes no device, so the capture-time cutoff is not limited to one serial
        // number.
        deviceDataSetDao.removeDataSetsEarlier(capturedAt)
    }

    override suspend fun removeDataSetsEarlier(device: String, capturedAt: Instant) {
        deviceDataSetDao.removeDeviceDataSetsEarlier(device, capturedAt)
    }

    override suspend fun removeDataSetsBySeqNumbers(
        device: String,
        fittingDate: Instant,
        seqNumbers: LastSeqNumbers
    ) {
        // Only chargingLastSeqNumber from seqNumbers is passed on, together with the device and
        // fittingDate.
        deviceDataSetDao.removeDataSetsBySeqNumbers(device, fittingDate, seqNumbers.chargingLastSeqNumber)
    }

    override suspend fun clearAllData() {
        deviceDataSetDao.removeAllData()
    }
}
