package com.galvemex.mobileapps.application.devices

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.services.common.DeviceState
import kotlinx.coroutines.flow.Flow

/**
 * Common device properties, as provided by [DeviceService](com.galvemex.mobilesdk.services.common.DeviceService).
 */
interface DeviceProperties {
    /** Map of current device states. */
    val deviceStates: Flow<Map<DeviceKey, DeviceState>>

    /** Set of identifiers of all paired devices. */
    val devices: Flow<Set<DeviceKey>>
}
