/*
 * Supplies demo-mode device data as single-value flows built once at construction from
 * DemoModeInfo, so each collector gets one fixed snapshot and never sees later updates.
 */
package com.galvemex.mobileapps.application.demo

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * [DeviceProperties] implementation for demo mode.
 */
internal class DemoDeviceServiceDelegate(val demoModeInfo: DemoModeInfo): DeviceProperties {
    /**
     * Duplicate device keys collapse into one set entry.
     */
    override val devices: Flow<Set<DeviceKey>> =
        flowOf(demoModeInfo.devices.map { it.deviceKey }.toSet())

    override val deviceStates: Flow<Map<DeviceKey, DeviceState>> =
        flowOf(demoModeInfo.devicesMappedTo { it.deviceState })
}
