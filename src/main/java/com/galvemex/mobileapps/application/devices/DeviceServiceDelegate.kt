/*
 * Adapts a DeviceService to DeviceProperties by converting its paired devices and device states
 * into flows keyed by DeviceKey. Each emission is logged with the caller's tag.
 */
package com.galvemex.mobileapps.application.devices

import android.util.Log
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.util.asDeviceKeyFlow
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.application.util.deviceKey
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class DeviceServiceDelegate(deviceService: DeviceService, tag: String) : DeviceProperties {
    /**
     * Converting to a set collapses paired devices that map to the same DeviceKey into one entry.
     */
    override val devices: Flow<Set<DeviceKey>> =
        deviceService
            .devices.asFlow()
            .map { pairedDevices ->
                pairedDevices.map { it.deviceKey() }.toSet()
            }.onEach {
                // The tag tells apart log lines from different delegates sharing this log tag.
                Log.d("mSDK-Integration", "Devices from $tag: $it")
            }

    override val deviceStates: Flow<Map<DeviceKey, DeviceState>> =
        deviceService
            .deviceStates.asDeviceKeyFlow()
            .onEach {
                Log.d("mSDK-Integration", "Device states from $tag: $it")
            }
}
