package com.galvemex.health.component

import com.galvemex.health.device.internal.HCHealthDevice

enum class DeviceConnectionState { CONNECTED, DISCONNECTED }

/** Told when a device of the component connects or disconnects. */
internal interface DeviceConnectionObserver {
    fun onConnected(device: HCHealthDevice)

    fun onDisconnected(device: HCHealthDevice)
}

/** Keeps the connection observers and tells them of connections. */
internal interface DeviceConnectionNotifier {
    fun registerObserver(observer: DeviceConnectionObserver)

    fun unregisterObserver(observer: DeviceConnectionObserver)
}

interface Disposable {
    val disposed: Boolean

    fun dispose()
}
