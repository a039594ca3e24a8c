package com.galvemex.firmwareupdate.requirements

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryRequirementValidator
import com.galvemex.firmwareupdate.requirements.battery.PhoneBatteryRequirementValidator
import com.galvemex.firmwareupdate.requirements.device.TrialDeviceRequirementValidator
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

/**
 * Class that checks all requirements for a firmware update
 *
 * @param minHiBatteryPercentage The minimum hearing device battery percentage to be met to consider requirement fulfilled.
 * @param minMobileBatteryPercentage The minimum mobile battery percentage to be met to consider requirement fulfilled.
 * @param currentMobileBatteryPercentage A lambda to retrieve the current mobile battery percentage.
 */
internal class RequirementsValidator(
    minHiBatteryPercentage: Float,
    minMobileBatteryPercentage: Float,
    currentMobileBatteryPercentage: () -> Float,
) {

    /**
     * The threshold is fixed at construction. Every later hearing device check reuses this one
     * validator, so changing the minimum needs a new RequirementsValidator.
     */
    private val hiBatteryValidator = HiBatteryRequirementValidator(minHiBatteryPercentage)
    /**
     * The lambda is handed on without being called, so no phone battery reading is taken when this
     * class is built. Note the argument order: the reader comes before the minimum, unlike this
     * constructor.
     */
    private val phoneBatteryValidator = PhoneBatteryRequirementValidator(currentMobileBatteryPercentage, minMobileBatteryPercentage)
    /**
     * Takes no thresholds, so trial checks are independent of both battery minimums.
     */
    private val trialDeviceValidator = TrialDeviceRequirementValidator()

    /**
     * Check trial requirements for all devices involved in the update
     */
    suspend fun checkTrialRequirements(devicesToCheck: Collection<FirmwareUpdateDevice>): Result<Map<String, Boolean>> =
        trialDeviceValidator.checkRequirement(devicesToCheck)

    /**
     * Check the battery requirements for the phone
     */
    fun checkPhoneRequirements(): Map<Condition, Result<Map<BatteryCondition, ConditionState>>> = mapRequirementResult(phoneBatteryValidator.checkRequirement())

    /**
     * Check the battery requirements for all hearing devices involved in the update
     */
    suspend fun checkHiRequirements(devicesToCheck: List<FirmwareUpdateDevice>): Map<Condition, Result<Map<BatteryCondition, ConditionState>>> =
        mapRequirementResult(hiBatteryValidator.checkRequirement(devicesToCheck))

    /**
     * Reusable logic to aggregate requirement results into an easy to use format
     */
    private fun mapRequirementResult(requirementResults: Map<Condition, Result<RequirementResult>>) = requirementResults
        .mapValues { (_, result) ->
            result.fold(
                onSuccess = { requirementResult ->
                    Result.success(mapOf(requirementResult.batteryCondition to requirementResult.conditionState))
                },
                onFailure = { Result.failure(it) }
            )
        }
}
