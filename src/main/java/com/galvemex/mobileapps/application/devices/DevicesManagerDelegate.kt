/*
 * Implements DevicesManager by passing each DeviceProperties flow of a devices ServiceManager
 * through that manager's serviceStartingFlow helper, which takes a selector for the wanted member.
 */
package com.galvemex.mobileapps.application.devices

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow

class DevicesManagerDelegate(
    devicesServiceManager: ServiceManager<out DeviceProperties, out DeviceActions>,
) : DevicesManager {
    /**
     * Both properties are set once, at construction, and each selector names the same-named flow
     * on the service.
     */
    override val devices: Flow<Set<DeviceKey>> =
        devicesServiceManager.serviceStartingFlow { devices }
    override val deviceStates: Flow<Map<DeviceKey, DeviceState>> =
        devicesServiceManager.serviceStartingFlow { deviceStates }
}
