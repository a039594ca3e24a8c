package com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * The remaining usage time of the battery of each device, kept up to date.
 */
interface BatteryRemainingUsageTimeFeature : SideDependentFeature {
    val values: StateFlow<Map<MonitoringDevice, Result<BatteryRemainingUsageTime>>>
}

/** The remaining usage time, in the device's unit, and how precise the estimate is. */
data class BatteryRemainingUsageTime(val time: Int, val quality: BatteryRemainingUsageTimeQuality)

/** How precise a remaining usage time estimate is. */
enum class BatteryRemainingUsageTimeQuality { INVALID, LOW_PRECISION_ESTIMATE, HIGH_PRECISION_ESTIMATE }
