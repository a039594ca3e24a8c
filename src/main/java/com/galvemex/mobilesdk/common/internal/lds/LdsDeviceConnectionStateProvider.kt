/*
 * Translates the service's overall connection state into per-device connected and disconnected
 * callbacks for LDS observers. deviceStates holds the last state reported for each device,
 * starting as DISCONNECTED for every paired device. newConnectionState updates that map, and
 * observers are told only when a device's entry actually changes. Observers can ask to have the
 * current state of every device replayed when they register.
 */
package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateObserver
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDeviceConnectionState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

internal class LdsDeviceConnectionStateProvider(
		devices: Set<PairedDevice>,
		serviceIdentifier: String,
) : DeviceConnectionStateProvider(
		devices = devices.map { it.toLdsDevice() }.toSet(),
		serviceIdentifier = serviceIdentifier
) {
	private val deviceStates = ConcurrentHashMap(devices.associate { Pair(it.toLdsDevice(), DeviceConnectionState.DISCONNECTED) })
	// The LDS features register and unregister on their own threads while the service's handler notifies.
	private val listeners: MutableSet<DeviceConnectionStateObserver> = CopyOnWriteArraySet()

	internal fun newConnectionState(newServiceConnectionState: ServiceConnectionState) {
		// In connecting, partially connected or disconnecting states, each listed device takes its
		// own state, and anything other than CONNECTED counts as disconnected. A listed device
		// missing from the map is added and notified. Fully connected or disconnected states are
		// applied to every device in the map. If none of the flags is set, nothing changes.
		if (newServiceConnectionState.isConnecting || newServiceConnectionState.isPartiallyConnected || newServiceConnectionState.isDisconnecting) {
			newServiceConnectionState.connectionsStates.forEach {
				val ldsDevice = it.key.toLdsDevice()
				if (it.value.toLdsDeviceConnectionState() == DeviceConnectionState.CONNECTED) {
					deviceConnected(ldsDevice)
				} else {
					deviceDisconnected(ldsDevice)
				}
			}
		} else if (newServiceConnectionState.isConnected) {
			deviceStates.forEach {
				deviceConnected(it.key)
			}
		} else if (newServiceConnectionState.isDisconnected) {
			deviceStates.forEach {
				deviceDisconnected(it.key)
			}
		}
	}

	private fun deviceConnected(device: LDSDevice) {
		// Only notify if the state has actually changed
		if (deviceStates[device] != DeviceConnectionState.CONNECTED) {
			deviceStates[device] = DeviceConnectionState.CONNECTED
			// The callbacks run on the caller's thread, after the map already shows the new state.
			listeners.toSet().forEach { it.onConnected(device) }
		}
	}

	private fun deviceDisconnected(device: LDSDevice) {
		// Only notify if the state has actually changed
		if (deviceStates[device] != DeviceConnectionState.DISCONNECTED) {
			deviceStates[device] = DeviceConnectionState.DISCONNECTED
			listeners.toSet().forEach { it.onDisconnected(device) }
		}
	}

	// A device that was never seen reports DISCONNECTED instead of null.
	override fun getConnectionState(device: LDSDevice): DeviceConnectionState {
		return deviceStates[device] ?: DeviceConnectionState.DISCONNECTED
	}

	// The observer is added before the replay, so it can also receive a change made while the
	// replay runs. The replay sends a callback for every known device, including those that are
	// DISCONNECTED.
	override fun registerObserver(observer: DeviceConnectionStateObserver, notifyOnRegister: Boolean) {
		listeners.add(observer)
		if (notifyOnRegister) {
			deviceStates.forEach {
				when (it.value) {
					DeviceConnectionState.CONNECTED -> observer.onConnected(it.key)
					DeviceConnectionState.DISCONNECTED -> observer.onDisconnected(it.key)
				}
			}
		}
	}

	override fun unregisterObserver(observer: DeviceConnectionStateObserver) {
		listeners.remove(observer)
	}
}
