package com.galvemex.nativemonitoring.services.monitoring.batteryChargingState

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides access to charging state information of the battery for devices in a monitoring session.
 *
 * This feature allows retrieving charging state information of rechargeable devices in a monitoring session.
 */
public interface BatteryChargingStateFeature : SideDependentFeature {
    /**
     * The latest charging state of the battery as information per [device][MonitoringDevice]. 
     * If reading the charging state was not successful, a [MonitoringError] result 
     * with the encountered error is provided instead.
     *
     * @return Latest battery charging state values as a [StateFlow] of [Map] (device to latest charging state result).
     */
    public val values: StateFlow<Map<MonitoringDevice, Result<BatteryChargingState>>>
}
