/*
 * Declares the tracker that the connection analytics feed with the discovery and pairing event
 * streams, and with each device's native connection for its connection-state events.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.services.common.internal.connection.NativeDeviceConnection
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEvent
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingEvent
import kotlinx.coroutines.flow.SharedFlow

/** Stores discovery, pairing and connection events for the connection analytics. */
internal interface ConnectionAnalyticsTracker {
    fun trackDiscoveries(discoveries: SharedFlow<DeviceDiscoveryEvent>)

    fun trackPairings(pairings: SharedFlow<DevicePairingEvent>)

    fun trackConnectionState(device: Device, connection: NativeDeviceConnection)
}
