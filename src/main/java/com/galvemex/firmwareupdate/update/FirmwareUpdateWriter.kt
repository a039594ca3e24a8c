/*
 * Runs one firmware update of one device as an ordered series of steps and reports the outcome as
 * a Result. update() converts the new firmware data and security levels, and then startUpdate
 * drives the flow. That flow probes the current boot level and connects at it, then writes the
 * connectivity app, the main app and the high-level files. Around those writes it sets the boot
 * selections, reboots when needed, writes the usage-logging SAM objects inside a transaction, and
 * marks the update COMPLETE. Before each phase, the cached identification is edited with the new
 * update state and version and written back to the device. doStep skips any phase whose required
 * state already lies behind the device's current update state, so a rerun resumes where an
 * interrupted run stopped.
 */
package com.galvemex.firmwareupdate.update

import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.BootLevel
import com.galvemex.communicationtypes.generated.BootState
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.errors.UpdateError
import com.galvemex.firmwareupdate.extensions.isInterrupted
import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.extensions.toDeviceUpdateData
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.FullyBootedLevel
import com.galvemex.firmwareupdate.firmwaredevice.version
import com.galvemex.firmwareupdate.helpers.BackendConfidentialityLevel
import com.galvemex.firmwareupdate.helpers.BackendIntegrityLevel
import com.galvemex.firmwareupdate.helpers.UpdateProgressManager
import com.galvemex.firmwareupdate.model.DeviceUpdateState
import com.galvemex.firmwareupdate.model.HPReadCommandId
import com.galvemex.firmwareupdate.model.HPWriteCommandId
import com.galvemex.firmwareupdate.model.UpdateStage
import com.galvemex.firmwareupdate.model.devicememory.MemoryBlob
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.update.model.DeviceUpdateData
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

/**
 * One instance serves one device and one target version; its only mutable state is the cached
 * identification editor, which update() resets.
 */
@OptIn(ExperimentalTime::class, ExperimentalUnsignedTypes::class)
internal class FirmwareUpdateWriter(
    private val device: FirmwareUpdateDevice,
    private val newVersion: String,
    private val newFirmwareUpdateData: NewFirmwareUpdateData,
    private val logger: UpdateLogger,
    private val connectionManager: ConnectionManager,
    private val updateProgressManager: UpdateProgressManager,
) {
    /**
     * Filled lazily by readIdentification on the first updateStateForIdentification call and
     * reused afterwards, so every later state write edits the same bytes instead of re-reading the
     * device.
     */
    private var identificationEditor: IdentificationEditor? = null

    /**
     * Any throwable from the steps, including the Error wrappers thrown by the helpers, ends up in
     * the returned failed Result rather than propagating to the caller.
     */
    suspend fun update(): Result<Unit> {
        // Cleared so that each run reads the identification from the device again instead of
        // reusing bytes from an earlier run.
        identificationEditor = null

        return runCatching {
            // Wall-clock start, used only for the duration written to the finish log.
            val startTime = System.currentTimeMillis()
            logger.logUpdateProcessStart(device = device)

            val deviceUpdateData = newFirmwareUpdateData.toDeviceUpdateData(newVersion = newVersion)
            // The converted levels serve twice: for the first fully booted connection when the
            // device is not in connectivity level, and for the fully booted reboot in step B.
            val backendIntegrityLevel =
                BackendIntegrityLevel.toMobileCoreIntegrityLevel(newFirmwareUpdateData.integrityLevel)
            val backendConfidentialityLevel =
                BackendConfidentialityLevel.toMobileCoreConfidentialityLevel(newFirmwareUpdateData.confidentialityLevel)

            startUpdate(
                deviceUpdateData = deviceUpdateData,
                backendIntegrityLevel = backendIntegrityLevel,
                backendConfidentialityLevel = backendConfidentialityLevel,
            )

            // Elapsed milliseconds become a Duration; for example, 95,000 ms is logged as 1m 35s.
            val duration = (System.currentTimeMillis() - startTime).toDuration(DurationUnit.MILLISECONDS)
            logger.logUpdateProcessFinished(device, duration)
        }.also { result ->
            result.exceptionOrNull()?.let {
                // On failure, the progress manager gets the error for this serial number and the
                // device is disconnected; the success path disconnects at the end of startUpdate
                // instead.
                updateProgressManager.errorOccurred(serialNumber = device.serialNumber)
                connectionManager.disconnect(device)
            }
        }
    }

    /**
     * The order matters: the boot selections must follow the writes they point to, and the logging
     * objects are written only after the reboot into fully booted level.
     */
    private suspend fun startUpdate(
        deviceUpdateData: DeviceUpdateData,
        backendIntegrityLevel: MobileCoreIntegrityLevel,
        backendConfidentialityLevel: MobileCoreConfidentialityLevel,
    ) {
        // The session starts at the level the device is already running, so no reboot is spent
        // before the update state is checked.
        val bootLevel = connectWithBootLevelHiDidBoot(
            integrityLevel = backendIntegrityLevel,
            confidentialityLevel = backendConfidentialityLevel,
        )

        // ----------------------------------------------------------------------------------------------------
        // Step A: Write Firmware
        initializeDeviceUpdate(deviceUpdateData = deviceUpdateData)
        // True only when a reboot into connectivity level really happened; step B uses it to
        // decide whether the session has left its initial level.
        val didReboot = rebootInConnectivityLevel(initialBootLevel = bootLevel)
        writeFirmwareData(deviceUpdateData = deviceUpdateData)

        // ----------------------------------------------------------------------------------------------------
        // Step B: Cleanup and reboot fully booted
        updateStateCallbackToCleanup(deviceUpdateData = deviceUpdateData)
        val newBootLevel =
            FullyBootedLevel(integrityLevel = backendIntegrityLevel, confidentialityLevel = backendConfidentialityLevel)
        // The fully booted reboot is skipped only when no connectivity reboot occurred and the
        // initial level already equals the target fully booted level; an initial ConnectivityLevel
        // always differs and therefore always reboots.
        if (didReboot || bootLevel != newBootLevel) {
            rebootInFullyBootedLevel(bootLevel = newBootLevel)
        }

        // ----------------------------------------------------------------------------------------------------
        // Step C: Write Logging SAM Objects
        writeLoggingSamObjects(data = deviceUpdateData)
        // Not guarded by doStep, so COMPLETE is written on every successful run, even a resumed
        // one.
        finalizeDeviceUpdate()

        // Ends the success path; failures are disconnected by update() instead.
        connectionManager.disconnect(device)
    }

    /**
     * Returns the level that was actually connected, which the connectivity reboot and step B
     * compare against.
     */
    private suspend fun connectWithBootLevelHiDidBoot(
        integrityLevel: MobileCoreIntegrityLevel,
        confidentialityLevel: MobileCoreConfidentialityLevel,
    ): ConnectionBootLevel {
        val bootLevel = if (didDeviceBootedInConnectivityLevel()) {
            ConnectivityLevel
        } else {
            FullyBootedLevel(
                integrityLevel = integrityLevel,
                confidentialityLevel = confidentialityLevel,
            )
        }
        logger.logConnectionInSameBootLevelAsHi(
            device = device,
            bootLevel = bootLevel,
        )
        // This connection is retried once on failure, while the probing connection in
        // didDeviceBootedInConnectivityLevel is tried once.
        connectionManager.connect(
            device = device,
            bootLevel = bootLevel,
            isExclusive = true,
            allowRetrial = true,
        ).getOrElse {
            // The connection failure is kept as the cause, so the failed Result still carries the
            // connection manager's error.
            throw Error("connectWithBootLevelHiDidBoot can't connect", it)
        }
        return bootLevel
    }

    /**
     * Opens a short exclusive connectivity-level connection only to read BOOTINFO, then drops it,
     * so the caller can reconnect at the level it chooses.
     */
    private suspend fun didDeviceBootedInConnectivityLevel(): Boolean {
        logger.logRetrievingBootLevel(device)
        connectionManager.connect(
            device = device,
            bootLevel = ConnectivityLevel,
            isExclusive = true,
        ).getOrThrow()
        // The BOOTINFO reply holds exactly two bytes: the boot state at index 0 and the boot level
        // at index 1.
        val bootLevelInfo = device.readHp(hpReadCommandId = HPReadCommandId.BOOTINFO).getOrElse {
            throw Error("Can't read HPReadCommandId.BOOTINFO", it)
        }
        // Any length other than two is rejected before indexing, so a short reply cannot cause an
        // out-of-bounds read.
        if (bootLevelInfo.size != BOOT_LEVEL_INFO_BYTE_ARRAY_SIZE) {
            throw UpdateError.InvalidConfig("GetBootInfo returned expected byte count: ${bootLevelInfo.size}")
        }
        // Masking with 0xFF reads the signed byte as unsigned; for example, byte -1 becomes 255
        // before createFromValue.
        val bootState = BootState.createFromValue(value = bootLevelInfo[BOOT_STATE_INDEX].toInt().and(0xFF).toShort())
        val bootLevel = BootLevel.createFromValue(value = bootLevelInfo[BOOT_LEVEL_INDEX].toInt().and(0xFF).toShort())
        connectionManager.disconnect(device)

        // Both must hold: a device in connectivity level that is not READY is treated as not
        // booted there and is reconnected fully booted.
        return bootLevel == BootLevel.CONNECTIVITY && bootState == BootState.READY
    }

    /**
     * Runs before any reboot, so an invalid version is rejected while the device is still at its
     * initial level.
     */
    private suspend fun initializeDeviceUpdate(deviceUpdateData: DeviceUpdateData) {
        checkNewFirmwareCanBeApplied(newVersion = newVersion)

        writeInitializeUpdateStateAndNewVersion()
        setBootSelectionParametersOldMainAppConnectivityLevel(deviceUpdateData = deviceUpdateData)
    }

    private fun checkNewFirmwareCanBeApplied(newVersion: String) {
        val version = device.descriptor.version
        // Only an interrupted device is restricted: it may resume solely to the version it already
        // carries. For example, current "3.1" with new "3.2" throws, and a null version always
        // throws; a device that is not interrupted accepts any version.
        if (device.isInterrupted && (version == null || newVersion != version)) {
            logger.logFirmwareCannotBeApplied(device, newVersion)

            throw UpdateError.InvalidConfig(
                "checkFirmwareCanBeApplied() update to invalid version, current:${device.descriptor.version}, newVersion:$newVersion",
            )
        }
        logger.logFirmwareCanBeApplied(device, newVersion)
    }

    /**
     * Writes nothing to the device; it checks that baseHiVersion exists, which the INITIALIZE step
     * relies on, and reports the write start.
     */
    private fun writeInitializeUpdateStateAndNewVersion() {
        if (newFirmwareUpdateData.baseHiVersion == null) {
            throw UpdateError.InvalidConfig("Unexpected value: Base HI version is null")
        }

        updateProgressManager.updateStage(
            device = device,
            stage = UpdateStage.WRITE_STARTED
        )
    }

    private suspend fun setBootSelectionParametersOldMainAppConnectivityLevel(deviceUpdateData: DeviceUpdateData) {
        doStep(requiredState = DeviceUpdateState.INITIALIZE) {
            // Only this step passes baseHiVersion, so the base product id is written once,
            // together with the INITIALIZE state.
            updateStateForIdentification(deviceState = this, baseHiVersion = newFirmwareUpdateData.baseHiVersion)

            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_UPDATE_STATE_INITIALIZE
            )

            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_BOOT_SELECTION_OLD_MAIN_CONNECTIVITY_LEVEL
            )
            // The old main app's connectivity-level selection is set before any memory is
            // overwritten.
            setBootSelection(deviceUpdateData.oldMainAppConnectivityLevel)
        }
    }

    /**
     * Each of the three calls guards its own steps with doStep, so on a resumed run the finished
     * phases are skipped individually.
     */
    private suspend fun writeFirmwareData(deviceUpdateData: DeviceUpdateData) {
        writeConnectivityApp(
            deviceUpdateData = deviceUpdateData,
        )
        writeMainApp(
            deviceUpdateData = deviceUpdateData,
        )
        writeHighLevelFilesMemoryBlock(
            deviceUpdateData = deviceUpdateData,
        )
    }

    private suspend fun writeConnectivityApp(deviceUpdateData: DeviceUpdateData) {
        doStep(requiredState = DeviceUpdateState.WRITE_CONNECTIVITY_APP) {
            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_UPDATE_STATE_WRITE_CONNECTIVITY_APP
            )
            // The identification is written with WRITE_CONNECTIVITY_APP before the memory write
            // starts, so an interruption leaves the device marked with this phase.
            updateStateForIdentification(deviceState = this)

            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.WRITE_MEMORY_CONNECTIVITY_APP, writeProgress = 0F
            )
            // Progress runs from 0 to 1 over the connectivity blobs; the explicit 0 above covers
            // an empty list, which sends no callbacks.
            writeToMemory(memoryBlobs = deviceUpdateData.connectivityApp) { progress ->
                updateProgressManager.updateStage(
                    device = device,
                    stage = UpdateStage.WRITE_MEMORY_CONNECTIVITY_APP, writeProgress = progress
                )
            }
        }
        doStep(requiredState = DeviceUpdateState.SET_BOOT_SELECTION_TO_CONNECTIVITY_APP) {
            updateStateForIdentification(deviceState = this)
            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_BOOT_SELECTION_CONNECTIVITY_APP
            )
            // The boot selection switches to the connectivity app only after its memory is fully
            // written, in a separate step that is resumable on its own.
            setBootSelection(bootSelectionData = deviceUpdateData.bootSelectionParametersConnectivityApp)
        }
    }

    private suspend fun writeMainApp(deviceUpdateData: DeviceUpdateData) {
        // FW Update: Write MainApp
        doStep(requiredState = DeviceUpdateState.WRITE_MAIN_APP) {
            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_UPDATE_STATE_WRITE_MAIN_APP
            )
            // Same pattern as the connectivity app: the state is recorded before the first
            // main-app blob is written.
            updateStateForIdentification(deviceState = this)

            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.WRITE_MEMORY_MAIN_APP, writeProgress = 0F
            )
            writeToMemory(memoryBlobs = deviceUpdateData.mainApp) { progress ->
                updateProgressManager.updateStage(
                    device = device,
                    stage = UpdateStage.WRITE_MEMORY_MAIN_APP, writeProgress = progress
                )
            }
        }
        doStep(requiredState = DeviceUpdateState.SET_BOOT_SELECTION_TO_MAIN_APP) {
            updateStateForIdentification(deviceState = this)

            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_CONNECTIVITY_LEVEL
            )
            // This is still a connectivity-level selection; the fully booted one follows in the
            // CLEANUP step.
            setBootSelection(bootSelectionData = deviceUpdateData.finalMainAppConnectivityLevel)
        }
    }

    private suspend fun writeHighLevelFilesMemoryBlock(deviceUpdateData: DeviceUpdateData) {

        // FW Update: Write HighLevelFile MemoryBlock
        doStep(requiredState = DeviceUpdateState.WRITE_HIGH_LEVEL_FILES) {
            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_UPDATE_STATE_WRITE_HIGH_LEVEL_FILES
            )
            // High-level files have no boot selection step after them; the next state recorded is
            // CLEANUP.
            updateStateForIdentification(deviceState = this)

            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES, writeProgress = 0F
            )
            writeToMemory(memoryBlobs = deviceUpdateData.highLevelFiles) { progress ->
                updateProgressManager.updateStage(
                    device = device,
                    stage = UpdateStage.WRITE_MEMORY_HIGH_LEVEL_FILES, writeProgress = progress
                )
            }
        }
    }

    private suspend fun updateStateCallbackToCleanup(deviceUpdateData: DeviceUpdateData) {
        doStep(requiredState = DeviceUpdateState.CLEANUP) {
            updateStateForIdentification(deviceState = this)

            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.SET_BOOT_SELECTION_FINAL_MAIN_APP_FULLY_BOOTED
            )
            // This selection makes the final main app boot fully booted, which step B then reboots
            // into.
            setBootSelection(bootSelectionData = deviceUpdateData.finalMainAppFullyBooted)
        }
    }

    // FW Update: Write Logging SAM Objects
    private suspend fun writeLoggingSamObjects(data: DeviceUpdateData) {
        // The transaction is opened only when at least one list has entries; if just one list is
        // empty, the empty list is still passed to writeSam.
        if (data.usageLoggingFitting.isEmpty() && data.usageLoggingToReset.isEmpty()) {
            // Nothing to write, do nothing
            return
        }

        // Any failure inside the transaction is logged and the device rebooted before the
        // exception is rethrown to update().
        try {
            openSamTransaction()
            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.WRITE_USAGE_LOGGING
            )
            // The fitting objects are written first and the reset objects second, both within the
            // same open transaction.
            device.writeSam(samObjects = data.usageLoggingFitting)
                .getOrThrow()
            // Write the 'usage logging to reset' in a second step.
            updateProgressManager.updateStage(
                device = device,
                stage = UpdateStage.WRITE_USAGE_LOGGING_TO_RESET
            )
            device.writeSam(samObjects = data.usageLoggingToReset)
                .getOrThrow()
            // Reached only after both writes succeed; it ends, commits and unlocks in the reverse
            // order of the opening.
            closeSamTransaction()
        } catch (exception: Throwable) {
            logger.logErrorInTransaction(
                device = device,
            )
            device.reboot()
            throw exception
        }
    }

    /**
     * Reports three stages in sequence after the COMPLETE state is written; no further device
     * reads take place here.
     */
    private suspend fun finalizeDeviceUpdate() {
        logger.logStepStarted(device = device, requiredState = DeviceUpdateState.COMPLETE)

        updateProgressManager.updateStage(
            device = device,
            stage = UpdateStage.SET_UPDATE_STATE_COMPLETE
        )
        updateStateForIdentification(deviceState = DeviceUpdateState.COMPLETE)

        updateProgressManager.updateStage(
            device = device,
            stage = UpdateStage.UPDATE_CHECK_FINAL_STATE
        )
        updateProgressManager.updateStage(
            device = device,
            stage = UpdateStage.WRITE_FINISHED
        )

        logger.logStepFinished(device = device, requiredState = DeviceUpdateState.COMPLETE)
    }

    private suspend fun setBootSelection(bootSelectionData: ByteArray) {
        // asUByteArray views the same storage, so copying first keeps the write from sharing the
        // array held by DeviceUpdateData.
        val data = bootSelectionData.copyOf().asUByteArray()
        device.writeHp(HPWriteCommandId.BOOT_SELECTION, data).getOrElse {
            throw Error("Failed to read BOOT SELECTION", it)
        }
    }

    /**
     * Writes one blob per call and reports the fraction done after each; with four blobs the
     * callback gets 0.25, 0.5, 0.75 and 1.0. The first failure is logged and rethrown, and no
     * later blob is written.
     */
    private suspend fun writeToMemory(memoryBlobs: List<MemoryBlob>, callback: (Float) -> Unit) {
        memoryBlobs.forEachIndexed { idx, memoryBlob ->
            device.writeMemory(objects = listOf(memoryBlob)).onFailure {
                logger.logWritingMemoryFailed(
                    device = device,
                    error = it,
                )
                throw it
            }
            callback((idx + 1).toFloat() / memoryBlobs.size)
        }
    }

    private suspend fun updateStateForIdentification(
        deviceState: DeviceUpdateState,
        baseHiVersion: String? = null,
    ) {
        // On the first call readIdentification both returns the editor and stores it in the field,
        // so later calls take the cached one.
        val identificationEditor = identificationEditor ?: readIdentification()
        identificationEditor
            .applyDeviceState(state = deviceState)
            .getOrElse { throw Error("Can't apply device state", it) }

        // The new version is applied on every state write, not only in INITIALIZE.
        identificationEditor.applyVersion(version = newVersion)
            .getOrElse { throw Error("Can't apply version", it) }

        // Applied only when non-null, which is true only for the INITIALIZE step.
        baseHiVersion?.let {
            identificationEditor.applyBaseProductId(baseProductId = baseHiVersion)
                .getOrElse { throw Error("Can't apply base device version", it) }
        }

        // The whole edited identification is written back at once, after all edits succeed.
        writeToDeviceUpdatedState(identificationEditor = identificationEditor)
    }

    /**
     * Reads the identification bytes once and wraps them in an editor, caching it for the rest of
     * the run.
     */
    private suspend fun readIdentification(): IdentificationEditor {
        val identificationBytes = device.readHp(hpReadCommandId = HPReadCommandId.IDENTIFICATION)
            .getOrElse { throw Error("Can't read IDENTIFICATION", it) }
        return IdentificationEditor(identification = identificationBytes).also {
            identificationEditor = it
        }
    }

    /**
     * A write failure is logged with its cause and rethrown unchanged, not wrapped.
     */
    private suspend fun writeToDeviceUpdatedState(identificationEditor: IdentificationEditor) {
        device.writeHp(
            hpWriteCommandId = HPWriteCommandId.IDENTIFICATION,
            data = identificationEditor.toUByteArray(),
        ).onFailure {
            logger.logSetIdentificationFailed(
                device = device,
                failure = it,
            )
            throw it
        }
    }

    /**
     * Returns true only when it rebooted; that decision is based on the update state the device
     * descriptor reports at this moment.
     */
    private suspend fun rebootInConnectivityLevel(initialBootLevel: ConnectionBootLevel): Boolean {
        val updateState = device.descriptor.updateState
        // A device already connected at connectivity level needs no reboot here, and neither does
        // one already in CLEANUP.
        val shouldReboot = initialBootLevel !is ConnectivityLevel && updateState != DeviceUpdateState.CLEANUP
        return if (shouldReboot) {
            connectionManager.reboot(device, ConnectivityLevel, true, true).getOrElse {
                throw Error("Can't connect to device", it)
            }
            true
        } else {
            false
        }
    }

    /**
     * Unlike the connection probe, this reboot is exclusive and allows a retry; a failure is
     * rethrown as is.
     */
    private suspend fun rebootInFullyBootedLevel(bootLevel: FullyBootedLevel) {
        connectionManager.reboot(
            device = device,
            bootLevel = bootLevel,
            isExclusive = true,
            allowRetrial = true,
        ).getOrThrow()
    }

    /**
     * Sends the lock, the open-transaction action and the start of the atomic write together in
     * one writeSam call, in that order.
     */
    private suspend fun openSamTransaction() {
        device.writeSam(
            samObjects = listOf(
                ServerLockActionDeviceObject(ServerLockAction(lockAction = LockActionType.LOCK, applyFlags = true)),
                ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(configTransactionAction = ConfigTransactionAction.OPEN)),
                AtomicAccessActionDeviceObject(AtomicAccessAction(aaAction = AaActionType.START_P_WRITE, data = 0, reference = 0)),
            ),
        ).getOrElse { throw Error("Can't write SAM object", it) }
    }

    /**
     * Mirrors openSamTransaction in reverse: ends the atomic write, commits the transaction, then
     * releases the lock.
     */
    private suspend fun closeSamTransaction() {
        device.writeSam(
            samObjects = listOf(
                AtomicAccessActionDeviceObject(AtomicAccessAction(aaAction = AaActionType.END, data = 0, reference = 0)),
                ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(configTransactionAction = ConfigTransactionAction.COMMIT)),
                ServerLockActionDeviceObject(
                    ServerLockAction(
                        lockAction = LockActionType.UNLOCK,
                        applyFlags = true,
                    ),
                ),
            ),
        ).getOrElse { throw Error("Can't write SAM object", it) }
    }

    // Runs the step unless the device's update state is already past it
    private suspend fun doStep(requiredState: DeviceUpdateState, action: suspend DeviceUpdateState.() -> Unit) {
        // The comparison uses DeviceUpdateState's ordering. A step runs when the current state
        // equals or precedes requiredState, so a step interrupted midway is run again in full.
        val currentState = device.descriptor.updateState

        if (currentState > requiredState) {
            logger.logStepSkipped(device = device, requiredState = requiredState)
        } else {
            logger.logStepStarted(device = device, requiredState = requiredState)
            // The action runs with requiredState as its receiver, which is why the step bodies
            // pass this as the state to record.
            action.invoke(requiredState)
            logger.logStepFinished(device = device, requiredState = requiredState)
        }
    }

    /**
     * Describes the two-byte BOOTINFO reply parsed by didDeviceBootedInConnectivityLevel.
     */
    private companion object {
        private const val BOOT_LEVEL_INFO_BYTE_ARRAY_SIZE = 2
        private const val BOOT_STATE_INDEX = 0
        private const val BOOT_LEVEL_INDEX = 1
    }
}
