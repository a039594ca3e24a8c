/*
 * Tracks and changes which hearing program is active on a set of connected devices. A program
 * instance factory reads program instances from the devices, and this class turns them into
 * Program values that it publishes through a state manager's observables. start registers an
 * observer on the factory's active instance, loads custom names from shared storage, then reads
 * all features before marking the service running. stop saves the names and, once every known
 * device is disconnected, drops that observer and the coroutine scope. Active-program changes go
 * through a 150 ms debounce, a single in-flight write and a one-slot queue, and optional app
 * programs are written to every device in parallel.
 */
package com.galvemex.logandevicesupport.services.internal.programService

import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.BatteryFeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.internal.programFeatures.A2DPFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.DynamicProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.OptionalAppProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.ProgramSequenceFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgram
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramPriority
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramCategory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceFactory
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.ServiceState
import com.galvemex.logandevicesupport.services.internal.LDSServiceImpl
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.replace

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @suppress
 * Calling contract for the Service *ProgramService*.
 * Enables access to read and write the program values.
 */
internal class ProgramServiceImpl(
    deviceConnectionStateProvider: DeviceConnectionStateProvider
) : LDSServiceImpl(deviceConnectionStateProvider), ProgramService {

    /**
     * Passed to the battery feature and instance factory providers as this service's identifier;
     * also used in the start log message.
     */
    private val serviceIdentifier = "programService"

    /**
     * Last connection state seen for each device, filled by onConnected and onDisconnected. stop
     * reads it to decide whether to release the observer token and the scope. Entries are
     * overwritten but never removed, so a device stays known after it disconnects.
     */
    private val deviceConnectionStates: MutableMap<LDSDevice, DeviceConnectionState> = mutableMapOf()

    /**
     * Rebuilt in notifyObserver from the factory's optional instances; it holds an empty list
     * until the first notify.
     */
    override val optionalAppPrograms: Observable<List<OptionalAppProgram>> = Observable(listOf())

    /**
     * Registration on the factory's active-instance observable. start unregisters any earlier one
     * before registering again, so at most one registration from this service stays live.
     */
    private var activeScenarioContextToken: ObserverToken? = null

    /**
     * Nullable so stop can cancel and drop it, and onConnected creates a new one when it is null.
     * While it is null, the scope?.launch calls in setActiveProgram and writeOptionalAppProgram
     * start no coroutine.
     */
    private var scope: CoroutineScope? =
        CoroutineScopeProvider.provideSupervisorCoroutineScope()

    // the features this service offers - providers
    override val programSequenceFeature: ProgramSequenceFeatureImpl =
        addFeature(FeatureProvider.getProgramSequenceFeature(devices)) as ProgramSequenceFeatureImpl

    /**
     * Like the sequence feature above, each feature is registered with the base service through
     * addFeature and cast to its implementation type, which gives access to the internal write
     * methods used below.
     */
    override val a2DPFeature: A2DPFeatureImpl =
        addFeature(FeatureProvider.getA2DPFeature(devices)) as A2DPFeatureImpl

    override val dynamicProgramFeature: DynamicProgramFeatureImpl =
        addFeature(FeatureProvider.getDynamicProgramFeature(devices)) as DynamicProgramFeatureImpl

    /**
     * Its featureStates value gates writeOptionalAppProgram, and its per-device write receives the
     * whole list of added scenario identifiers.
     */
    override val optionalAppProgramFeature: OptionalAppProgramFeatureImpl =
        addFeature(FeatureProvider.getOptionalAppProgramFeature(devices)) as OptionalAppProgramFeatureImpl

    /**
     * Read only by cannotUpdateDevice, which asks whether a device is charging.
     */
    private val batteryFeature = addFeature(FeatureProvider.getBatteryFeature(devices, serviceIdentifier)) as BatteryFeatureImpl

    // value/state management - providers
    private val programInstanceFactory: ProgramInstanceFactory =
        FeatureProvider.getProgramInstanceFactory(devices, serviceIdentifier)
    /**
     * Holds the observables exposed below. notifyObserver writes all of them, and start also sets
     * activeProgram directly.
     */
    private val programStateManager: ProgramStateManager =
        ProgramStateProvider.getProgramStateManager(devices)

    // Observables.
    override val activeProgram: Observable<Program?>
        get() = programStateManager.activeProgram
    /**
     * Like activeProgram, these getters return the state manager's observables, so callers
     * register on the manager's instances rather than on copies kept here.
     */
    override val programCategory: Observable<ProgramCategory?>
        get() = programStateManager.programCategory
    override val supportedPrograms: Observable<List<Program>>
        get() = programStateManager.supportedPrograms
    override val availablePrograms: Observable<List<Program>>
        get() = programStateManager.availablePrograms

    /**
     * Start service
     * Reads and initialize all the programs from the instance factory.
     * Register for active program update for maintaining
     * observers.
     */
    override fun start(completion: (LDSResult<Unit>) -> Unit) {
        // Log output goes through the privacy logger, with the message marked as public.
        getDeviceIoInstance().privacyLogger
            .debug(getTAG(this), toPublic(message= "Starting the ${this.serviceIdentifier}"))
        // Clearing an earlier registration first means repeated start calls do not stack
        // observers.
        activeScenarioContextToken?.unregister()
        activeScenarioContextToken = null
        // On each change of the factory's active instance, activeProgram is set and all published
        // lists are rebuilt inside computeState. A null instance is only logged and ignored, so
        // the last published program stays in place.
        activeScenarioContextToken = programInstanceFactory.activeProgramInstanceObservable.register(
        false) { activeInstance ->
            if (activeInstance == null) {
                getDeviceIoInstance().privacyLogger
                    .debug(getTAG(this), toPublic(message=
                    "Active ProgramInstance cannot be null - Returning"))
                return@register
            }

            // activeProgram is assigned here and then again through notifyObserver's
            // updateActiveProgram; both values are built by the factory from the same instance.
            programInstanceFactory.computeState {
                this@ProgramServiceImpl.activeProgram.value = programInstanceFactory.toProgram(activeInstance, activeInstance)
                this@ProgramServiceImpl.notifyObserver(activeInstance)
                getDeviceIoInstance().privacyLogger
                    .debug(getTAG(this), toPublic(message=
                    """Active program update to now - isActive: ${this@ProgramServiceImpl.activeProgram.value?.isActive} 
                    - isOptional: ${activeInstance.isOptionalAppProgramInstance} 
                    - isAdded: ${activeInstance.isAdded} 
                    - program:${this@ProgramServiceImpl.activeProgram.value}
                    """.trimIndent()))
            }
        }

        getDeviceIoInstance().privacyLogger.debug(getTAG(this), toPublic(message=
        "Starting to read the programs from instanceFactory"))

        // Reading all the programs from instanceFactory plugin of device
        // and initializing all the variables like programs/instances and active one.
        getDeviceIoInstance().privacyLogger.debug(getTAG(this), toPublic(message=
        "Program Service - Starting to read the programs from instanceFactory"))
        // The state is STARTING before the observer is registered and the read begins; it only
        // becomes RUNNING in the read callback below.
        serviceState.value = ServiceState.STARTING
        registerObserver()

        // Custom names are loaded before the programs are read, so programs built in the read
        // callback already carry them. Without shared storage the read chain does not run and
        // start fails.
        programInstanceFactory.customProgramNameRepository.sharedStorage?.loadRepository {
            // Reads from every feature on all devices; this callback runs once the factory has
            // finished the read.
            programInstanceFactory.createReadRequestsAndReadFromAllFeatures(devices) {
                getDeviceIoInstance().privacyLogger.debug(getTAG(this), toPublic(message=
                "Program Service - Programs Read - Service started"))
                // If the read produced no active instance, activeProgram is left unchanged here,
                // and notifyObserver below then publishes a null active program.
                programInstanceFactory.activeInstance?.let {
                    activeProgram.value = programInstanceFactory.toProgram(it, programInstanceFactory.activeInstance)
                }

                // The steps run in order: notify, set the initialized flag, set RUNNING, then
                // report success. Observers therefore already hold the freshly read lists when the
                // caller learns that start succeeded.
                programInstanceFactory.computeState {
                    this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                    this@ProgramServiceImpl.serviceInitialized = true
                    this@ProgramServiceImpl.serviceState.value = ServiceState.RUNNING
                    completion(LDSResult.Success(Unit))
                }
            }
        } ?: completion(LDSResult.Failure(LDSError.GeneralError("Shared storage not available")))
    }

    /**
     * Stop service
     * @param completion Callback with LDSResult - does not return any result currently
     */
    override fun stop(completion: (LDSResult<Unit>) -> Unit) {
        // A service that never finished starting reports success without touching shared storage
        // or the scope.
        if (!serviceInitialized) {
            completion(LDSResult.Success(Unit))
            return
        }
        // Reset and null all the values
        if (checkForAllDeviceConnections(DeviceConnectionState.DISCONNECTED)) {
            // The release happens only when every known device is disconnected, which also holds
            // when no device has ever connected, because all() over an empty map is true.
            // Otherwise the observer and scope stay in place for the devices still connected.
            activeScenarioContextToken?.unregister()
            activeScenarioContextToken = null
            // Cancelling the scope also cancels a pending debounce job or optional-program write;
            // a later onConnected creates a fresh scope.
            scope?.cancel()
            scope = null
        }

        // Custom names are persisted before the service is marked uninitialised; completion fires
        // before super.stop() runs. Without shared storage the stop fails.
        programInstanceFactory.customProgramNameRepository.sharedStorage?.saveRepository {
            completion(LDSResult.Success(Unit))
            serviceInitialized = false
            super.stop()
        } ?: completion(LDSResult.Failure(LDSError.GeneralError("Shared storage not available")))

    }

    /**
     * Recreates the scope if stop cleared it and records CONNECTED, then notifies the factory
     * before the base service.
     */
    override fun onConnected(device: LDSDevice) {
        getDeviceIoInstance().privacyLogger
            .debug(getTAG(this), toPrivate(data= device.toString()), toPublic(message= " - Connected - Program service"))
        if (scope == null) {
            scope = CoroutineScopeProvider.provideSupervisorCoroutineScope()
        }
        deviceConnectionStates[device] = DeviceConnectionState.CONNECTED
        programInstanceFactory.onConnected(device)
        super.onConnected(device)
    }

    /**
     * The factory is notified first, then the DISCONNECTED state is recorded, then the base
     * service is notified.
     */
    override fun onDisconnected(device: LDSDevice) {
        getDeviceIoInstance().privacyLogger
            .debug(getTAG(this), toPrivate(data= device.toString()), toPublic(message= " - Disconnected - Program service"))
        programInstanceFactory.onDisconnected(device)
        deviceConnectionStates[device] = DeviceConnectionState.DISCONNECTED
        super.onDisconnected(device)
    }

    /***
     * Checks whether every known device is in the given connection state
     *
     * @param deviceState
     * @return bool if *all* devices have the given state (or none are known) = true else false
     */
    private fun checkForAllDeviceConnections(
        deviceState: DeviceConnectionState,
    ): Boolean {
        // Checks if *all* devices have the desired connection state.
        return deviceConnectionStates.values.all { it == deviceState }
    }

    // PROGRAM FEATURE METHODS

    // No feature values need refreshing on connection.
    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
    }

    // Tracks the program being written to prevent overlapping requests (only the latest is kept).
    private var programBeingWritten: Program? = null

    /**
     * One-slot queue holding the latest program that arrived while a write was in flight, together
     * with that caller's completion. A newer arrival fails the older completion and takes the
     * slot, and executeWrite drains the slot when the current write finishes.
     */
    private var queuedProgramInfo: Pair<Program, (LDSResult<Unit>) -> Unit>? = null

    /**
     * Each setActiveProgram call cancels the previous job, so of several calls made within 150 ms
     * only the last one reaches the write stage.
     */
    private var debounceProgramChangeJob: Job? = null

    private var debounceGeneration: Int = 0

    /** Set the active program value to a new program.
     */
    override fun setActiveProgram(program: Program, completion: (LDSResult<Unit>) -> Unit) {
        // 1. Validation
        if (program.identifier == activeProgram.value?.identifier) {
            // The comparison uses only the identifier. A program whose identifier matches the
            // current active program succeeds with no write, even if its other fields differ.
            completion(LDSResult.Success(Unit))
            return
        }
        // A request for the program already being written or already queued is refused here, so
        // the same program is never written twice; the earlier request reports the write.
        if (program == programBeingWritten) return completion(LDSResult.Failure(LDSError.GeneralError("Program is already being set")))
        if (program == queuedProgramInfo?.first) return completion(LDSResult.Failure(LDSError.GeneralError("Program is already being set")))

        // The instance is resolved before the debounce starts, so an unknown program fails at once
        // and does not cancel a pending request.
        val instanceToWrite = resolveProgramInstance(program) ?: run {
            completion(LDSResult.Failure(LDSError.GeneralError("Unable to find the program in available instances")))
            return
        }

        // The cancelled job's catch block reports the earlier caller's request as superseded.
        debounceProgramChangeJob?.cancel()

        // 2. Start a fresh Debounce Timer
        debounceProgramChangeJob = scope?.launch {
            try {
                // Cancellation arrives while this delay is running. For example, with calls at 0
                // ms and 100 ms, the first job is cancelled at 100 ms and fails; the second
                // reaches the write stage at about 250 ms.
                delay(150)

                // If we reach here, the delay was NOT interrupted by a new click
                if (programBeingWritten != null) {
                    // While a write is running, this request does not wait. It takes the queue
                    // slot and is written when the running write completes.
                    getDeviceIoInstance().privacyLogger
                        .debug(getTAG(this), toPublic(message = "Hardware busy. Queuing program $program..."))

                    // Clear any older queued request and store the latest one
                    queuedProgramInfo?.second?.invoke(
                        LDSResult.Failure(LDSError.GeneralError("Superseded by newer tap"))
                    )
                    // Only the newest request is kept, so with three requests during one write,
                    // the first two are failed and only the third is written.
                    queuedProgramInfo = program to completion
                } else {
                    // Bus is truly free, and this is the latest click
                    executeWrite(program, instanceToWrite, completion)
                }
            } catch (e: CancellationException) {
                // A newer request cancelled this one; report it as superseded.
                completion(LDSResult.Failure(LDSError.GeneralError("Set request superseded by a newer tap")))
            }
        }
    }

    /**
     * Marks the program as in flight and writes it. In the write callback, a queued request is
     * written right away without a new debounce, so queued writes run one after another.
     */
    private fun executeWrite(
        newProgram: Program,
        instanceToWrite: ProgramInstance,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        programBeingWritten = newProgram

        //Calling write on hardware
        getDeviceIoInstance().privacyLogger
            .debug(getTAG(this), toPublic(message = "Writing active program $newProgram..."))
        writeActiveProgram(instanceToWrite) { result ->
            programBeingWritten = null

            // The slot is read and cleared before the next write starts, so a request queued
            // during that write goes into an empty slot.
            val next = queuedProgramInfo
            if (next != null) {
                getDeviceIoInstance().privacyLogger
                    .debug(getTAG(this), toPublic(message = "Executing queued program ${next.first}..."))
                queuedProgramInfo = null

                // The queued program is resolved again because the instance lists may have changed
                // during the previous write. If it cannot be found, only the queued caller
                // receives the failure.
                resolveProgramInstance(next.first)?.let {
                    executeWrite(next.first, it, next.second)
                } ?: next.second(
                    LDSResult.Failure(LDSError.GeneralError("Could not resolve queued program"))
                )

                // The finished write's caller is told its result after the queued write has been
                // started.
                completion(result)
            } else {
                completion(result)
            }
        }
    }

    /**
     * Regular programs and optional app programs that are already added are looked up in the
     * available ordered list; optional programs that are not yet added are looked up in the
     * supported ordered list. Matching is done by getInstance.
     */
    private fun resolveProgramInstance(program: Program): ProgramInstance? {
        return if (program.isOptionalAppProgram) {
            if (program.isAdded) {
                getInstance(program, programInstanceFactory.flattenToAvailableProgramInstancesOrderedList())
            } else {
                getInstance(program, programInstanceFactory.flattenToSupportedProgramInstancesOrderedList())
            }
        } else {
            getInstance(program, programInstanceFactory.flattenToAvailableProgramInstancesOrderedList())
        }
    }

    /**
     * Write the active program instance to the devices.
     *
     * @param activeProgramInstance program instance to be written
     * @param completion Calls the callback with the result (LDSResult)
     */
    private fun writeActiveProgram(activeProgramInstance: ProgramInstance, completion: (LDSResult<Unit>) -> Unit) {
        // On failure, the published state is rebuilt from the factory's current active instance
        // before the error is passed on. On success, nothing is republished here.
        programSequenceFeature.write(activeProgramInstance) { result ->
            programBeingWritten = null
            when (result) {
                is LDSResult.Failure -> {
                    programInstanceFactory.computeState {
                        this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                    }
                    completion(LDSResult.Failure(result.error))
                }
                is LDSResult.Success -> completion(LDSResult.Success(Unit))
            }
        }
    }

    /**
     * Set the custom program name to the program
     *
     * @param program which has be renamed
     * @param customName Name which you want to define the program
     * @param completion will be called with success or failure
     */
    override fun setProgramName(
        program: Program,
        customName: String,
        completion: (LDSResult<Unit>) -> Unit,
    ) {
        // Custom names are keyed by the instance's keyName. After a successful save, all lists are
        // rebuilt, so observers receive programs built after the name change.
        val instance = getInstance(program, programInstanceFactory.supportedInstances_)
            ?: return completion(LDSResult.Failure(LDSError.GeneralError("Unable to find the program in supported instances")))
        programInstanceFactory.customProgramNameRepository.setCustomName(instance.keyName,customName) { result ->
            if (result is LDSResult.Failure) {
                // The repository's own error is replaced by a fixed message, unlike
                // resetProgramName, which includes the error text.
                completion(LDSResult.Failure(LDSError.GeneralError(message= "Cannot set Program name")))
            } else {
                programInstanceFactory.computeState {
                    this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                    completion(LDSResult.Success(Unit))
                }
            }
        }
    }

    /**
     * Resetting the program name of a program
     *
     * @param program on which the name is to be reset
     * @param completion will be called with success or failure
     */
    override fun resetProgramName(
        program: Program,
        completion: (LDSResult<Unit>) -> Unit,
    ) {
        val instance = getInstance(program, programInstanceFactory.supportedInstances_)
            ?: return completion(LDSResult.Failure(LDSError.GeneralError("Unable to find the program in supported instances")))

        // Removes the stored name for this keyName; on success, the lists are rebuilt the same way
        // as in setProgramName.
        programInstanceFactory.customProgramNameRepository.resetCustomName(instance.keyName) { result ->
            if (result is LDSResult.Failure) {
                val errorMessage = result.error.toString()
                completion(LDSResult.Failure(LDSError.GeneralError("Unable to reset the program name from supported instances: $errorMessage")))
            } else {
                programInstanceFactory.computeState {
                    this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                    completion(LDSResult.Success(Unit))
                }
            }
        }
    }

    /**
     * This method will be used to get the desired active program sync among the connected devices.
     *
     * @param completion Calls the callback with the result (LDSResult)
     */

    override fun syncActiveProgram(completion: (LDSResult<Unit>) -> Unit) {
        // The factory's result is passed through unchanged, success or failure, after the
        // published state has been rebuilt.
        programInstanceFactory.syncActiveProgram {
            writeResult ->
            programInstanceFactory.computeState {
                this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                completion(writeResult)
            }
        }
    }

    /**
     * The completion goes straight to the factory, and no republishing happens here.
     */
    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit) {
        programInstanceFactory.setMediaSenseAutomatWorkingPointToSpeechOnly(completion = completion)
    }

    /**
     * Adding and removing share one path and differ only in the shouldRemove flag.
     */
    override fun addOptionalAppProgram(
        optionalAppProgram: OptionalAppProgram,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        writeOptionalAppProgram(optionalAppProgram, shouldRemove = false, completion)
    }

    override fun removeOptionalAppProgram(
        optionalAppProgram: OptionalAppProgram,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        writeOptionalAppProgram(optionalAppProgram, shouldRemove = true, completion)
    }

    /**
     * Checks feature state, finds the matching optional instance, builds the new list of added
     * identifiers, writes it to every device, and on full success re-reads everything before
     * reporting.
     */
    private fun writeOptionalAppProgram(optionalAppProgram: OptionalAppProgram, shouldRemove: Boolean, completion: (LDSResult<Unit>) -> Unit) {
        val shouldAdd = !shouldRemove
        // Both state checks run synchronously, before any coroutine starts; NOT_SUPPORTED is
        // checked before NOT_AVAILABLE.
        if (optionalAppProgramFeature.featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (optionalAppProgramFeature.featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }
        scope?.launch {
            // The optional instance list is requested from the factory before it is checked for
            // emptiness.
            programInstanceFactory.getOptionalInstances()
            if (programInstanceFactory.optionalInstances_.isEmpty()) {
                completion(LDSResult.Failure(LDSError.GeneralError(message= "Optional Instances are empty please try to read again")))
                return@launch
            }
            // Looking for a match in optional programs
            val optionalInstanceToAddOrRemove = programInstanceFactory.optionalInstances_.firstOrNull {
                // The match uses the same three fields as getInstance (type, instance number and
                // identifier), here taken from the wrapped programInstance.
                it.programInstance.programType == optionalAppProgram.programType &&
                        it.programInstance.instance == optionalAppProgram.instanceNumber &&
                        it.programInstance.identifier == optionalAppProgram.identifier
            }
            if (optionalInstanceToAddOrRemove == null) {
                completion(LDSResult.Failure(LDSError.GeneralError(message= "Could not find optional program to add")))
                return@launch
            }
            // Avoiding no change
            if (optionalInstanceToAddOrRemove.isAdded == shouldAdd ||
                !optionalInstanceToAddOrRemove.isAdded && shouldRemove
            ) {
                // An instance already in the requested state needs no write. For example, removing
                // an instance whose isAdded is false reports success at once.
                getDeviceIoInstance().privacyLogger
                    .debug(getTAG(this), toPublic(message="No Change is required"))
                completion(LDSResult.Success(Unit))
                return@launch
            }
            // Each device receives the whole list of added identifiers, with this program's
            // identifier added or removed, rather than a single change.
            val updatedAddedScenarioContexts = programInstanceFactory.toAddedScenarioContexts(
                programInstanceFactory.optionalInstances_
            ).toMutableList()
            val isOptionalProgramAdded =
                updatedAddedScenarioContexts.contains(optionalAppProgram.identifier)

            if (isOptionalProgramAdded && shouldRemove) {
                updatedAddedScenarioContexts.remove(optionalAppProgram.identifier)
            } else if (!isOptionalProgramAdded && shouldAdd) {
                updatedAddedScenarioContexts.add(optionalAppProgram.identifier)
            } else {
                // This branch is reached when the list disagrees with the instance's isAdded flag,
                // for example when adding an instance flagged as not added whose identifier is
                // already in the list.
                completion(LDSResult.Failure(LDSError.GeneralError("Unknown Error")))
                return@launch
            }
            // One concurrent write per device, all awaited, with results in device order. With no
            // devices the results list is empty, the failure checks below are skipped, and the
            // success path runs.
            val results = devices.map { device ->
                async {
                    optionalAppProgramFeature.write(
                        device,
                        updatedAddedScenarioContexts
                    )
                }
            }.awaitAll()
            // Not every device wrote successfully
            if (results.any() && !results.all { it is LDSResult.Success}) {
                // Devices disagree on the outcome
                if (!results.all { it is LDSResult.Failure }) {
                    // Some devices succeeded and some failed. The state is rebuilt from the
                    // current instances and a Mismatch error is reported.
                    programInstanceFactory.computeState {
                        this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                        completion(
                            LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch))
                        )
                    }
                    return@launch
                } else { // All devices failed
                    programInstanceFactory.computeState {
                        this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                        // Every device failed, so the first device's failure is returned as it is.
                        completion(results.first())
                    }
                    return@launch
                }
            }
            // All devices wrote successfully
            programInstanceFactory.setAllChecksToFalse()
            // After every device succeeded, the matched instance's isAdded flag is updated locally
            // before the full re-read below.
            optionalInstanceToAddOrRemove.isAdded = shouldAdd
            replace(
                programInstanceFactory.optionalInstances_,
                optionalInstanceToAddOrRemove,
                optionalInstanceToAddOrRemove
            )
            // Success is reported only after the re-read finishes and the published state has been
            // rebuilt.
            programInstanceFactory.createReadRequestsAndReadFromAllFeatures(
                devices
            ) {
                programInstanceFactory.computeState {
                    this@ProgramServiceImpl.notifyObserver(programInstanceFactory.activeInstance)
                    completion(LDSResult.Success(Unit))
                }
            }
        }
    }
    // HELPERS
    private suspend fun cannotUpdateDevice(device: LDSDevice): Boolean {
        // On success, the device's charging flag is the answer. On failure, a FeatureError gives
        // false, any other failure with a non-null ldsError gives true, and anything else gives
        // false.
        when (val result = batteryFeature.isCharging(device)) {
            is LDSResult.Success -> {
                return result.result
            }
            is LDSResult.Failure -> {
                when {
                    result.error is LDSError.FeatureError -> {}
                    result.ldsError != null -> {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Rebuilds every published value from the factory's current lists, using the given instance as
     * the active one. Each Program is built by the factory's toProgram with that instance, so the
     * active marker is recomputed in every list.
     */
    private fun notifyObserver(activeProgramInstance: ProgramInstance?) {
        // Notifying observers on change and manipulating the data accordingly
        getDeviceIoInstance().privacyLogger.debug(getTAG(this), toPublic(message= "Update Program service observables"))
        // With no active instance, the active program is published as null while the lists are
        // still published.
        val activeProgram = if (activeProgramInstance != null) toProgram(activeProgramInstance, activeProgramInstance) else null
        val availablePrograms = toPrograms(programInstanceFactory.availableInstances_, activeProgramInstance)
        val supportedPrograms = toPrograms(programInstanceFactory.supportedInstances_, activeProgramInstance)
        // The state manager receives both the built programs and the instance lists they came
        // from.
        programStateManager.updateActiveProgram(activeProgram, activeProgramInstance)
        programStateManager.updateAvailablePrograms(availablePrograms, programInstanceFactory.availableInstances_)
        programStateManager.updateSupportedPrograms(supportedPrograms, programInstanceFactory.supportedInstances_)
        programStateManager.updateProgramCategory(programInstanceFactory.programCategory_)
        optionalAppPrograms.value = toOptionalPrograms(programInstanceFactory.optionalInstances_, activeProgramInstance)
    }

    /**
     * Uses ProgramInstance equality, so a null active instance never matches.
     */
    private fun isActiveProgramInstance(instance: ProgramInstance, activeProgram: ProgramInstance?): Boolean {
        return instance == activeProgram
    }

    private fun toProgram(instance: ProgramInstance, activeProgram: ProgramInstance?): Program {
        return programInstanceFactory.toProgram(instance, activeProgram)
    }

    private fun toPrograms(
        instances: List<ProgramInstance>,
        activeProgram: ProgramInstance?
    ): List<Program> {
        return instances.map { toProgram(it, activeProgram) }
    }

    /**
     * All three fields must match. The first match in list order is returned, or null if nothing
     * matches.
     */
    private fun getInstance(programToSearch: Program, programs: List<ProgramInstance>): ProgramInstance? {
        return programs.firstOrNull {
            programToSearch.programType == it.programType &&
                    programToSearch.instanceNumber == it.instance &&
                    programToSearch.identifier == it.identifier
        }
    }

    private fun toOptionalProgram(
        instance: OptionalAppProgramInstance,
        activeProgram: ProgramInstance?
    ): OptionalAppProgram {
        val programInstance = instance.programInstance
        val isActiveProgram = isActiveProgramInstance(programInstance, activeProgram)
        val programType = programInstance.programType
        // The priority depends only on the program type.
        val priority = OptionalAppProgramPriority.getPriority(programType)
        val customName = programInstanceFactory.customProgramNameRepository.getCustomName(programInstance.keyName)
        // When the repository has no custom name for this keyName, the program name is an empty
        // string.
        val programName = customName ?: ""
        return OptionalAppProgram(
            isActiveProgram,
            programType,
            programInstance.instance,
            programName,
            programInstance.identifier,
            programInstance.scenarioKey,
            priority,
            instance.isAdded
        )
    }

    /**
     * Keeps the order of the factory's optional instances, with the same active instance used for
     * every entry.
     */
    private fun toOptionalPrograms(
        instances: List<OptionalAppProgramInstance>,
        activeProgram: ProgramInstance?
    ): List<OptionalAppProgram> {
        return instances.map { toOptionalProgram(it, activeProgram) }
    }

}
