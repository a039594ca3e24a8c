package com.galvemex.nativemonitoring.feature

import com.galvemex.nativemonitoring.device.MonitoringDevice

import kotlinx.coroutines.flow.StateFlow

/** A feature used on each device of the set on its own; its state is per device. */
interface SideDependentFeature {
    val state: StateFlow<Map<MonitoringDevice, FeatureState>>
}

/** A feature used on the device set as a whole; its state is one for all devices. */
interface SideIndependentFeature {
    val state: StateFlow<FeatureState>
}
