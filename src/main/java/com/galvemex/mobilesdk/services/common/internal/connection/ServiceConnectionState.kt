/*
 * Models a service's connection phase as one of five subclasses, each carrying the per-device
 * connection map in the shared base field; the is-flags and toString read only the subclass and
 * that map.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The connection state of a service's device set, with the state of each device.
 */
sealed class ServiceConnectionState(val connectionsStates: Map<PairedDevice, DeviceConnectionState>) {
    /**
     * None of the subclasses overrides equals, so two states holding equal maps compare equal only
     * when they are the same instance.
     */
    class Disconnected(deviceStates: Map<PairedDevice, DeviceConnectionState>) : ServiceConnectionState(deviceStates)
    class Connecting(deviceStates: Map<PairedDevice, DeviceConnectionState>) : ServiceConnectionState(deviceStates)
    class PartiallyConnected(deviceStates: Map<PairedDevice, DeviceConnectionState>) : ServiceConnectionState(deviceStates)
    class Connected(deviceStates: Map<PairedDevice, DeviceConnectionState>) : ServiceConnectionState(deviceStates)
    class Disconnecting(deviceStates: Map<PairedDevice, DeviceConnectionState>) : ServiceConnectionState(deviceStates)

    val isDisconnected: Boolean get() = this is Disconnected
    val isConnecting: Boolean get() = this is Connecting
    val isPartiallyConnected: Boolean get() = this is PartiallyConnected
    val isConnected: Boolean get() = this is Connected
    val isDisconnecting: Boolean get() = this is Disconnecting

    /**
     * Prints the subclass's simple name around the map, as in Connected({...}).
     */
    override fun toString(): String = "${this::class.java.simpleName}($connectionsStates)"
}
