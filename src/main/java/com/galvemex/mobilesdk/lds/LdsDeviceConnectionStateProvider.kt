/*
 * Keeps a per-device CONNECTED/DISCONNECTED map for the paired devices and tells registered
 * observers when a device's state changes. Service-level connection states come in through
 * newConnectionState, which updates devices one by one or all at once. Every change goes through
 * deviceConnected or deviceDisconnected, which update the map and notify only when the stored
 * state actually changes. Observers can also ask for the current states to be replayed as soon as
 * they register.
 */
package com.galvemex.mobilesdk.lds

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateObserver
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState

/**
 * [DeviceConnectionStateProvider] implementation that provides the connection states of the paired
 * devices to LDS consumers.
 *
 * @property deviceStates Map that contains the current connection states for all devices.
 * @property listeners Currently registered [DeviceConnectionStateObserver].
 * @param devices The set of all [PairedDevice]s that have been paired.
 * @constructor
 * Creates a new instance of [LdsDeviceConnectionStateProvider] with a set of devices.
 */
class LdsDeviceConnectionStateProvider (
    devices: Set<PairedDevice>
) : DeviceConnectionStateProvider(devices.map { it.toLds() }.toSet()) {

    // Each paired device starts as DISCONNECTED, so the first connect event for a device always
    // notifies. A device reported later that is not in this map is added when its state is first
    // set.
    private val deviceStates: MutableMap<LDSDevice, DeviceConnectionState> = devices
        .associate { it.toLds() to DeviceConnectionState.DISCONNECTED }
        .toMutableMap()

    // Being a set, registering the same observer twice still delivers one callback per change.
    private val listeners: MutableSet<DeviceConnectionStateObserver> = mutableSetOf()

    internal fun newConnectionState(newServiceConnectionState: ServiceConnectionState) {
        when {
            // While connecting, partially connected or disconnecting, per-device states from the
            // service are applied. For example, with devices A=CONNECTED and B=DISCONNECTED, A
            // notifies onConnected and B notifies onDisconnected only if B was stored as
            // CONNECTED.
            newServiceConnectionState.isConnecting() ||
                    newServiceConnectionState.isPartiallyConnected() ||
                    newServiceConnectionState.isDisconnecting() -> {
                newServiceConnectionState.getConnectionsStates().forEach {
                    val lDSDevice = it.key.toLds()
                    if (it.value.toLds() == DeviceConnectionState.CONNECTED) deviceConnected(lDSDevice)
                    else deviceDisconnected(lDSDevice)
                }
            }

            // Once fully connected, every device already in the map is marked connected, whatever
            // its per-device state was.
            newServiceConnectionState.isConnected() -> {
                deviceStates.forEach {
                    deviceConnected(it.key)
                }
            }

            newServiceConnectionState.isDisconnected() -> {
                deviceStates.forEach {
                    deviceDisconnected(it.key)
                }
            }

            else -> Unit
        }
    }

    private fun deviceConnected(device: LDSDevice) {
        // This check suppresses repeat notifications, so a second CONNECTED report for a device
        // that is already connected calls no observer.
        if (deviceStates[device] != DeviceConnectionState.CONNECTED) {
            deviceStates[device] = DeviceConnectionState.CONNECTED

            // Iterating over a copy lets an observer register or unregister during the callback
            // without changing the set being looped over.
            listeners.toSet().forEach { it.onConnected(device) }
        }
    }

    private fun deviceDisconnected(device: LDSDevice) {
        if (deviceStates[device] != DeviceConnectionState.DISCONNECTED) {
            deviceStates[device] = DeviceConnectionState.DISCONNECTED

            listeners.toSet().forEach { it.onDisconnected(device) }
        }
    }

    override fun registerObserver(observer: DeviceConnectionStateObserver, notifyOnRegister: Boolean) {
        this.listeners.add(observer)

        // The replay goes only to the new observer and reports the current stored state of each
        // device in the map.
        if (notifyOnRegister) {
            this.deviceStates.forEach{
                when(it.value) {
                    DeviceConnectionState.CONNECTED -> { observer.onConnected(it.key) }
                    DeviceConnectionState.DISCONNECTED -> { observer.onDisconnected(it.key) }
                }
            }
        }
    }

    override fun unregisterObserver(observer: DeviceConnectionStateObserver) {
        this.listeners.remove(observer)
    }

    // A device the provider has never seen reads as DISCONNECTED.
    override fun getConnectionState(device: LDSDevice): DeviceConnectionState =
        deviceStates[device] ?: DeviceConnectionState.DISCONNECTED
}
