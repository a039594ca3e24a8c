/*
 * Closed hierarchy of connection states, in which Connected is itself sealed, so a `when` can
 * match Connected as a whole or its Normal and JustConnected cases.
 */
package com.galvemex.hdfinder.models

public sealed interface HiConnectionState {
    public data object None : HiConnectionState
    public data object Disconnected : HiConnectionState
    public data object Connecting : HiConnectionState
    public data object Unconnectable : HiConnectionState

    public sealed interface Connected : HiConnectionState {
        public data object Normal : Connected
        public data object JustConnected : Connected
    }
}
