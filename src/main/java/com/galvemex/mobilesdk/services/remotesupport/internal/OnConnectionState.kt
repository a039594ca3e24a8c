/*
 * Handles one connection change: listeners get the translated state first, then the raw state is
 * acted on for the device's holder.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.connection.Connection.ConnectionState

import kotlinx.coroutines.CoroutineScope

internal suspend fun RemoteSupportDeviceManager.onConnectionState(
    state: ConnectionState,
    deviceHandle: Int,
    scope: CoroutineScope,
) {
    val remoteState = state.toRemoteSupportConnectionState()
    notifyConnectionStateChanged(connectionListenersRefs, deviceHandle, remoteState)
    executeAction(deviceHandle) {
        // Inside executeAction the receiver is the DeviceHolder, passed on as the holder.
        handleConnectionState(state, this, scope)
    }
}
