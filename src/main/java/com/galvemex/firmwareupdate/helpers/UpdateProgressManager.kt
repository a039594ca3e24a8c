package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.DeviceUpdateProgress
import com.galvemex.firmwareupdate.UpdateProgress
import com.galvemex.firmwareupdate.datalogging.AnalyticsLoggerService
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.UpdateState
import com.galvemex.firmwareupdate.update.UpdateLogger
import com.galvemex.firmwareupdate.update.UpdateStateStorage

/**
 * Keeps the stage of every device of one update, and on each change logs it, hands it to
 * analytics, stores the device's update state and reports the progress of the whole update.
 */
internal class UpdateProgressManager(
    devices: Set<FirmwareUpdateDevice>,
    private val updateLogger: UpdateLogger,
    private val analyticsLoggerService: AnalyticsLoggerService,
    private val progressCallback: (UpdateProgress) -> Unit,
    private val updateStateStorage: UpdateStateStorage,
) {
    private val progress = devices.associate {
        it.serialNumber to DeviceUpdateProgress(it.serialNumber, null, 0, STAGES, 0F)
    }.toMutableMap()

    fun updateStage(devices: List<FirmwareUpdateDevice>, stage: UpdateStage) = devices.forEach { updateStage(it, stage) }

    /**
     * [writeProgress] (0 to 1) is the share of a memory write done, reported between the stage
     * before and this one.
     */
    @Synchronized
    fun updateStage(device: FirmwareUpdateDevice, stage: UpdateStage, writeProgress: Float? = null) {
        updateLogger.logNewStage(device, stage)
        analyticsLoggerService.setUpdateStage(device.serialNumber, stage)
        updateStateStorage.saveState(
            device.serialNumber,
            if (stage == UpdateStage.WRITE_FINISHED) UpdateState.IDLE else UpdateState.IN_PROGRESS,
        )
        val done = writeProgress?.let { (stage.ordinal + it) / STAGES } ?: stage.numericProgress
        val change = DeviceUpdateProgress(device.serialNumber, stage, stage.ordinal + 1, STAGES, done)
        progress[device.serialNumber] = change
        progressCallback(
            UpdateProgress(
                currentStage = progress.values.minOf { it.currentStageNumber },
                numberOfStages = STAGES,
                totalProgress = progress.values.map { it.progress }.average().toFloat(),
                devicesProgress = progress.values.toList(),
                lastChange = change,
            )
        )
    }

    /**
     * A device whose identification was already being rewritten is left interrupted; one that
     * failed before that is idle again.
     */
    @Synchronized
    fun errorOccurred(serialNumber: String) {
        val stage = progress[serialNumber]?.currentStage
        val writing = stage != null && stage >= UpdateStage.SET_UPDATE_STATE_INITIALIZE
        updateStateStorage.saveState(serialNumber, if (writing) UpdateState.INTERRUPTED else UpdateState.IDLE)
    }

    private companion object {
        val STAGES = UpdateStage.entries.size
    }
}
