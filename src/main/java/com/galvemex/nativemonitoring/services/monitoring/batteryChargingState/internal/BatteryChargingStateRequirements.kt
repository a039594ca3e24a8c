/*
 * Lists the single device object, the battery charging state, that the charging state feature
 * requires from each device.
 */
package com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Declaration of requirements for @see [BatteryChargingStateFeature]
 */
internal object BatteryChargingStateRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.BATTERY_CHARGING_STATE
    )
}
