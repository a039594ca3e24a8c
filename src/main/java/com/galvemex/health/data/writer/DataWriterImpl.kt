/*
 * Writes health data by passing storage work to DataStorage and device work to device services
 * taken from DeviceManager. Saving health logs stores each device and its log first, then records
 * a cache state per device through HealthLogCacheStateManager. Profile BMR is pushed to many
 * devices at once; each write is gated by the ENERGY feature check and, unless forced, by
 * comparing against the value read back from the device. Reboots run in parallel over all device
 * services, but only when no device is disconnected. Communication failures during BMR writes are
 * only logged, while during reboots they become the returned HealthError.
 */
package com.galvemex.health.data.writer

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.common.toCompResult
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logW
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.profile.bmr
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.orZero
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope

internal class DataWriterImpl constructor(
    private val dataStorage: DataStorage,
    private val deviceManager: DeviceManager,
    private val healthLogCacheStateManager: HealthLogCacheStateManager,
    private val featuresHandler: SupportedFeaturesHandler,
) : DataWriter {
    /**
     * A getter rather than a stored value, so each access reads the current service map from
     * deviceManager.
     */
    private val deviceServices get() = deviceManager.deviceServices

    override suspend fun saveHealthProfile(profile: HealthProfile) {
        dataStorage.saveHealthProfile(profile)
    }

    override suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>) {
        dataStorage.overwriteHealthProfileHistory(history)
    }

    override suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean) {
        dataStorage.deleteProfileHistory(preserveCurrentProfile)
    }

    override fun enableLiveHeartRateMeasurements(
        timeout: Int,
        devices: List<DeviceInfo>,
    ): Map<DeviceInfo, Result<Unit>> {
        // One entry per DeviceInfo, filled in list order; a device listed twice overwrites its
        // earlier entry, so the map can be smaller than the list. Each start call's result goes
        // through toCompResult.
        val deviceResult = mutableMapOf<DeviceInfo, Result<Unit>>()
        devices.forEach { device ->
            deviceResult[device] =
                deviceManager.getDeviceService(device.serialNumber).heartRateLoggingService
                    .startHeartRateLiveValueProducing(timeout).toCompResult()
        }
        return deviceResult
    }

    override suspend fun disableLiveHeartRateMeasurements(
        devices: List<DeviceInfo>,
    ): Map<DeviceInfo, Result<Unit>> {
        // Devices are stopped one after another in list order, not in parallel, and duplicates
        // collapse to a single map entry as in the enable path.
        val deviceResult = mutableMapOf<DeviceInfo, Result<Unit>>()
        devices.forEach { device ->
            val deviceService = deviceManager.getDeviceService(device.serialNumber)
            val result =
                deviceService.heartRateLoggingService.stopHeartRateLiveValueProducing()
            deviceResult[device] = result.toCompResult()
        }
        return deviceResult
    }

    override suspend fun <T : HealthValue<T>> saveHealthLog(
        source: Source,
        interval: Interval,
        metricType: MetricType,
        deviceLogs: Map<DeviceInfo, HealthLog<T>>,
    ) {
        // All devices and logs are stored before any cache state is added, so cache states are
        // recorded only after every save returns without throwing.
        deviceLogs.forEach { (deviceInfo, healthLog) ->
            dataStorage.saveDevice(deviceInfo)
            dataStorage.saveHealthLog(healthLog, source)
        }

        when {
            // Without any device logs the cache state is recorded for an unknown device
            deviceLogs.isEmpty() -> {
                val serialNumber = "UNKNOWN"
                val state = HealthLogCacheState.create(serialNumber, source, metricType, interval)
                healthLogCacheStateManager.addHealthLogCacheState(state)
            }
            else -> deviceLogs.forEach { entry ->
                val serialNumber = entry.key.serialNumber
                // One cache state per device key, all sharing the same source, metric type and
                // interval; two devices give two states.
                val state = HealthLogCacheState.create(serialNumber, source, metricType, interval)
                healthLogCacheStateManager.addHealthLogCacheState(state)
            }
        }
    }

    override suspend fun deleteHealthLogs() {
        dataStorage.clearHealthLogs()
    }

    override suspend fun saveLiveHeartRate(deviceHeartRateMap: Map<DeviceInfo, HeartRate>) {
        dataStorage.saveLiveHeartRate(deviceHeartRateMap)
    }

    override suspend fun writeHealthPropertiesToDevices(
        healthProfile: HealthProfile,
        devices: List<String>,
        forceUpdate: Boolean,
    ) {
        // One async write per serial number, and the call returns only when all have finished.
        // DeviceCommunicationException is caught inside each write, but any other exception fails
        // this scope and cancels the remaining writes.
        coroutineScope {
            devices
                .map { device -> async { writeHealthProperties(device, healthProfile, forceUpdate) } }
                .awaitAll()
        }
    }

    suspend fun writeHealthProperties(
        serialNumber: String,
        healthProfile: HealthProfile?,
        forceUpdate: Boolean,
    ) {
        // With a null profile the safe call skips bmr(), and orZero is applied to that possibly
        // null result, so the comparison and writes below use this value in both cases.
        val bmrFromProfile = healthProfile?.bmr().orZero()
        // A device without ENERGY support is skipped with a warning before any device service is
        // fetched, so it is never contacted.
        if (!featuresHandler.isLogMetricSupportedByDevice(MetricType.ENERGY, serialNumber)) {
            logW(
                "DataWriterImpl",
                DebugMessage.publicMessage("BMR = "),
                DebugMessage.privateMessage(bmrFromProfile),
                DebugMessage.publicMessage(" update failure. Device: "),
                DebugMessage.serialNumberMessage(serialNumber),
                DebugMessage.publicMessage(" doesn't support Energy health feature"),
            )
            return
        }

        val deviceService = deviceManager.getDeviceService(serialNumber)
        try {
            // A forced update writes without reading first. Otherwise the device value is read and
            // written only when it differs: profile 1600 against device 1600 writes nothing, while
            // device 1500 gets 1600.
            if (forceUpdate) {
                deviceService.writeBMR(bmrFromProfile)
                logD(
                    "DataWriterImpl",
                    DebugMessage.publicMessage("BMR = "),
                    DebugMessage.privateMessage(bmrFromProfile),
                    DebugMessage.publicMessage(" force update success. Device: "),
                    DebugMessage.serialNumberMessage(serialNumber),
                )
            } else {
                // Inside this block, this is the BMR read from the device, used both in the
                // comparison and in the log entries.
                with(deviceService.readBMR().basalMetabolicRate) {
                    val shouldUpdateBmr = this != bmrFromProfile
                    if (shouldUpdateBmr) {
                        deviceService.writeBMR(bmrFromProfile)
                        logD(
                            "DataWriterImpl",
                            DebugMessage.publicMessage("BMR = "),
                            DebugMessage.privateMessage(bmrFromProfile),
                            DebugMessage.publicMessage(" update success, device BMR = "),
                            DebugMessage.privateMessage(this),
                            DebugMessage.publicMessage(". Device: "),
                            DebugMessage.serialNumberMessage(serialNumber),
                        )
                    } else {
                        logD(
                            "DataWriterImpl",
                            DebugMessage.publicMessage("BMR = "),
                            DebugMessage.privateMessage(bmrFromProfile),
                            DebugMessage.publicMessage(" no need to update, device BMR = "),
                            DebugMessage.privateMessage(this),
                            DebugMessage.publicMessage(". Device: "),
                            DebugMessage.serialNumberMessage(serialNumber),
                        )
                    }
                }
            }
        } catch (exception: DeviceCommunicationException) {
            // A failed read or write is caught here and logged at debug level with the health
            // error's debug messages. The function then returns normally, so callers cannot tell
            // it apart from success.
            logD(
                "DataWriterImpl",
                DebugMessage.publicMessage("BMR = "),
                DebugMessage.privateMessage(bmrFromProfile),
                DebugMessage.publicMessage(" update failure. Device: "),
                DebugMessage.serialNumberMessage(serialNumber),
                DebugMessage.publicMessage(". Reason: "),
                *exception.healthError.asDebugMessages(),
            )
        }
    }

    override suspend fun clearAllData() {
        dataStorage.clearAllData()
    }

    override suspend fun clearLegacyHealthRecords(): ClearLegacyHealthRecordsResult =
        dataStorage.clearLegacyHealthRecords()

    override suspend fun setLegacyHealthRecordsCleared() {
        dataStorage.setLegacyHealthRecordsCleared()
    }

    override suspend fun rebootDevices(): HealthError? {
        // If any device is disconnected, NotConnected is returned before any reboot starts, so no
        // device is rebooted.
        if (deviceManager.disconnectedDevices.isNotEmpty()) {
            return HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
        }

        // Under supervisorScope a failed reboot does not cancel the other reboots. awaitAll
        // rethrows the first failure it sees, and only that error is returned. The scope still
        // waits for the remaining reboots before returning. Exceptions other than
        // DeviceCommunicationException propagate to the caller.
        return supervisorScope {
            try {
                deviceServices
                    .map { (_, deviceService) -> async { deviceService.reboot() } }
                    .awaitAll()
                null
            } catch (exception: DeviceCommunicationException) {
                exception.healthError
            }
        }
    }
}

/**
 * Same text as the tag literal passed to every logW and logD call in this class.
 */
private const val TAG = "DataWriterImpl"


/**
 * Same text as the leading public message in each BMR log entry above.
 */
private const val DEBUG_MESSAGE_BMR_PREFIX = "BMR = "
