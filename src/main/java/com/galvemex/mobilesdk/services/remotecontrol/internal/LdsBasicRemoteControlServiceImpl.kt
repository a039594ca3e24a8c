/*
 * Drives device remote control through three LDS services: program, control and self-fitting. All
 * three are built on one connection-state provider made from the chosen devices. start() stores
 * the error callback, starts the connection service and registers for its state changes. Each
 * ServiceConnectionState is posted to the handler, copied into the per-device states and passed to
 * the provider, and then moves serviceState between STOPPED, STARTING, RUNNING and STOPPING. The
 * first connected state seen in STARTING starts the LDS services, whose observers fill the program
 * lists; stop() ends them and, unless already disconnected, completes when Disconnected arrives in
 * STOPPING.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgram
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.lds.LdsDeviceConnectionStateProvider
import com.galvemex.mobilesdk.lds.LdsManager
import com.galvemex.mobilesdk.lds.toSdk
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.AmbientBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.CrosBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerFeature
import com.galvemex.mobilesdk.services.remotecontrol.FittingIdFeature
import com.galvemex.mobilesdk.services.remotecontrol.MuteFeature
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionFeature
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier
import com.galvemex.mobilesdk.services.remotecontrol.PersistencyFeature
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.SpeechEnhancementFeature
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier

/**
 * Features are built once in init around the LDS control and self-fitting services, and the
 * getters hand out those instances; the exceptions are noiseReductionModifier, which builds a new
 * object on every read, and equalizerFeature, which is built on first read.
 */
class LdsBasicRemoteControlServiceImpl internal constructor(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    connectionService: ConnectionService
) : BasicRemoteControlServiceBase(
    devicesToUse,
    requiredInterface,
    connectionService
) {

    override val vcVolume: VcVolumeModifier
        get() = vcVolumeModifier

    override val mute: MuteFeature
        get() = muteImpl

    override val steeringOverride: SteeringOverrideFeature
        get() = steeringOverrideImpl

    override val ambientBalance: AmbientBalanceModifier
        get() = ambientBalanceModifier

    override val crosBalance: CrosBalanceModifier
        get() = crosBalanceModifier

    override val tinnitusNoiser: TinnitusNoiserModifier
        get() = tinnitusNoiserModifier

    override val speechEnhancementFeature: SpeechEnhancementFeature
        get() = speechEnhancementImpl

    /**
     * Each read creates a new NoiseReductionModifierImpl from the same handler, so two reads give
     * two different objects.
     */
    override val noiseReductionModifier: NoiseReductionModifier
        get() = NoiseReductionModifierImpl(handler)

    override val noiseReductionFeature: NoiseReductionFeature
        get() = noiseReductionImpl

    override val directionalityControlFeature: DirectionalityControlFeature
        get() = directionalityControlImpl

    /**
     * Built at construction from the base class handler, unlike the getter-backed features; Kotlin
     * runs property initializers and init blocks in textual order, so this runs before the LDS
     * fields and the init block below.
     */
    override val persistency: PersistencyFeature = PersistencyFeatureImpl(handler)

    override val fittingIdFeature: FittingIdFeature
        get() = fittingIdImpl

    /**
     * The first read runs the lazy block set up in init; later reads return that same
     * LdsEqualizerFeatureImpl.
     */
    override val equalizerFeature: EqualizerFeature
        get() = equalizerFeatureLazy.value

    /**
     * Every read fails: after the disposed check it logs and throws SMException with InvalidState,
     * so no caller can obtain an advanced service from this class.
     */
    override val advancedRemoteControlService: AdvancedRemoteControlService
        get() {
            throwIfDisposed(TAG, "getAdvancedRemoteControlService()")
            PrivacyLoggerImpl.error(TAG, Public("AdvancedRemoteControl not available."))
            throw SMException(
                SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState("AdvancedRemoteControl not available.")
                )
            )
        }

    /**
     * All three LDS services below are created from this one provider, and
     * handleConnectionServiceStateChange pushes each connection state into it.
     */
    private val deviceConnectionStateProvider: LdsDeviceConnectionStateProvider =
        LdsManager.getConnectionStateProvider(devicesToUse)
    private var ldsSelfFittingService: SelfFittingService =
        LdsManager.sharedLdsFactory.getSelfFittingService(deviceConnectionStateProvider)
    private var ldsProgramService: ProgramService =
        LdsManager.sharedLdsFactory.getProgramService(deviceConnectionStateProvider)
    private var ldsControlService: ControlService =
        LdsManager.sharedLdsFactory.getControlService(deviceConnectionStateProvider)
    /**
     * Holds the registrations made by registerProgramServiceEvents; stopLdsServices unregisters
     * and empties it only once the program service reports it has stopped.
     */
    private val observerTokens: MutableList<ObserverToken> = mutableListOf()
    /**
     * Guards startLdsServices so a second Connected after a reconnect does not start the LDS
     * services or register program observers twice; stopLdsServices resets it to false.
     */
    private var ldsServicesStarted: Boolean = false
    /**
     * Maps every device passed in to STOPPED; handleServiceConnectionStateDisconnected sets it as
     * deviceStates when a stop finishes.
     */
    private val defaultDeviceStates: MutableMap<PairedDevice, DeviceState>
    private val vcVolumeImpl: LdsVcVolumeFeatureImpl
    private val vcVolumeModifier: VcVolumeModifier
    private val muteImpl: LdsMuteFeatureImpl
    private val steeringOverrideImpl: LdsSteeringOverrideFeatureImpl
    private val ambientBalanceModifier: AmbientBalanceModifier
    private val crosBalanceModifier: CrosBalanceModifier
    private val tinnitusNoiserImpl: LdsTinnitusNoiseFeatureImpl
    private val tinnitusNoiserModifier: TinnitusNoiserModifier
    private val speechEnhancementImpl: LdsSpeechEnhancementFeature
    private val noiseReductionImpl: LdsNoiseReductionFeatureImpl
    private val directionalityControlImpl: LdsDirectionalityControlFeature
    private val fittingIdImpl: LdsFittingIdFeatureImpl
    private val equalizerFeatureLazy: Lazy<EqualizerFeature>

    /**
     * The LDS service fields above are declared earlier, so they are already set when the features
     * are built here; each control-service feature gets errorCallbackFromFeature as its error
     * sink.
     */
    init {
        defaultDeviceStates = devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()
        // The lambda reads errorCallback on each error, so a callback set later by start() is used.
        vcVolumeImpl =
            LdsVcVolumeFeatureImpl(ldsControlService, { error -> errorCallbackFromFeature(error) }, handler)
        vcVolumeModifier = vcVolumeImpl
        muteImpl = LdsMuteFeatureImpl(
            ldsControlService,
            { error -> errorCallbackFromFeature(error) },
            handler
        )
        steeringOverrideImpl = LdsSteeringOverrideFeatureImpl(
            ldsControlService,
            { error -> errorCallbackFromFeature(error) },
            handler
        )
        ambientBalanceModifier =
            LdsAmbientBalanceFeatureImpl(ldsControlService, { error -> errorCallbackFromFeature(error) }, handler)
        // Unlike the LDS features beside it, this one gets only the handler, with no LDS service
        // and no error callback.
        crosBalanceModifier = CrosBalanceModifierImpl(handler)
        tinnitusNoiserImpl =
            LdsTinnitusNoiseFeatureImpl(
                ldsControlService,
                { error -> errorCallbackFromFeature(error) },
                handler
            )
        tinnitusNoiserModifier = tinnitusNoiserImpl
        speechEnhancementImpl =
            LdsSpeechEnhancementFeature(
                ldsControlService,
                { error -> errorCallbackFromFeature(error) },
                handler
            )
        noiseReductionImpl = LdsNoiseReductionFeatureImpl(
            ldsControlService,
            { error -> errorCallbackFromFeature(error) },
            handler
        )
        directionalityControlImpl =
            LdsDirectionalityControlFeature(
                ldsControlService,
                { error -> errorCallbackFromFeature(error) },
                handler
            )
        // Gets the self-fitting service and the handler but no error callback, so its errors do
        // not go through errorCallbackFromFeature.
        fittingIdImpl = LdsFittingIdFeatureImpl(ldsSelfFittingService, handler)
        // Deferred until equalizerFeature is first read; it needs both the self-fitting and the
        // program service.
        equalizerFeatureLazy = lazy {
            LdsEqualizerFeatureImpl(
                ldsSelfFittingService,
                ldsProgramService,
                { error -> errorCallbackFromFeature(error) },
                handler
            )
        }
    }

    /**
     * Propagates the errors from the features to the error callback of this service
     */
    private fun errorCallbackFromFeature(error: SMError) {
        // Reads errorCallback at call time; while it is null, as before start(), feature errors
        // are dropped.
        errorCallback?.invoke(error)
    }

    /**
     * Checks in this order: a name rejected by validateName fails with that error before anything
     * else. An unchanged name succeeds at once with no LDS call; for example, customName "Home"
     * renamed to "Home" gives Success(Unit). Otherwise only an LdsProgram is forwarded to
     * setProgramName, with its result mapped through toSdk; any other Program type fails with
     * InvalidArgument.
     */
    override fun rename(
        program: Program,
        name: String,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        asyncCondCheckDisposed(TAG, "rename()") {
            val e: SMError? = AdvancedRemoteControlServiceImpl.validateName(name)
            if (e != null) {
                result?.invoke(AsyncResult.Failure(e))
                return@asyncCondCheckDisposed
            }
            if (!(name == program.customName)) {
                if (program is LdsProgram) {
                    PrivacyLoggerImpl.info(TAG, Public("Renaming program in LdsProgramService."))
                    ldsProgramService.setProgramName(program.ldsProgram, name) { res ->
                        result?.invoke(res.toSdk { Unit })
                    }
                    return@asyncCondCheckDisposed
                } else {
                    PrivacyLoggerImpl.error(
                        TAG, Public("Cannot rename, reason: program is not of type LdsProgram.")
                    )
                    result?.invoke(
                        AsyncResult.Failure(
                            SMError.InvalidArgument(
                                InvalidArgumentReason.InvalidArgument(
                                    "Cannot rename, reason: program is not of type LdsProgram."
                                )
                            )
                        )
                    )
                }
            } else {
                PrivacyLoggerImpl.error(
                    TAG, Public("Cannot rename, reason: new program name is equal to the old name.")
                )
                result?.invoke(AsyncResult.Success(Unit))
            }
        }
    }

    /**
     * Has no name check: an LdsProgram always goes to resetProgramName with its result mapped
     * through toSdk, and any other Program fails with InvalidArgument.
     */
    override fun resetName(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "resetName()") {
            if (program is LdsProgram) {
                PrivacyLoggerImpl.info(TAG, Public("Resetting program name in LdsProgramService."))
                ldsProgramService.resetProgramName(program.ldsProgram) { res ->
                    result?.invoke(res.toSdk { Unit })
                }
                return@asyncCondCheckDisposed
            } else {
                PrivacyLoggerImpl.error(
                    TAG, Public("Cannot reset name, reason: program is not of type LdsProgram.")
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot reset name, reason: program is not of type LdsProgram."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Never reaches the program service: whatever program is passed, the result is a Failure with
     * InvalidRequest Unsupported.
     */
    override fun delete(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "Cannot delete, reason: service disposed.") {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.Unsupported()
                    )
                )
            )
        }
    }


    /**
     * Accepts only an LdsProgram whose ldsProgram is marked as an optional app program. A
     * non-LdsProgram becomes null through the safe cast and the elvis turns that into false, so
     * both cases fail with InvalidArgument.
     */
    override fun addOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "addOptionalAppProgram()") {
            val id: Int = program.id
            if ((program as? LdsProgram)?.ldsProgram?.isOptionalAppProgram ?: false) {
                // Finds the service's own OptionalAppProgram whose identifier.value equals
                // program.id; first needs such an entry in optionalAppPrograms at call time, and
                // throws NoSuchElementException when none matches.
                val programToAdd: OptionalAppProgram = ldsProgramService.optionalAppPrograms.value.first { it.identifier.value == id }
                PrivacyLoggerImpl.info(TAG, Public("Add optional app program. :- $programToAdd"))
                ldsProgramService.addOptionalAppProgram(programToAdd) { res ->
                    result?.invoke(res.toSdk { Unit })
                }
            } else {
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot add optional app program, reason: the program is not of type OptionalApp."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Same type check, optional-app check and identifier lookup as addOptionalAppProgram, but this
     * one logs the rejection before failing with InvalidArgument.
     */
    override fun removeOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "removeOptionalAppProgram()") {
            val id: Int = program.id
            if ((program as? LdsProgram)?.ldsProgram?.isOptionalAppProgram ?: false) {
                val programToRemove: OptionalAppProgram = ldsProgramService.optionalAppPrograms.value.first { it.identifier.value == id }
                PrivacyLoggerImpl.info(TAG, Public("Remove optional app program. :- $programToRemove"))
                ldsProgramService.removeOptionalAppProgram(programToRemove) { res ->
                    result?.invoke(res.toSdk { Unit })
                }
            } else {
                PrivacyLoggerImpl.error(
                    TAG, Public("Cannot remove optional app program, reason: the program is not of type OptionalApp.")
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot remove optional app program, reason: the program is not of type OptionalApp."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Forwards an LdsProgram to the program service; activeProgram in this class changes only when
     * the service's activeProgram observer fires, not directly from this call.
     */
    override fun setActiveProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "setActiveProgram()") {
            if (program is LdsProgram) {
                ldsProgramService.setActiveProgram(program.ldsProgram) { res ->
                    result?.invoke(res.toSdk { Unit })
                }
                return@asyncCondCheckDisposed
            } else {
                PrivacyLoggerImpl.error(
                    TAG, Public("Cannot activate program, reason: program is not of type LdsProgram.")
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot activate program, reason: program is not of type LdsProgram."
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Delegates to the volume feature and passes its result through as is, with no toSdk mapping.
     */
    override fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "syncVcVolumeToLowest()") {
            vcVolumeImpl.syncVcVolumeToLowest { res ->
                result?.invoke(res)
            }
        }
    }

    /**
     * errorCallback is stored first so that feature errors raised during start already reach it.
     * The inner block runs only when checkAndStartService and startConnectionService pass it on.
     * It registers for connection state changes and then sets STARTING; RUNNING follows only from
     * a later Connected or PartiallyConnected event.
     */
    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start LdsBasicRemoteControlService"))
        this.errorCallback = error

        checkAndStartService(result) {
            startConnectionService(result) {
                registerConnectionServiceEvents()
                setServiceState(ServiceState.STARTING)
            }
        }
    }

    /**
     * throwIfDisposed fails on the caller's thread; the block posted to the handler checks
     * disposal again, because dispose can run in between. After that, only STARTING or RUNNING may
     * stop.
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop LdsBasicRemoteControlService"))
        throwIfDisposed(TAG, "stop()")

        asyncCond(handler) {
            if (checkAndLogIfDisposed(
                    TAG, "Cannot stop the LdsBasicRemoteControlService, reason: service is disposed"
                )
            ) {
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop the LdsBasicRemoteControlService, reason: service is disposed"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            if (!getCanServiceBeStopped(serviceState.value)) {
                PrivacyLoggerImpl.error(
                    TAG, Public("Cannot stop LdsBasicRemoteControlService, reason: service already stopping/stopped")
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop LdsBasicRemoteControlService, reason: service already stopping/stopped"
                            )
                        )
                    )
                )
                return@asyncCond
            }

            // When already disconnected, stop completes at once with STOPPED, without going
            // through STOPPING.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("ConnectionService is disconnected. Stop it anyway to release connections.")
                )
                // Unlike the STOPPING path, events are unregistered here directly and the result
                // is given at once, since no Disconnected event is awaited.
                unregisterConnectionServiceEvents()
                connectionService.stop()
                stopLdsServices()
                setServiceState(ServiceState.STOPPED)
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCond
            }

            PrivacyLoggerImpl.info(TAG, Public("Stopping LdsBasicRemoteControlService"))
            // The callback is kept and STOPPING is set before the connection is stopped, because
            // handleServiceConnectionStateDisconnected completes the stop only when it sees
            // STOPPING. LDS services stop right away, without waiting for the disconnection.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
            stopLdsServices()
        }
    }

    /**
     * The flag is set first, so a second call returns at once. Program observers are registered
     * before the program service starts, and the control and self-fitting services start only from
     * the program service's completion callback.
     */
    private fun startLdsServices() {
        if (ldsServicesStarted) return
        ldsServicesStarted = true
        registerProgramServiceEvents()
        ldsProgramService.start {
            ldsControlService.start()
            ldsSelfFittingService.start()
        }
    }

    /**
     * Clears the flag first so the next STARTING to Connected transition can start the services
     * again. The self-fitting and control services stop before the program service, and observer
     * tokens are removed only in the program service's completion callback.
     */
    private fun stopLdsServices() {
        ldsServicesStarted = false
        ldsSelfFittingService.stop()
        ldsControlService.stop()
        ldsProgramService.stop {
            observerTokens.forEach { it.unregister() }
            observerTokens.clear()
        }
    }

    /**
     * Each listed feature is disposed before super.dispose() runs.
     */
    override fun dispose() {
        muteImpl.dispose()
        speechEnhancementImpl.dispose()
        steeringOverrideImpl.dispose()
        tinnitusNoiserImpl.dispose()
        directionalityControlImpl.dispose()
        noiseReductionImpl.dispose()
        vcVolumeImpl.dispose()
        fittingIdImpl.dispose()
        super.dispose()
    }

    private fun setServiceState(state: ServiceState) {
        serviceState.setValue(state)
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
    }

    /**
     * State changes go to handleConnectionServiceStateChange, which moves the work onto the
     * handler itself.
     */
    private fun registerConnectionServiceEvents() {
        observeConnectionServiceEvents { state: ServiceConnectionState ->
            handleConnectionServiceStateChange(
                state
            )
        }
    }

    /**
     * Each of the three registrations wraps LDS programs in LdsProgram objects that carry the
     * control service's supportedAdjustmentsFeature, and posts the update through
     * asyncCondLogDisposed. A null active program becomes null, and lists map one to one, so an
     * empty list stays empty. The tokens go to observerTokens for stopLdsServices.
     */
    private fun registerProgramServiceEvents() {
        observerTokens.add(ldsProgramService.activeProgram.register(true) { program ->
            asyncCondLogDisposed(TAG, "Active program changed") {
                activeProgram.setValue(program?.let { LdsProgram(it, ldsControlService.supportedAdjustmentsFeature) })
            }
        })

        observerTokens.add(ldsProgramService.availablePrograms.register(true) { programList ->
            asyncCondLogDisposed(TAG, "Available programs changed") {
                activatablePrograms.setValue(programList.map {
                    LdsProgram(it, ldsControlService.supportedAdjustmentsFeature)
                })
            }
        })

        observerTokens.add(ldsProgramService.supportedPrograms.register(true) { programList ->
            asyncCondLogDisposed(TAG, "Supported programs changed") {
                programs.setValue(programList.map {
                    LdsProgram(it, ldsControlService.supportedAdjustmentsFeature)
                })
            }
        })
    }

    /**
     * Checks disposal twice: once on the calling thread to skip posting, and again on the handler,
     * since dispose may run before the posted block does. Device states and the provider are
     * updated before the service state, so they change even when the service state does not, as
     * with a Disconnected while RUNNING.
     */
    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        if (disposed) {
            PrivacyLoggerImpl.info(TAG, Public("Service is disposed, ignoring ServiceConnectionState change"))
            return
        }

        asyncCond(handler) {
            if (checkAndLogIfDisposed(TAG, "Service is disposed, ignoring ServiceConnectionState change")) return@asyncCond

            updateDeviceStatesAndNotify(state.connectionsStates)
            deviceConnectionStateProvider.newConnectionState(state)

            when (state) {
                is ServiceConnectionState.Connecting -> {
                    handleServiceConnectionStateConnecting()
                }
                is ServiceConnectionState.Connected -> {
                    handleServiceConnectionStateConnected()
                }
                is ServiceConnectionState.PartiallyConnected -> {
                    handleServiceConnectionStateConnected()
                }
                is ServiceConnectionState.Disconnected -> {
                    handleServiceConnectionStateDisconnected()
                }
            }
        }
    }

    /**
     * Only devices already in deviceStates are updated; entries for other devices are ignored, and
     * tracked devices missing from the new map keep their state. Connecting maps to STARTING,
     * Connected to RUNNING, Disconnecting to STOPPING and Disconnected to STOPPED. The map is
     * changed in place, then set back and its observers notified explicitly.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>) {
        deviceStates
            .value
            .forEach { deviceState ->
                if (newDeviceStateMap.containsKey(deviceState.key)) {
                    newDeviceStateMap[deviceState.key]?.let {
                        when (it) {
                            DeviceConnectionState.Connecting -> deviceStates.value.put(
                                deviceState.key,
                                DeviceState.STARTING
                            )
                            DeviceConnectionState.Connected -> deviceStates.value.put(
                                deviceState.key,
                                DeviceState.RUNNING
                            )
                            DeviceConnectionState.Disconnecting -> deviceStates.value.put(
                                deviceState.key,
                                DeviceState.STOPPING
                            )
                            is DeviceConnectionState.Disconnected -> deviceStates.value.put(
                                deviceState.key,
                                DeviceState.STOPPED
                            )
                        }
                    }
                }
            }
        deviceStates.setValue(deviceStates.value)
        deviceStates.notifyObservers()
    }

    /**
     * Acts only in STARTING. A Connected while RUNNING, STOPPING or STOPPED changes nothing, so a
     * late Connected does not undo a stop in progress.
     */
    private fun handleServiceConnectionStateConnected() {
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
            startLdsServices()
        }
    }

    private fun handleServiceConnectionStateConnecting() {
        // A reconnect moves RUNNING back to STARTING, so a later Connected goes to RUNNING again;
        // startLdsServices skips the LDS services while they are already started. For example:
        // RUNNING, then Connecting gives STARTING, then Connected gives RUNNING again.
        if (serviceState.value == ServiceState.RUNNING) {
            setServiceState(ServiceState.STARTING)
        }
    }

    /**
     * Only a stop in progress finishes here; a Disconnected in RUNNING or STARTING leaves
     * serviceState unchanged and the LDS services running. The stop callback is cleared after its
     * call, so it is invoked at most once.
     */
    private fun handleServiceConnectionStateDisconnected() {
        if (serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Connection service disconnected, setting service state to STOPPED and cleaning up")
            )
            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED)

            stopResultCallback?.invoke(AsyncResult.Success(Unit))
            stopResultCallback = null

            // Reset the device states to their defaults (all STOPPED).
            deviceStates.setValue(defaultDeviceStates)
        }
    }

    /**
     * True only for STARTING and RUNNING, so stop() is rejected in STOPPING and STOPPED.
     */
    private fun getCanServiceBeStopped(serviceState: ServiceState): Boolean {
        return serviceState == ServiceState.STARTING || serviceState == ServiceState.RUNNING
    }
}
