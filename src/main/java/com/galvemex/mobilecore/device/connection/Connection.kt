package com.galvemex.mobilecore.device.connection

import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import kotlinx.coroutines.flow.StateFlow

/**
 * The connection to one paired device.
 */
public interface Connection {
    val state: StateFlow<ConnectionState>

    /**
     * Opens the connection to the level the [options] ask for.
     */
    suspend fun open(options: ConnectionOptions): Result<Unit>

    suspend fun close(): Result<Unit>

    suspend fun readRssi(): Result<Int>

    public sealed class ConnectionState {
        public data class Connecting(val options: ConnectionOptions) : ConnectionState()

        public data class Connected(val options: ConnectionOptions) : ConnectionState()

        public data object Disconnecting : ConnectionState()

        public data object Disconnected : ConnectionState()
    }
}

/**
 * An operation needs an open connection.
 */
public class NotConnectedError : Exception("The device is not connected")

/**
 * An operation needs a connection opened with [FullyBootedOptions].
 */
public class NotConnectedInFullyBootedLevel(public val state: Connection.ConnectionState) :
    Exception("The device is not connected on the fully booted level, but $state")

/**
 * Why a connection could not be opened.
 */
public sealed class ConnectionInitilizationError(message: String, cause: Throwable? = null) : Exception(message, cause) {
    public class BluetoothAdapterDisabledError : ConnectionInitilizationError("Bluetooth is disabled")

    public class MissingRequiredPermissionsError(public val missingPermissionsNames: List<String>) :
        ConnectionInitilizationError("Permissions missing for connecting: $missingPermissionsNames")

    /**
     * The phone no longer holds the bond with the device.
     */
    public class LocalPairingLostError : ConnectionInitilizationError("The pairing is lost on the phone")

    public class RecoverPairingFailed(cause: Throwable) : ConnectionInitilizationError("The pairing could not be recovered", cause)

    public class InvalidClientIdError(public val clientId: UInt) : ConnectionInitilizationError("Client id $clientId is not valid")

    /**
     * The device refused the connection; the cause is the [RejectedConnectionReason].
     */
    public class RejectedConnectionError(reason: RejectedConnectionReason) :
        ConnectionInitilizationError("The connection was rejected: ${reason.message}", reason)

    /**
     * The device does not offer the protocol this side speaks.
     */
    public class UnsupportedCommunicationProtocolError(cause: Throwable) :
        ConnectionInitilizationError("The device does not support the communication protocol", cause)

    /**
     * The communication failed while the connection was set up; the cause is the
     * [CommunicationFailureReason].
     */
    public class CommunicationFailureError(reason: CommunicationFailureReason) :
        ConnectionInitilizationError("The communication failed: ${reason.message}", reason)
}

/**
 * Why the device or this side refused a connection.
 */
public sealed class RejectedConnectionReason(message: String, cause: Throwable? = null) : Exception(message, cause) {
    public class BimodalDeviceNotAllowed(cause: Throwable) : RejectedConnectionReason("Devices of bimodal systems are blocked", cause)

    public class ConnectionAlreadyOpened : RejectedConnectionReason("The connection is already open")

    public class DisconnectedByHost(cause: Throwable) : RejectedConnectionReason("The device ended the connection", cause)

    public class InternalHIError(cause: Throwable) : RejectedConnectionReason("The device reported an internal error", cause)

    public class LackOfResources(cause: Throwable) : RejectedConnectionReason("The device lacks resources", cause)

    public class VersionMismatch(
        public val errorVersionMajor: Int,
        public val errorVersionMinor: Int,
        cause: Throwable,
    ) : RejectedConnectionReason("The device speaks FroG $errorVersionMajor.$errorVersionMinor", cause)

    public class HearingDeviceNotSupportedError(public val deviceDescriptor: DeviceDescriptor) :
        RejectedConnectionReason("The device ${deviceDescriptor.productId} is not supported")
}
