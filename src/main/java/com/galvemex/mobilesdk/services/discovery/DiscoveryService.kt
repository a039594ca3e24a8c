/*
 * These declarations define the contract of a disposable discovery service and the events it sends
 * out. A caller starts discovery with an event sink, which is called for each event, and an
 * optional completion callback. The caller can later stop discovery with another optional
 * callback. Each event carries the device's Bluetooth address as a non-null string.
 */
package com.galvemex.mobilesdk.services.discovery

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState

/**
 * Discovers nearby hearing devices: [start] reports each [DiscoveryEvent] until [stop].
 */
interface DiscoveryService : Disposable {
    /**
     * The service's lifecycle state, exposed as an observable so callers can watch it change.
     */
    val state: Observable<ServiceState>

    /**
     * Both parameters are separate: `event` receives the events, while `callback` only reports the
     * outcome of the start request. `callback` defaults to null and can be left out.
     */
    fun start(event: (DiscoveryEvent) -> Unit, callback: ((result: AsyncResult<Unit, SMError>) -> Unit)? = null)

    fun stop(callback: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    /** Only devices whose names are in [whitelist] are discovered. */
    fun setWhitelist(whitelist: ArrayList<String>)
}

sealed class DiscoveryEvent {
    data class DeviceDiscovered(val device: DiscoveredDevice, val bluetoothAddress: String) : DiscoveryEvent()

    data class DeviceButtonPressed(val device: DiscoveredDevice, val bluetoothAddress: String) : DiscoveryEvent()

    /**
     * Unlike the other events, `device` may be null here. That makes `bluetoothAddress` the only
     * key that is always present for matching a disappearance to an earlier discovery.
     */
    data class DeviceDisappeared(val device: DiscoveredDevice?, val bluetoothAddress: String) : DiscoveryEvent()

    /**
     * The address is the only identifying field that is always set. The name and the device may
     * both be null, but the error is always given.
     */
    data class DeviceDiscoveredWithError(
        val bluetoothAddress: String,
        val bluetoothName: String?,
        val device: DiscoveredDevice?,
        val error: SMError.DiscoveredDeviceFailure
    ) : DiscoveryEvent()
}
