/*
 * The outcome of one requirement check: the battery condition found and whether it passed.
 */
package com.galvemex.firmwareupdate.requirements

import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

data class RequirementResult(
    val batteryCondition: BatteryCondition,
    val conditionState: ConditionState,
)
