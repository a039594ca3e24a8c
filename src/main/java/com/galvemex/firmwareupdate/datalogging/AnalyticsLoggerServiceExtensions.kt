package com.galvemex.firmwareupdate.datalogging

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

/**
 * Records the battery each checked hearing device reported; checks that failed to run add nothing.
 */
fun AnalyticsLoggerService.handleConditionCheck(results: Map<Condition, Result<Map<BatteryCondition, ConditionState>>>) {
    results.forEach { (condition, result) ->
        if (condition is Condition.Device) {
            result.getOrNull()?.keys?.filterIsInstance<BatteryCondition.HiBatteryLevel>()?.lastOrNull()?.let {
                setBatteryInfo(condition.serialNumber, it.batteryInfo)
            }
        }
    }
}
