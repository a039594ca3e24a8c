package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection

import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionState
import com.galvemex.mobilecore.DisconnectReason

import kotlin.Result

/**
 * Holder of state. This is the state that can not be broken down into smaller pieces
 * if we want to preserve the consistency of the state. This is where we can consistently
 * perform updates.
 */
internal data class CriticalState(
    var clientHandle: Int?,
    var connectionFailureReason: Result<Any?>,
    var disconnectReason: DisconnectReason?,
    var connectionState: ConnectionState,
) {
    /**
     * Initial state: no client handle and disconnected. connectionFailureReason starts as a
     * failure with reason Failed, so reading it before any update reports a failed connection
     * rather than success.
     */
    constructor() : this(
        clientHandle = null,
        connectionFailureReason = Result.failure(ConnectionFailedException(ConnectionFailureReason.Failed)),
        disconnectReason = null,
        connectionState = ConnectionState.Disconnected,
    )
}
