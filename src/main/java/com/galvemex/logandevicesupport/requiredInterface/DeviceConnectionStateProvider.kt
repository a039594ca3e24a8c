/*
 * Abstract base that holds a fixed set of devices and answers per-device connection state queries.
 * Observers can register, optionally receiving a notification at once, and can unregister.
 */
package com.galvemex.logandevicesupport.requiredInterface

import com.galvemex.logandevicesupport.device.LDSDevice

abstract class DeviceConnectionStateProvider(val devices: Set<LDSDevice>, val serviceIdentifier: String = "") {
    abstract fun getConnectionState(device: LDSDevice): DeviceConnectionState
    abstract fun registerObserver(
        observer: DeviceConnectionStateObserver,
        notifyOnRegister: Boolean = false
    )
    abstract fun unregisterObserver(observer: DeviceConnectionStateObserver)
}
