/*
 * Manages a set of control features over every device the service holds, reading device
 * configuration and keeping program-dependent features in step with the active program. On start,
 * one coroutine per device reads that device's static configuration and strength tables in a
 * single batched request. After every device has finished, four lifecycle features register their
 * program tokens and the current program is applied. Once a device is connected, it reports
 * changes to one object through notify, which collects the sides that have reported. When every
 * connected side has reported, or 100 ms after the latest report, it runs a coordinated re-read of
 * the base features. The set of pending sides is shared between notify and the sync completions
 * and is guarded by syncLock.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.AmbientBalanceFeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.internal.MicAttenuationFeatureImpl
import com.galvemex.logandevicesupport.features.internal.SteeringOverrideFeatureImpl
import com.galvemex.logandevicesupport.features.internal.SupportedAdjustmentsFeatureImpl
import com.galvemex.logandevicesupport.features.internal.TinnitusNoiserFeatureImpl
import com.galvemex.logandevicesupport.features.internal.VolumeFeatureImpl
import com.galvemex.logandevicesupport.features.internal.WindNoiseCancellerFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.ClarityControlFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.ComfortControlFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.DirectionalityControlFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.DnnNoiseReductionFeatureImpl
import com.galvemex.logandevicesupport.features.internal.advancedControls.SignalProcessingControlAvailabilityFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.simplesam.createReadSamObjectRequests
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Kotlin initialises properties in declaration order, so each feature is built and added through
 * addFeature in the order listed below, using the devices supplied by the base class.
 */
internal class ControlServiceImpl(
    deviceConnectionStateProvider: DeviceConnectionStateProvider
) : LDSServiceImpl(deviceConnectionStateProvider), ControlService, ObjectNotificationObserver {

    /**
     * This is passed to five of the FeatureProvider calls below, so it must stay declared above
     * them or they would receive null during construction.
     */
    private val serviceIdentifier = "controlService"

    /**
     * Set in start and unregistered and cleared in stop, so a later start registers a fresh
     * observer.
     */
    private var activeProgramToken: ObserverToken? = null
    /**
     * Holds the armed 100 ms fallback sync; each new notification cancels it and may replace it,
     * always while holding syncLock.
     */
    private var notificationJob: Job? = null
    private var sideAwareSyncJob: Job? = null
    /**
     * Kept so stop can cancel the configuration read before it reaches the token registration
     * step.
     */
    private var startupJob: Job? = null

    /**
     * This is a getter, so programStateManager is read on each access rather than at construction,
     * even though it is declared further down.
     */
    override val activeProgram: Observable<Program?> get() = programStateManager.activeProgram

    // Feature accessors
    private val programStateManager: ProgramStateManager =
        ProgramStateProvider.getProgramStateManager(devices)

    /**
     * The result of addFeature is cast to the concrete class so that internal methods such as
     * createReadObjectRequest can be reached; a provider returning another type would throw
     * ClassCastException while the service is being constructed.
     */
    override val supportedAdjustmentsFeature: SupportedAdjustmentsFeatureImpl =
        addFeature(FeatureProvider.getSupportedAdjustmentsFeature(devices, serviceIdentifier)) as SupportedAdjustmentsFeatureImpl

    override val tinnitusNoiseFeature: TinnitusNoiserFeatureImpl =
        addFeature(FeatureProvider.getTinnitusNoiseFeature(devices)) as TinnitusNoiserFeatureImpl

    override val windNoiseCancellerFeature: WindNoiseCancellerFeatureImpl =
        addFeature(FeatureProvider.getWncFeature(devices)) as WindNoiseCancellerFeatureImpl

    override val steeringOverrideFeature: SteeringOverrideFeatureImpl =
        addFeature(FeatureProvider.getSteeringOverrideFeature(devices)) as SteeringOverrideFeatureImpl

    override val comfortControlFeature: ComfortControlFeatureImpl =
        addFeature(FeatureProvider.getComfortControlFeature(devices)) as ComfortControlFeatureImpl
    override val dnnNoiseReductionFeature: DnnNoiseReductionFeatureImpl =
        addFeature(FeatureProvider.getDnnNoiseReductionFeature(devices)) as DnnNoiseReductionFeatureImpl
    override val clarityControlFeature: ClarityControlFeatureImpl =
        addFeature(FeatureProvider.getClarityControlFeature(devices)) as ClarityControlFeatureImpl

    override val directionalityFeature: DirectionalityControlFeatureImpl =
        addFeature(FeatureProvider.getDirectionalityFeature(devices)) as DirectionalityControlFeatureImpl

    override val ambientBalanceFeature: AmbientBalanceFeatureImpl =
        addFeature(FeatureProvider.getAmbientBalanceFeature(devices, serviceIdentifier)) as AmbientBalanceFeatureImpl

    override val micAttenuationFeature: MicAttenuationFeatureImpl =
        addFeature(FeatureProvider.getMicAttenuationFeature(devices, serviceIdentifier)) as MicAttenuationFeatureImpl

    override val volumeFeature: VolumeFeatureImpl =
        addFeature(FeatureProvider.getVolumeFeature(devices, serviceIdentifier)) as VolumeFeatureImpl

    /**
     * Not part of the ControlService interface; once parsed, it is handed to the comfort, DNN and
     * clarity features in readAllConfigTableFeatures.
     */
    internal val signalProcessingControlFeature: SignalProcessingControlAvailabilityFeatureImpl =
        addFeature(FeatureProvider.getSignalProcessingControlAvailabilityFeature(devices, serviceIdentifier)) as SignalProcessingControlAvailabilityFeatureImpl

    // Internal management
    private val observerTokens = mutableListOf<ObserverToken>()
    /**
     * Every coroutine this class starts runs in this scope; stop cancels startupJob but not the
     * scope itself.
     */
    private val scope: CoroutineScope = CoroutineScopeProvider.provideSupervisorCoroutineScope()


    /**
     * Holds the sides that have reported since their last sync; because it is a set, repeated
     * reports from one side count once.
     */
    private var pendingDevices = mutableSetOf<Side>()
    /**
     * The same lock is held while notificationJob is cancelled and replaced, so the timer and the
     * set change together.
     */
    private val syncLock = Any() // Ensures only one thread can modify pendingDevices at a time

    /**
     * The order matters: the base start runs first, then the program observer is registered, and
     * only then does the startup read begin.
     */
    override fun start() {
        super.start()
        getDeviceIoInstance().privacyLogger.debug(TAG, "Starting the Control Service".toPublic())
        getDeviceIoInstance().privacyLogger.debug(
            TAG,
            "Control Service - Starting to read the programs from instanceFactory".toPublic()
        )
        // Every change to the active program instance goes through
        // checkFeatureStatesBasedOnActiveProgram; the token is kept so stop can remove it.
        activeProgramToken =
            programStateManager.activeProgramInstance.register(keepGuarded = true) {
                getDeviceIoInstance().privacyLogger.debug(
                    TAG,
                    "ControlService received program change: $it".toPublic()
                )
                checkFeatureStatesBasedOnActiveProgram(it)
            }

        // SYNC CONFIG TABLE REFRESH (The "wait" phase)
        startupJob = scope.launch {
            // There is one async per device, and each suspends until readAllConfigTableFeatures
            // calls its completion, so all devices are read concurrently.
            val baseJobs = devices.map { device ->
                async {
                    // The isActive check keeps a continuation that was cancelled by stop, or
                    // already resumed, from being resumed a second time.
                    kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
                        readAllConfigTableFeatures(device) { _ ->
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
            }

            // With no devices the list is empty and awaitAll returns at once, so registration
            // happens immediately.
            baseJobs.awaitAll()

            // This runs only after every device's strength tables have been parsed, so the program
            // handling of these four features works against parsed tables.
            comfortControlFeature.registerActiveProgramToken()
            dnnNoiseReductionFeature.registerActiveProgramToken()
            clarityControlFeature.registerActiveProgramToken()
            directionalityFeature.registerActiveProgramToken()

            getDeviceIoInstance().privacyLogger.debug(
                TAG,
                "Startup Caching Complete. Hydrating UI...".toPublic()
            )

            // The observer registered above may have fired before the tables were loaded, so the
            // current program is applied again now.
            checkFeatureStatesBasedOnActiveProgram(programStateManager.activeProgramInstance.value)
        }

        // Parallel background tasks
        devices.forEach { device ->
            windNoiseCancellerFeature.read(device) {
                // Background status update
            }
        }
    }

    /**
     * The startup job is cancelled first so that it cannot register tokens after this method has
     * unregistered them.
     */
    override fun stop() {
        startupJob?.cancel()
        startupJob = null
        observerTokens.forEach { it.unregister() }
        observerTokens.clear()
        activeProgramToken?.unregister()
        activeProgramToken = null
        // These mirror the four registrations in start; the base stop runs last.
        comfortControlFeature.unregisterActiveProgramToken()
        clarityControlFeature.unregisterActiveProgramToken()
        directionalityFeature.unregisterActiveProgramToken()
        dnnNoiseReductionFeature.unregisterActiveProgramToken()
        getDeviceIoInstance().privacyLogger.debug(TAG, "ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic())
        super.stop()
    }

    /**
     * initCall method to read the configurations of the device features that do not require a
     * second call
     */
    fun readAllConfigTableFeatures(
        device: LDSDevice,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        // Every request for one device is gathered here so the device is read in a single call.
        val allConfigRequests = mutableListOf<SamReadObjectRequest>()

        // Add static/table requests
        allConfigRequests.addAll(steeringOverrideFeature.createReadObjectRequest(device))
        // The mic attenuation, signal-processing, supported-adjustments and directionality
        // requests are appended after steering override; the responses are routed back by parsing
        // the shared result.
        allConfigRequests.addAll(micAttenuationFeature.createReadObjectRequest(device))
        allConfigRequests.addAll(signalProcessingControlFeature.createReadObjectRequest(device))
        allConfigRequests.addAll(supportedAdjustmentsFeature.createReadObjectRequest(device))
        allConfigRequests.addAll(
            directionalityFeature.createDirectionalityConfigTableReadRequest(
                device
            )
        )

        // Resolve strength tables for ALL life cycle features at once
        val targetIds = setOf(
            DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE
        ).filter { getDeviceIoInstance().infoProvider.isDeviceObjectSupported(device, it) }

        // Each supported id is wrapped in its own one-element set, so each becomes a separate
        // entry. For example, if only comfort and clarity are supported, the value is {{COMFORT},
        // {CLARITY}}.
        val multiReadIds = targetIds.map { setOf(it) }.toSet()
        // If the device supports none of the four tables, no strength-table request is added.
        if (multiReadIds.isNotEmpty()) {
            val multiReadRequests = createReadSamObjectRequests(
                multiReadIds = multiReadIds,
                device = device,
                infoProvider = getDeviceIoInstance().infoProvider
            )
            allConfigRequests.addAll(multiReadRequests)
        }

        getDeviceIoInstance().privacyLogger.logMessage(
            MessageSeverity.DEBUG,
            "${TAG} - Reading Static Configs",
            allConfigRequests.toString().toPublic()
        )

        scope.launch {
            // The read result is cast, so a result of any other type throws inside this coroutine.
            val readSamResult = getDeviceIoInstance().read(device, allConfigRequests) as ReadSamObjectResult
            // Route and set results for static features

            signalProcessingControlFeature.parseObjectResponse(readSamResult)
            // The parsed supported adjustments are stored per device;
            // checkFeatureStatesBasedOnActiveProgram later reads their combined value.
            supportedAdjustmentsFeature.parseObjectResponse(readSamResult).also {
                supportedAdjustmentsFeature.setResult(device, it)
            }
            steeringOverrideFeature.parseObjectResponse(readSamResult).also {
                steeringOverrideFeature.setResult(
                    device,
                    it
                )
            }

            // Micro Guard individual availability check
            val micAtt = micAttenuationFeature.parseObjectResponse(readSamResult)
            // The mic result is stored only if, after parsing, the feature state for this device
            // is AVAILABLE.
            if (micAttenuationFeature.featureStates.value[device] == FeatureState.AVAILABLE) {
                micAttenuationFeature.setResult(device, micAtt)
            }

            // Parse Static Tables
            directionalityFeature.parseConfigTableResponse(readSamResult)

            // This must follow the parse of signalProcessingControlFeature above so these three
            // features receive its parsed state.
            comfortControlFeature.updateSignalProcessingControlFeature(
                signalProcessingControlFeature
            )
            dnnNoiseReductionFeature.updateSignalProcessingControlFeature(
                signalProcessingControlFeature
            )
            clarityControlFeature.updateSignalProcessingControlFeature(
                signalProcessingControlFeature
            )

            // Parse Strength tables
            comfortControlFeature.parseStrengthTable(readSamResult)
            // Each strength-table parser reads from the shared result; a table that was not
            // requested because the device lacked support is simply absent from it.
            clarityControlFeature.parseStrengthTable(readSamResult)
            directionalityFeature.parseStrengthTable(readSamResult)
            dnnNoiseReductionFeature.parseStrengthTable(readSamResult)

            // Completion always reports Success here; during start it is what resumes that
            // device's startup continuation.
            completion(LDSResult.Success(Unit))
        }
    }

    /**
     * Used by the coordinated sync, this re-reads only steering override and mic attenuation, not
     * the static tables read at start.
     */
    private fun readAllNonActiveProgramControlFeatures(
        device: LDSDevice,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        val allConfigRequests = mutableListOf<SamReadObjectRequest>()
        allConfigRequests.addAll(steeringOverrideFeature.createReadObjectRequest(device))
        allConfigRequests.addAll(
            micAttenuationFeature.createReadObjectRequest(
                device
            )
        )
        getDeviceIoInstance().privacyLogger.logMessage(
            MessageSeverity.DEBUG,
            "${TAG} - Reading BaseFeatures",
            allConfigRequests.toString().toPublic()
        )
        scope.launch {
            val readSamObjectResult =
                getDeviceIoInstance().read(device, allConfigRequests) as ReadSamObjectResult
            // Steering override is stored unconditionally, unlike mic attenuation below.
            steeringOverrideFeature.setResult(device, steeringOverrideFeature.parseObjectResponse(readSamObjectResult))

            // Only set if the parsed data return actual availability
            val micAtt = micAttenuationFeature.parseObjectResponse(readSamObjectResult)
            // The same availability guard is applied here as in the startup read.
            if (micAttenuationFeature.featureStates.value[device] == FeatureState.AVAILABLE) {
                micAttenuationFeature.setResult(device, micAtt)
            }

            // The sync callback runs from here, so it runs on a coroutine of this scope.
            completion(LDSResult.Success(Unit))
        }
    }
    /**
     * This pushes the program into supported adjustments for each device, then updates volume, and
     * finally updates ambient balance and tinnitus.
     */
    private fun checkFeatureStatesBasedOnActiveProgram(activeProgramInstance: ProgramInstance?) {
        getDeviceIoInstance().privacyLogger.debug(
            TAG,
            "Active program changed to - $activeProgramInstance - checking all the programs dependent on it".toPublic()
        )
        // A null instance or a null identifier both fall back to ForeignKey.undefined.
        val activeScenarioContext =
            activeProgramInstance?.identifier?.let { ActiveScenarioContext(it) }
                ?: ActiveScenarioContext(ForeignKey.undefined)

        // Update features that depend on the program
        devices.forEach { device ->
            if (activeScenarioContext.scenarioContextForeignKey != ForeignKey.undefined) {
                // An undefined context is never pushed, so a null program leaves supported
                // adjustments unchanged.
                this.supportedAdjustmentsFeature.activeScenarioContextChanged(
                    device,
                    activeScenarioContext
                )
            }
        }
        // The adjustments are taken from the current supportedAdjustments value at this moment and
        // passed to volume before it is read.
        volumeFeature.setAdjustments(supportedAdjustmentsFeature.supportedAdjustments.value)
        // Ambient balance and tinnitus are updated only from inside the volume read callback, so
        // they follow the volume read.
        volumeFeature.read {
            ambientBalanceFeature.setAdjustments(supportedAdjustmentsFeature.supportedAdjustments.value)
            ambientBalanceFeature.programChanged(activeProgramInstance)

            tinnitusNoiseFeature.setAdjustments(supportedAdjustmentsFeature.supportedAdjustments.value)
            tinnitusNoiseFeature.programChanged(activeProgramInstance)
        }
    }

    /**
     * After the base handling, this subscribes to VOLATILE_ACCESS_ID_STATE for this device;
     * reports arrive in notify.
     */
    override fun onConnected(device: LDSDevice) {
        super.onConnected(device)
        getDeviceIoInstance().privacyLogger.debug(
            TAG,
            "LDS - CONTROL SERVICE - CONNECT DEVICE - ${device.serialNumber}".toPublic()
        )
        getDeviceIoInstance().registerObjectNotifications(
            device,
            setOf(DeviceObjectId.VOLATILE_ACCESS_ID_STATE),
            this
        )
    }

    override fun onDisconnected(device: LDSDevice){
        sideAwareSyncJob?.cancel()
        // Unregistration happens before the base disconnect handling runs.
        getDeviceIoInstance().unregisterObjectNotifications(
            device,
            this
        )
        getDeviceIoInstance().privacyLogger.debug(
            TAG,
            "LDS - CONTROL SERVICE - DISCONNECT DEVICE - ${device.serialNumber}".toPublic()
        )
        super.onDisconnected(device)
    }

    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
        //No need to reset existing values
    }

    override fun hash(): Int = this.hashCode()

    /**
     * Notifications are debounced by side, so one coordinated sync covers all connected devices
     * instead of one sync per notification.
     */
    override fun notify(
        device: LDSDevice,
        notifications: List<LoganObjectNotification>
    ) {
        getDeviceIoInstance().privacyLogger.verbose(
            TAG,
            "ObjectNotification Received: - $device - Notifications: $notifications ".toPublic()
        )

        // The connected list is taken when the notification arrives. A fallback sync reads those of
        // them that are still connected when it fires.
        val connectedDevices = devices.filter {
            // The connected list is worked out before taking the lock, from the provider's state
            // at this moment.
            deviceConnectionStateProvider.getConnectionState(it) == DeviceConnectionState.CONNECTED
        }
        // The minimum of 1 means that with no connected devices any single report is enough. With
        // two connected, the first side arms the timer and the second triggers the sync.
        val requiredNotifications = maxOf(1, connectedDevices.size)

        // Accumulate the side
        val isSufficient = synchronized(syncLock) {
            // Example: left reports and the set becomes {LEFT}, size 1 < 2, so a timer is armed;
            // right reports within 100 ms, the timer is cancelled, the set becomes {LEFT, RIGHT},
            // size 2 ≥ 2, and both devices are synced.
            pendingDevices.add(device.side)

            // Reset the timer: We received new data, so wait another 100ms for the partner
            notificationJob?.cancel()

            // Because the set persists across calls, sides still waiting from an earlier round
            // count toward this threshold.
            val sufficient = pendingDevices.size >= requiredNotifications
            if (!sufficient) {
                // Fallback: If partner doesn't report in 100ms, sync the survivor anyway
                notificationJob = scope.launch {
                    // A later notification cancels this coroutine during the delay and so restarts
                    // the 100 ms window.
                    delay(100)
                    getDeviceIoInstance().privacyLogger.debug(
                        TAG,
                        "Fallback timer expired. Forcing Coordinated Sync for: $pendingDevices".toPublic()
                    )
                    // The captured list is filtered again because a device may have disconnected
                    // during the delay.
                    executeCoordinatedSync(connectedDevices.filter {
                        deviceConnectionStateProvider.getConnectionState(it) == DeviceConnectionState.CONNECTED
                    })
                }
            }
            // The lock is released before any sync is started.
            sufficient
        }

        // The sync runs outside the lock, so its completions can take the lock to remove their
        // sides.
        if (isSufficient) {
            getDeviceIoInstance().privacyLogger.debug(
                TAG,
                "Sufficient notifications. Coordinated Sync Triggered for: $pendingDevices".toPublic()
            )
            executeCoordinatedSync(connectedDevices) // Pass the filtered list
            return
        }
    }

    /**
     * For each device this runs the base re-read, then the volume, ambient balance, tinnitus and
     * wind noise reads. Volume is not tied to a device, so it is read once per device in the list.
     */
    internal fun executeCoordinatedSync(connectedDevices: List<LDSDevice>) {
        connectedDevices.forEach { device ->
            readAllNonActiveProgramControlFeatures(device) {
                volumeFeature.read {
                    // Ambient balance and tinnitus are read only after volume has been read, as in
                    // checkFeatureStatesBasedOnActiveProgram.
                    ambientBalanceFeature.read { result -> }
                    tinnitusNoiseFeature.read { }
                }
                windNoiseCancellerFeature.read(device) { }

                // A side leaves the pending set only after its base re-read completes; sides of
                // devices not in the list stay pending.
                synchronized(syncLock) { pendingDevices.remove(device.side) }
            }
        }
    }
}
