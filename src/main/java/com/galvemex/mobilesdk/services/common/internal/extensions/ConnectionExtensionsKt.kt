/*
 * Converts between the core connection library's types and the SDK's connection types. Core
 * connection states become DeviceConnectionState or InternalConnectionState, thrown errors become
 * ConnectionFailureReason values, and SDK options and parameters become core options that carry a
 * client id. The state and option conversions are exhaustive when expressions with no fallback.
 * The error conversions fall back to GeneralFailure for any type they do not match.
 */
@file:JvmName("ConnectionExtensionsKt")

package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.ConnectionOptions
import com.galvemex.mobilecore.device.connection.ConnectionParameters
import com.galvemex.mobilecore.device.connection.ConnectivityLevelOptions
import com.galvemex.mobilecore.device.connection.FullyBootedOptions
import com.galvemex.mobilecore.device.connection.RejectedConnectionReason
import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionParameters
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectivityLevelOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkFullyBootedOptions

/**
 * Disconnected is the only target built with a constructor call; the other states are referenced
 * directly.
 */
internal fun Connection.ConnectionState.toDeviceConnectionState(): DeviceConnectionState {
    return when (this) {
        is Connection.ConnectionState.Connected -> DeviceConnectionState.Connected
        is Connection.ConnectionState.Connecting -> DeviceConnectionState.Connecting
        Connection.ConnectionState.Disconnected -> DeviceConnectionState.Disconnected()
        Connection.ConnectionState.Disconnecting -> DeviceConnectionState.Disconnecting
    }
}

/**
 * It can be SMException or ConnectionInitilizationError with different subclasses.
 */
internal fun Throwable.toConnectionFailureReason(): ConnectionFailureReason {
    // An SMException gives its reason only when its error is SMError.ConnectionFailure; any other
    // error gives GeneralFailure. In the ConnectionInitilizationError branch the smart cast
    // narrows the receiver, so the call goes to the more specific overload below rather than back
    // into this function.
    return when (this) {
        is SMException -> (this.error as? SMError.ConnectionFailure)?.reason
            ?: ConnectionFailureReason.GeneralFailure()
        is ConnectionInitilizationError -> this.toConnectionFailureReason()
        else -> ConnectionFailureReason.GeneralFailure()
    }
}

internal fun ConnectionInitilizationError.toConnectionFailureReason(): ConnectionFailureReason {
    // Each listed initialization error maps to one SDK reason. A rejected connection is split by
    // its cause: BimodalDeviceNotAllowed gets its own reason and every other cause counts as
    // Cancelled.
    return when (this) {
        is ConnectionInitilizationError.BluetoothAdapterDisabledError ->
            ConnectionFailureReason.BluetoothAdapterTurnedOff()
        is ConnectionInitilizationError.MissingRequiredPermissionsError ->
            ConnectionFailureReason.InsufficientAppPermissions()
        is ConnectionInitilizationError.LocalPairingLostError ->
            ConnectionFailureReason.PairingLostOnMobile()
        is ConnectionInitilizationError.RejectedConnectionError ->
            when (cause) {
                is RejectedConnectionReason.BimodalDeviceNotAllowed ->
                    ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi()
                else -> ConnectionFailureReason.Cancelled()
                // TODO depending on the different rejection reason, we may need to return a different ConnectionFailureReason
            }
        is ConnectionInitilizationError.UnsupportedCommunicationProtocolError ->
            // TODO this may not be enough. We need a way for SM to trigger an SOP upgrade
            ConnectionFailureReason.IncompatibleProtocol()
        else -> ConnectionFailureReason.GeneralFailure()
    }
}

/**
 * Both option variants carry exclusiveConnection, so the flag is read from whichever branch the
 * smart cast selects.
 */
internal fun ConnectionOptions.isExclusive(): Boolean {
    return when (this) {
        is FullyBootedOptions -> exclusiveConnection
        is ConnectivityLevelOptions -> exclusiveConnection
    }
}

/**
 * Same lookup as ConnectionOptions.isExclusive, applied to the SDK option types and exposed as a
 * property.
 */
internal val SdkConnectionOptions.isExclusive: Boolean get() {
    return when (this) {
        is SdkFullyBootedOptions -> exclusiveConnection
        is SdkConnectivityLevelOptions -> exclusiveConnection
    }
}

/**
 * Connecting counts here, so an attempt that is still in progress is treated the same as an
 * established connection.
 */
internal fun Connection.ConnectionState.isConnectedStates(): Boolean = this is Connection.ConnectionState.Connected ||
        this is Connection.ConnectionState.Connecting

/**
 * Only the fully booted variant carries connection parameters, so clientId is used only in that
 * branch and ignored for connectivity-level options.
 */
internal fun SdkConnectionOptions.toConnectionOptions(clientId: UInt): ConnectionOptions {
    return when (this) {
        is SdkFullyBootedOptions -> FullyBootedOptions(
            connectionMode,
            connectionParameters.toConnectionParameters(clientId),
            exclusiveConnection,
        )
        is SdkConnectivityLevelOptions -> ConnectivityLevelOptions(
            connectionMode,
            exclusiveConnection,
        )
    }
}

internal fun SdkConnectionParameters.toConnectionParameters(clientId: UInt): ConnectionParameters {
    // The timeout values are passed through without any conversion, so the core timeouts receive
    // the same numbers as the SDK's InSec fields.
    return ConnectionParameters(
        clientId = clientId,
        serverLockTimeout = serverLockTimeoutInSec,
        atomicAccessTimeout = atomicAccessTimeoutInSec,
        confidentiality = confidentiality,
        integrity = integrity,
    )
}

/**
 * As in toDeviceConnectionState, Disconnected is the only state that is constructed instead of
 * referenced.
 */
internal fun Connection.ConnectionState.toInternalConnectionState(): InternalConnectionState {
    return when (this) {
        is Connection.ConnectionState.Connecting -> InternalConnectionState.Connecting
        is Connection.ConnectionState.Connected -> InternalConnectionState.Connected
        is Connection.ConnectionState.Disconnecting -> InternalConnectionState.Disconnecting
        is Connection.ConnectionState.Disconnected -> InternalConnectionState.Disconnected()
    }
}
