/*
 * Plain enum of four connection states, including the connecting and disconnecting transitions.
 */
package com.galvemex.hdfinder.models

public enum class HiState {
    DISCONNECTED,
    DISCONNECTING,
    CONNECTING,
    CONNECTED
}
