/*
 * Sends device connect and disconnect events to the registered observers. The observers are held
 * in a copy-on-write set, so one can register or unregister during a notification without breaking
 * the iteration. Registering the same observer twice keeps a single entry.
 */
package com.galvemex.health.device

import com.galvemex.health.component.DeviceConnectionNotifier
import com.galvemex.health.component.DeviceConnectionObserver
import com.galvemex.health.device.internal.HCHealthDevice
import java.util.concurrent.CopyOnWriteArraySet

internal class DeviceConnectionNotifierImpl : DeviceConnectionNotifier {
    private val observers = CopyOnWriteArraySet<DeviceConnectionObserver>()

    override fun registerObserver(observer: DeviceConnectionObserver) {
        observers.add(observer)
    }

    override fun unregisterObserver(observer: DeviceConnectionObserver) {
        observers.remove(observer)
    }

    fun unregisterAllConnectionObservers() = observers.clear()

    fun notifyObserversOnConnection(device: HCHealthDevice) = observers.forEach { it.onConnected(device) }

    fun notifyObserversOnDisconnection(device: HCHealthDevice) = observers.forEach { it.onDisconnected(device) }
}

internal data class HealthDeviceState(val isConnected: Boolean, val isPhoneEar: Boolean)
