/*
 * Translates the services layer's connection state into the log and device support library's
 * two-value state, where only Connected counts as connected.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState as ServicesDeviceConnectionState

internal fun ServicesDeviceConnectionState.toLdsDeviceConnectionState(): DeviceConnectionState {
    return when (this) {
        ServicesDeviceConnectionState.Connected -> DeviceConnectionState.CONNECTED
        // Connecting is reported as DISCONNECTED, so a connection still in progress is not yet
        // treated as usable.
        ServicesDeviceConnectionState.Connecting -> DeviceConnectionState.DISCONNECTED
        is ServicesDeviceConnectionState.Disconnected -> DeviceConnectionState.DISCONNECTED
        ServicesDeviceConnectionState.Disconnecting -> DeviceConnectionState.DISCONNECTED
    }
}
