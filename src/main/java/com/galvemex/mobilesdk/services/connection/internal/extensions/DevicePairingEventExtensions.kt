/*
 * Converts pairing outcomes into PairingAnalyticsEvent records for the data lake. A
 * DevicePairingEvent becomes one event, and its status, failure reason and description come from
 * its error through the extension properties below. An app-side PairingRejectedEvent becomes one
 * failure event per rejected device. Failure reasons come from a chain of toDataLakeFailureReason
 * overloads: the DevicePairingError wrapper is unwrapped, then the inner Throwable is dispatched
 * by type to the discovery, discovered-device or pairing mapping. App pairing and session ids are
 * copied from the supplied ConnectionAnalyticsSettings onto each event.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionPairingEvent020FailureReason
import com.galvemex.mobilecore.bluetooth.pairing.PairingError
import com.galvemex.mobilecore.discovery.DiscoverAlreadyStartedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceConnectionError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceDescriptorUnavailableError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNotSupportedError
import com.galvemex.mobilecore.discovery.DiscoveryError
import com.galvemex.mobilecore.discovery.DiscoveryStartingError
import com.galvemex.mobilecore.discovery.MissingBluetoothPermissionsError
import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings
import com.galvemex.mobilesdk.requiredinterface.analytics.events.PairingRejectReason
import com.galvemex.mobilesdk.requiredinterface.analytics.events.PairingRejectedEvent
import com.galvemex.mobilesdk.services.common.deviceContextId
import com.galvemex.mobilesdk.services.common.getDeviceContextId
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.extensions.rootCause
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingError
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingEvent

/**
 * Builds a single event whose status, failureReason and failureReasonDescription resolve to the
 * DevicePairingEvent extension properties in this file. A null error therefore yields SUCCESS,
 * with both failure fields null.
 */
internal fun DevicePairingEvent.toAnalyticsEvent(
    appSettings: ConnectionAnalyticsSettings
): PairingAnalyticsEvent =
    PairingAnalyticsEvent(
        0L,
        deviceContextId = device.deviceContextId,
        startDate = startDate,
        endDate = endDate,
        status = status,
        failureReason = failureReason,
        failureReasonDescription = failureReasonDescription,
        appPairingId = appSettings.pairingId,
        appSessionId = appSettings.appSessionId,
        previouslyPairedDeviceContextIds = previouslyPairedDeviceContextIds
    )

internal fun PairingRejectedEvent.toAnalyticsEvent(
    appSettings: ConnectionAnalyticsSettings
): List<PairingAnalyticsEvent> {
    // The instant is read once, so every event in the returned list has identical start and end
    // dates. An empty device list returns an empty list.
    val now = InstantProvider.now()
    // Example: reason PRODUCT_TYPE with two devices gives two FAILURE events, each with the
    // Pairing_Not_Allowed_By_App value and the description "Unsupported product type".
    val failureReasonDescription = reason.failureReasonDescription
    return devices.map { device ->
        PairingAnalyticsEvent(
            0L,
            startDate = now,
            endDate = now,
            deviceContextId = device.getDeviceContextId(),
            status = EventStatus.FAILURE,
            failureReason = SchemasMobileSdkConnectionPairingEvent020FailureReason.Pairing_Not_Allowed_By_App.value,
            failureReasonDescription = failureReasonDescription,
            appPairingId = appSettings.pairingId,
            appSessionId = appSettings.appSessionId,
            previouslyPairedDeviceContextIds = null
        )
    }
}

/**
 * A non-null error of any kind counts as FAILURE, including aborted and in-progress operations.
 */
internal val DevicePairingEvent.status: EventStatus
    get() = if (error == null) {
        EventStatus.SUCCESS
    } else {
        EventStatus.FAILURE
    }

/**
 * Null when there is no error. It is also null when the error maps to no reason, because the
 * mapping chain returns a nullable value.
 */
internal val DevicePairingEvent.failureReason: String?
    get() = error?.toDataLakeFailureReason()?.value

/**
 * This when has no else branch, so a new PairingRejectReason stops this from compiling until a
 * description is added here.
 */
internal val PairingRejectReason.failureReasonDescription: String
    get() = when (this) {
        PairingRejectReason.FITTING_TYPE -> "Unsupported fitting type"
        PairingRejectReason.HEARING_SYSTEM -> "Unsupported hearing system"
        PairingRejectReason.PRODUCT_TYPE -> "Unsupported product type"
        PairingRejectReason.CROSS_TX_ONLY -> "Single CrossTx"
    }

/**
 * Only an OperationError that wraps a PairingError gets a description: the class name of what
 * rootCause() returns for it. Any other error, and success, yields null.
 */
internal val DevicePairingEvent.failureReasonDescription: String?
    get() = if (error is DevicePairingError.OperationError) {
        (error as DevicePairingError.OperationError).error.let {
            if (it is PairingError) {
                it.rootCause().javaClass.name
            } else {
                null
            }
        }
    } else {
        null
    }

/**
 * Only OperationError looks deeper, handing its inner error to the Throwable overload; aborted and
 * in-progress errors map directly to their own reasons.
 */
internal fun DevicePairingError.toDataLakeFailureReason() =
    when (this) {
        is DevicePairingError.OperationError -> error.toDataLakeFailureReason()
        is DevicePairingError.OperationAborted -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Operation_Aborted
        is DevicePairingError.OperationInProgress -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Operation_In_Progress
    }

/**
 * Each branch smart-casts the receiver, so the inner call resolves to the more specific overload
 * below rather than recursing into this one. Any other throwable maps to Other.
 */
internal fun Throwable.toDataLakeFailureReason(): SchemasMobileSdkConnectionPairingEvent020FailureReason? =
    when (this) {
        is DiscoveryError -> toDataLakeFailureReason()
        is DiscoveredDeviceError -> toDataLakeFailureReason()
        is PairingError -> toDataLakeFailureReason()
        else -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Other
    }

/**
 * Every PairingError maps to Other; its specific type is recorded only through
 * failureReasonDescription.
 */
internal fun PairingError.toDataLakeFailureReason(): SchemasMobileSdkConnectionPairingEvent020FailureReason? =
    when (this) {
        else -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Other
    }

/**
 * There is no else branch, so the compiler requires the listed subtypes to cover DiscoveryError.
 * Both an already-started discovery and a starting error count as an operation in progress.
 */
internal fun DiscoveryError.toDataLakeFailureReason(): SchemasMobileSdkConnectionPairingEvent020FailureReason =
    when (this) {
        is DiscoverAlreadyStartedError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Operation_In_Progress
        is DiscoveryStartingError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Operation_In_Progress
        is MissingBluetoothPermissionsError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Bluetooth_Permission_Not_Allowed
    }

/**
 * Also exhaustive without an else branch. Each discovered-device failure maps to its own data-lake
 * reason, so none of them falls back to Other.
 */
internal fun DiscoveredDeviceError.toDataLakeFailureReason(): SchemasMobileSdkConnectionPairingEvent020FailureReason? =
    when (this) {
        is DiscoveredDeviceBimodalDeviceBlockingError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Bimodal_Device_Not_Allowed
        is DiscoveredDeviceConnectionError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Device_Connection_Failed
        is DiscoveredDeviceDescriptorUnavailableError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Device_Descriptor_Reading_Failed
        is DiscoveredDeviceNameNotAllowedError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Device_Name_Not_Allowed
        is DiscoveredDeviceNotSupportedError -> SchemasMobileSdkConnectionPairingEvent020FailureReason.Device_Product_Not_Supported
    }
