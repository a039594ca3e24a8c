/*
 * Declares the two device objects the remaining usage time feature needs, the active scenario
 * context and the remaining usage time, and overrides requireAllDeviceObjects as true, unlike the
 * other requirement objects here.
 */
package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Declaration of requirements for @see [BatteryRemainingUsageTimeFeatureImpl]
 */
internal object BatteryRemainingUsageTimeRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
        DeviceObjectId.BATTERY_REMAINING_USAGE_TIME
    )
    override val requireAllDeviceObjects = true
}
