/*
 * Forwards each connection state from the interest to onConnectionState for one device handle,
 * passing along the caller's scope.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest

import kotlinx.coroutines.CoroutineScope

// Collecting a StateFlow never completes; this only ends by cancellation
internal suspend fun RemoteSupportDeviceManager.collectConnectionChanges(
    connectionInterest: ConnectionInterest,
    deviceHandle: Int,
    scope: CoroutineScope,
) {
    // A state is fully handled before the next one is collected.
    connectionInterest.connectionState
        .collect { state ->
            onConnectionState(state, deviceHandle, scope)
        }
}
