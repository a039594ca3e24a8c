package com.galvemex.remotesupport.common.dto

/**
 * Connection state of the device behind [deviceHandle]; [error] tells why a connection failed.
 */
class ConnectionStatus(val deviceHandle: Int, val state: State, errorMessage: String?) {
    enum class State {
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED,
    }

    val error: String? = errorMessage

    override fun toString() = "ConnectionStatus(deviceHandle=$deviceHandle, state=$state, error=$error)"
}
