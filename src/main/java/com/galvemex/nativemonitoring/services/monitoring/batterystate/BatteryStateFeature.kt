package com.galvemex.nativemonitoring.services.monitoring.batterystate

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature

import kotlinx.coroutines.flow.StateFlow

/**
 * The battery state of charge of each device, kept up to date.
 */
interface BatteryStateFeature : SideDependentFeature {
    val values: StateFlow<Map<MonitoringDevice, Result<Int>>>
}
