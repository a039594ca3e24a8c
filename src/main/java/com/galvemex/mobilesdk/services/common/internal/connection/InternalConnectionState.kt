package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.services.connection.internal.InternalConnectionStateSnapshot
import java.time.Instant

/**
 * Represents the currently known connection state.
 */
internal sealed interface InternalConnectionState {


    /**
     * Returns the snapshot state for the given [instant]
     */
    fun snapshotAt(instant: Instant) = InternalConnectionStateSnapshot(
        state = this,
        updatedAt = instant,
    )


    /**
     * Indicates that the data connection is considered to be disconnected. Where, disconnected in this context is determined by service that uses a data connection.
     * Level of disconnection is left for the service to decide carefully based on the service it is, and the given connection parameters.
     */
    data class Disconnected(
        val error: Throwable? = null,
    ) : InternalConnectionState {

        // Errors are compared by their type only.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Disconnected
            // When either side holds an error, both must hold one of the same class.
            // IOException("a") equals IOException("b"), but Disconnected() never equals
            // Disconnected(IOException()).
            if (error != null || other.error != null) {
                if (error?.javaClass != other.error?.javaClass) return false
            }
            return true
        }

        // Hashes only the error class, so instances that are equal by type hash alike. No error
        // hashes to 0.
        override fun hashCode(): Int = error?.javaClass?.hashCode() ?: 0
    }

    /**
     * Indicates that the data connection is in the process of establishing a connection.
     */
    data object Connecting : InternalConnectionState

    /**
     * Indicates that a connection can be used to exchanging data.
     */
    data object Connected : InternalConnectionState

    /**
     * Indicates that the data connection is in the process of terminating the connection.
     */
    data object Disconnecting : InternalConnectionState
}
