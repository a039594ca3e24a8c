/*
 * Translates values between the native monitoring library's types and the mobile SDK's own types.
 * Most functions map library enums and sealed types to SDK equivalents: feature state, log
 * severity, errors and their reasons, and object counts. toMonitoringDeviceState goes the other
 * way, from SDK device state to the library's connection state. Each mapping is an exhaustive when
 * expression, so a new case added on the source side stops compilation until a branch is added
 * here.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.communicationtypes.deviceobject.Dynamic
import com.galvemex.communicationtypes.deviceobject.Fixed
import com.galvemex.communicationtypes.deviceobject.ItemCountDescriptor
import com.galvemex.communicationtypes.deviceobject.NotApplicable
import com.galvemex.communicationtypes.deviceobject.Reference
import com.galvemex.communicationtypes.deviceobject.Unknown
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.samaccess.SupportedObjectCount

internal fun com.galvemex.nativemonitoring.feature.FeatureState.toFeatureState(): FeatureState = when (this) {
    com.galvemex.nativemonitoring.feature.FeatureState.Available -> FeatureState.Available
    com.galvemex.nativemonitoring.feature.FeatureState.NotSupported -> FeatureState.NotSupported
    is com.galvemex.nativemonitoring.feature.FeatureState.NotAvailable -> {
        // Only NotAvailable carries a reason, which the private helper below converts.
        FeatureState.NotAvailable(reason.toFeatureStateReason())
    }
}

/**
 * Maps the three not-available reasons one to one, by name.
 */
private fun com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.toFeatureStateReason(): FeatureStateNotAvailabilityReason = when (this) {
    com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice -> {
        FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice
    }
    com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice -> {
        FeatureStateNotAvailabilityReason.MissingPhoneEarSideDevice
    }
    com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason.NotConnected -> {
        FeatureStateNotAvailabilityReason.NotConnected
    }
}

/**
 * MonitoringLoggerAdapter uses this to convert each native log severity before forwarding.
 */
internal fun com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.toMessageSeverity() = when (this) {
    com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
    com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.ERROR -> MessageSeverity.ERROR
    com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.INFO -> MessageSeverity.INFO
    com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
    com.galvemex.nativemonitoring.requiredinterface.MessageSeverity.WARNING -> MessageSeverity.WARNING
}

/**
 * Library errors fold into three SDK categories. Internal becomes InternalError. NotConnected,
 * NotSupported and Mismatch all become InvalidRequest, with a reason that carries the library
 * message. The missing-device and pairing errors become InvalidArgument, wrapped in an
 * InvalidDeviceSet reason.
 */
internal fun MonitoringError.toSMError(): SMError = when (this) {
    is MonitoringError.Internal -> SMError.InternalError(message)
    is MonitoringError.InvalidArgument -> SMError.InvalidArgument(reason.toInvalidArgumentReason())
    is MonitoringError.InvalidRequest -> SMError.InvalidRequest(reason.toInvalidRequestReason())
    is MonitoringError.NotConnected -> SMError.InvalidRequest(InvalidRequestReason.NotConnected(message))
    is MonitoringError.NotSupported -> SMError.InvalidRequest(InvalidRequestReason.Unsupported(message))
    is MonitoringError.Mismatch -> SMError.InvalidRequest(InvalidRequestReason.Mismatch(message))
    is MonitoringError.MissingBinauralGroupDevice -> {
        // No message text is passed on for these three device-set errors.
        SMError.InvalidArgument(InvalidArgumentReason.InvalidDeviceSet(InvalidDeviceSetReason.MissingBinauralGroupDevice()))
    }
    is MonitoringError.MissingPhoneEarSideDevice -> {
        SMError.InvalidArgument(InvalidArgumentReason.InvalidDeviceSet(InvalidDeviceSetReason.MissingPhoneEarSideDevice()))
    }
    is MonitoringError.NoBluetoothClassicPairing -> {
        SMError.InvalidArgument(InvalidArgumentReason.InvalidDeviceSet(InvalidDeviceSetReason.NoBluetoothClassicPairing()))
    }
}

/**
 * Both argument reasons keep the library's message text.
 */
internal fun com.galvemex.nativemonitoring.common.InvalidArgumentReason.toInvalidArgumentReason(): InvalidArgumentReason = when (this) {
    is com.galvemex.nativemonitoring.common.InvalidArgumentReason.OutOfRange -> InvalidArgumentReason.OutOfRange(message)
    is com.galvemex.nativemonitoring.common.InvalidArgumentReason.InvalidDevice -> InvalidArgumentReason.InvalidDevice(message)
}

/**
 * These reasons are matched by equality rather than by is-checks, and each one passes its message
 * along.
 */
internal fun com.galvemex.nativemonitoring.common.InvalidRequestReason.toInvalidRequestReason(): InvalidRequestReason = when (this) {
    com.galvemex.nativemonitoring.common.InvalidRequestReason.OperationInProgress -> InvalidRequestReason.OperationInProgress(message)

    com.galvemex.nativemonitoring.common.InvalidRequestReason.DataLoggingDisabled -> InvalidRequestReason.DataLoggingDisabled(message)

    com.galvemex.nativemonitoring.common.InvalidRequestReason.FeatureIsInitialising -> InvalidRequestReason.FeatureIsInitialising(message)
}

/**
 * Only RUNNING maps to CONNECTED, so a device that is still starting or already stopping is
 * reported to the library as disconnected.
 */
internal fun DeviceState.toMonitoringDeviceState(): DeviceConnectionState = when (this) {
    DeviceState.STOPPED -> DeviceConnectionState.DISCONNECTED
    DeviceState.STARTING -> DeviceConnectionState.DISCONNECTED
    DeviceState.RUNNING -> DeviceConnectionState.CONNECTED
    DeviceState.STOPPING -> DeviceConnectionState.DISCONNECTED
}

/**
 * Fixed copies its count, and Reference copies its count and dimension. The other three
 * descriptors map to the matching singleton values.
 */
internal fun ItemCountDescriptor.toSupportedObjectCount(): SupportedObjectCount = when (this) {
    is Fixed -> SupportedObjectCount.Fixed(count)
    is Reference -> SupportedObjectCount.Reference(count, dimension)
    Unknown -> SupportedObjectCount.Unknown
    Dynamic -> SupportedObjectCount.Dynamic
    NotApplicable -> SupportedObjectCount.NotApplicable
}
