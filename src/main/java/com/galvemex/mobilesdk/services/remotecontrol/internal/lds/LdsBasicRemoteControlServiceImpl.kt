/*
 * Implements the basic remote control service on top of three LDS services: program, control and
 * self-fitting. All three come from the shared LdsManager factory and are bound to one connection
 * state provider for the given devices. Feature objects are built at construction over those
 * services and exposed through the overridden properties, while program operations go straight to
 * the program service and answer through AsyncResult callbacks. start() stores the error callback,
 * starts the connection service and observes its state, and connection events then move the
 * service through STARTING, RUNNING, STOPPING and STOPPED. The LDS services start on a Connected
 * or PartiallyConnected event while STARTING, after which the program service's observables are
 * mirrored into activeProgram, activatablePrograms and programs. stop() tears down the connection
 * and LDS services, and finishes either at once when already disconnected or when the Disconnected
 * event arrives.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.LDSServiceId
import com.galvemex.mobilesdk.common.internal.lds.LdsDeviceConnectionStateProvider
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.remotecontrol.AdvancedRemoteControlService
import com.galvemex.mobilesdk.services.remotecontrol.AmbientBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.ClarityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.ComfortControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.CrosBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.DnnNoiseReductionFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerFeature
import com.galvemex.mobilesdk.services.remotecontrol.FittingIdFeature
import com.galvemex.mobilesdk.services.remotecontrol.MuteFeature
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier
import com.galvemex.mobilesdk.services.remotecontrol.PersistencyFeature
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgressiveLevelsModifier
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature
import com.galvemex.mobilesdk.services.remotecontrol.internal.AdvancedRemoteControlServiceImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.BasicRemoteControlServiceBase
import com.galvemex.mobilesdk.services.remotecontrol.internal.CrosBalanceModifierImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsAmbientBalanceFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsFittingIdFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsMuteFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsProgram
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsSteeringOverrideFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.LdsTinnitusNoiseFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.PersistencyFeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.internal.ProgressiveLevelsModifierImpl

/**
 * Every LDS service and feature object below is created eagerly by the property initializers, in
 * declaration order. Kotlin runs the base class constructor before them, so members inherited from
 * BasicRemoteControlServiceBase can be passed in.
 */
internal class LdsBasicRemoteControlServiceImpl @Throws(SMException::class) constructor(devicesToUse: Set<PairedDevice>,
                                                requiredInterface: RequiredInterface,
                                                connectionService: InternalConnectionService) :
    BasicRemoteControlServiceBase(devicesToUse, requiredInterface, connectionService) {

    /**
     * This one provider is the connection source for all three LDS services below.
     * handleConnectionServiceStateChange feeds it each new ServiceConnectionState, so those
     * services share the connection view this class receives.
     */
    private val deviceConnectionStateProvider: LdsDeviceConnectionStateProvider =
        LdsManager.getConnectionStateProvider(devicesToUse, LDSServiceId.BASIC_REMOTE_CONTROL)
    /**
     * The cast to DeviceConnectionStateProvider here and in the next two initializers requires the
     * provider to implement that interface; otherwise construction throws ClassCastException.
     */
    private val ldsSelfFittingService =
        LdsManager.sharedLdsFactory.getSelfFittingService(deviceConnectionStateProvider as DeviceConnectionStateProvider)
    private val ldsProgramService =
        LdsManager.sharedLdsFactory.getProgramService(deviceConnectionStateProvider as DeviceConnectionStateProvider)
    private val ldsControlService =
        LdsManager.sharedLdsFactory.getControlService(deviceConnectionStateProvider as DeviceConnectionStateProvider)
    /**
     * Holds the tokens added by registerProgramServiceEvents. They are unregistered and the list
     * cleared only in stopLdsServices, inside the program service's stop callback.
     */
    private val observerTokens = mutableListOf<ObserverToken>()
    /**
     * Keeps startLdsServices from running twice, for example when the connection drops to
     * Connecting and comes back to Connected. Only stopLdsServices sets it back to false.
     */
    private var ldsServicesStarted = false

    /**
     * Every device is mapped to STOPPED at construction. handleServiceConnectionStateDisconnected
     * writes this map back into deviceStates when a pending stop completes.
     */
    private val defaultDeviceStates: MutableMap<PairedDevice, DeviceState> = devicesToUse.associateWith { DeviceState.STOPPED }.toMutableMap()

    /**
     * Held as the concrete type because syncVcVolumeToLowest, resetStepTable and resetVolume are
     * called on it, while only the VcVolumeModifier view is public. Like most LDS features here,
     * it reports errors through errorCallbackFromFeature.
     */
    private val _vcVolume = LdsVcVolumeFeatureImpl(ldsControlService, ::errorCallbackFromFeature, handler)
    override val vcVolume: VcVolumeModifier = _vcVolume

    /**
     * Built with only the handler and no LDS service. crosBalance and persistency are built the
     * same way.
     */
    private val _progressiveLevels = ProgressiveLevelsModifierImpl(handler)

    private val _mute = LdsMuteFeatureImpl(ldsControlService, ::errorCallbackFromFeature, handler)

    private val _steeringOverride = LdsSteeringOverrideFeatureImpl(ldsControlService, ::errorCallbackFromFeature, handler)

    /**
     * Held as the concrete type so that resetAmbientBalance can call reset on it.
     */
    private val _ambientBalance = LdsAmbientBalanceFeatureImpl(ldsControlService, ::errorCallbackFromFeature, handler)
    override val ambientBalance: AmbientBalanceModifier = _ambientBalance

    override val crosBalance: CrosBalanceModifier = CrosBalanceModifierImpl(handler)

    private val _tinnitusNoiser = LdsTinnitusNoiseFeatureImpl(ldsControlService, ::errorCallbackFromFeature, handler)
    override val tinnitusNoiser: TinnitusNoiserModifier = _tinnitusNoiser

    private val _clarityControlFeature = LdsClarityControlFeature(ldsControlService, ::errorCallbackFromFeature, handler)

    private val _comfortControlFeature = LdsComfortControlFeatureImpl(ldsControlService, ::errorCallbackFromFeature, handler)

    private val _directionalityControlFeature = LdsDirectionalityControlFeature(ldsControlService, ::errorCallbackFromFeature, handler)

    /**
     * The fitting id feature gets the self-fitting service but no error callback.
     */
    private val _fittingIdFeature = LdsFittingIdFeatureImpl(ldsSelfFittingService, handler)

    /**
     * The equalizer is the only feature that needs both the self-fitting service and the program
     * service.
     */
    private val _equalizerFeature = LdsEqualizerFeatureImpl(ldsSelfFittingService, ldsProgramService, ::errorCallbackFromFeature, handler)

    /**
     * Receives the device set and the control service's wind noise canceller sub-feature directly,
     * and no error callback.
     */
    private val _windNoiseCancellerFeature =  LdsWindNoiseCancellerFeatureImpl(devicesToUse, ldsControlService.windNoiseCancellerFeature, handler)

    /**
     * The !! makes construction throw NullPointerException when the control service has no DNN
     * noise reduction feature. This feature also receives the program service's activeProgram
     * observable.
     */
    private val _dnnNoiseReductionFeature = LdsDnnNoiseReductionFeatureImpl(
        ldsControlService.dnnNoiseReductionFeature!!,
        ldsProgramService.activeProgram,
        ::errorCallbackFromFeature,
        handler)

    /**
     * These getters return the instances created above. noiseReductionModifier is the exception.
     */
    override val progressiveLevels: ProgressiveLevelsModifier get() = _progressiveLevels

    override val mute: MuteFeature get() = _mute

    override val steeringOverride: SteeringOverrideFeature get() = _steeringOverride

    override val clarityControlFeature: ClarityControlFeature get() = _clarityControlFeature

    /**
     * A new LdsNoiseReductionModifierImpl, built with only the handler, is created on every read,
     * so two reads never return the same object.
     */
    override val noiseReductionModifier: NoiseReductionModifier get() = LdsNoiseReductionModifierImpl(handler)

    override val comfortControlFeature: ComfortControlFeature get() = _comfortControlFeature

    override val directionalityControlFeature: DirectionalityControlFeature get() = _directionalityControlFeature

    override val fittingIdFeature: FittingIdFeature get() = _fittingIdFeature

    override val equalizerFeature: EqualizerFeature get() = _equalizerFeature

    override val windNoiseCancellerFeature: WindNoiseCancellerFeature get() = _windNoiseCancellerFeature

    override val dnnNoiseReductionFeature: DnnNoiseReductionFeature get() = _dnnNoiseReductionFeature

    override val persistency: PersistencyFeature = PersistencyFeatureImpl(handler)

    override fun resetAmbientBalance(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "resetAmbientBalance()") {
            // Delegates to the concrete ambient balance feature. The outcome is forwarded only
            // when a callback was given.
            _ambientBalance.reset { res -> result?.invoke(res) }
        }
    }

    /**
     * After the disposed check, this always logs and throws SMException with InvalidState; this
     * implementation never hands out an advanced service.
     */
    @Throws(SMException::class)
    override fun getAdvancedRemoteControlService(): AdvancedRemoteControlService {
        throwIfDisposed(TAG, "getAdvancedRemoteControlService()")
        PrivacyLoggerImpl.error(TAG, Public("AdvancedRemoteControl not available."))
        throw SMException(SMError.InvalidRequest(reason = InvalidRequestReason.InvalidState("AdvancedRemoteControl not available.")))
    }

    /**
     * Reads errorCallback at each call, so features given this reference pick up the callback set
     * later in start().
     */
    private fun errorCallbackFromFeature(error: SMError) {
        errorCallback?.invoke(error)
    }

    /**
     * Checks run in order: name validation, then equality with the current custom name, then the
     * LdsProgram type. Each return@asyncCondCheckDisposed leaves only the lambda, after the result
     * has been reported.
     */
    override fun rename(program: Program, name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "rename()") {
            AdvancedRemoteControlServiceImpl.validateName(name)?.let {
                result?.invoke(AsyncResult.Failure(it))
                return@asyncCondCheckDisposed
            }
            // An unchanged name counts as success without calling the device, even though it is
            // logged at error level. For example, renaming a program whose customName is already
            // Home to Home reports Success and never reaches setProgramName.
            if (name == program.customName) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot rename, reason: new program name is equal to the old name."))
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }

            if (program is LdsProgram) {
                PrivacyLoggerImpl.info(TAG, Public("Renaming program in LdsProgramService."))
                // The empty lambda given to toAsyncResult makes Unit the success value. The caller
                // only learns success or the SMError.
                ldsProgramService.setProgramName(program.ldsProgram, name) { res -> result?.invoke(res.toAsyncResult{}) }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Cannot rename, reason: program is not of type LdsProgram."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(reason = InvalidArgumentReason.InvalidArgument(
                    "Cannot rename, reason: program is not of type LdsProgram."))))
            }
        }
    }

    /**
     * Unlike rename, this does no name validation; the only check is that the program is an
     * LdsProgram.
     */
    override fun resetName(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "resetName()") {
            if (program is LdsProgram) {
                PrivacyLoggerImpl.info(TAG, Public("Resetting program name in LdsProgramService."))
                ldsProgramService.resetProgramName(program.ldsProgram) { res -> result?.invoke(res.toAsyncResult{}) }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Cannot reset name, reason: program is not of type LdsProgram."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(reason = InvalidArgumentReason.InvalidArgument(
                    "Cannot reset name, reason: program is not of type LdsProgram."))))
            }
        }
    }

    @Throws(SMException::class)
    override fun delete(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // Inside the wrapper, the result always receives InvalidRequest with Unsupported, and no
        // program is deleted.
        asyncCondCheckDisposed(TAG, "Cannot delete, reason: service disposed.") {
            result?.invoke(AsyncResult.Failure(
                SMError.InvalidRequest(reason = InvalidRequestReason.Unsupported())))
        }
    }

    override fun addOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "addOptionalAppProgram()") {
            // The lookup compares program.id with each entry's identifier.value in the current
            // snapshot of optionalAppPrograms. The passed object is never used for the lookup.
            val identifier = program.id
            val ldsProgram = (program as? LdsProgram)?.ldsProgram
            // A program that is not an LdsProgram becomes null through as?, and null == true is
            // false. Such a program therefore falls into the else branch, as does an LdsProgram
            // not flagged isOptionalAppProgram.
            if (ldsProgram?.isOptionalAppProgram == true) {
                // The current optional app program list may have no entry with this id; that is
                // reported as InvalidArgument.
                val optionalAppProgram = ldsProgramService.optionalAppPrograms.value.firstOrNull { it.identifier.value == identifier }
                if (optionalAppProgram == null) {
                    result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(reason = InvalidArgumentReason.InvalidArgument(
                        "Cannot add optional app program, reason: the program is not in the optional app program list."))))
                    return@asyncCondCheckDisposed
                }
                PrivacyLoggerImpl.info(TAG, Public("Add optional app program. :- $optionalAppProgram"))
                // The program service receives the entry found in its own list, not
                // program.ldsProgram.
                ldsProgramService.addOptionalAppProgram(optionalAppProgram) { res -> result?.invoke(res.toAsyncResult{}) }
            } else {
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(reason = InvalidArgumentReason.InvalidArgument(
                    "Cannot add optional app program, reason: the program is not of type OptionalApp."))))
            }
        }
    }

    /**
     * Follows the same rules as addOptionalAppProgram: the same type check and the same id lookup
     * in optionalAppPrograms. It then calls removeOptionalAppProgram and also logs the type
     * failure.
     */
    override fun removeOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "removeOptionalAppProgram()") {
            val identifier = program.id
            val ldsProgram = (program as? LdsProgram)?.ldsProgram
            if (ldsProgram?.isOptionalAppProgram == true) {
                // The current optional app program list may have no entry with this id; that is
                // reported as InvalidArgument.
                val optionalAppProgram = ldsProgramService.optionalAppPrograms.value.firstOrNull { it.identifier.value == identifier }
                if (optionalAppProgram == null) {
                    result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(reason = InvalidArgumentReason.InvalidArgument(
                        "Cannot remove optional app program, reason: the program is not in the optional app program list."))))
                    return@asyncCondCheckDisposed
                }
                PrivacyLoggerImpl.info(TAG, Public("Remove optional app program. :- $optionalAppProgram"))
                ldsProgramService.removeOptionalAppProgram(optionalAppProgram) { res -> result?.invoke(res.toAsyncResult{}) }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Cannot remove optional app program, reason: the program is not of type OptionalApp."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(reason = InvalidArgumentReason.InvalidArgument(
                    "Cannot remove optional app program, reason: the program is not of type OptionalApp."))))
            }
        }
    }

    override fun setActiveProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "setActiveProgram()") {
            if (program is LdsProgram) {
                // The returned result only reports the service's answer. activeProgram itself
                // changes later, through the observer set up in registerProgramServiceEvents.
                ldsProgramService.setActiveProgram(program.ldsProgram) { res -> result?.invoke(res.toAsyncResult {}) }
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Cannot activate program, reason: program is not of type LdsProgram."))
                result?.invoke(AsyncResult.Failure(SMError.InvalidArgument(reason = InvalidArgumentReason.InvalidArgument(
                    "Cannot activate program, reason: program is not of type LdsProgram."))))
            }
        }
    }

    override fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "syncVcVolumeToLowest()") {
            // Delegates to the concrete volume feature, which is why _vcVolume keeps its
            // implementation type.
            _vcVolume.syncVcVolumeToLowest { res -> result?.invoke(res) }
        }
    }

    @Throws(SMException::class)
    override fun resetVolumeStepTable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        // Here and in resetVolume the callback is not nullable, so it is invoked directly rather
        // than with ?.invoke.
        asyncCondCheckDisposed(TAG, "resetStepTable()") {
            _vcVolume.resetStepTable { res -> result(res) }
        }
    }

    override fun resetVolume(result: (AsyncResult<Unit, SMError>) -> Unit) {
        asyncCondCheckDisposed(TAG, "resetVolume()") {
            _vcVolume.resetVolume { res -> result(res) }
        }
    }

    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(TAG, "setMediaSenseAutomatWorkingPointToSpeechOnly()") {
            // Goes straight to the program service; it takes no program argument and does no type
            // check.
            ldsProgramService.setMediaSenseAutomatWorkingPointToSpeechOnly { res -> result?.invoke(res.toAsyncResult {}) }
        }
    }

    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to start LdsBasicRemoteControlService"))
        // The error callback is replaced before any check, so it is stored even when the start
        // does not proceed. Features read it on each error through errorCallbackFromFeature.
        this@LdsBasicRemoteControlServiceImpl.errorCallback = error
        // Each step runs in the trailing lambda of the one before it: the start check, then the
        // connection service start, and only then event registration and STARTING. RUNNING is
        // reached later, when a Connected or PartiallyConnected event arrives while STARTING.
        checkAndStartService(result) {
            startConnectionService(result) {
                registerConnectionServiceEvents()
                setServiceState(ServiceState.STARTING)
            }
        }
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop LdsBasicRemoteControlService"))
        // Disposal is checked twice. This first check throws to the caller before posting to the
        // handler; the one inside the block reports it through result instead.
        throwIfDisposed(TAG, "stop()")
        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "Cannot stop the LdsBasicRemoteControlService, reason: service is disposed")) {
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(
                    reason = InvalidRequestReason.InvalidState("Cannot stop the LdsBasicRemoteControlService, reason: service is disposed"))))
                return@asyncCond
            }

            // Only STARTING or RUNNING may be stopped. STOPPING, STOPPED and any other state fail
            // with InvalidState.
            if (!getCanServiceBeStopped(serviceState.value)) {
                PrivacyLoggerImpl.error(TAG, Public("Cannot stop LdsBasicRemoteControlService, reason: service already stopping/stopped"))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(
                    reason = InvalidRequestReason.InvalidState("Cannot stop LdsBasicRemoteControlService, reason: service already stopping/stopped"))))
                return@asyncCond
            }

            // If the connection is already down, everything is torn down here. The service goes
            // straight to STOPPED without passing through STOPPING or storing stopResultCallback.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.verbose(TAG, Public("ConnectionService is disconnected. Stop it anyway to release connections."))
                connectionService.stop()
                stopLdsServices()
                unregisterConnectionServiceEvents()
                setServiceState(ServiceState.STOPPED)
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCond
            }

            PrivacyLoggerImpl.info(TAG, Public("Stopping LdsBasicRemoteControlService"))
            // Otherwise the result is kept in stopResultCallback and answered by
            // handleServiceConnectionStateDisconnected when a Disconnected event arrives while
            // STOPPING. The connection observers stay registered until then so that this event can
            // arrive.
            stopResultCallback = result
            setServiceState(ServiceState.STOPPING)
            connectionService.stop()
            // The LDS services are stopped in both the immediate and the deferred path.
            stopLdsServices()
        }
    }

    /**
     * The program observers are registered before the program service starts. Control and
     * self-fitting start only inside its start callback, so they always come up after the program
     * service.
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
     * Stops in the reverse order of start: self-fitting and control first, then the program
     * service. The program observers are unregistered only in the program service's stop callback,
     * while ldsServicesStarted is cleared at once.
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
     * Disposes eleven feature objects and calls super.dispose() last. It does not call stop or
     * stopLdsServices itself.
     */
    override fun dispose() {
        _mute.dispose()
        _clarityControlFeature.dispose()
        _steeringOverride.dispose()
        _tinnitusNoiser.dispose()
        _directionalityControlFeature.dispose()
        _comfortControlFeature.dispose()
        _vcVolume.dispose()
        _fittingIdFeature.dispose()
        _windNoiseCancellerFeature.dispose()
        _equalizerFeature.dispose()
        _dnnNoiseReductionFeature.dispose()
        super.dispose()
    }

    // Internal functions
    private fun setServiceState(state: ServiceState) {
        this@LdsBasicRemoteControlServiceImpl.serviceState.setValue(state)
        // Logs the value read back from serviceState after writing it.
        PrivacyLoggerImpl.verbose(TAG, Public("ServiceState updated to ${serviceState.value}"))
    }

    private fun registerConnectionServiceEvents() {
        // Every connection state update is routed to handleConnectionServiceStateChange.
        observeConnectionServiceEvents { state ->
            handleConnectionServiceStateChange(state)
        }
    }

    private fun registerProgramServiceEvents() {

        // Each observer wraps LDS programs in LdsProgram together with the control service's
        // supportedAdjustmentsFeature. The !! throws if that feature is null when an update is
        // handled.
        observerTokens.add(ldsProgramService.activeProgram.register(true) { program ->
            asyncCondLogDisposed(TAG, "Active program changed") {
                // A null active program stays null through let rather than being wrapped.
                this@LdsBasicRemoteControlServiceImpl.activeProgram.setValue(program?.let { LdsProgram(it, ldsControlService.supportedAdjustmentsFeature!!) })
            }
        })

        observerTokens.add(ldsProgramService.availablePrograms.register(true) { programs ->
            asyncCondLogDisposed(TAG, "Available programs changed") {
                // activatablePrograms mirrors availablePrograms, and programs below mirrors
                // supportedPrograms. Each list is rebuilt in full on every change.
                activatablePrograms.setValue(programs.map { LdsProgram(it, ldsControlService.supportedAdjustmentsFeature!!) as Program })
            }
        })

        observerTokens.add(ldsProgramService.supportedPrograms.register(true) { programs ->
            asyncCondLogDisposed(TAG, "Supported programs changed") {
                this@LdsBasicRemoteControlServiceImpl.programs.setValue(programs.map { LdsProgram(it, ldsControlService.supportedAdjustmentsFeature!!) as Program })
            }
        })
    }

    private fun handleConnectionServiceStateChange(state: ServiceConnectionState) {
        // This first check skips posting work at all; the one inside the block covers disposal
        // that has happened by the time the block runs.
        if (disposed) {
            PrivacyLoggerImpl.info(TAG, Public("Service is disposed, ignoring ServiceConnectionState change"))
            return
        }

        handler.asyncCond {
            if (checkAndLogIfDisposed(TAG, "Service is disposed, ignoring ServiceConnectionState change")) {
                return@asyncCond
            }

            // Order matters: device states first, then the LDS connection provider, then the
            // service state transition. This way the LDS services have the new connection state
            // before startLdsServices is reached for this event.
            updateDeviceStatesAndNotify(state.connectionsStates)
            deviceConnectionStateProvider.newConnectionState(state)
            // PartiallyConnected counts as connected for the service state. States not listed are
            // ignored.
            when (state) {
                is ServiceConnectionState.Connected, is ServiceConnectionState.PartiallyConnected -> handleServiceConnectionStateConnected()
                is ServiceConnectionState.Disconnected -> handleServiceConnectionStateDisconnected()
                is ServiceConnectionState.Connecting -> handleServiceConnectionStateConnecting()
                else -> Unit
            }
        }
    }

    /**
     * Only devices already in deviceStates are updated. Entries in the new map for other devices
     * are ignored, and known devices missing from it keep their state. Example: current {A:
     * STOPPED, B: RUNNING} with new {A: Connecting, C: Connected} gives {A: STARTING, B: RUNNING}.
     */
    private fun updateDeviceStatesAndNotify(newDeviceStateMap: Map<PairedDevice, DeviceConnectionState>){
        // Changes go into a copy, so the observed map is replaced by a single setValue.
        val deviceStatesCurrent = deviceStates.value.toMutableMap()
        deviceStates.value.entries.forEach {
                (pairedDevice, _) -> if (newDeviceStateMap.containsKey(pairedDevice))  {
            when (newDeviceStateMap[pairedDevice]) {
                DeviceConnectionState.Connected -> deviceStatesCurrent[pairedDevice] = DeviceState.RUNNING
                DeviceConnectionState.Connecting -> deviceStatesCurrent[pairedDevice] = DeviceState.STARTING
                DeviceConnectionState.Disconnecting -> deviceStatesCurrent[pairedDevice] = DeviceState.STOPPING
                is DeviceConnectionState.Disconnected -> deviceStatesCurrent[pairedDevice] = DeviceState.STOPPED
                // Map get returns a nullable type, so a null branch is needed to make the when
                // exhaustive. With non-null values and the containsKey check above, it is not
                // reached.
                null -> {}
            }
        }
        }

        deviceStates.setValue(deviceStatesCurrent)
        deviceStates.notifyObservers()
    }

    private fun handleServiceConnectionStateConnected() {
        // Acts only from STARTING. It sets RUNNING before starting the LDS services, and Connected
        // events while already RUNNING change nothing.
        if (serviceState.value == ServiceState.STARTING) {
            setServiceState(ServiceState.RUNNING)
            startLdsServices()
        }
    }

    /**
     * A drop back to Connecting while RUNNING returns the service to STARTING. The next Connected
     * event then goes through handleServiceConnectionStateConnected again; startLdsServices skips
     * the LDS services while they are already started.
     */
    private fun handleServiceConnectionStateConnecting() {
        // A drop back to Connecting from any state other than RUNNING is ignored.
        if (this@LdsBasicRemoteControlServiceImpl.serviceState.value == ServiceState.RUNNING) {
            setServiceState(ServiceState.STARTING)
        }
    }

    private fun handleServiceConnectionStateDisconnected() {
        // This only completes a pending stop; a Disconnected event while STARTING or RUNNING
        // leaves serviceState unchanged. The callback is cleared right after use, so it fires once
        // per stop.
        if (this@LdsBasicRemoteControlServiceImpl.serviceState.value == ServiceState.STOPPING) {
            PrivacyLoggerImpl.verbose(TAG, Public("Connection service disconnected, setting service state to STOPPED and cleaning up"))
            unregisterConnectionServiceEvents()
            setServiceState(ServiceState.STOPPED)
            stopResultCallback?.invoke(AsyncResult.Success(Unit))
            stopResultCallback = null
            // Devices go back to the all-STOPPED map built at construction.
            this@LdsBasicRemoteControlServiceImpl.deviceStates.setValue(defaultDeviceStates)
        }
    }

    private fun getCanServiceBeStopped(canServiceBeStopped: ServiceState): Boolean {
        // True only for STARTING and RUNNING, whatever the parameter name suggests.
        return canServiceBeStopped == ServiceState.STARTING || canServiceBeStopped == ServiceState.RUNNING
    }
}
