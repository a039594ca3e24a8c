/*
 * Models a value's connection status as a sealed hierarchy in which Disconnected and Reconnected
 * carry no data and only Connected holds a payload; the alias names a StateFlow of it.
 */
package com.galvemex.mobileapps.userinterface.common.connection

import kotlinx.coroutines.flow.StateFlow

typealias ConnectionAwareStateFlow<ConnectedState> = StateFlow<ConnectionAwareState<ConnectedState>>

sealed class ConnectionAwareState<ConnectedState> {
    class Disconnected<ConnectedState> : ConnectionAwareState<ConnectedState>()

    class Reconnected<ConnectedState> : ConnectionAwareState<ConnectedState>()

    data class Connected<ConnectedState>(
        val connectedState: ConnectedState,
    ) : ConnectionAwareState<ConnectedState>()
}
