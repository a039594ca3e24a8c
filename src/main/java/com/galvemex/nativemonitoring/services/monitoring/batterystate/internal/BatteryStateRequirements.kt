/*
 * Declares the one device object, the battery state of charge, that the battery state feature
 * needs from a device.
 */
package com.galvemex.nativemonitoring.services.monitoring.batterystate.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Declaration of requirements for @see [BatteryStateFeatureImpl]
 */
internal object BatteryStateRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.BATTERY_STATE_OF_CHARGE
    )
}
