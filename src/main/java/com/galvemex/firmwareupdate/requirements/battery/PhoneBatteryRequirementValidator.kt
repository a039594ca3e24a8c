/*
 * Checks the phone's own battery level against a fixed minimum and reports it under
 * Condition.Mobile in a single-entry map.
 */
package com.galvemex.firmwareupdate.requirements.battery

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.requirements.RequirementResult
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

internal class PhoneBatteryRequirementValidator(
    private val currentMobileBatteryPercentage: () -> Float,
    private val minMobileBatteryPercentage: Float,
) {

    fun checkRequirement(): Map<Condition, Result<RequirementResult>> {
        // The supplier is called on every check, so each call sees the current level rather than
        // one captured at construction.
        val batteryLevel = currentMobileBatteryPercentage.invoke()
        // Equal values pass: with a minimum of 20.0, a reading of 20.0 gives PASSED and 19.9 gives
        // FAILED.
        val mobilePassed = batteryLevel >= minMobileBatteryPercentage
        val conditionState = toConditionState(mobilePassed)
        val result = when (conditionState) {
            ConditionState.PASSED -> {
                Result.success(
                    RequirementResult(
                        BatteryCondition.MobileBatteryLevel,
                        conditionState,
                    )
                )
            }
            else -> {
                // A low level is not returned as a success holding FAILED. It becomes a failure
                // whose DeviceConditionsUnsuitable error carries Condition.Mobile mapped to
                // MobileBatteryLevel and its FAILED state.
                Result.failure(
                    FirmwareUpdateError.DeviceConditionsUnsuitable(
                        mapOf(
                            Condition.Mobile to mapOf(
                                BatteryCondition.MobileBatteryLevel to conditionState
                            )
                        )
                    )
                )
            }
        }

        return mapOf(Condition.Mobile to result)
    }

    private fun toConditionState(flag: Boolean): ConditionState = when (flag) {
        true -> ConditionState.PASSED
        false -> ConditionState.FAILED
    }
}
