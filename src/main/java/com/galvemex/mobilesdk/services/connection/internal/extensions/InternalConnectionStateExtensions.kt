/*
 * Derives connection analytics fields from an InternalConnectionState. Only Connected and
 * Disconnected states produce an event type and status, and a Disconnected state that carries an
 * error is reported as a failed CONNECT rather than a DISCONNECT. The failure reason comes from
 * the ConnectionInitilizationError overloads, which dispatch to narrower overloads for rejected
 * and communication-failure causes. Any error outside that hierarchy becomes Other. Whenever the
 * reason ends up as Other, the root cause's class name and message are exposed as description
 * fields, so the generic bucket still carries detail.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent020FailureReason
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.RejectedConnectionReason
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.rootCause
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.EventType

/**
 * Example: Disconnected with a null error gives DISCONNECT, while Disconnected with an error gives
 * CONNECT. Any other state gives null.
 */
internal val InternalConnectionState.analyticsEventType: EventType?
    get() =
        when (this) {
            is InternalConnectionState.Connected -> EventType.CONNECT
            is InternalConnectionState.Disconnected -> if (error == null) {
                EventType.DISCONNECT
            } else {
                EventType.CONNECT
            }
            else -> null
        }

/**
 * Mirrors analyticsEventType case for case, so a non-null type always comes with a non-null
 * status. A Disconnected state with an error pairs CONNECT with FAILURE.
 */
internal val InternalConnectionState.analyticsEventStatus: EventStatus?
    get() =
        when (this) {
            is InternalConnectionState.Connected -> EventStatus.SUCCESS
            is InternalConnectionState.Disconnected -> if (error == null) {
                EventStatus.SUCCESS
            } else {
                EventStatus.FAILURE
            }
            else -> null
        }

/**
 * Null unless the state is Disconnected with an error. Example: a RejectedConnectionError caused
 * by LackOfResources yields the Connection_Rejected value, while an exception outside
 * ConnectionInitilizationError yields the Other value.
 */
internal val InternalConnectionState.failureReason: String?
    get() = (this as? InternalConnectionState.Disconnected)?.error?.let {
        if (it is ConnectionInitilizationError) {
            it.toFailureReason().value
        } else {
            SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other.value
        }
    }

/**
 * Recomputes failureReason on each access and compares string values. The description is filled
 * for every path that lands on Other, including ConnectionInitilizationError subtypes mapped to
 * Other, not only errors outside that hierarchy.
 */
internal val InternalConnectionState.failureReasonDescription: String?
    get() = if (failureReason == SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other.value) {
        (this as? InternalConnectionState.Disconnected)?.error?.rootCause()?.javaClass?.name
    } else {
        null
    }

/**
 * Uses the same condition as failureReasonDescription but returns the root cause's message, which
 * can itself be null.
 */
internal val InternalConnectionState.failureReasonDescriptionMessage: String?
    get() = if (failureReason == SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other.value) {
        (this as? InternalConnectionState.Disconnected)?.error?.rootCause()?.message
    } else {
        null
    }

/**
 * Exhaustive with no else branch. The CommunicationFailureError and RejectedConnectionError
 * branches smart-cast the receiver, so toFailureReason() resolves to the narrower extensions
 * below. Without those extensions, the call would bind to this function and recurse without end.
 * RecoverPairingFailed and InvalidClientIdError land on Other and so get description fields.
 */
internal fun ConnectionInitilizationError.toFailureReason():
        SchemasMobileSdkConnectionConnectionEvent020FailureReason =
    when (this) {
        is ConnectionInitilizationError.BluetoothAdapterDisabledError ->
            SchemasMobileSdkConnectionConnectionEvent020FailureReason.Bluetooth_Adapter_Turned_Off
        is ConnectionInitilizationError.CommunicationFailureError -> toFailureReason()
        is ConnectionInitilizationError.MissingRequiredPermissionsError ->
            SchemasMobileSdkConnectionConnectionEvent020FailureReason.Bluetooth_Permission_Not_Allowed
        is ConnectionInitilizationError.LocalPairingLostError -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Local_Pairing_Info_Lost
        is ConnectionInitilizationError.RecoverPairingFailed -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other
        is ConnectionInitilizationError.RejectedConnectionError -> toFailureReason()
        is ConnectionInitilizationError.UnsupportedCommunicationProtocolError ->
            SchemasMobileSdkConnectionConnectionEvent020FailureReason.Device_Communication_Protocol_Not_Supported
        is ConnectionInitilizationError.InvalidClientIdError -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other
    }

/**
 * Disconnected by host, internal error, lack of resources and version mismatch all collapse into
 * Connection_Rejected. The else branch sends any cause not listed to Other.
 */
internal fun ConnectionInitilizationError.RejectedConnectionError.toFailureReason():
        SchemasMobileSdkConnectionConnectionEvent020FailureReason =
    when (cause) {
        is RejectedConnectionReason.BimodalDeviceNotAllowed -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Bimodal_Device_Not_Allowed
        is RejectedConnectionReason.ConnectionAlreadyOpened -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Already_Established
        is RejectedConnectionReason.DisconnectedByHost -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Rejected
        is RejectedConnectionReason.HearingDeviceNotSupportedError -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Device_Product_Not_Supported
        is RejectedConnectionReason.InternalHIError -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Rejected
        is RejectedConnectionReason.LackOfResources -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Rejected
        is RejectedConnectionReason.VersionMismatch -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Rejected
        else -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other
    }

/**
 * Bluetooth, notification re-establishment and cache initial-state failures map to Other, so their
 * root cause class and message surface through the description fields. The else branch covers
 * causes not listed.
 */
internal fun ConnectionInitilizationError.CommunicationFailureError.toFailureReason():
        SchemasMobileSdkConnectionConnectionEvent020FailureReason =
    when (cause) {
        is CommunicationFailureReason.BluetoothFailure -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other
        is CommunicationFailureReason.ConnectionOptionSettingFailure -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Option_Setting_Failed
        is CommunicationFailureReason.ConnectionTimedOut -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Request_Timed_Out
        is CommunicationFailureReason.DeviceDescriptorReadingFailure -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Device_Descriptor_Reading_Failed
        is CommunicationFailureReason.InterruptedConnection -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Connection_Interrupted
        is CommunicationFailureReason.ProtocolInitialisationFailure -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Device_Communication_Protocol_Not_Initialized
        is CommunicationFailureReason.ReestablishNotificationsFailure -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other
        is CommunicationFailureReason.SamCacheInitialStateFailure -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other
        is CommunicationFailureReason.UnspecifiedCommunicationFailure -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Unknown_Communication_Failure
        else -> SchemasMobileSdkConnectionConnectionEvent020FailureReason.Other
    }
