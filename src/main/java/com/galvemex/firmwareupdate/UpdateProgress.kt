package com.galvemex.firmwareupdate

import com.galvemex.firmwareupdate.model.UpdateStage

/**
 * Progress of an update over all its devices; [lastChange] is the device whose stage changed last.
 */
data class UpdateProgress(
    val currentStage: Int,
    val numberOfStages: Int,
    val totalProgress: Float,
    val devicesProgress: List<DeviceUpdateProgress>,
    val lastChange: DeviceUpdateProgress,
)

/**
 * Progress of one device; [progress] runs from 0 to 1.
 */
data class DeviceUpdateProgress(
    val serialNumber: String,
    val currentStage: UpdateStage?,
    val currentStageNumber: Int,
    val numberOfStages: Int,
    val progress: Float,
)
