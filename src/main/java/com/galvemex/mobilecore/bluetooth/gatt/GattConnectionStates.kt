/*
 * Maps integer connection-state codes 0 to 3 to typed states and back, with toString giving a
 * readable label for each.
 */
package com.galvemex.mobilecore.bluetooth.gatt

internal enum class GattConnectionStates(
    val value: Int,
) {
    STATE_DISCONNECTED(0x00),

    STATE_CONNECTING(0x01),

    STATE_CONNECTED(0x02),

    STATE_DISCONNECTING(0x03),
    ;

    override fun toString(): String {
        return when (this) {
            STATE_DISCONNECTED -> "Disconnected"
            STATE_CONNECTING -> "Connecting"
            STATE_CONNECTED -> "Connected"
            STATE_DISCONNECTING -> "Disconnecting"
        }
    }

    companion object {
        /**
         * Reverse lookup on value: for example from(2) returns STATE_CONNECTED, while any code
         * outside 0 to 3, such as 4 or -1, throws IllegalArgumentException, so callers must pass
         * only these four codes.
         */
        fun from(value: Int): GattConnectionStates =
            when (value) {
                STATE_DISCONNECTED.value -> STATE_DISCONNECTED
                STATE_CONNECTING.value -> STATE_CONNECTING
                STATE_CONNECTED.value -> STATE_CONNECTED
                STATE_DISCONNECTING.value -> STATE_DISCONNECTING
                else -> throw IllegalArgumentException("Unknown connection state: $value")
            }
    }
}
