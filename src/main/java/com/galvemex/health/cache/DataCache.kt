package com.galvemex.health.cache

import com.galvemex.health.model.cache.CacheSeqNumbers
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

/**
 * [DataCache] - exposes methods to access an external cache. E.g. file system, database, etc.
 */
internal interface DataCache {

    /**
     * Stores cached data to [DataCache]. If some data is already cached, the new one expands it.
     *
     * @param deviceDataSets cached data to store
     */
    suspend fun writeDeviceData(deviceDataSets: List<DeviceDataSet>)

    /**
     * Reads cached data from the [DataCache] based on latest captureDate.
     *
     * @param serialNumber serialNumber of device
     * @param lastCaptureDate the latest read captured set date
     *
     * @return [DeviceDataSet]s associated to device
     */
    suspend fun readDeviceData(deviceSerialNumber: String, fetchAfter: Instant?): List<DeviceDataSet>

    /**
     * Reads the cached last read charging period by serialNumber.
     *
     * @param serialNumber serialNumber of device
     *
     * @return the cached last read charging period by serialNumber.
     */
    suspend fun readLastReadChargingPeriod(serialNumber: String): List<HCChargingPeriod>

    /**
     * Stores last read charging period by serialNumber.
     *
     * @param dataSetContext the value have fittingDate for all [DeviceDataSet] read action on cached data.
     * @param chargingPeriod [HCChargingPeriod].
     */
    suspend fun writeLastReadChargingPeriod(dataSetContext: DataSetContext, lastChargingPeriod: HCChargingPeriod)

    /**
     * Gets cached seq numbers
     *
     * @param serialNumber serialNumber of device
     * @param fittingDate fittingDate device
     *
     * @return [CacheSeqNumbers] oldest and newest seq no which was read.
     */
    suspend fun readCacheSeqNumbers(serialNumber: String, fittingDate: Instant): CacheSeqNumbers

    /**
     * Clean cached data by [DeviceDataManager.OperationType] consents.
     *
     * @param device serial Number of device.
     * @param operationTypeConsents what cache should be cleaned [DeviceDataManager.OperationType].
     */
    suspend fun cleanProcessedDataFor(device: String, operationTypeConsents: Set<DeviceDataManager.OperationType>)

    /**
     * Clean cached data for all devices for which [DataSetContext.fittingDate] is in the past.
     *
     * @param now current time.
     */
    suspend fun cleanExpiredDataOfAllDevices(now: Instant = Instant.now())

    /**
     * Clean all cached data
     */
    suspend fun cleanAllData()

    /**
     * Get [DataSetContext] for device and specific data type.
     *
     * @param serialNumber serial Number of device.
     * @param type data type, which need to be read.
     */
    suspend fun readDataSetContext(deviceSerialNumber: String, contextType: DataSetContext.Type): DataSetContext?

    /**
     * Get all [DataSetContext] for all devices.
     */
    suspend fun readAllDeviceDataSetContexts(): List<DataSetContext>

    /**
     * Write the context of data set to datastore.
     *
     * @param dataSetContext context of [DeviceDataSet].
     */
    suspend fun writeDataSetContext(dataSetContext: DataSetContext)
}
