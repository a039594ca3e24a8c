/*
 * Translates remote control errors and warnings from the interface model into the SDK's
 * RemoteControlFailureReason values and log messages. toBRCFailureReason pairs each error reason
 * with a Boolean chosen per code. toSdkFailureReason maps each warning code to exactly one reason,
 * with no flag. The log helpers convert each message in turn through toSdkLogMessage.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.services.remotecontrol.RemoteControlFailureReason
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode

/**
 * The when has no else branch, so adding a RemoteControlErrorCode constant breaks compilation
 * until it gets a pair here. The side argument is used only in the InconsistentFittingIdError
 * case.
 */
internal fun RemoteControlError.toBRCFailureReason(side: Side?): Pair<RemoteControlFailureReason?, Boolean> =
    when (code) {
        // A missing code still yields InternalError, but with false, unlike an explicit
        // INTERNAL_ERROR, which carries true.
        null -> Pair(RemoteControlFailureReason.InternalError(), false)
        RemoteControlErrorCode.INTERNAL_ERROR -> Pair(RemoteControlFailureReason.InternalError(), true)
        // All three device access failures become one ConnectionError with false, so the reason
        // alone does not tell them apart.
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY,
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED,
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED,
        -> Pair(RemoteControlFailureReason.ConnectionError(), false)
        RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET ->
            // Not reported as an error: the failure reason is null here.
            Pair(null, false)
        RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR -> {
            Pair(RemoteControlFailureReason.InconsistentFittingIdError(side), true)
        }
        RemoteControlErrorCode.BATTERY_LOW -> {
            Pair(RemoteControlFailureReason.BatteryLow(), true)
        }
        RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED -> {
            Pair(RemoteControlFailureReason.UnsupportedDevice(), true)
        }
        // The three access ID assumption codes share one CommunicationError with false.
        RemoteControlErrorCode.WRONG_PERSISTENT_ACCES_ID_ASSUMPTION,
        RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION,
        RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION,
        -> {
            Pair(RemoteControlFailureReason.CommunicationError(), false)
        }
        RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES -> {
            Pair(RemoteControlFailureReason.IncompatibleDevice(), true)
        }
        // Every unknown or uninterpretable fitting state code becomes
        // FittingStateTranslationFailed with false.
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION,
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT,
        RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED,
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE,
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR,
        -> {
            Pair(RemoteControlFailureReason.FittingStateTranslationFailed(), false)
        }
        RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE ->
            Pair(RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencyWriteFailure(), false)
        // This is the same write failure reason as PRESETS_PERSISTENCY_WRITE_FAILURE, but the flag
        // is true, so only the Boolean tells the two codes apart.
        RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS ->
            Pair(RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencyWriteFailure(), true)
        // The warning code of the same name maps to this same ProgramsPersistencyReadFailure in
        // toSdkFailureReason.
        RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE ->
            Pair(RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencyReadFailure(), true)
        RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN ->
            Pair(RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencySchemaUnknown(), true)
    }

/**
 * There is no else branch, so every warning code yields a non-null reason.
 * INITIALIZATION_FROM_FITTING_FAILED is the only one mapped outside PersistencyFailureReason.
 */
internal fun RemoteControlWarningCode.toSdkFailureReason(): RemoteControlFailureReason =
    when (this) {
        RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS ->
            RemoteControlFailureReason.PersistencyFailureReason.ExternalDeviceModifiedPrograms()
        RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION ->
            RemoteControlFailureReason.PersistencyFailureReason.BinauralMismatchResolution()
        RemoteControlWarningCode.CUSTOM_PRESETS_FULL ->
            RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFull()
        RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM ->
            RemoteControlFailureReason.PersistencyFailureReason.CustomProgramsFullForBaseProgram()
        RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED ->
            RemoteControlFailureReason.PersistencyFailureReason.ExceedingProgramsDeleted()
        RemoteControlWarningCode.TOGGLE_FULL ->
            RemoteControlFailureReason.PersistencyFailureReason.ToggleFull()
        RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE ->
            RemoteControlFailureReason.PersistencyFailureReason.ProgramsPersistencyReadFailure()
        RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED ->
            RemoteControlFailureReason.FittingStateTranslationFailed()
    }

/**
 * An error's message list is not nullable, so the result is always a list, which is empty when
 * there are no messages.
 */
internal fun RemoteControlError.toSdkLogMessages(): List<LogMessage> = messages.map { it.toSdkLogMessage() }
/**
 * A warning's messages are nullable, and a null list comes back as null rather than as an empty
 * list.
 */
internal fun RemoteControlWarning.toSdkLogMessages(): List<LogMessage>? = messages?.map { it.toSdkLogMessage() }
