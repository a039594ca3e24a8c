/*
 * Closed set of battery conditions: a mobile battery level case, or one carrying HiBatteryInfo.
 */
package com.galvemex.firmwareupdate.requirements.model

import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo

sealed interface BatteryCondition {
    data object MobileBatteryLevel : BatteryCondition
    data class HiBatteryLevel(val batteryInfo: HiBatteryInfo) : BatteryCondition
}
