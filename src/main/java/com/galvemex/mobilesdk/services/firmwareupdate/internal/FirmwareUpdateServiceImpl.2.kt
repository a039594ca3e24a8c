package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError as ComFirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.firmwareavailability.ReleaseNote as ComReleaseNote
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata as ComUpdateMetadata
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateFailureReason
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateMetadata
import com.galvemex.mobilesdk.services.firmwareupdate.ReleaseNote

/**
 * Unlike the Unit variant below, this keeps the Boolean from a successful check. Failures go
 * through the same error mapping.
 */
internal fun ResponseResult<Boolean, ComFirmwareUpdateError>.convertCompTrialDeviceCheck(): AsyncResult<Boolean, SMError> =
    when (this) {
        is ResponseResult.Success -> AsyncResult.Success(result)
        is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
    }

fun ResponseResult<Unit, ComFirmwareUpdateError>.convertToAsyncResult(): AsyncResult<Unit, SMError> =
    when (this) {
        is ResponseResult.Success -> AsyncResult.Success(Unit)
        is ResponseResult.Failure -> AsyncResult.Failure(error.convertToSMError())
    }

/**
 * Each device key is kept and its entry converted on its own, so one failed entry never affects
 * another. A Success with a null result still becomes a Success, whose version and release notes
 * are then null.
 */
fun Map<String, ResponseResult<ComUpdateMetadata, ComFirmwareUpdateError>>.convertToAsyncResult(): Map<String, AsyncResult<FirmwareUpdateMetadata, SMError>> =
    mapValues {
        when (val result = it.value) {
            is ResponseResult.Success -> {
                val metadata = FirmwareUpdateMetadata(
                    result.result?.version,
                    result.result?.releaseSeverity.convertCompReleaseSeverityToSdkObject(),
                    result.result?.releaseNotes?.convertToReleaseNotes()
                )

                AsyncResult.Success(metadata)
            }
            is ResponseResult.Failure -> {
                AsyncResult.Failure(result.error.convertToSMError())
            }
        }
    }

/**
 * Keeps the order and count of the notes, one SDK note per source note.
 */
private fun List<ComReleaseNote>.convertToReleaseNotes(): List<ReleaseNote> =
    map { ReleaseNote(
        it.firmwareReleaseVersion,
        it.releaseSeverity.convertCompReleaseSeverityToSdkObject(),
        it.languageCode,
        it.content) }


/**
 * This `when` has no else branch, so every new error subtype needs its own mapping before this
 * compiles. Only Generic changes the text, e.g. "x" becomes "message: x | ". All others pass the
 * message through unchanged.
 */
fun ComFirmwareUpdateError.convertToSMError(): SMError.FirmwareUpdateFailure =
    when (this) {
        is ComFirmwareUpdateError.Generic -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.Generic("message: $message | "))
        is ComFirmwareUpdateError.InvalidAuthToken -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.InvalidAuthToken(message))
        is ComFirmwareUpdateError.NoFirmwareLocally -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.NoFirmwareLocally(message))
        is ComFirmwareUpdateError.Network -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.Network(message))
        is ComFirmwareUpdateError.DeviceBricked -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.DeviceBricked(message))
        is ComFirmwareUpdateError.DeviceConditionsUnsuitable -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.DeviceConditionsUnsuitable(message))
        is ComFirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.MinMobileBatteryPercentageBelowThreshold(message))
        is ComFirmwareUpdateError.MinHiBatteryPercentageBelowThreshold -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.MinHIBatteryPercentageBelowThreshold(message))
        is ComFirmwareUpdateError.OperationIsInProgress -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.OperationIsInProgress(message))
        is ComFirmwareUpdateError.ConnectionFailure -> SMError.FirmwareUpdateFailure(FirmwareUpdateFailureReason.BluetoothAdapterTurnedOff(message))
    }
