/*
 * Checks whether each device's own battery is fit for a firmware update and reports one result per
 * device serial number. checkRequirement passes every device to getHiBatteryRequirementResult,
 * which reads the battery state of charge and, only if that read fails, the battery state V2
 * object. A state-of-charge reading becomes a rechargeable level compared against the configured
 * minimum, while a V2 reading becomes a non-rechargeable state that passes only when NORMAL. Read
 * or cast failures are not thrown but returned as a failed Result wrapped in a validation error.
 */
package com.galvemex.firmwareupdate.requirements.battery

import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.BatteryStateV2
import com.galvemex.communicationtypes.generated.BatteryStateV2DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.errors.ValidationError
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.requirements.RequirementResult
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class HiBatteryRequirementValidator(
    private val minHiBatteryPercentage: Float,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Results are keyed by Condition.Device built from the serial number, so two devices with the
     * same serial number collapse into one map entry, and the later one wins.
     */
    suspend fun checkRequirement(devices: List<FirmwareUpdateDevice>): Map<Condition, Result<RequirementResult>> =
        devices.map { device ->
            withContext(dispatcher) { async { getHiBatteryRequirementResult(device) } }
        }
            .awaitAll()
            .toMap()

    internal suspend fun getHiBatteryRequirementResult(
        device: FirmwareUpdateDevice,
    ): Pair<Condition, Result<RequirementResult>> {
        val conditionDevice = Condition.Device(device.descriptor.serialNumber)
        // The serial number in the returned pair is dropped, and the key comes from the descriptor
        // above. Any failure, including a failed read or a ClassCastException from the casts
        // below, is rethrown inside recoverCatching as a ValidationError converted by
        // toFirmwareUpdateError, so it ends up as Result.failure rather than escaping.
        val requirementResult = kotlin.runCatching {
            readAndHandleSamObject(device = device).getOrThrow().second
        }.recoverCatching { exception ->
            throw ValidationError("Could not read HI battery requirements", exception)
                .toFirmwareUpdateError(device = device)
        }
        return conditionDevice to requirementResult
    }

    // Falls back to the battery state V2 object when the state of charge cannot be read
    private suspend fun readAndHandleSamObject(
        device: FirmwareUpdateDevice,
    ): Result<Pair<String, RequirementResult>> {
        val batteryStateOfChargeDeviceObject = device.readSam(
            DeviceObjectId.BATTERY_STATE_OF_CHARGE,
        )
        return when {
            batteryStateOfChargeDeviceObject.isSuccess -> {
                val batteryStateOfCharge = batteryStateOfChargeDeviceObject.getOrThrow() as BatteryStateOfChargeDeviceObject
                Result.success(
                    handleSamResponse(
                        device,
                        batteryStateOfCharge,
                    )
                )
            }
            else -> {
                // Reached only when the state-of-charge read failed. That first exception is
                // dropped, and if this read also fails only its exception is returned.
                val batteryStateV2DeviceObject = device.readSam(
                    DeviceObjectId.BATTERY_STATE_V2,
                )

                when {
                    batteryStateV2DeviceObject.isSuccess -> {
                        val batteryStateV2 =
                            batteryStateV2DeviceObject.getOrThrow() as BatteryStateV2DeviceObject
                        Result.success(
                            handleSamResponseV2(
                                device,
                                batteryStateV2,
                            )
                        )
                    }
                    else -> Result.failure(batteryStateV2DeviceObject.exceptionOrNull()!!)
                }
            }
        }
    }

    private fun handleSamResponseV2(
        device: FirmwareUpdateDevice,
        batteryStateV2DeviceObject: BatteryStateV2DeviceObject,
    ): Pair<String, RequirementResult> {
        val batteryState = batteryStateV2DeviceObject.content.batteryStateV2

        val batteryCondition = BatteryCondition.HiBatteryLevel(
            batteryInfo = HiBatteryInfo.NonRechargeable(
                state = batteryState.toHiBatteryInfoState(),
            ),
        )

        // INITIALIZING and WARNING both fail, and this path never looks at the configured minimum
        // percentage.
        val conditionState = when (batteryState) {
            BatteryStateV2.NORMAL -> ConditionState.PASSED
            else -> ConditionState.FAILED
        }

        return device.descriptor.serialNumber to RequirementResult(
            batteryCondition,
            conditionState,
        )
    }

    private fun handleSamResponse(
        device: FirmwareUpdateDevice,
        batteryStateOfChargeDeviceObject: BatteryStateOfChargeDeviceObject,
    ): Pair<String, RequirementResult> {
        val bsocLevel = batteryStateOfChargeDeviceObject.content.bsocLevel
        return device.descriptor.serialNumber to RequirementResult(
            BatteryCondition.HiBatteryLevel(
                batteryInfo = HiBatteryInfo.Rechargeable(
                    level = bsocLevel.value,
                ),
            ),
            isAboveMinimum(
                percent = bsocLevel,
                minHiBatteryLevel = minHiBatteryPercentage,
            ),
        )
    }

    private fun isAboveMinimum(
        percent: Percent,
        minHiBatteryLevel: Float,
    ): ConditionState {
        // The minimum is truncated to an integer before comparing, and equality passes: a minimum
        // of 20.7 becomes 20, so a level of 20 is PASSED and 19 is FAILED.
        val conditionSate = when (percent.value >= minHiBatteryLevel.toInt()) {
            true -> ConditionState.PASSED
            false -> ConditionState.FAILED
        }
        return conditionSate
    }

    private fun BatteryStateV2.toHiBatteryInfoState(): HiBatteryInfo.State {
        // As an expression this when must name every BatteryStateV2 entry, so a new entry stops
        // compilation until it is mapped here.
        return when (this) {
            BatteryStateV2.INITIALIZING -> HiBatteryInfo.State.INITIALIZING
            BatteryStateV2.NORMAL -> HiBatteryInfo.State.NORMAL
            BatteryStateV2.WARNING -> HiBatteryInfo.State.WARNING
        }
    }
}
