/*
 * Decodes battery objects read from or pushed by each device and keeps the latest
 * BatteryInformation per device in an observable map. Pushed notifications go through
 * parseObjectNotification, which merges a single object into the device's previous entry. Read
 * responses go through parseObjectResponse, which builds a fresh record from defaults, and then
 * through setResult, which stores it. Both paths share parseBatteryObject, which picks a decoder
 * by object id and hands the values back through callbacks. isCharging is a separate one-object
 * read that checks support and feature state before it reads.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.BatteryStateBox
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfHealth
import com.galvemex.communicationtypes.generated.BatteryStateOfHealthV2
import com.galvemex.communicationtypes.generated.BatteryStateV2Box
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.BatteryFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamNotifiable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * The type parameter of SideDependentFeatureImpl and SamNotifiable is
 * LDSResult<BatteryInformation>, so both the notification path and the read path yield the same
 * result type.
 */
internal class BatteryFeatureImpl(
    devices: Set<LDSDevice>
) : SideDependentFeatureImpl<LDSResult<BatteryInformation>>(
    devices
), BatteryFeature, SamNotifiable<LDSResult<BatteryInformation>> {

    /**
     * Keyed by device, with one entry per device. Every update builds a new map and assigns it,
     * and never mutates the current map in place.
     */
    override val batteryInformation = Observable(
        mapOf<LDSDevice, BatteryInformation>()
    )
    /**
     * Only isCharging reads this here: an entry of NOT_AVAILABLE stops the read, and a missing
     * entry does not.
     */
    override val featureStates = Observable(
        mapOf<LDSDevice, FeatureState>()
    )

    /**
     * Under READ there are four object-id sets. The first two differ only in whether they use the
     * V2 or V1 state-of-health object. The last two each hold only one battery-state object, V2 or
     * V1.
     */
    override val samObjectIds = mutableMapOf<SamObjectType, Set<Set<DeviceObjectId>>>(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.BATTERY_CHARGING_STATE,
                DeviceObjectId.BATTERY_STATE_OF_CHARGE,
                DeviceObjectId.BATTERY_STATE_V2,
                DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2
            ),
            setOf(
                DeviceObjectId.BATTERY_CHARGING_STATE,
                DeviceObjectId.BATTERY_STATE_OF_CHARGE,
                DeviceObjectId.BATTERY_STATE_V2,
                DeviceObjectId.BATTERY_STATE_OF_HEALTH
            ),
            setOf(
                DeviceObjectId.BATTERY_STATE_V2
            ),
            setOf(
                DeviceObjectId.BATTERY_STATE
            )
        )
    )

    /**
     * Request building is left to the shared helper, which uses the device together with
     * samObjectIds.
     */
    override fun createReadObjectRequest(device: LDSDevice) = filterAndCreateReadSamRequests(device)

    /**
     * Merges one notified object into the device's last known record, stores the merged record,
     * and returns it as Success.
     */
    override fun parseObjectNotification(
        device: LDSDevice,
        response: LoganObjectNotification
    ): LDSResult<BatteryInformation> {
        // The previous entry seeds every field, so that a notification carrying one object keeps
        // the rest. For example, stored percentage 80 and charging true, then a charging-state
        // notification saying not charging, gives percentage 80 and isCharging false. With no
        // prior entry, the defaults are false, 0, UNDEFINED, 0, 0 and 0.
        val oldBatteryInformation = batteryInformation.value.get(device)
        var isCharging = oldBatteryInformation?.isCharging ?: false
        var percentage = oldBatteryInformation?.percentage ?: 0
        var batteryState = oldBatteryInformation?.batteryState ?: BatteryState.UNDEFINED
        var actualCapacity = oldBatteryInformation?.actualCapacity ?: 0
        var fullChargeCycles = oldBatteryInformation?.fullChargeCycles ?: 0L
        var partialCycles = oldBatteryInformation?.partialCycles ?: 0L

        // Null content becomes an empty array and is still passed to the decoder.
        val payload = response.content?.toTypedArray() ?: arrayOf()

        // An object id that parseBatteryObject does not handle fires no callback, so the result
        // equals the previous entry, or the defaults.
        parseBatteryObject(
            response.id,
            payload,
            onChargingState = { value -> isCharging = value },
            onBatteryPercentage = { value -> percentage = value },
            onBatteryState = { value -> batteryState = value },
            onHealthData = { capacity, fullCycles, partial ->
                actualCapacity = capacity
                fullChargeCycles = fullCycles
                partialCycles = partial
            }
        )

        val result =
            BatteryInformation(
                isCharging,
                percentage,
                batteryState,
                actualCapacity,
                fullChargeCycles,
                partialCycles
            )

        //Map of all devices and their last Battery Information is updated
        val batteryInfoHistory = batteryInformation.value.toMutableMap()
        batteryInfoHistory[device] = result
        // Assigning a new map, rather than changing the old one, is how observers of
        // batteryInformation get the update.
        batteryInformation.value = batteryInfoHistory
        return LDSResult.Success(result)
    }

    /**
     * Turns a charging-state read into a Boolean. A failure in the read is returned as it is. Only
     * the first BATTERY_CHARGING_STATE response is used, and any charging state other than
     * CHARGING yields false.
     */
    fun parseBatteryCharging(response: ReadSamObjectResult): LDSResult<Boolean> {
        if (response.failureReason != null)
            return LDSResult.Failure(response.failureReason!!)

        // Use the first response that belongs to the charging state object
        val chargingResponse = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.BATTERY_CHARGING_STATE.value
        }

        if (chargingResponse == null)
            return LDSResult.Failure(LDSError.GeneralError("Sam Object not found"))

        val payload = chargingResponse.payload.toTypedArray()
        val chargingState = ChargingStateBox.deserializeFrom(payload).chargingState

        return LDSResult.Success(chargingState == ChargingState.CHARGING)
    }

    /**
     * Unlike the notification path, this starts from defaults and not from the stored entry. Any
     * field whose object is missing from the responses stays at its default, and nothing is stored
     * here.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<BatteryInformation> {
        if (response.failureReason != null)
            return LDSResult.Failure(response.failureReason!!)

        var isCharging = false
        var percentage = 0
        var batteryState = BatteryState.UNDEFINED
        var actualCapacity = 0
        var fullChargeCycles = 0L
        var partialCycles = 0L

        // Responses are applied in order, so a later object that sets the same field wins. For
        // example, if BATTERY_STATE_V2 comes before BATTERY_STATE, the V1 value ends up in
        // batteryState.
        response.responses.forEach {
            val payload = it.payload.toTypedArray()
            parseBatteryObject(
                it.objectId,
                payload,
                onChargingState = { value -> isCharging = value },
                onBatteryPercentage = { value -> percentage = value },
                onBatteryState = { value -> batteryState = value },
                onHealthData = { capacity, fullCycles, partial ->
                    actualCapacity = capacity
                    fullChargeCycles = fullCycles
                    partialCycles = partial
                }
            )
        }

        return LDSResult.Success(
            BatteryInformation(
                isCharging,
                percentage,
                batteryState,
                actualCapacity,
                fullChargeCycles,
                partialCycles
            )
        )
    }

    /**
     * Dispatches on objectId to the matching decoder and reports the decoded values through the
     * callbacks. Ids that are not listed are skipped silently, and no callback runs for them.
     */
    private fun parseBatteryObject(
        objectId: Int,
        content: Array<Byte>,
        onChargingState: (Boolean) -> Unit,
        onBatteryPercentage: (Int) -> Unit,
        onBatteryState: (BatteryState) -> Unit,
        onHealthData: (actualCapacity: Int, fullChargeCycles: Long, partialCycles: Long) -> Unit,
    ) {
        when (objectId) {
            DeviceObjectId.BATTERY_CHARGING_STATE.value -> onChargingState(
                ChargingStateBox.deserializeFrom(content).chargingState == ChargingState.CHARGING
            )

            DeviceObjectId.BATTERY_STATE_OF_CHARGE.value -> onBatteryPercentage(
                BatteryStateOfCharge.deserializeFrom(content).bsocLevel.value
            )

            // The V1 and V2 state objects both feed the same batteryState field, through the
            // toLdsBatteryState mappers.
            DeviceObjectId.BATTERY_STATE.value -> onBatteryState(
                BatteryStateBox.deserializeFrom(content).batteryState.toLdsBatteryState()
            )

            DeviceObjectId.BATTERY_STATE_V2.value -> onBatteryState(
                BatteryStateV2Box.deserializeFrom(content).batteryStateV2.toLdsBatteryState()
            )

            // The V1 health object has no partial-cycle count, so 0 is passed. In the notification
            // path this overwrites a stored value: a prior partialCycles of 12 becomes 0.
            DeviceObjectId.BATTERY_STATE_OF_HEALTH.value -> {
                val data = BatteryStateOfHealth.deserializeFrom(content)
                onHealthData(data.actualCapacity, data.fullChargeCycles, 0L)
            }

            DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2.value -> {
                val data = BatteryStateOfHealthV2.deserializeFrom(content)
                // The V2 count of full charge cycles from empty is stored as fullChargeCycles.
                onHealthData(
                    data.actualCapacity,
                    data.fullChargeCyclesFromEmpty,
                    data.partialChargeCycles
                )
            }
        }
    }

    /**
     * Checks run in order: device-object support first, then feature state, then a one-object
     * read. The result is returned but never written into batteryInformation.
     */
    internal suspend fun isCharging(device: LDSDevice): LDSResult<Boolean> {
        //Device Object not supported: return a failure
        if (!deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.BATTERY_CHARGING_STATE)) {
            deviceIoInstance.privacyLogger.debug(
                TAG,
                "Battery Charging State - state not supported".toPublic()
            )
            return LDSResult.Failure(
                LDSError.FeatureError(
                    FeatureErrorReason.FeatureNotSupported
                )
            )
        }
        if(featureStates.value[device] == FeatureState.NOT_AVAILABLE) {
            deviceIoInstance.privacyLogger.debug(
                TAG,
                "Battery Charging State - state not available".toPublic()
            )
            return LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
        }
        deviceIoInstance.privacyLogger.debug(
            TAG,
            "Battery Charging State - state is supported. Starting to read".toPublic()
        )
        val deviceObject = listOf(SamReadObjectRequest(DeviceObjectId.BATTERY_CHARGING_STATE.value, null))
        val deviceResult = deviceIoInstance.read(device, deviceObject)

        // A read failure or a missing charging object is logged as an error and returned as
        // Failure.
        val result = parseBatteryCharging(deviceResult)
        if (result is LDSResult.Failure) {
            deviceIoInstance.privacyLogger.error(
                TAG,
                "Battery Charging State - ${result.error.message}".toPublic()
            )
            return LDSResult.Failure(result.error)
        }
        deviceIoInstance.privacyLogger.debug(
            TAG,
            "Battery Charging State - Parse success".toPublic()
        )

        // Comparing with true turns a null value into false.
        val state = result.ldsValue == true
        deviceIoInstance.privacyLogger.debug(
            TAG,
            "Battery Charging State - ${if (state) "is charging" else "is not charging"}".toPublic()
        )

        return LDSResult.Success(state)
    }

    /**
     * Only asks whether the device supports the state-of-charge object; nothing is read.
     */
    internal fun supportsBatteryStateOfCharge(device: LDSDevice) =
        deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.BATTERY_STATE_OF_CHARGE)

    /**
     * A Success replaces the device's entry whole, with no merging as in the notification path. A
     * Failure leaves the previous entry untouched and is only logged.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<BatteryInformation>) {
        if (result is LDSResult.Success) {
            // Update the known battery information for the provided device
            val batteryData = batteryInformation.value.toMutableMap()
            batteryData[device] = result.result
            batteryInformation.value = batteryData
        } else {
            deviceIoInstance.privacyLogger.debug(
                TAG,
                "Battery Charging State - Result is Failure - Unable to setResult".toPublic()
            )
        }
    }
}
