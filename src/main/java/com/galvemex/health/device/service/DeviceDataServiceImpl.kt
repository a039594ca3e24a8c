/*
 * Reads and writes health data objects on a connected device and rethrows every failed device call
 * as a device communication exception. Each single read builds a request with the injected read
 * creator, sends it at background priority through hcHealthDevice.samAccess, and casts the
 * singular object's content to the expected type. Writes go through the suspendWrite helpers with
 * requests from the write creator. Live-value reads send one high-priority batch and then pick
 * each metric out of that shared result by object id. Four sub-services are built on the same
 * device and request creators, and the battery charging state is also exposed as a notification
 * flow.
 */
package com.galvemex.health.device.service

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.BasalMetabolicRate
import com.galvemex.communicationtypes.generated.BatteryChargingStateDeviceObject
import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.LiveActivityTime
import com.galvemex.communicationtypes.generated.LiveAmbientClassification
import com.galvemex.communicationtypes.generated.LiveEnergyExpenditureV2
import com.galvemex.communicationtypes.generated.LiveRunningDistance
import com.galvemex.communicationtypes.generated.LiveStepCount
import com.galvemex.communicationtypes.generated.LiveWalkingDistance
import com.galvemex.communicationtypes.generated.PhoneEarSide
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.health.MetricType
import com.galvemex.health.device.dto.DeviceLiveValue
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.device.model.StatefulDeviceLiveValue
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.device.samaccess.readObjectsHighPriority
import com.galvemex.health.exception.toDeviceCommunicationException
import com.galvemex.health.extensions.describe
import com.galvemex.health.extensions.extractChargingState
import com.galvemex.health.extensions.extractLiveStreamingTime
import com.galvemex.health.extensions.suspendWrite
import com.galvemex.health.extensions.suspendWriteInTransaction
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.utils.SAMLiveStreamingTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The request creators default to SamReadRequestCreator and SamWriteRequestCreator, and the
 * constructor accepts others in their place; all requests from this class and its sub-services
 * come from these two instances.
 */
internal class DeviceDataServiceImpl(
    override val hcHealthDevice: HCHealthDevice,
    private val readRequestCreator: SamReadRequestCreator = SamReadRequestCreator,
    private val writeRequestCreator: SamWriteRequestCreator = SamWriteRequestCreator,
) : DeviceDataService {

    /**
     * Each sub-service is created once, with this instance, and shares hcHealthDevice and the read
     * creator, so all of them talk to the same device.
     */
    override val chargingPeriodsService: ChargingPeriodsService =
        ChargingPeriodsServiceImpl(hcHealthDevice, readRequestCreator)

    override val usagePeriodsService: UsagePeriodsService =
        UsagePeriodsServiceImpl(hcHealthDevice, readRequestCreator)

    override val intervalLoggingService: IntervalLoggingService =
        IntervalLoggingServiceImpl(hcHealthDevice, readRequestCreator)

    /**
     * Of the four sub-services, only this one also gets the write creator.
     */
    override val heartRateLoggingService: HeartRateLoggingService =
        HeartRateLoggingServiceImpl(hcHealthDevice, readRequestCreator, writeRequestCreator)

    /**
     * A failed read is rethrown through toDeviceCommunicationException. A successful reply is cast
     * with a plain `as`, so a non-singular object or content of another type throws
     * ClassCastException instead of a communication exception.
     */
    override suspend fun readCurrentBootCycleId(): BootCycleId {
        val request = readRequestCreator.currentBootCycle()
        val deviceObject = hcHealthDevice.samAccess.readObjectInBackground(request).getOrElse { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
        return (deviceObject as SingularDeviceObject).content as BootCycleId
    }

    override suspend fun readDeviceStartTime(): TimeInSeconds {
        val request = readRequestCreator.currentBootCycleStartTime()
        val deviceObject = hcHealthDevice.samAccess.readObjectInBackground(request).getOrElse { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
        return (deviceObject as SingularDeviceObject).content as TimeInSeconds
    }

    /**
     * The device returns the state wrapped in a ChargingStateBox, and only the unwrapped
     * ChargingState is returned.
     */
    override suspend fun readBatteryChargingState(): ChargingState {
        val request = readRequestCreator.batteryChargingState()
        val deviceObject = hcHealthDevice.samAccess.readObjectInBackground(request).getOrElse { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
        val chargingStateBox = (deviceObject as SingularDeviceObject).content as ChargingStateBox
        return chargingStateBox.chargingState
    }

    override suspend fun readBMR(): BasalMetabolicRate {
        val request = readRequestCreator.basalMetabolicRate()
        val deviceObject = hcHealthDevice.samAccess.readObjectInBackground(request).getOrElse { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
        return (deviceObject as SingularDeviceObject).content as BasalMetabolicRate
    }

    /**
     * The write runs inside a transaction. The success value of the Result is discarded, so the
     * method returns normally only when the write succeeded. bmr is passed to the request creator
     * without a range check here.
     */
    override suspend fun writeBMR(bmr: Int) {
        val request = writeRequestCreator.basalMetabolicRate(bmr)
        hcHealthDevice.suspendWriteInTransaction(request).onFailure { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
    }

    /**
     * Both thresholds go into one transactional write request. This method does not check their
     * order, for example whether moderate is below vigorous.
     */
    override suspend fun writeHRThreshold(moderate: Int, vigorous: Int) {
        val request = writeRequestCreator.heartRateThresholds(moderate, vigorous)
        hcHealthDevice.suspendWriteInTransaction(request).onFailure { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
    }

    override suspend fun readFittingId(): FittingId {
        val request = readRequestCreator.fittingId()
        val deviceObject = hcHealthDevice.samAccess.readObjectInBackground(request).getOrElse { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
        return (deviceObject as SingularDeviceObject).content as FittingId
    }

    override suspend fun readPhoneEarSide(): PhoneEarSide {
        val request = readRequestCreator.phoneEarSide()
        val deviceObject = hcHealthDevice.samAccess.readObjectInBackground(request).getOrElse { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
        return (deviceObject as SingularDeviceObject).content as PhoneEarSide
    }

    /**
     * Dispatches to the sub-service that owns the metric, and each call returns its own
     * StatefulDeviceLiveValue. AMBIENT_TIME, AMBIENT_TIME_STATISTICS and every other unlisted type
     * throw IllegalArgumentException here, so ambient readings must go through the batch methods
     * below.
     */
    override suspend fun readLiveValue(type: MetricType): StatefulDeviceLiveValue {
        val value = when (type) {
            MetricType.USAGE_TIME -> usagePeriodsService.readLiveUsageTime()
            MetricType.STEP_COUNT -> intervalLoggingService.readLiveStepCount()
            MetricType.DISTANCE -> intervalLoggingService.readLiveDistance()
            MetricType.ENERGY -> intervalLoggingService.readLiveEnergy()
            MetricType.ACTIVITY_LEVEL_TIME -> intervalLoggingService.readLiveActivityTime()
            MetricType.STREAMING_TIME -> intervalLoggingService.readLiveStreamingTime()
            else -> throw IllegalArgumentException("The metric type ${type.name} is not supported for live values read")
        }
        // The metric name is logged as a public message and the read value only as a private
        // message.
        logD(
            "DeviceDataServiceImpl",
            DebugMessage.publicMessage("[Live] Metric type ${type.name}, live value read result: "),
            DebugMessage.privateMessage(value)
        )
        return value
    }

    /**
     * Reads streaming time and/or ambient statistics together with the battery charging state in
     * one high-priority round trip. Results follow the order of types: for [STREAMING_TIME,
     * AMBIENT_TIME_STATISTICS], two values come back in that order, and both are paired with the
     * same batteryState. A duplicated type yields a duplicated entry, extracted again from the
     * same reply.
     */
    override suspend fun readAmbientPlusStreamingTimeLiveValue(types: List<MetricType>): List<StatefulDeviceLiveValue> {
        // An empty list or any other metric type fails with IllegalArgumentException before any
        // request is sent.
        require(types.isNotEmpty()) { "The types list for ambient plus streaming time live values read should not be empty" }
        types.forEach {
            require(it == MetricType.AMBIENT_TIME_STATISTICS || it == MetricType.STREAMING_TIME) { "The metric should be either AMBIENT_TIME_STATISTICS or STREAMING_TIME but was ${it.name}" }
        }
        // The battery request is appended to the live-value requests, so one reply carries both
        // the metrics and the charging state.
        val requests =
            readRequestCreator.liveValuesFor(hcHealthDevice, types) + readRequestCreator.batteryChargingState()
        val deviceObjects = hcHealthDevice.samAccess.readObjectsHighPriority(requests)
        // This is extracted before the mapping, so a failed batch read or a missing charging-state
        // object surfaces here before any metric is extracted.
        val batteryState = deviceObjects.extractChargingState(hcHealthDevice)
        // After the require checks above, the null branch cannot be taken, and filterNotNull
        // leaves exactly one entry per requested type.
        return types.map {
            when (it) {
                MetricType.STREAMING_TIME -> {
                    StatefulDeviceLiveValue(
                        DeviceLiveValue.create(deviceObjects.extractStreamingTime()),
                        batteryState
                    )
                }

                MetricType.AMBIENT_TIME_STATISTICS -> {
                    StatefulDeviceLiveValue(
                        DeviceLiveValue.create(deviceObjects.extractAmbientTime()),
                        batteryState
                    )
                }

                else -> null
            }
        }.filterNotNull()
    }

    /**
     * Every type is validated before the device is contacted, so one unsupported entry rejects the
     * whole call. An empty list passes validation, the loop extracts nothing, and the failure of
     * the read Result is never inspected, so every field of the result is null.
     */
    override suspend fun readLiveValues(typesList: List<MetricType>): LiveValuesResult {
        typesList.forEach {
            require(isSupportedForLiveValues(it)) { "The metric type ${it.name} is not supported for live values read" }
        }
        val deviceObjects = hcHealthDevice.samAccess.readObjectsHighPriority(
            readRequestCreator.liveValuesFor(
                hcHealthDevice,
                typesList
            )
        )
        // Fields for metrics that were not requested stay null in the result. A repeated type just
        // extracts and assigns the same value again.
        var usageTime: TimeInSeconds? = null
        var stepCount: LiveStepCount? = null
        var distance: LiveWalkingDistance? = null
        var runningDistance: LiveRunningDistance? = null
        var energy: LiveEnergyExpenditureV2? = null
        var activityTime: LiveActivityTime? = null
        var ambientTime: LiveAmbientClassification? = null
        var streamingTime: SAMLiveStreamingTime? = null
        for (type in typesList) {
            when (type) {
                MetricType.USAGE_TIME -> usageTime = deviceObjects.extractUsageTime()
                MetricType.STEP_COUNT -> stepCount = deviceObjects.extractStepCount()
                // DISTANCE fills two fields from separate device objects. If either object is
                // absent from the reply, the whole call fails with NoSuchElementException.
                MetricType.DISTANCE -> {
                    runningDistance = deviceObjects.extractRunningDistance()
                    distance = deviceObjects.extractWalkingDistance()
                }

                MetricType.ENERGY -> energy = deviceObjects.extractEnergy()
                MetricType.ACTIVITY_LEVEL_TIME -> activityTime = deviceObjects.extractActivityTime()
                MetricType.AMBIENT_TIME_STATISTICS -> ambientTime = deviceObjects.extractAmbientTime()
                MetricType.STREAMING_TIME -> streamingTime = deviceObjects.extractStreamingTime()
                // AMBIENT_TIME fills the same ambientTime field from the live ambient
                // classification object.
                MetricType.AMBIENT_TIME -> ambientTime = deviceObjects.extractAmbientTime()
                else -> throw IllegalArgumentException()
            }
        }

        // The arguments are positional, so their order must match the LiveValuesResult
        // constructor's parameter order.
        return LiveValuesResult(
            usageTime,
            stepCount,
            distance,
            runningDistance,
            energy,
            activityTime,
            ambientTime,
            streamingTime
        )
    }

    /**
     * Each notification for the battery charging state object is cast with a plain `as`, logged
     * and reduced to its ChargingState. An object of another type would throw inside the
     * collector.
     */
    override fun getBatteryChargingStateFlow(): Flow<ChargingState> {
        return hcHealthDevice.samAccess.subscribeToObject(DeviceObjectId.BATTERY_CHARGING_STATE)
            .map { it as BatteryChargingStateDeviceObject }
            .map {
                val chargingState = it.content.chargingState
                logD(
                    "DeviceDataServiceImpl",
                    DebugMessage.publicMessage("[BatteryState] notification received: $chargingState")
                )
                chargingState
            }
    }

    /**
     * Unlike writeBMR and writeHRThreshold, the reboot request is written with suspendWrite rather
     * than inside a transaction.
     */
    override suspend fun reboot() {
        val request = writeRequestCreator.rebootAction()
        hcHealthDevice.suspendWrite(request).onFailure { throwable ->
            throw throwable.toDeviceCommunicationException(hcHealthDevice)
        }
    }

    /**
     * Lists the seven types that readLiveValues accepts. Every type not listed here is rejected by
     * its require check.
     */
    private fun isSupportedForLiveValues(type: MetricType): Boolean =
        when (type) {
            MetricType.USAGE_TIME,
            MetricType.STEP_COUNT,
            MetricType.DISTANCE,
            MetricType.ENERGY,
            MetricType.ACTIVITY_LEVEL_TIME,
            MetricType.STREAMING_TIME,
            MetricType.AMBIENT_TIME -> true
            else -> false
        }

    /**
     * Each extract helper follows the same steps. It unwraps the shared batch Result, turning a
     * failed read into a device communication exception. It then takes the first object whose id
     * matches, safe-casts it to a singular object and its content to the expected type, and throws
     * NoSuchElementException if either step yields null. That exception names the missing id and
     * lists the objects actually returned.
     */
    private fun Result<List<DeviceObject>>.extractActivityTime(): LiveActivityTime {
        val id = DeviceObjectId.LIVE_ACTIVITY_TIME
        val deviceObjects = getOrElse { throw it.toDeviceCommunicationException(hcHealthDevice) }
        return (deviceObjects.firstOrNull { it.id == id } as? SingularDeviceObject)?.content as? LiveActivityTime
            ?: throw NoSuchElementException("Cannot find object '${id.name}' in the objects list. Available objects: ${deviceObjects.describe()}")
    }

    /**
     * Energy is read from the LIVE_ENERGY_EXPENDITURE_V2 object.
     */
    private fun Result<List<DeviceObject>>.extractEnergy(): LiveEnergyExpenditureV2 {
        val id = DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2
        val deviceObjects = getOrElse { throw it.toDeviceCommunicationException(hcHealthDevice) }
        return (deviceObjects.firstOrNull { it.id == id } as? SingularDeviceObject)?.content as? LiveEnergyExpenditureV2
            ?: throw NoSuchElementException("Cannot find object '${id.name}' in the objects list. Available objects: ${deviceObjects.describe()}")
    }

    /**
     * Step count is read from the LIVE_STEP_COUNT object.
     */
    private fun Result<List<DeviceObject>>.extractStepCount(): LiveStepCount {
        val id = DeviceObjectId.LIVE_STEP_COUNT
        val deviceObjects = getOrElse { throw it.toDeviceCommunicationException(hcHealthDevice) }
        return (deviceObjects.firstOrNull { it.id == id } as? SingularDeviceObject)?.content as? LiveStepCount
            ?: throw NoSuchElementException("Cannot find object '${id.name}' in the objects list. Available objects: ${deviceObjects.describe()}")
    }

    /**
     * Usage time is taken from the TIME_SINCE_REBOOT object, so its value is the time since the
     * device last rebooted.
     */
    private fun Result<List<DeviceObject>>.extractUsageTime(): TimeInSeconds {
        val id = DeviceObjectId.TIME_SINCE_REBOOT
        val deviceObjects = getOrElse { throw it.toDeviceCommunicationException(hcHealthDevice) }
        return (deviceObjects.firstOrNull { it.id == id } as? SingularDeviceObject)?.content as? TimeInSeconds
            ?: throw NoSuchElementException("Cannot find object '${id.name}' in the objects list. Available objects: ${deviceObjects.describe()}")
    }

    /**
     * Running distance has its own object id, separate from the walking distance below.
     */
    private fun Result<List<DeviceObject>>.extractRunningDistance(): LiveRunningDistance {
        val id = DeviceObjectId.LIVE_RUNNING_DISTANCE
        val deviceObjects = getOrElse { throw it.toDeviceCommunicationException(hcHealthDevice) }
        return (deviceObjects.firstOrNull { it.id == id } as? SingularDeviceObject)?.content as? LiveRunningDistance
            ?: throw NoSuchElementException("Cannot find object '${id.name}' in the objects list. Available objects: ${deviceObjects.describe()}")
    }

    private fun Result<List<DeviceObject>>.extractWalkingDistance(): LiveWalkingDistance {
        val id = DeviceObjectId.LIVE_WALKING_DISTANCE
        val deviceObjects = getOrElse { throw it.toDeviceCommunicationException(hcHealthDevice) }
        return (deviceObjects.firstOrNull { it.id == id } as? SingularDeviceObject)?.content as? LiveWalkingDistance
            ?: throw NoSuchElementException("Cannot find object '${id.name}' in the objects list. Available objects: ${deviceObjects.describe()}")
    }

    /**
     * Both AMBIENT_TIME and AMBIENT_TIME_STATISTICS read this same LIVE_AMBIENT_CLASSIFICATION
     * object.
     */
    private fun Result<List<DeviceObject>>.extractAmbientTime(): LiveAmbientClassification {
        val id = DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION
        val deviceObjects = getOrElse { throw it.toDeviceCommunicationException(hcHealthDevice) }

        return (deviceObjects.firstOrNull { it.id == id } as? SingularDeviceObject)?.content as? LiveAmbientClassification
            ?: throw NoSuchElementException("Cannot find object '${id.name}' in the objects list. Available objects: ${deviceObjects.describe()}")
    }

    /**
     * Unlike the helpers above, streaming time is extracted by the shared extractLiveStreamingTime
     * extension, which receives hcHealthDevice.
     */
    private fun Result<List<DeviceObject>>.extractStreamingTime(): SAMLiveStreamingTime {
        return this.extractLiveStreamingTime(hcHealthDevice)
    }
}
