/*
 * Pairs a connection state with the time it was recorded, and picks where an event for the
 * following state begins.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import java.time.Instant

internal data class InternalConnectionStateSnapshot(val state: InternalConnectionState, val updatedAt: Instant) {
    /**
     * Only Connecting to Connected or Disconnected, and Disconnecting to Disconnected, reach back
     * to updatedAt. For example, Connecting at 2 s and then Connected gives a start of 2 s. Any
     * other pair starts at now.
     */
    fun calculateStartDateFor(state: InternalConnectionState, now: Instant): Instant = when {
        this.state is InternalConnectionState.Connecting && state is InternalConnectionState.Connected -> updatedAt
        this.state is InternalConnectionState.Connecting && state is InternalConnectionState.Disconnected -> updatedAt
        this.state is InternalConnectionState.Disconnecting && state is InternalConnectionState.Disconnected -> updatedAt
        else -> now
    }
}
