package com.galvemex.mobilesdk.services.common.internal.connection

/**
 * Represents the currently known state of the device connection.
 * This is a simplified state.
 * The state is withing a context: either the device can be recognized or not.
 */
sealed class DeviceConnectionState {

    /**
     * Indicates that the device is considered to be disconnected by the current data connection.
     */
    data class Disconnected(val disconnectReason: DisconnectReason? = null) : DeviceConnectionState()

    /**
     * Indicates that the device is in the process of establishing a connection.
     */
    data object Connecting : DeviceConnectionState()

    /**
     * Indicates that a connection can be used to exchange device data.
     */
    data object Connected : DeviceConnectionState()

    /**
     * Indicates that the device is in the process of terminating the connection.
     */
    data object Disconnecting : DeviceConnectionState()

    /**
     * Used to describe the reason for disconnection.
     */
    enum class DisconnectReason {
        /**
         * The connection was terminated by another connection.
         */
        OVERRULED,

        /**
         * The connection was terminated remotly.
         */
        REMOTE_TERMINATED,

        /**
         * The connection was terminated locally.
         */
        LOCAL_TERMINATED,

        /**
         * The connection was terminated due to some failure.
         */
        FAILURE,
    }
}
