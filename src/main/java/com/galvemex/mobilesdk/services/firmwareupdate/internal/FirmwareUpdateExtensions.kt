/*
 * Converts values from the com.galvemex.firmwareupdate library (update state, release severity,
 * update stage and progress) into the SDK's own firmwareupdate types, and builds the library's
 * repository configuration from SDK inputs. The progress conversion nests: the overall progress
 * maps its device list and its last change through the private per-device converter, which in turn
 * maps each device's stage through the stage converter. The functions keep no state. Only the
 * remote repository builder validates its input, and it can throw.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import android.net.Uri
import android.webkit.URLUtil
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.model.firmwareavailability.ReleaseSeverity
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.firmwareupdate.DeviceUpdateProgress
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateReleaseSeverity
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateRepositoryType
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateStage
import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateState
import com.galvemex.mobilesdk.services.firmwareupdate.UpdateProgress
import java.net.MalformedURLException
import java.net.URL

/**
 * This when is an expression with no else, so it must cover every UpdateState. A new library value
 * fails compilation until it is mapped here.
 */
internal fun UpdateState.convertCompUpdateStateToSdkObject(): FirmwareUpdateState {
	return when (this) {
		UpdateState.IDLE -> FirmwareUpdateState.IDLE
		UpdateState.IN_PROGRESS -> FirmwareUpdateState.IN_PROGRESS
		UpdateState.INTERRUPTED -> FirmwareUpdateState.INTERRUPTED
		UpdateState.UNKNOWN -> FirmwareUpdateState.UNKNOWN
	}
}

/**
 * The receiver is nullable. Null, or any severity other than NORMAL and HIGH, gives null rather
 * than an error.
 */
internal fun ReleaseSeverity?.convertCompReleaseSeverityToSdkObject(): FirmwareUpdateReleaseSeverity? =
	when (this) {
		ReleaseSeverity.NORMAL -> FirmwareUpdateReleaseSeverity.NORMAL
		ReleaseSeverity.HIGH -> FirmwareUpdateReleaseSeverity.HIGH
		else -> null
	}

/**
 * This has the same name as the UpdateState converter, but the nullable UpdateStage receiver
 * selects this overload. A null stage, or any stage not listed, reaches SDK callers as null.
 */
internal fun UpdateStage?.convertCompUpdateStateToSdkObject(): FirmwareUpdateStage? =
	when (this) {
		UpdateStage.CHECK_REQUIREMENTS_FINISHED_PREP -> FirmwareUpdateStage.CHECK_REQUIREMENTS_FINISHED_PREP
		UpdateStage.CHECK_AVAILABILITY_STARTED -> FirmwareUpdateStage.CHECK_AVAILABILITY_STARTED
		UpdateStage.CHECK_AVAILABILITY_FINISHED -> FirmwareUpdateStage.CHECK_AVAILABILITY_FINISHED
		UpdateStage.READ_STARTED -> FirmwareUpdateStage.READ_STARTED
		UpdateStage.READ_FINISHED -> FirmwareUpdateStage.READ_FINISHED
		UpdateStage.DOWNLOAD_STARTED -> FirmwareUpdateStage.DOWNLOAD_STARTED
		UpdateStage.DOWNLOAD_FINISHED -> FirmwareUpdateStage.DOWNLOAD_FINISHED
		UpdateStage.CHECK_REQUIREMENTS_FINISHED_UPDATE -> FirmwareUpdateStage.CHECK_REQUIREMENTS_FINISHED_UPDATE
		UpdateStage.WRITE_STARTED -> FirmwareUpdateStage.WRITE_STARTED
		UpdateStage.SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL -> FirmwareUpdateStage.SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL
		UpdateStage.WRITE_MEMORY_CONNECTIVITY_APP -> FirmwareUpdateStage.WRITE_MEMORY_CONNECTIVITY_APP
		UpdateStage.SET_BOOT_SELECTION_CONNECTIVITY_APP -> FirmwareUpdateStage.SET_BOOT_SELECTION_CONNECTIVITY_APP
		UpdateStage.WRITE_MEMORY_MAIN_APP -> FirmwareUpdateStage.WRITE_MEMORY_MAIN_APP
		UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL -> FirmwareUpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL
		UpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES -> FirmwareUpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES
		UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED -> FirmwareUpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED
		UpdateStage.WRITE_USAGE_LOGGING -> FirmwareUpdateStage.WRITE_USAGE_LOGGING
		UpdateStage.UPDATE_CHECK_FINAL_STATE -> FirmwareUpdateStage.UPDATE_CHECK_FINAL_STATE
		UpdateStage.WRITE_FINISHED -> FirmwareUpdateStage.WRITE_FINISHED
		UpdateStage.DOWNLOAD_PREPARATION_STARTED -> FirmwareUpdateStage.DOWNLOAD_PREPARATION_STARTED
		UpdateStage.DOWNLOAD_PREPARATION_FINISHED -> FirmwareUpdateStage.DOWNLOAD_PREPARATION_FINISHED
		UpdateStage.SET_UPDATE_STATE_INITIALIZE -> FirmwareUpdateStage.SET_UPDATE_STATE_INITIALIZE
		UpdateStage.SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP -> FirmwareUpdateStage.SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP
		UpdateStage.SET_UPDATE_STATE_WRITE_MAIN_APP -> FirmwareUpdateStage.SET_UPDATE_STATE_WRITE_MAIN_APP
		UpdateStage.SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES -> FirmwareUpdateStage.SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES
		UpdateStage.WRITE_USAGE_LOGGING_TO_RESET -> FirmwareUpdateStage.WRITE_USAGE_LOGGING_TO_RESET
		UpdateStage.SET_UPDATE_STATE_COMPLETE -> FirmwareUpdateStage.SET_UPDATE_STATE_COMPLETE
		else -> null
	}

/**
 * The asset manager is passed through unchanged to the library's Local repository type.
 */
internal fun FirmwareUpdateRepositoryType.Local.toCompRepositoryType() =
	UpdateConfiguration.RepositoryType.Local(this.assetManager)

/**
 * An SMException with an InvalidArgument reason is thrown when URLUtil rejects the base URL. A
 * MalformedURLException can still come from the URL constructor below.
 */
@Throws(SMException::class, MalformedURLException::class)
internal fun toCompRepositoryType(apiBaseUrl: String, apiKey: String, userAgent: String, authToken: (((ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit)): UpdateConfiguration.RepositoryType.Remote {
	if (!URLUtil.isValidUrl(apiBaseUrl)) {
		throw SMException(SMError.InvalidArgument(InvalidArgumentReason.InvalidArgument("Invalid api base url: $apiBaseUrl")))
	}
	val fullBaseUrl = Uri.parse(apiBaseUrl).buildUpon().appendEncodedPath("features/").build().toString()
	val url = URL(fullBaseUrl)
	return UpdateConfiguration.RepositoryType.Remote(UpdateConfiguration.BackendConfiguration(url, apiKey, userAgent, authToken))
}

/**
 * currentStage, numberOfStages and totalProgress are copied as they are. Only the device entries
 * and lastChange need conversion.
 */
internal fun com.galvemex.firmwareupdate.UpdateProgress.convertCompUpdateProgressToSdkObject(): UpdateProgress {
	return UpdateProgress(
		currentStage = currentStage,
		devicesProgress = devicesProgress.convertCompDeviceProgressListToSdkObject(),
		lastChange = lastChange.convertCompDeviceProgressToSdkObject(),
		numberOfStages = numberOfStages,
		totalProgress = totalProgress
	)
}

/**
 * The device's stage goes through the nullable stage converter, so an unmapped stage becomes a
 * null currentStage. The other fields are copied.
 */
private fun com.galvemex.firmwareupdate.DeviceUpdateProgress.convertCompDeviceProgressToSdkObject(): DeviceUpdateProgress {
	return DeviceUpdateProgress(
		serialNumber = serialNumber,
		currentStage = currentStage.convertCompUpdateStateToSdkObject(),
		currentStageNumber = currentStageNumber,
		numberOfStages = numberOfStages,
		progress = progress
	)
}

/**
 * Order and size of the list are kept, one SDK entry per library entry.
 */
private fun List<com.galvemex.firmwareupdate.DeviceUpdateProgress>.convertCompDeviceProgressListToSdkObject(): List<DeviceUpdateProgress> {
	return map { it.convertCompDeviceProgressToSdkObject() }
}
