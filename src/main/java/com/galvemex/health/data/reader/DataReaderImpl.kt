package com.galvemex.health.data.reader

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.toBatteryChargingState
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.dto.toDomain
import com.galvemex.health.device.model.BootCycleState
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.model.ambientTimeOrNull
import com.galvemex.health.device.model.streamingTimeOrNull
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toFailureResult
import com.galvemex.health.extensions.toHealthError
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.bootcycle.BootCycle
import com.galvemex.health.model.device.HCBatteryChargingState
import com.galvemex.health.model.device.isCharging
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.datetime.Interval

import java.time.Instant
import java.util.NoSuchElementException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Implementation of the `DataReader` interface, responsible for reading health data.
 * Stored data is read from a `DataStorage` instance, live data from the connected devices.
 *
 * @param dataStorage The data storage for reading stored data.
 */
internal class DataReaderImpl(

    private val dataStorage: DataStorage,
    private val deviceManager: DeviceManager,
    private val healthLogCacheStateManager: HealthLogCacheStateManager,
    private val featuresHandler: SupportedFeaturesHandler,

    ) : DataReader {

    override suspend fun <T : HealthValue<T>> getHealthLog(
        request: HealthDataRequest,
    ): Map<DeviceInfo, HealthLog<T>> = dataStorage.getHealthLog(request)


    override suspend fun <T : HealthValue<T>> getDeviceSyncedHealthLog(
        type: MetricType,
        offset: Int,
        count: Int,
    ): Map<DeviceInfo, HealthLog<T>> = dataStorage.getDeviceSyncedHealthLog(
        type = type,
        offset = offset,
        count = count
    )

    override suspend fun getBootCycleStateData(
        devices: List<DeviceInfo>
    ) = buildMap {
        // Devices are read one after another. A device whose reads throw is logged and left out of
        // the map, so callers must handle missing keys.
        devices.forEach { deviceInfo ->
            val deviceService = deviceManager.getDeviceService(deviceInfo.serialNumber)

            try {
                // Both reads must succeed before anything is stored; a partial BootCycleState is
                // never put.
                val bootCycleId = deviceService.readCurrentBootCycleId().bootCycleId
                val startTime = deviceService.readDeviceStartTime().timeInSeconds
                put(deviceInfo, BootCycleState(bootCycleId = bootCycleId, startTime = startTime))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                logE(
                    TAG,
                    DebugMessage.publicMessage("Live value service data read failed for: "),
                    DebugMessage.serialNumberMessage(deviceInfo.serialNumber)
                )
            }
        }
    }

    private fun resolveAmbientAndStreamingTimeSupportedTypes(
        metricType: MetricType,
        device: String
    ): List<MetricType> {
        // The requested type is always first in the list; the paired type is appended only when
        // the device supports it live.
        val metricTypes = mutableListOf(metricType)
        // Only the ambient/streaming pair is valid here; any other type throws
        // IllegalArgumentException.
        val additionalType = when (metricType) {
            MetricType.AMBIENT_TIME_STATISTICS -> MetricType.STREAMING_TIME
            MetricType.STREAMING_TIME -> MetricType.AMBIENT_TIME_STATISTICS
            else -> throw IllegalArgumentException()
        }

        if (featuresHandler.isLiveMetricSupportedByDevice(additionalType, device)) {
            metricTypes.add(additionalType)
        }
        return metricTypes
    }

    override suspend fun <T : HealthValue<T>> getLiveValue(
        devices: List<DeviceInfo>,
        request: HealthLiveDataRequest
    ): Map<DeviceInfo, Result<LiveValue<T>>> {
        // An empty device list returns an empty map at once, without opening a coroutine scope.
        if (devices.isEmpty()) return mapOf()
        return coroutineScope {
            // Each device is read in its own child coroutine, so reads run concurrently. If
            // several entries share an equal DeviceInfo, toMap keeps the last one.
            devices.map { device ->
                async {
                    // Unsupported metrics fail with InvalidRequest/Unsupported without contacting
                    // the device.
                    device to if (!featuresHandler.isLiveMetricSupportedByDevice(
                            request.type,
                            device.serialNumber
                        )
                    ) {
                        Result.Failure<LiveValue<T>>(
                            HealthError.InvalidRequest(
                                reason = HealthError.InvalidRequestReason.Unsupported
                            )
                        )
                    } else {
                        try {
                            realReadLiveValue<T>(request, device.serialNumber)
                        } catch (e: Throwable) {
                            // Only IllegalArgumentException, DeviceCommunicationException and
                            // NoSuchElementException become per-device failures. Any other
                            // throwable is rethrown, which cancels the sibling reads and fails the
                            // whole call.
                            e.internalToFailureResult()
                        }
                    }
                }
            }.awaitAll().toMap()
        }
    }

    /**
     * Reads a live value from the device with the given serial number, based on a provided health data request.
     * Ambient and streaming time requests also read the other of the two metrics if the device supports it.
     *
     * @param T A subclass of [HealthValue] representing the type of health value to be returned in the [LiveValue].
     * @param request An instance of [HealthLiveDataRequest] specifying the type of health data to read.
     * @param serialNumber The serial number of the device to read from.
     * @return A [Result] object containing the requested [LiveValue] if successful, or a [HealthError] indicating
     *         that the device is in the charger.
     */
    @Throws(DeviceCommunicationException::class)
    private suspend fun <T : HealthValue<T>> realReadLiveValue(
        request: HealthLiveDataRequest,
        serialNumber: String,
    ): Result<LiveValue<T>> {
        val deviceService = deviceManager.getDeviceService(serialNumber)
        return when (request.type) {
            MetricType.AMBIENT_TIME_STATISTICS,
            MetricType.STREAMING_TIME -> {
                // The cast assumes the caller asked for T = AmbientAndStreamingTime. The cast is
                // unchecked, so a different T is not caught here.
                deviceService
                    .readAmbientPlusStreamingTimeLiveValue(
                        types =
                        resolveAmbientAndStreamingTimeSupportedTypes(
                            request.type,
                            serialNumber
                        )
                    )
                    .let { processLiveAmbientAndStreamingTime(it) as Result<LiveValue<T>> }
            }

            else -> {
                // The device's response must match T; the cast inside processDeviceLiveValue is
                // unchecked.
                deviceService.readLiveValue(request.type).let { processDeviceLiveValue(it) }
            }
        }
    }

    /**
     * Converts this exception into a corresponding failure result of the specified type.
     *
     * This function translates exceptions encountered during live value reading into a specific
     * health error type that can be used within the application’s error handling mechanisms.
     *
     * @param T The type of value expected in the failure result.
     * @receiver The exception to be converted into a health error.
     * @return A `Result.Failure` instance containing the corresponding `HealthError` based on the
     *         type of exception encountered.
     *
     * Behavior for different exception types:
     * - `IllegalArgumentException`: Maps to `HealthError.InvalidArgument` specifically for handling
     *   issues with arguments provided to the function.
     *
     */
    private fun <T> Throwable.internalToFailureResult(): Result.Failure<T> {
        // Exception types not listed are rethrown, so cancellation and unexpected errors still
        // propagate to the caller instead of becoming a Result.
        return when (this) {
            is IllegalArgumentException -> {
                // This also covers the require() in processLiveAmbientAndStreamingTime and the
                // throw in resolveAmbientAndStreamingTimeSupportedTypes, so an empty response or a
                // wrong metric type surfaces as IncorrectHealthValue.
                Result.Failure(
                    HealthError.InvalidArgument(
                        reason = HealthError.InvalidArgumentReason.IncorrectHealthValue
                    )
                )
            }

            is DeviceCommunicationException -> {
                toFailureResult()
            }

            is NoSuchElementException -> {
                // A null exception message becomes an empty string, because InvalidResponse takes
                // a non-null message.
                Result.Failure(
                    HealthError.CommunicationFailure(
                        HealthError.CommunicationFailureReason.InvalidResponse(
                            message
                                ?: ""
                        )
                    )
                )
            }

            else -> throw this
        }
    }

    /**
     * Processes a live value response from the device and converts it into either a successful result
     * containing the live value or an error if the device is in a charging state.
     *
     * @param liveValueResponse The live value response from the device.
     *
     * @return A [Result] containing either a successful [LiveValue] with the processed live value
     *         or a [HealthError.LiveValueFailure] with [HealthError.LiveValueFailureReason.DeviceInCharger]
     *         if the device is currently charging.
     */
    private fun <T : HealthValue<T>> processDeviceLiveValue(
        liveValueResponse: StatefulDeviceLiveValue,
    ): Result<LiveValue<T>> {
        // A charging device gives no live value, only the DeviceInCharger failure.
        return if (liveValueResponse.samChargingState.toBatteryChargingState().isCharging()) {
            Result.Failure(
                HealthError.LiveValueFailure(
                    reason = HealthError.LiveValueFailureReason.DeviceInCharger,
                )
            )
        } else {
            Result.Success(
                LiveValue(
                    when (val responseValue = liveValueResponse.deviceLiveValue) {
                        is DeviceLiveValue.UsageTime -> responseValue.toDomain()
                        is DeviceLiveValue.StepCount -> responseValue.toDomain()
                        is DeviceLiveValue.HeartRate -> responseValue.toDomain()
                        is DeviceLiveValue.EnergyResult -> (responseValue).toDomain()
                        is DeviceLiveValue.DistanceResult -> responseValue.toDomain()
                        is DeviceLiveValue.ActivityTime -> responseValue.toDomain()
                        is DeviceLiveValue.AmbientTime -> responseValue.toDomain()
                        is DeviceLiveValue.StreamingTime -> responseValue.toDomain()
                    } as T
                )
            )
        }
    }

    /**
     * Processes a list of live value responses from the device, checking if the device is charging.
     * If the device is in a charging state, it returns a failure result with a specific error reason.
     * Otherwise, it maps the response and returns a successful [LiveValue].
     *
     * @param response The response from the device containing live values.
     * @return A result indicating either a failure with an error reason or a successful [LiveValue].
     */
    private fun processLiveAmbientAndStreamingTime(
        response: List<StatefulDeviceLiveValue>
    ): Result<LiveValue<AmbientAndStreamingTime>> {
        // An empty list throws IllegalArgumentException, which getLiveValue maps to an
        // InvalidArgument failure.
        require(response.isNotEmpty()) { "Response must contain at least one element" }
        // Only the first element's charging state decides; it stands for the whole device.
        return if (response.first().samChargingState.toBatteryChargingState().isCharging()) {
            Result.Failure(
                HealthError.LiveValueFailure(
                    reason = HealthError.LiveValueFailureReason.DeviceInCharger,
                )
            )
        } else {
            // A metric the device did not return, or was not asked for, is left null instead of
            // failing the result.
            Result.Success(
                LiveValue(
                    AmbientAndStreamingTime(
                        ambientTime = response.ambientTimeOrNull()?.toDomain(),
                        streamingTime = response.streamingTimeOrNull()?.toDomain()
                    )
                )
            )
        }
    }

    /**
     * Returns a flow of live heart rate values from the provided list of device information.
     * Emits pairs of [DeviceInfo] and the corresponding heart rate value encapsulated in a Result object.
     * If an exception occurs during the flow collection, a failure result is emitted.
     *
     * @param devices The list of [DeviceInfo] representing the sources of live heart rate data.
     * @return A [Flow] emitting pairs of [DeviceInfo] and [Result] containing the [LiveValueInternal] of [HeartRate] or an error [HealthError].
     */
    override fun getLiveHeartRateFlow(
        devices: List<DeviceInfo>,
    ): Flow<Pair<DeviceInfo, Result<LiveValueInternal<HeartRate>>>> {
        // The device services are looked up when the flow is built, not when it is collected. An
        // error from getDeviceService throws from this function and is not caught by catch.
        val flows = devices.map { deviceInfo ->
            deviceManager.getDeviceService(deviceInfo.serialNumber).let { deviceService ->
                if (featuresHandler.isLiveMetricSupportedByDevice(
                        MetricType.HEART_RATE,
                        deviceInfo.serialNumber
                    )
                ) {
                    // Supported devices stream every heart rate sample. Each value is wrapped with
                    // a null second argument.
                    deviceService.heartRateLoggingService.getSAMHeartRateFlow()
                        .map { deviceInfo to Result.Success(LiveValueInternal(it.toDomain(), null)) }
                } else {
                    // Unsupported devices emit one Unsupported failure and then complete, leaving
                    // the merged flow to the others.
                    flowOf(
                        deviceInfo to Result.Failure<LiveValueInternal<HeartRate>>(
                            HealthError.InvalidRequest(
                                reason = HealthError.InvalidRequestReason.Unsupported
                            )
                        )
                    )
                }
            }
                .catch {
                    // catch is applied per device before merge, so an error ends only that
                    // device's stream with one failure; the other devices keep emitting.
                    emit(deviceInfo to Result.Failure(it.toHealthError()))
                }
        }.merge()

        return flows
    }

    /**
     * Streams the battery charging state for a list of devices.
     *
     * @param devices A list of `DeviceInfo` representing the devices for which the battery charging state is to be monitored.
     * @return A `Flow` emitting pairs of the `DeviceInfo` and corresponding `Result` of type `HCBatteryChargingState`.
     * If an error occurs while retrieving the charging state, the flow will emit a failure result containing a `HealthError`.
     */
    override fun getBatteryChargingStateFlow(
        devices: List<DeviceInfo>,
    ): Flow<Pair<DeviceInfo, Result<HCBatteryChargingState>>> {
        // The services are looked up eagerly, as in getLiveHeartRateFlow. With an empty list the
        // merged flow completes without emitting.
        val flows = devices.map { deviceInfo ->
            deviceManager.getDeviceService(deviceInfo.serialNumber).let { deviceService ->
                deviceService.getBatteryChargingStateFlow()
                    .map {
                        deviceInfo to Result.Success(it.toBatteryChargingState()) as Result<HCBatteryChargingState>
                    }
            }
                .catch {
                    // A failing device emits one failure and its stream ends; the other devices'
                    // streams are unaffected.
                    emit(deviceInfo to Result.Failure(it.toHealthError()))
                }
        }.merge()
        return flows
    }

    /**
     * Reads the battery charging state from a list of devices.
     *
     * This function queries each provided device for its current battery charging state
     * by communicating with its associated device service. The devices are queried one
     * after another and any potential exceptions are converted into
     * an appropriate failure result.
     *
     * @param devices A list of [DeviceInfo] objects representing the devices from which
     * the battery charging state is to be read.
     * @return A map where each [DeviceInfo] object is mapped to a [Result] containing
     * either the [HCBatteryChargingState] if the operation was successful or failure information
     * encapsulated in an appropriate [com.galvemex.health.common.Result.Failure].
     */

    override suspend fun getBatteryChargingState(
        devices: List<DeviceInfo>
    ): Map<DeviceInfo, Result<HCBatteryChargingState>> = buildMap {
        // Devices are queried sequentially. A throwable not handled by internalToFailureResult is
        // rethrown and aborts the map for all devices.
        devices.forEach { deviceInfo ->
            deviceManager.getDeviceService(deviceInfo.serialNumber).let { deviceService ->
                try {
                    put(
                        deviceInfo,
                        Result.Success(deviceService.readBatteryChargingState().toBatteryChargingState())
                    )
                } catch (e: Throwable) {
                    put(deviceInfo, e.internalToFailureResult())
                }
            }
        }
    }

    override suspend fun getPhoneEarDevices(): List<DeviceInfo> = dataStorage.getPhoneEarDevices()

    override fun getLastKnownBootCycle(ofDevice: String): BootCycle? =
        dataStorage.getLastKnownBootCycle(ofDevice)

    override suspend fun getLastKnownBootCycle(ofDevices: List<String>): Map<String, BootCycle?> =
        dataStorage.getLastKnownBootCycle(ofDevices)

    override fun getBootCycle(id: Long): BootCycle? = dataStorage.getBootCycle(id)

    override fun getBootCycles(ids: List<Long>): List<BootCycle> = dataStorage.getBootCycles(ids)

    override fun getAllProfileHistory(): List<DatedHealthProfile> =
        dataStorage.getAllProfileHistory()

    override fun getCurrentHealthProfile(): DatedHealthProfile? =
        dataStorage.getCurrentHealthProfile()

    override suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile? =
        dataStorage.getCurrentHealthProfileSuspend()

    override fun getHealthProfileOn(instant: Instant): DatedHealthProfile? =
        dataStorage.getHealthProfileOn(instant)

    override suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile> =
        dataStorage.getHealthProfilesWithin(interval)

    override suspend fun isNotNullHealthProfileAvailable(): Boolean =
        dataStorage.isNotNullHealthProfileAvailable()

    override suspend fun getSyncEnabledStatesWithin(interval: Interval): Map<Instant, SyncEnabledState> =
        dataStorage.getSyncEnabledStatesWithin(interval)

    /**
     * Metadata comes from the cache state manager, not from dataStorage.
     */
    override suspend fun getHealthLogMetadata(
        type: MetricType,
        interval: Interval
    ): HealthLogMetadata = healthLogCacheStateManager.checkHealthLogCacheState(
        type = type, interval = interval
    )

    override suspend fun isLegacyHealthRecordsCleared(): Boolean =
        dataStorage.isLegacyHealthRecordsCleared()

    companion object {
        private const val TAG = "DataReaderImpl"
    }
}
