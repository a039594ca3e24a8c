/*
 * Turns a raw connection state into an action on one device holder. Connected starts receiving
 * fragments in the caller's scope; the disconnect states tear the holder down.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.connection.Connection.ConnectionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun RemoteSupportDeviceManager.handleConnectionState(
    state: ConnectionState,
    holder: DeviceHolder,
    outerScope: CoroutineScope,
) {
    when (state) {
        is ConnectionState.Connected -> startListeningForRxFragments(outerScope, holder)
        is ConnectionState.Disconnected,
        is ConnectionState.Disconnecting,
            -> scope.launch { internalDisconnect(holder) }

        else -> {
        }
    }
}
