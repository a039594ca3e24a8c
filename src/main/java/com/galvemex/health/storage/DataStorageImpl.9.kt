package com.galvemex.health.storage

import com.galvemex.health.model.CurrentIntervalContext
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.storage.repository.CurrentIntervalContextRepository
import com.galvemex.health.storage.repository.DeviceRepository
import com.galvemex.health.storage.repository.HeartRateRepository
import com.galvemex.health.storage.repository.LiveHeartRateRepository

/**
 * Live and logged heart rates are written to separate repositories.
 */
internal class DataStorageImpl(
    private val liveHeartRateRepository: LiveHeartRateRepository,
    private val heartRateRepository: HeartRateRepository,
    private val deviceRepository: DeviceRepository,
    private val currentIntervalContextRepository: CurrentIntervalContextRepository
) : DataStorage {

    private suspend fun saveCurrentIntervalContext(deviceSerial: String, timestamp: Long, loggingType: CurrentIntervalContext.LoggingType) {
        val intervalContext = CurrentIntervalContext(
            deviceSerial = deviceSerial,
            timestamp = timestamp,
            loggingType = loggingType
        )
        currentIntervalContextRepository.saveIntervalContext(intervalContext)
    }

    private suspend fun saveHeartRateLogItem(
        value: HeartRate,
        context: DeviceLogItemContext,
        source: Source
    ) {
        // The device id is looked up once before branching, because both the live path and the
        // logged path key their records by it.
        val deviceId = deviceRepository.lookupDeviceId(context.deviceInfo, isSyncEnabled())

        // Live measurements go to their own repository, stamped with the end of the reconstructed time
        if (value.measurementMode == HeartRate.MeasurementMode.LIVE) {
            liveHeartRateRepository.saveLiveHeartRate(deviceId, TimedHeartRate(value, context.reconstructedTime.end))
        } else {
            // Non-live readings keep the full log context and the source. The live path above
            // keeps only the value and the end timestamp.
            heartRateRepository.saveHeartRate(value, context, deviceId, source)
        }
    }

}
