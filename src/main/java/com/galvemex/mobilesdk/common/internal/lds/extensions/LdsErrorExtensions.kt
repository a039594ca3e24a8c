/*
 * Translates LDS errors into the SDK's SMError for callers. The outer when picks by LDSError
 * subtype, and for the three subtypes with a reason, an inner when picks by that reason. Neither
 * level has an else branch, so each case gets an explicit SMError category.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.LdsCommunicationFailureReason
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason

/**
 * Most branches keep the LDS message as the description or message, so detail survives even where
 * several reasons collapse into one category; NotConnected, DeviceBatteryLow and DeviceIsCharging
 * carry none.
 */
internal fun LDSError.toSMError(): SMError {
    return when (this@toSMError) {
        is LDSError.CommunicationFailure -> when (this@toSMError.reason) {
            // Not being connected is reported as an invalid request, not as a remote-control
            // failure.
            LdsCommunicationFailureReason.NotConnected -> SMError.InvalidRequest(
                reason = InvalidRequestReason.NotConnected(),
            )

            // CommunicationFailed and the logic, lock-state, access-id and operation reasons below
            // all become RemoteControlFailure.InternalError, so only the message text tells them
            // apart.
            LdsCommunicationFailureReason.CommunicationFailed -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.InternalError(
                    description = this@toSMError.message,
                ),
            )

            // Low battery gets its own remote-control reason, as does a charging device at the end
            // of this block, so callers can react to these without parsing text.
            LdsCommunicationFailureReason.DeviceBatteryLow -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.BatteryLow(),
            )

            LdsCommunicationFailureReason.DeviceLogicError -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.InternalError(
                    description = this@toSMError.message,
                ),
            )

            LdsCommunicationFailureReason.InvalidDeviceLockState -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.InternalError(
                    description = this@toSMError.message,
                ),
            )

            LdsCommunicationFailureReason.PersistentAccessIdCheckFailed -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.InternalError(
                    description = this@toSMError.message,
                ),
            )

            LdsCommunicationFailureReason.VolatileAccessIdCheckFailed -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.InternalError(
                    description = this@toSMError.message,
                ),
            )

            LdsCommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.InternalError(
                    description = this@toSMError.message,
                ),
            )

            LdsCommunicationFailureReason.OperationFailed -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.InternalError(
                    description = this@toSMError.message,
                ),
            )

            LdsCommunicationFailureReason.DeviceIsCharging -> SMError.RemoteControlFailure(
                reason = RemoteControlFailureReason.DeviceIsCharging(),
            )
        }


        is LDSError.DeviceIOError -> when (this@toSMError.reason) {
            // Every device IO reason maps to the same SMError.InternalError carrying the LDS
            // message.
            DeviceIOErrorReason.SamObjectNotFoundInReadResult -> SMError.InternalError(
                message = message,
            )

            DeviceIOErrorReason.DeviceNotReadyForIoOperation -> SMError.InternalError(
                message = message,
            )

            DeviceIOErrorReason.ValueNotFoundInPreferences -> SMError.InternalError(
                message = message,
            )
        }

        is LDSError.FeatureError -> when (this@toSMError.reason) {
            // An unavailable feature counts as an invalid state, while an unsupported one below
            // counts as unsupported; both are reported as invalid requests.
            FeatureErrorReason.FeatureNotAvailable -> SMError.InvalidRequest(
                reason = InvalidRequestReason.InvalidState(
                    description = this@toSMError.message,
                ),
            )

            FeatureErrorReason.FeatureNotSupported -> SMError.InvalidRequest(
                reason = InvalidRequestReason.Unsupported(
                    description = this@toSMError.message,
                ),
            )

            // NoChangeRequired is still returned as an InternalError, so a caller sees it as a
            // failure, not as success.
            FeatureErrorReason.NoChangeRequired -> SMError.InternalError(
                message = this@toSMError.message,
            )

            FeatureErrorReason.Mismatch -> SMError.InternalError(
                message = this@toSMError.message,
            )

            FeatureErrorReason.MissingRequiredParameter -> SMError.InternalError(
                message = this@toSMError.message,
            )

            // Out-of-bounds values are the only LDS error reported as an invalid argument, with
            // reason OutOfRange.
            FeatureErrorReason.ValueOutOfBounds -> SMError.InvalidArgument(
                reason = InvalidArgumentReason.OutOfRange(
                    description = this@toSMError.message,
                ),
            )
        }

        is LDSError.GeneralError,
        is LDSError.FittingInfoError,
        -> SMError.InternalError(
            message = message,
        )
    }
}
