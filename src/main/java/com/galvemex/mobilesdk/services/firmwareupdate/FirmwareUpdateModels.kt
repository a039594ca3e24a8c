package com.galvemex.mobilesdk.services.firmwareupdate

import android.content.res.AssetManager
import com.galvemex.mobilesdk.common.internal.network.NetworkType

/** What the firmware update needs: the firmware source, battery limits in percent, and the language of release notes. */
data class FirmwareUpdateConfiguration(
    val repositoryType: FirmwareUpdateRepositoryType,
    val minMobileBatteryPercentage: Float,
    val minHiBatteryPercentage: Float,
    val languageCode: String,
    val currentMobileBatteryPercentage: () -> Float,
    val networkTypeProvider: () -> NetworkType? = { null },
)

/** Where firmware comes from: the app's assets or the firmware backend of the SDK's network settings. */
sealed class FirmwareUpdateRepositoryType {
    class Local(val assetManager: AssetManager) : FirmwareUpdateRepositoryType()

    object Remote : FirmwareUpdateRepositoryType()
}

/** A requirement of the update: the battery of one device (by serial number) or of the phone. */
sealed class FirmwareUpdateCondition {
    data class HiBatteryLevel(val serialNumber: String) : FirmwareUpdateCondition()

    object MobileBatteryLevel : FirmwareUpdateCondition()
}

enum class FirmwareUpdateConditionState { PASSED, FAILED }

enum class FirmwareUpdateState { IDLE, IN_PROGRESS, INTERRUPTED, UNKNOWN }

enum class FirmwareUpdateReleaseSeverity { NORMAL, HIGH }

/** An available firmware; all fields are null when the device has no update. */
data class FirmwareUpdateMetadata(
    val version: String?,
    val releaseSeverity: FirmwareUpdateReleaseSeverity?,
    val releaseNotes: List<ReleaseNote>?,
)

data class ReleaseNote(
    val firmwareReleaseVersion: String,
    val releaseSeverity: FirmwareUpdateReleaseSeverity?,
    val languageCode: String,
    val content: String,
)

/** Progress of the whole update; lastChange is the device whose progress changed last. */
data class UpdateProgress(
    val currentStage: Int,
    val devicesProgress: List<DeviceUpdateProgress>,
    val lastChange: DeviceUpdateProgress,
    val numberOfStages: Int,
    val totalProgress: Float,
)

data class DeviceUpdateProgress(
    val serialNumber: String,
    val currentStage: FirmwareUpdateStage?,
    val currentStageNumber: Int,
    val numberOfStages: Int,
    val progress: Float,
)

enum class FirmwareUpdateStage {
    CHECK_REQUIREMENTS_FINISHED_PREP, CHECK_AVAILABILITY_STARTED, CHECK_AVAILABILITY_FINISHED, READ_STARTED,
    READ_FINISHED, DOWNLOAD_STARTED, DOWNLOAD_FINISHED, CHECK_REQUIREMENTS_FINISHED_UPDATE, WRITE_STARTED,
    SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL, WRITE_MEMORY_CONNECTIVITY_APP, SET_BOOT_SELECTION_CONNECTIVITY_APP,
    WRITE_MEMORY_MAIN_APP, SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL, WRITE_MEMORY_HIGH_LEVEL_FILES,
    SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED, WRITE_USAGE_LOGGING, UPDATE_CHECK_FINAL_STATE, WRITE_FINISHED,
    DOWNLOAD_PREPARATION_STARTED, DOWNLOAD_PREPARATION_FINISHED, SET_UPDATE_STATE_INITIALIZE,
    SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP, SET_UPDATE_STATE_WRITE_MAIN_APP, SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES,
    WRITE_USAGE_LOGGING_TO_RESET, SET_UPDATE_STATE_COMPLETE,
}

/** Why a firmware update request failed; message tells the detail. */
sealed class FirmwareUpdateFailureReason(val message: String?) {
    class Generic(message: String?) : FirmwareUpdateFailureReason(message)
    class InvalidAuthToken(message: String?) : FirmwareUpdateFailureReason(message)
    class NoFirmwareLocally(message: String?) : FirmwareUpdateFailureReason(message)
    class Network(message: String?) : FirmwareUpdateFailureReason(message)
    class DeviceBricked(message: String?) : FirmwareUpdateFailureReason(message)
    class DeviceConditionsUnsuitable(message: String?) : FirmwareUpdateFailureReason(message)
    class MinMobileBatteryPercentageBelowThreshold(message: String?) : FirmwareUpdateFailureReason(message)
    class MinHIBatteryPercentageBelowThreshold(message: String?) : FirmwareUpdateFailureReason(message)
    class OperationIsInProgress(message: String?) : FirmwareUpdateFailureReason(message)
    class BluetoothAdapterTurnedOff(message: String?) : FirmwareUpdateFailureReason(message)
    class DeviceInUseByOtherService(message: String?) : FirmwareUpdateFailureReason(message)
}
