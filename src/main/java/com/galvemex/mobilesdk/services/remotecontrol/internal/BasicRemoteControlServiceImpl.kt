/*
 * Runs a remote-control service over a fixed set of paired devices by driving a RemoteControl
 * obtained from rcFactory through the service states STOPPED, STARTING, RUNNING and STOPPING.
 * start() creates the RemoteControl and enters STARTING, which registers the service-state
 * observer; its STARTING handler then subscribes to RemoteControl events and connection-service
 * events. Connection-state changes update per-device states, schedule or run initializeRC and tear
 * the RemoteControl down. RemoteControl model-state events move the service between STARTING and
 * RUNNING. Preset-kit events fill programs, activatablePrograms, activeProgram and
 * programsOnToggle, and bind the held modifier features to the active preset. Program requests
 * such as rename, delete and setActiveProgram are checked against this state and then forwarded to
 * the matching preset.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.SMSeverity
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.extensions.toIndividualNativeRemoteControlDevice
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.NoBimodalHearingTypeStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.StartServiceValidator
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
import com.galvemex.mobilesdk.services.remotecontrol.PredefinedCustomProgramLocalisation
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgressiveLevelsModifier
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature
import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascadeMarker
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlModelState
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature
import com.galvemex.remotecontrol.interfacemodel.recurring
import com.galvemex.remotecontrol.interfacemodel.registrationCascade
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetPurpose
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.schedule

/**
 * rcFactory hands out the RemoteControl for a device set and disposes it again in dispose();
 * devicesToUse, requiredInterface and connectionService go to the base class, which supplies
 * handler, devices, serviceState, deviceStates and the program observables used throughout.
 */
internal class BasicRemoteControlServiceImpl(
    devicesToUse: Set<PairedDevice>,
    requiredInterface: RequiredInterface,
    private val rcFactory: RemoteControlFactory,
    connectionService: InternalConnectionService
) : BasicRemoteControlServiceBase(devicesToUse, requiredInterface, connectionService) {

    // Setting a new task cancels the previously scheduled one.
    private var rcInitializerTimer: TimerTask? = null
        set(value) {
            // Assigning null only cancels the pending task. Each connection-state branch except
            // PartiallyConnected, stop() and rcInitializerDelegate use this to drop a delayed
            // initialization that is no longer wanted.
            field?.cancel()
            field = value
        }

    /**
     * Set to true once any side reports READY or READY_AND_IN_SYNC_WITH_HD, and set back to false
     * only when all sides report NOT_READY. It decides whether tearDown is called on connection
     * loss and whether a partial connection in RUNNING re-initializes.
     */
    private val rcAlreadyInitialized: AtomicBoolean = AtomicBoolean(false)
    /**
     * Created once in start() and then reused across stop and start cycles, so later starts reuse
     * the instance and only re-initialize it.
     */
    private var remoteControl: RemoteControl? = null
    /**
     * Read only inside initializeRC, so a value set after initialization takes effect at the next
     * initialize call.
     */
    var predefinedCustomProgramLocalisation: PredefinedCustomProgramLocalisation? = null
    /**
     * Replaced on every PRESET_KIT event and read by rename, delete and setActiveProgram; null
     * until the RemoteControl reports a preset kit.
     */
    internal var presetKit: PresetKitFeature? = null

    /**
     * Held weakly, so once callers drop the advanced service it can be collected, and
     * getAdvancedRemoteControlService then builds a new one.
     */
    private var _advancedRemoteControlService: WeakReference<AdvancedRemoteControlServiceImpl>? = null

    /**
     * Token of the observer on the advanced service's serviceState; kept so that registering again
     * first removes the previous observer.
     */
    private var advancedRemoteControlServiceStateToken: ObserverToken? = null
    /**
     * Held feature instances: updateModifierFeaturesOnActivePresetChangedEvent rebinds vcVolume,
     * progressiveLevels, mute, tinnitusNoiser, ambientBalance and crosBalance to the active
     * preset, so callers always read the same objects while their targets change underneath.
     */
    private val _vcVolume = VcVolumeModifierImpl(handler)
    override val vcVolume: VcVolumeModifier
        get() = _vcVolume
    private val _progressiveLevels = ProgressiveLevelsModifierImpl(handler)
    override val progressiveLevels: ProgressiveLevelsModifier
        get() = _progressiveLevels
    private val _mute = MuteFeatureImpl(handler)
    override val mute: MuteFeature
        get() = _mute
    private val _steeringOverride = SteeringOverrideFeatureImpl(handler)
    override val steeringOverride: SteeringOverrideFeature
        get() = _steeringOverride
    private val _ambientBalance = AmbientBalanceModifierImpl(handler)
    override val ambientBalance: AmbientBalanceModifier
        get() = _ambientBalance
    private val _crosBalance = CrosBalanceModifierImpl(handler)
    override val crosBalance: CrosBalanceModifier
        get() = _crosBalance
    private val _tinnitusNoiser = TinnitusNoiserModifierImpl(handler)
    override val tinnitusNoiser: TinnitusNoiserModifier
        get() = _tinnitusNoiser
    private val _clarityControlFeature = ClarityControlFeatureImpl(handler)
    override val clarityControlFeature: ClarityControlFeature
        get() = _clarityControlFeature
    /**
     * These getters build a new Impl on every access, so two reads return different objects, and
     * none of them is rebound by the cascade handlers in this class.
     */
    override val directionalityControlFeature: DirectionalityControlFeature
        get() = DirectionalityControlFeatureImpl(handler)
    override val fittingIdFeature: FittingIdFeature
        get() = FittingIdFeatureImpl(handler)
    /**
     * Unlike the getters around it, the equalizer is created on first access and the same instance
     * is returned afterwards.
     */
    override val equalizerFeature: EqualizerFeature by lazy { EqualizerFeatureImpl(handler) }
    override val windNoiseCancellerFeature: WindNoiseCancellerFeature
        get() = WindNoiseCancellerFeatureImpl(handler)
    override val dnnNoiseReductionFeature: DnnNoiseReductionFeature
        get() = DnnNoiseReductionFeatureImpl(handler)
    override val comfortControlFeature: ComfortControlFeature
        get() = ComfortControlFeatureImpl(handler)
    /**
     * Filled in by registrationCascade through the property reference in
     * registerRemoteControlEvents; unregistering it drops every nested RemoteControl and preset
     * subscription at once.
     */
    private var remoteControlCascade: BaseCascade<BasicRemoteControlServiceImpl>? = null
    /**
     * Non-null while the service-state observer is registered; registerServiceStateEvents reuses
     * it, so repeated entries into STARTING add only one observer.
     */
    private var serviceStateToken: ObserverToken? = null
    private val _noiseReductionModifier = NoiseReductionModifierImpl(handler)
    /**
     * Assigned once at construction, so this override always returns the same instance as
     * _noiseReductionModifier.
     */
    override val noiseReductionModifier: NoiseReductionModifier = _noiseReductionModifier

    /**
     * Set when RemoteControl events are registered and cleared on unregistering, so entering
     * STARTING again after a connection drop does not build a second cascade.
     */
    private val isRegisteredToRemoteControlEvents = AtomicBoolean(false)
    private val _persistency = PersistencyFeatureImpl(handler)
    override val persistency: PersistencyFeature
        get() = _persistency


    @Throws(SMException::class)
    override fun getAdvancedRemoteControlService(): AdvancedRemoteControlService {
        // Fails fast before entering syncCond, so a disposed service throws without waiting for
        // the handler.
        throwIfDisposed(getTAG(), "getAdvancedRemoteControlService()")

        return syncCond(handler) {
            // Repeated inside syncCond because dispose() runs under the same syncCond and may have
            // completed between the first check and entering this block.
            throwIfDisposed(getTAG(), "getAdvancedRemoteControlService()")

            // The flag is true only while the service is RUNNING, the connection is Connected and
            // the active preset can start an adjustment, or an advanced service is already
            // running.
            if (!advancedRemoteControlServiceAvailable.value) {
                val message = "AdvancedRemoteControl not available."

                PrivacyLoggerImpl.error(getTAG(), Public(message))
                throw SMException(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            message
                        )
                    )
                )
            }

            var advancedService = _advancedRemoteControlService?.get()
            // The condition is true when nothing is cached, the weak reference was cleared, or the
            // cached instance is disposed; for example a null reference gives null != false, which
            // is true, so a new instance is built.
            if (advancedService?.disposed != false) {
                // Relies on start() having created remoteControl; the availability flag can only
                // be true after RUNNING was reached, which requires start().
                advancedService = AdvancedRemoteControlServiceImpl(
                    handler,
                    remoteControl!!,
                    connectionService,
                    programs
                )
                // The new instance replaces the cached one and its serviceState is observed, so
                // availability is recomputed whenever the advanced service starts or stops.
                _advancedRemoteControlService = WeakReference(advancedService)
                registerAdvancedRemoteControlServiceState()
            }

            // The local reference keeps the instance reachable until it is returned. If it is
            // null, an InternalError is thrown rather than returning null.
            advancedService
                ?: throw SMException(
                    SMError.InternalError(
                        "Failed to instantiate AdvancedRemoteControlService."
                    )
                )
        }
    }

    override fun rename(program: Program, name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(getTAG(), "rename()") {
            // The name is validated before any state check, so an invalid name fails even when the
            // service is not running.
            val validationResult = AdvancedRemoteControlServiceImpl.validateName(name)
            if (validationResult != null) {
                result?.invoke(AsyncResult.Failure(validationResult))
                return@asyncCondCheckDisposed
            }

            // Rename needs the service RUNNING, every device running and both members of a
            // binaural group present; each failed check reports its own reason and stops.
            if (serviceState.value != ServiceState.RUNNING) {
                val reason = "Service not running"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot rename, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot rename, reason: $reason."
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // areAllDevicesRunning and isSingleDeviceFromBinauralGroup come from the base class; a
            // missing partner device is reported here as InvalidArgument with
            // MissingBinauralGroupDevice.
            if (!areAllDevicesRunning()) {
                val reason = "At least one device not running"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot rename, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot rename, reason: $reason."
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            if (isSingleDeviceFromBinauralGroup()) {
                val reason = "Only one device of the binaural group is available"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot rename, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidDeviceSet(
                                InvalidDeviceSetReason.MissingBinauralGroupDevice("Cannot rename, reason: $reason.")
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // presetKit is an internal implementation, so it needs to be checked to be not null
            val presetKit = presetKit
            if (presetKit == null) {
                val reason = "PresetKit feature is not available."
                PrivacyLoggerImpl.warning(getTAG(), Public("Cannot rename, reason: $reason"))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InternalError("Cannot rename, reason: $reason")
                    )
                )
                return@asyncCondCheckDisposed
            }

            // The preset is matched by id; a null presets list gives the same "Preset id not
            // found" failure as an unknown id.
            val preset = presetKit.presets?.find { it.id == program.id }

            if (preset == null) {
                val reason = "Preset id not found"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot rename, reason: $reason."))

                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InternalError(
                            "Cannot rename, reason: $reason."
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // Compared with program.customName, so renaming to the current name succeeds at once
            // without calling the preset.
            if (name == program.customName) {
                PrivacyLoggerImpl.info(getTAG(), Public("Cannot rename, reason: new program name is equal to the old name."))

                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }

            PrivacyLoggerImpl.info(getTAG(), Public("Renaming preset in RemoteControl."))
            // Success is reported only when the preset's rename callback fires, not when the
            // request is sent.
            preset.rename(name) {
                result?.invoke(AsyncResult.Success(Unit))
            }
        }
    }

    override fun resetName(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // Program renaming is supported but resetting a name is not: every call that reaches this
        // block reports InvalidRequest Unsupported.
        asyncCondCheckDisposed(getTAG(), "resetName()") {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    @Throws(SMException::class)
    override fun delete(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(getTAG(), "delete()") {
            // Unlike rename, the missing preset kit is checked before the service state here and
            // is reported as RequestCanceled rather than InternalError.
            if (presetKit == null) {
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot delete, reason: The presetKit feature is not available."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.RequestCanceled("Cannot delete, reason: The presetKit feature is not available.")
                    )
                )
                return@asyncCondCheckDisposed
            }

            if (serviceState.value != ServiceState.RUNNING) {
                val reason = "Service not running"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot delete, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot delete, reason: $reason."
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            if (!areAllDevicesRunning()) {
                val reason = "At least one device not running"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot delete, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot delete, reason: $reason."
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            if (isSingleDeviceFromBinauralGroup()) {
                val reason = "Only one device of the binaural group is available"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot delete, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState("Cannot delete, reason: $reason.")
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }


            // Matched by id like rename; a missing id fails with InternalError before the type
            // check below.
            val preset = presetKit?.presets?.firstOrNull { it.id == program.id }
            val customPreset = preset

            if (customPreset == null) {
                val reason = "Preset id not found"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot delete, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InternalError(
                            "Cannot delete, reason: $reason."
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // Only CustomPreset instances carry presetCustomization; any other preset type is
            // rejected as Unsupported.
            if (customPreset !is CustomPreset) {
                val reason = "Only custom presets can be deleted"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot delete, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.Unsupported(
                                "Cannot delete, reason: $reason."
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            val presetCustomization = customPreset.presetCustomization
            // Deletion needs a presetCustomization that reports canDelete; success is reported
            // from the delete callback, and a null customization falls into the Unsupported
            // branch.
            if (presetCustomization != null && presetCustomization.canDelete) {
                PrivacyLoggerImpl.info(
                    getTAG(),
                    Public("Deleting preset in RemoteControl")
                )
                presetCustomization.delete {
                    result?.invoke(AsyncResult.Success(Unit))
                }
            } else {
                val reason = "Preset not deletable"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot delete, reason: $reason."))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.Unsupported(
                                "Cannot delete, reason: $reason."
                            )
                        )
                    )
                )
            }
        }
    }

    override fun addOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        // Same pattern as resetName and the other unsupported operations below: the call never
        // changes state and always answers InvalidRequest Unsupported.
        asyncCondCheckDisposed(getTAG(), "addOptionalAppProgram()") {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    override fun removeOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(getTAG(), "removeOptionalAppProgram()") {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    override fun setActiveProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(getTAG(), "setActiveProgram()") {
            // Unlike rename and delete, activation only needs the service RUNNING; it does not
            // check device states or the binaural group.
            if (serviceState.value != ServiceState.RUNNING) {
                val reason = "Service not running"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot setActiveProgram, reason: $reason"))
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot setActiveProgram, reason: $reason"))))
                return@asyncCondCheckDisposed
            }

            // presetKit is an internal implementation, so it needs to be checked to be not null
            val presetKit = presetKit
            if (presetKit == null) {
                val reason = "PresetKit feature not available"
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot setActiveProgram, reason: $reason"))
                result?.invoke(AsyncResult.Failure(SMError.InternalError("Cannot setActiveProgram, reason: $reason")))
                return@asyncCondCheckDisposed
            }

            // The id is looked up in all presets, so an id that exists but cannot be activated
            // still reaches activate.
            val preset = presetKit.presets?.firstOrNull { it.id == program.id }
            if (preset == null) {
                val reason = "Preset id:${program.id} not found."
                PrivacyLoggerImpl.error(getTAG(), Public("Cannot setActiveProgram, reason: $reason"))
                result?.invoke(
                    AsyncResult.Failure(SMError.InternalError("Cannot setActiveProgram, reason: $reason"))
                )
                return@asyncCondCheckDisposed
            }

            // Compared by equality with the current activeProgram; requesting the already active
            // program succeeds without touching the RemoteControl.
            if (activeProgram.value == program) {
                PrivacyLoggerImpl.info(getTAG(), Public("Program activation skipped because not needed"))
                result?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }

            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Activating preset id:${program.id} (${preset.displayName}) in RemoteControl")
            )

            // Success is reported right after activate, without waiting; activeProgram is not set
            // here but follows when the Active preset ID event reaches
            // handleActivePresetIdChangedEvent.
            preset.activate(false)
            result?.invoke(AsyncResult.Success(Unit))
        }
    }

    override fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(getTAG(), "syncToLowest()") {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    @Throws(SMException::class)
    override fun resetVolumeStepTable(result: ((AsyncResult<Unit, SMError>) -> Unit)) {
        // result is a non-null parameter here, so it is invoked directly instead of through the
        // safe call used elsewhere.
        asyncCondCheckDisposed(getTAG(), "resetStepTable()") {
            result(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    override fun resetVolume(result: ((AsyncResult<Unit, SMError>) -> Unit)) {
        asyncCondCheckDisposed(getTAG(), "resetVolume()") {
            result(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(getTAG(), "setMediaSenseAutomatWorkingPointToSpeechOnly()") {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    override fun resetAmbientBalance(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCondCheckDisposed(getTAG(), "resetAmbientBalance()") {
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.Unsupported())
                )
            )
        }
    }

    /**
     * Built lazily over devices; the listOf below reads it during construction, so in practice it
     * is created with the object.
     */
    private val noBimodalHearingTypeStartServiceValidator: NoBimodalHearingTypeStartServiceValidator by lazy {
        NoBimodalHearingTypeStartServiceValidator(devices)
    }

    /**
     * Validators are listed with the service-state check first, followed by the bimodal
     * hearing-type check.
     */
    override val startServiceValidators: List<StartServiceValidator> =
        listOf(
            serviceStateStartServiceValidator,
            noBimodalHearingTypeStartServiceValidator,
        )


    override fun start(result: ((AsyncResult<Unit, SMError>) -> Unit)?, error: ((SMError) -> Unit)?) {
        PrivacyLoggerImpl.verbose(getTAG(), Public("Received request to start() (ServiceState:${serviceState.value})."))
        // The error callback is replaced before any check, so even a start that
        // checkAndStartService rejects replaces the callback used for later RemoteControl errors
        // and warnings.
        errorCallback = error

        // The innermost block runs only after both the start checks and the connection-service
        // start have gone ahead.
        checkAndStartService(result) {
            startConnectionService(result) {
                // The RemoteControl is fetched once from rcFactory for the current device set and
                // kept for later starts.
                if (remoteControl == null) {
                    remoteControl = rcFactory.getRemoteControl(devices.value)
                }

                // Entering STARTING registers the service-state observer, whose STARTING branch
                // subscribes to RemoteControl and connection events; initialization then waits for
                // connection events.
                setServiceState(ServiceState.STARTING)
            }
        }
    }

    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.verbose(getTAG(), Public("Received request to stop() (ServiceState:${serviceState.value})."))

        asyncCondCheckDisposed(getTAG(), "stop()") {
            // Stop is accepted only from RUNNING or STARTING; a second stop while STOPPING is
            // rejected, so the stored result callback is not overwritten.
            if (serviceState.value != ServiceState.RUNNING && serviceState.value != ServiceState.STARTING) {
                val reason = "service is already stopping/stopped"
                PrivacyLoggerImpl.warning(getTAG(), Public("Cannot stop RemoteControlService, reason: $reason"))
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "Cannot stop RemoteControlService, reason: $reason"
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }

            // A pending delayed initialization must not run after stopping starts, so it is
            // cancelled first.
            rcInitializerTimer = null

            // Invoked once when the service reaches STOPPED, then cleared in
            // handleServiceStateChangedEvent.
            stopResultCallback = result

            // With the connection already gone no Disconnected event is expected, so the service
            // goes straight to STOPPED, whose handler tears down, stops the connection service and
            // answers the caller.
            if (connectionService.state.value.isDisconnected) {
                PrivacyLoggerImpl.error(getTAG(), Public("ConnectionService is disconnected. Stop it anyway to release connections."))
                setServiceState(ServiceState.STOPPED)
                return@asyncCondCheckDisposed
            }

            PrivacyLoggerImpl.verbose(getTAG(), Public("Stopping..."))
            // The STOPPING handler stops the advanced service, tears down the RemoteControl and
            // stops the connection service; the later Disconnected event or all-NOT_READY model
            // state completes the stop.
            setServiceState(ServiceState.STOPPING)
        }
    }

    //region RemoteControl
    private fun registerRemoteControlEvents() {
        // Registration after dispose is refused so no new subscriptions outlive the service.
        if (disposed) {
            val message = "cannot register to RemoteControl events, reason: service disposed"
            PrivacyLoggerImpl.error(getTAG(), Public(message))
            return
        }

        // Set before the cascade is built, so a re-entry into STARTING during registration does
        // not register twice.
        isRegisteredToRemoteControlEvents.set(true)
        PrivacyLoggerImpl.info(getTAG(), Public("Registering to RemoteControl events"))

        registrationCascade(this, ::remoteControlCascade) {
            recurring(remoteControl) {
                handleNullable(RemoteControlTrackableProperty.LAST_ERROR) {
                    // Handlers also run while the cascade is first being registered; error and
                    // warning handling is skipped then, so only later changes of lastError and
                    // lastWarning reach the error callback.
                    if (!isRegistering)
                        handleLastErrorEvent(this)
                }
                handleNullable(RemoteControlTrackableProperty.LAST_WARNING) {
                    if (!isRegistering)
                        handleLastWarningEvent(this)
                }
                // Device info, model state and preset kit are handled during registration too, so
                // their current values are applied at once.
                handleNullable(RemoteControlTrackableProperty.DEVICE_INFO) {
                    handleDeviceInfoEvent(this)
                }
                // Model-state changes drive device states, rcAlreadyInitialized and the STARTING
                // and RUNNING transitions in handleModelStateEvent.
                handle(RemoteControlTrackableProperty.MODEL_STATE) {
                    handleModelStateEvent(this)
                }
                handle(RemoteControlTrackableProperty.PRESET_KIT) {
                    handlePresetKitEvent(this)
                }
            }
        }
    }

    private fun handleDeviceInfoEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, RemoteControl>) {
        asyncCondLogDisposed(cascade.getTAG(), "handleDeviceInfoEvent()") {
            val deviceInfoLeft = cascade.target?.deviceInfo?.lvalue
            val deviceInfoRight = cascade.target?.deviceInfo?.rvalue
            PrivacyLoggerImpl.verbose(cascade.getTAG(), Public("Received DeviceInfo event, Left: $deviceInfoLeft Right: $deviceInfoRight"))
            _persistency.update(cascade.target?.deviceInfo)
        }
    }

    private fun handlePresetKitEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, RemoteControl>) {
        // Stored synchronously, before the ready check, so request methods see the newest preset
        // kit even when no nested handlers are registered for it.
        presetKit = cascade.target.presetKit?.value

        // Nested preset handlers are registered only when at least one side is ready and in sync;
        // otherwise only the presetKit field is updated.
        if (cascade.target.modelState.isAtLeastOneHIReadyAndInSync()) {
            cascade.recurring(cascade.target.presetKit) {
                handle(PresetKitFeatureTrackableProperty.Presets) {
                    handlePresetsChangedEvent(this)
                }
                handle(PresetKitFeatureTrackableProperty.Active) {
                    recurring(target.active) {
                        handle(PresetTrackableProperty.ID) {
                            handleActivePresetIdChangedEvent(this)
                        }
                    }
                }
                // Handled both as a non-null property, to follow the active preset's id, and as a
                // nullable one, to rebind adjustment and modifier subscriptions whenever the
                // active preset object changes.
                handleNullable(PresetKitFeatureTrackableProperty.Active) {
                    handleActivePresetChangedEvent(this)
                }
                // The toggle list is rebuilt when the ordering changes and also after each presets
                // change through propagateProgramsUp.
                handle(PresetKitFeatureTrackableProperty.ToggleSequenceOrdering) {
                    updateProgramsOnToggelOnToggleSequenceOrderingEvent(this)
                }
                // Only logged; this class derives no state from the deletable presets.
                handle(PresetKitFeatureTrackableProperty.DeletablePresetsOnExceedingBaseProgramLimit) {
                    PrivacyLoggerImpl.verbose(
                        this.getTAG(),
                        Public("DeletablePresets"),
                        Private("${target.active?.baseProgramType?.getTAG()}.${target.active?.instanceKey}: ${target.deletablePresetsOnExceedingBaseProgramLimit.size}."),
                    )
                }
            }
        }
    }

    private fun handleActivePresetChangedEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, PresetKitFeature>) {
        // Subscribes to the new active preset, so availability of the advanced service and the
        // CROS balance binding follow that preset.
        cascade.recurring(cascade.target?.active) {
            handleNullable(
                PresetTrackableProperty.ADJUSTMENT_STATE,
                PresetTrackableProperty.CAN_START_ADJUSTMENT,
            ) {
                updateAdvancedRemoteControlServiceAvailableOnAdjustmentStateChangeEvent(this)
            }
            handleNullable(
                PresetTrackableProperty.CAN_MODIFY_CROS_BALANCE,
            ) {
                // The registration pass is skipped because
                // updateModifierFeaturesOnActivePresetChangedEvent, called just below, already
                // binds crosBalance for the new preset; later capability changes rebind it.
                if (!isRegistering) {
                    asyncCondLogDisposed(this.getTAG(), "handleActivePresetChangedEvent()") {
                        recurringResettingFeature(this, target?.crosBalance, _crosBalance, target)
                    }
                }
            }
        }

        // Runs on every change of the active preset, moving the held modifier features onto that
        // preset's modifiers.
        updateModifierFeaturesOnActivePresetChangedEvent(cascade)
    }

    private fun updateModifierFeaturesOnActivePresetChangedEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, PresetKitFeature>) {
        asyncCondLogDisposed(cascade.getTAG(), "updateModifierFeaturesOnActivePresetChangedEvent()") {
            // Each held feature gets its own subscription to the active preset's matching
            // modifier; a null preset or modifier is passed through as null.
            val preset = cascade.target?.active

            val vcVolumeTarget = cascade.target?.active?.vcVolume
            recurringResettingFeature(cascade, vcVolumeTarget, _vcVolume, preset)

            val progressiveLevelsTarget = cascade.target?.active?.progressiveLevels
            recurringResettingFeature(cascade, progressiveLevelsTarget, _progressiveLevels, preset)

            val muteTarget = cascade.target?.active?.mute
            recurringResettingFeature(cascade, muteTarget, _mute, preset)

            val tinnitusNoiserTarget = cascade.target?.active?.tinnitusNoiser
            recurringResettingFeature(cascade, tinnitusNoiserTarget, _tinnitusNoiser, preset)

            val ambientBalanceTarget = cascade.target?.active?.ambientBalance
            recurringResettingFeature(cascade, ambientBalanceTarget, _ambientBalance, preset)

            val crosBalanceTarget = cascade.target?.active?.crosBalance
            recurringResettingFeature(cascade, crosBalanceTarget, _crosBalance, preset)
        }
    }

    @RegistrationCascadeMarker
    private fun <H : Any, T : Cascadeable<P, out RecurringEvent<P>>, P> recurringResettingFeature(
        cascade: RegistrationCascade<H, *>,
        localTarget: ModifierFeature<out T, Unit>?,
        feature: FeatureImpl<T>,
        preset: Preset?
    ) {
        // On each event of localTarget, including a null target, the feature is updated with the
        // current target and the preset it belongs to.
        cascade.recurringAnyNullable(localTarget) {
            feature.update(target, preset)
        }
    }

    private fun handlePresetsChangedEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, PresetKitFeature>) {
        // The program lists are rebuilt before the per-preset subscriptions, so name and id
        // handlers refer to programs that already exist.
        propagateProgramsUp(cascade)

        // Each preset gets its own subscription, so a rename or id change of any preset, not only
        // the active one, reaches handlePresetIdNameChangeEvent.
        cascade.target.presets.forEach { preset ->
            cascade.recurring(preset) {
                handleNullable(
                    PresetTrackableProperty.ID,
                    PresetTrackableProperty.DISPLAY_NAME,
                    PresetTrackableProperty.ORIGINAL_NAME,
                ) {
                    if (!isRegistering)
                        handlePresetIdNameChangeEvent(preset)
                }
            }
        }
    }

    private fun handlePresetIdNameChangeEvent(preset: Preset) {
        // No list is rebuilt here; the existing programs are kept and observers are told to
        // re-read them, and activatablePrograms and activeProgram are notified only when they
        // contain the changed preset's id.
        asyncCondLogDisposed(getTAG(), "handlePresetIdNameChangeEvent()") {
            // Program List changes name.
            programs.notifyObservers()

            // activatablePrograms list changes id.
            activatablePrograms.value.firstOrNull { it.id == preset.id }?.also {
                activatablePrograms.notifyObservers()
            }

            // activeProgram changes id.
            activeProgram.value?.let {
                if (it.id == preset.id) {
                    activeProgram.notifyObservers()
                }
            }
        }
    }

    private fun propagateProgramsUp(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, PresetKitFeature>) {
        asyncCondLogDisposed(cascade.getTAG(), "propagateProgramsUp()") {
            // Presets are split by canActivate; for example A (can), B (cannot), C (can) give
            // activatablePrograms [A, C] and programs [B, A, C], and both lists share the same
            // RcProgram objects for A and C.
            val (activatablePresets, notActivatablePresets) = cascade.target.presets.partition { it.canActivate }

            // Should only contain activatable programs.
            activatablePrograms.setValue(activatablePresets.map { RcProgram(it) })
            // Should contain all programs.
            programs.setValue((notActivatablePresets.map { RcProgram(it) } + activatablePrograms.value))
            // The active preset is looked up among activatable programs only, so an active preset
            // that cannot be activated leaves activeProgram null.
            activeProgram.setValue(activatablePrograms.value.firstOrNull { it.id == cascade.target.active?.id })
            updateProgramsOnToggelOnToggleSequenceOrderingEvent(cascade)
        }
    }

    private fun updateProgramsOnToggelOnToggleSequenceOrderingEvent(
        cascade: RegistrationCascade<BasicRemoteControlServiceImpl, PresetKitFeature>
    ) {
        asyncCondLogDisposed(cascade.getTAG(), "updateProgramsOnToggleOnToggleSequenceOrderingEvent()") {
            // Output keeps the order of programs, not of the toggle sequence; programs [B, A, C]
            // with toggle ordering [C, A] give [A, C].
            val programsWithIdInToggleSequenceOrdering =
                programs.value.filter { program ->
                    cascade.target.toggleSequenceOrdering.any { it == program.id }
                }
            programsOnToggle.setValue(programsWithIdInToggleSequenceOrdering)
        }
    }

    private fun handleActivePresetIdChangedEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, Preset>) {
        asyncCondLogDisposed(cascade.getTAG(), "handleActivePresetIdChangedEvent()") {
            // Unlike propagateProgramsUp this searches all programs, so a non-activatable active
            // preset still becomes activeProgram here; an unknown id sets it to null.
            activeProgram.setValue(programs.value.firstOrNull { it.id == cascade.target.id })
        }
    }

    private fun <T : Preset?> updateAdvancedRemoteControlServiceAvailableOnAdjustmentStateChangeEvent(
        cascade: RegistrationCascade<BasicRemoteControlServiceImpl, T>
    ) {
        asyncCondLogDisposed(cascade.getTAG(), "updateAdvancedRemoteControlServiceAvailableOnAdjustmentStateChangeEvent()") {
            // Recomputed on adjustment-state and canStartAdjustment changes of the active preset;
            // the advanced service observer in registerAdvancedRemoteControlServiceState
            // recomputes the same flag.
            advancedRemoteControlServiceAvailable.setValue(
                isAdvancedRemoteControlServiceAvailable(
                    cascade.target
                )
            )
            PrivacyLoggerImpl.verbose(cascade.getTAG(), Public("AdvancedRemoteControlServiceAvailable: ${advancedRemoteControlServiceAvailable.value} (canStartAdjustment:${cascade.target?.canStartAdjustment})."))
        }
    }

    private fun <T : Preset?> isAdvancedRemoteControlServiceAvailable(target: T?): Boolean {
        // Example: RUNNING and Connected with canStartAdjustment false gives true only while an
        // advanced service is STARTING or RUNNING; with the service STARTING it is false whatever
        // the preset says.
        return serviceState.value == ServiceState.RUNNING &&
                connectionService.state.value is ServiceConnectionState.Connected &&
                // While an AdvancedRemoteControlService is already running it stays available,
                // even if canStartAdjustment no longer holds.
                (target?.canStartAdjustment == true || isAdvancedRemoteControlServiceRunning())
    }

    private fun isAdvancedRemoteControlServiceRunning(): Boolean {
        // A cleared weak reference or missing service yields a null state, which matches neither
        // value, so the result is false.
        return _advancedRemoteControlService?.get()?.serviceState?.value.let {
            it == ServiceState.STARTING || it == ServiceState.RUNNING
        }
    }

    private fun registerAdvancedRemoteControlServiceState() {
        // Any earlier observer is removed first, so only the newest advanced service is observed.
        unRegisterAdvancedRemoteControlServiceState()
        this.advancedRemoteControlServiceStateToken =
            _advancedRemoteControlService?.get()?.serviceState?.register(
                {
                    // The preset is found by matching the id of activeProgram; with no active
                    // program the preset is null and availability depends only on the state checks
                    // and whether the advanced service runs.
                    advancedRemoteControlServiceAvailable.setValue(
                        isAdvancedRemoteControlServiceAvailable(
                            remoteControl?.presetKit?.value?.presets?.find { preset ->
                                val active = activeProgram.value
                                active != null && preset.id == active.id
                            }
                        )
                    )
                },
                true
            )
    }

    private fun unRegisterAdvancedRemoteControlServiceState() {
        // Safe to call when nothing is registered; the token is cleared so the next registration
        // starts fresh.
        this.advancedRemoteControlServiceStateToken?.unregister()
        this.advancedRemoteControlServiceStateToken = null
    }

    private fun unregisterRemoteControlEvents() {
        PrivacyLoggerImpl.verbose(getTAG(), Public("Unregistering from RemoteControl events"))
        // Dropping the root cascade removes all nested subscriptions; the flag is cleared so the
        // next STARTING registers again.
        remoteControlCascade?.unregister()
        remoteControlCascade = null
        isRegisteredToRemoteControlEvents.set(false)
    }
    //endregion

    //region ConnectionService
    private fun registerConnectionServiceEvents() {
        // Called each time the STARTING handler runs; unregisterConnectionServiceEvents on STOPPED
        // removes the observer again.
        observeConnectionServiceEvents { newState ->
            handleConnectionServiceStateChanged(newState)
        }
    }

    /**
     * When fired by the timer at 914, this is posted from that java.util.Timer's own thread to
     * handler. Clearing rcInitializerTimer first cancels any other pending delayed
     * initialization, so at most one initialize call comes from a given scheduling.
     */
    internal fun rcInitializerDelegate(pairedDevices: Set<PairedDevice>) {
        rcInitializerTimer = null

        PrivacyLoggerImpl.verbose(
            getTAG(),
            Public("rcInitializerDelegate: paired devices ["),
            *(pairedDevices.map { SerialNumber(it.serialNumber) }).toTypedArray(),
            Public("]")
        )
        initializeRC(pairedDevices)
    }

    private fun handleConnectionServiceStateChanged(newState: ServiceConnectionState) {
        asyncCondLogDisposed(getTAG(), "handleConnectionServiceStateChanged()") {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("handleConnectionServiceStateChanged: state: ${newState.getTAG()}, deviceStates:"),
                Private(newState.connectionsStates.mapKeys { it.key.serialNumber }.mapValues { it.value.getTAG() }
                    .toString())
            )
            // The service state is read once so every branch decides on the same value even if a
            // branch changes it.
            val thisServiceState = serviceState.value
            when (newState) {
                is ServiceConnectionState.Connected -> {
                    // A full connection supersedes any delayed initialization scheduled for a
                    // partial one.
                    rcInitializerTimer = null

                    when (thisServiceState) {
                        ServiceState.STOPPED, ServiceState.STOPPING -> Unit
                        ServiceState.STARTING,
                        ServiceState.RUNNING -> {
                            // Each connected device not already STARTING or RUNNING, including one
                            // with no entry in deviceStates, is moved to STARTING before
                            // initialization.
                            newState.connectionsStates.filter {
                                deviceStates.value[it.key] !in listOf(
                                    DeviceState.STARTING,
                                    DeviceState.RUNNING
                                )
                            }.forEach { (pairedDevice, _) ->
                                setDeviceState(pairedDevice, DeviceState.STARTING)
                            }

                            // Initializes with all service devices, not only the keys of the
                            // connection states.
                            initializeRC(devices.value)
                        }
                    }
                }
                is ServiceConnectionState.Connecting -> {
                    // Reconnecting from RUNNING drops back to STARTING and tears down an
                    // initialized RemoteControl, so it is initialized afresh when Connected
                    // arrives.
                    rcInitializerTimer = null
                    updateDeviceStateFromConnectionState(newState.connectionsStates)
                    if (thisServiceState == ServiceState.RUNNING) {
                        setServiceState(ServiceState.STARTING)
                        if (rcAlreadyInitialized.get()) {
                            remoteControl?.tearDown()
                        }
                    }
                }
                is ServiceConnectionState.PartiallyConnected -> {
                    // Device states follow the connection states first; the service state decides
                    // below whether to wait or re-initialize.
                    updateDeviceStateFromConnectionState(newState.connectionsStates)

                    PrivacyLoggerImpl.verbose(
                        getTAG(),
                        Public("handleConnectionServiceStateChanged: partiallyConnected, ServiceState:$thisServiceState.")
                    )
                    when (thisServiceState) {
                        ServiceState.STARTING -> {
                            PrivacyLoggerImpl.verbose(
                                getTAG(),
                                Public("handleConnectionServiceStateChanged: postpone rcInitializerDelegate for ["),
                                *newState.connectionsStates.keys.map { SerialNumber(it.serialNumber) }
                                    .toTypedArray(),
                                Public("]")
                            )
                            // While STARTING, initialization with the partial set is postponed by
                            // 3000 ms on a new java.util.Timer, so a Connected event within that
                            // time cancels it and initializes with all devices instead.
                            rcInitializerTimer = Timer().schedule(3000L) {
                                val task = this
                                asyncCondLogDisposed(this@BasicRemoteControlServiceImpl.getTAG(), "rcInitializerDelegate()") {
                                    // The task checks that it is still the current one, so a task
                                    // that had already fired when it was cancelled or replaced
                                    // does nothing.
                                    if (rcInitializerTimer === task) {
                                        rcInitializerDelegate(devices.value)
                                    }
                                }
                            }
                        }
                        ServiceState.RUNNING -> {
                            PrivacyLoggerImpl.verbose(
                                getTAG(),
                                Public("handleConnectionServiceStateChanged: handle partially connected in RUNNING state rcAlreadyInitialized:${rcAlreadyInitialized.get()}.")
                            )

                            // In RUNNING, a partial connection re-initializes only an already
                            // initialized RemoteControl; otherwise nothing happens here.
                            if (rcAlreadyInitialized.get()) {
                                if (isAdvancedRemoteControlServiceRunning()) {
                                    // If an AdvancedRemoteControlService is running we must wait for it to stop and only then initialize.
                                    var token: ObserverToken? = null
                                    // The token variable is captured by the observer so it can
                                    // remove itself once the advanced service reports STOPPED.
                                    token = _advancedRemoteControlService?.get()?.serviceState?.register({
                                        PrivacyLoggerImpl.verbose(
                                            getTAG(),
                                            Public("handleConnectionServiceStateChanged: wait on ARC stopped, ARCServiceState:$it.")
                                        )
                                        // Re-initialization waits for STOPPED; intermediate states
                                        // of the advanced service only log.
                                        if (it == ServiceState.STOPPED) {
                                            token?.unregister()
                                            rcInitializerDelegate(devices.value)
                                        }
                                    })
                                } else {
                                    rcInitializerDelegate(devices.value)
                                }
                            }
                        }
                        ServiceState.STOPPED, ServiceState.STOPPING -> Unit
                    }
                }
                is ServiceConnectionState.Disconnecting -> {
                    rcInitializerTimer = null
                    updateDeviceStateFromConnectionState(newState.connectionsStates)

                    // Disconnecting tears the RemoteControl down if it was initialized but leaves
                    // the service state as it is; Disconnected below changes it.
                    if (rcAlreadyInitialized.get()) {
                        remoteControl?.tearDown()
                    }
                }
                is ServiceConnectionState.Disconnected -> {
                    rcInitializerTimer = null
                    updateDeviceStateFromConnectionState(newState.connectionsStates)
                    // A disconnect in RUNNING falls back to STARTING to wait for reconnection,
                    // while in STOPPING it completes the stop.
                    if (thisServiceState == ServiceState.RUNNING) {
                        setServiceState(ServiceState.STARTING)
                    } else if (thisServiceState == ServiceState.STOPPING) {
                        setServiceState(ServiceState.STOPPED)
                    }
                }
            }
        }
    }

    private fun updateDeviceStateFromConnectionState(
        connectionStates: Map<PairedDevice, DeviceConnectionState>
    ) {
        // Connection states map to device states as Connecting to STARTING, Disconnecting to
        // STOPPING and Disconnected to STOPPED.
        connectionStates.forEach { (pairedDevice, connectionState) ->
            when (connectionState) {
                is DeviceConnectionState.Connecting -> {
                    setDeviceState(device = pairedDevice, state = DeviceState.STARTING)
                }
                is DeviceConnectionState.Disconnecting -> {
                    setDeviceState(device = pairedDevice, state = DeviceState.STOPPING)
                }
                is DeviceConnectionState.Disconnected -> {
                    setDeviceState(device = pairedDevice, state = DeviceState.STOPPED)
                }
                is DeviceConnectionState.Connected -> {
                    // A connected device is not set to RUNNING here; that happens when the
                    // RemoteControl reports READY for its side in updateStateFrom.
                    PrivacyLoggerImpl.verbose(
                        getTAG(),
                        Public("updateDeviceStateFromConnectionState: device"),
                        SerialNumber(
                            pairedDevice.serialNumber
                        ),
                        Public("is ${connectionState.getTAG()}, DeviceState:${deviceStates.value[pairedDevice]}")
                    )
                }
            }
        }
    }

    private fun initializeRC(pairedDevices: Set<PairedDevice>) {
        PrivacyLoggerImpl.verbose(
            getTAG(),
            Public("initializeRC: Entering for paired devices ["),
            *(pairedDevices.map { SerialNumber(it.serialNumber) }).toTypedArray(),
            Public("], serviceState: ${serviceState.value}")
        )
        // Initialization runs only while STARTING or RUNNING; otherwise it only logs a warning.
        when (serviceState.value) {
            ServiceState.STARTING,
            ServiceState.RUNNING -> {
                // Takes the first device that yields a left and right device pair; firstNotNullOf
                // throws NoSuchElementException if no device yields one.
                val individualDevices = pairedDevices.firstNotNullOf {
                    it.toIndividualNativeRemoteControlDevice(pairedDevices)
                }
                // Without a localisation object the callback is null; otherwise each predefined
                // purpose is answered with the matching name read when the callback is invoked.
                val presetPurposeLocalizationCallback = predefinedCustomProgramLocalisation?.let { predefinedCustomProgramLocalisation ->
                    PresetPurposeLocalizationCallback { predefinedPresetPurpose ->
                        when (predefinedPresetPurpose) {
                            PredefinedPresetPurpose.TV -> predefinedCustomProgramLocalisation.tvName
                            PredefinedPresetPurpose.MUSIC -> predefinedCustomProgramLocalisation.musicName
                            PredefinedPresetPurpose.RESTAURANT -> predefinedCustomProgramLocalisation.restaurantName
                            PredefinedPresetPurpose.DNN_NOISE_REDUCTION -> predefinedCustomProgramLocalisation.dnnNoiseReductionName
                        }
                    }
                }
                // Fitting is needed as soon as one side is a CROS device.
                val initializeWithFitting = listOf(
                    individualDevices.lvalue?.deviceDescriptor?.crosSide,
                    individualDevices.rvalue?.deviceDescriptor?.crosSide
                ).any { it != null && it != CrosSide.NO_CROS }
                PrivacyLoggerImpl.info(
                    getTAG(),
                    Public("initializeRC: calling initialize for paired devices ["),
                    *(pairedDevices.map { SerialNumber(it.serialNumber) }).toTypedArray(),
                    Public("], initializeWithFitting: $initializeWithFitting")
                )
                // A null remoteControl, before start() has run, makes this a no-op.
                remoteControl?.initialize(
                    individualDevices,
                    presetPurposeLocalizationCallback,
                    initializeWithFitting
                )
            }
            // Reached when a delayed or deferred initialization fires after stopping began.
            ServiceState.STOPPING,
            ServiceState.STOPPED -> PrivacyLoggerImpl.warning(
                getTAG(),
                Public(
                    "initializeRC: " +
                            "exiting" +
                            ", " +
                            "reason: " +
                            "service is ${serviceState.value}"
                )
            )
        }
    }

    private fun setDeviceState(device: PairedDevice, state: DeviceState) {
        // Observers are notified only on a real change; a device missing from the map reads as
        // null and is therefore added.
        if (deviceStates.value[device] != state) {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("setDeviceState: device"),
                SerialNumber(device.serialNumber),
                Public("changed from ${deviceStates.value[device]} to $state.")
            )

            (deviceStates.value as MutableMap<PairedDevice, DeviceState>)[device] = state

            // The map is changed in place rather than replaced, so observers are told explicitly.
            deviceStates.notifyObservers()
        } else {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("setDeviceState: device"),
                SerialNumber(device.serialNumber),
                Public("update to $state")
            )
        }
    }

    private fun setServiceState(newState: ServiceState) {
        PrivacyLoggerImpl.verbose(
            getTAG(),
            Public("setServiceState: changed from ${serviceState.value} to $newState.")
        )

        // Set and logged even when the state does not change.
        serviceState.setValue(newState)
        if (newState == ServiceState.STARTING) {
            // Each entry into STARTING ensures the service-state observer exists; the token check
            // makes repeated calls harmless.
            registerServiceStateEvents()
        }
    }

    private fun handleServiceStateChangedEvent(newState: ServiceState) {
        asyncCondLogDisposed(getTAG(), "handleServiceStateChangedEvent()") {
            PrivacyLoggerImpl.verbose(getTAG(), Public("handleServiceStateChangedEvent (ServiceState:$newState)."))
            when (newState) {
                ServiceState.STOPPING -> {
                    // The advanced service is stopped before the RemoteControl it works on is torn
                    // down, then the connection is released.
                    stopAdvancedRemoteControlServiceIfNotDisposed()

                    if (rcAlreadyInitialized.get()) {
                        remoteControl?.tearDown()
                    }

                    connectionService.stop()
                }
                ServiceState.RUNNING -> {
                    // Remote control events are registered when entering STARTING.
                }
                ServiceState.STARTING -> {
                    if (!isRegisteredToRemoteControlEvents.get()) {
                        registerRemoteControlEvents()
                    }
                    registerConnectionServiceEvents()
                }
                ServiceState.STOPPED -> {
                    // Torn down without checking rcAlreadyInitialized, so a stop that went
                    // straight to STOPPED still releases the RemoteControl.
                    remoteControl?.tearDown()

                    connectionService.stop()

                    // The stored stop result is answered once here and cleared.
                    stopResultCallback?.invoke(AsyncResult.Success(Unit))
                    stopResultCallback = null

                    // Only connection events are dropped; the RemoteControl and service-state
                    // subscriptions stay for the next start.
                    unregisterConnectionServiceEvents()
                }
            }
        }
    }

    private fun stopAdvancedRemoteControlServiceIfNotDisposed() {
        // Stops the advanced service only while it is still reachable and not disposed; the result
        // is ignored.
        if (_advancedRemoteControlService?.get()?.disposed == false)_advancedRemoteControlService?.get()
            ?.stop(null)
    }

    private fun handleLastWarningEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, RemoteControl>) {
        asyncCondLogDisposed(cascade.getTAG(), "handleLastWarningEvent()") {
            val sharedWarning = cascade.target?.lastWarning
            // A cleared warning arrives as null and is only logged.
            if (sharedWarning == null) {
                PrivacyLoggerImpl.verbose(cascade.getTAG(), Public("handleWarningEvent: No warning to handle."))
            } else {
                when (sharedWarning) {
                    is SideRelated.Combined -> {
                        handleRcWarning(
                            warning = sharedWarning.value,
                            side = null
                        )
                    }
                    is SideRelated.Individual -> {
                        // Equal values on both sides, including one warning reported for both, are
                        // handled once without a side; when both are null nothing is handled.
                        if (sharedWarning.lvalue == sharedWarning.rvalue) {
                            sharedWarning.lvalue?.let {
                                handleRcWarning(
                                    warning = it,
                                    side = null
                                )
                            }
                        } else {
                            // Different values are handled per side; for example left W1 with
                            // right null handles only W1 for Side.LEFT.
                            sharedWarning.lvalue?.let {
                                handleRcWarning(
                                    warning = it,
                                    side = Side.LEFT
                                )
                            }
                            sharedWarning.rvalue?.let {
                                handleRcWarning(
                                    warning = it,
                                    side = Side.RIGHT
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleRcWarning(warning: RemoteControlWarning, side: Side?) {
        PrivacyLoggerImpl.warning(
            getTAG(),
            Public("Handling warning: ${side?.toString() ?: "SideIndependent"} warning (${warning.code}): "),
            *(warning.toSdkLogMessages()?.toTypedArray() ?: emptyArray<LogMessage>().filterNotNull()
                .toTypedArray()),
        )

        // Only warnings whose code maps to an SDK failure reason reach the error callback, with
        // WARNING severity; others are just logged.
        val failureReason = warning.code?.toSdkFailureReason()

        if (failureReason != null) {
            errorCallback?.invoke(
                SMError.RemoteControlFailure(
                    failureReason,
                    SMSeverity.WARNING
                )
            )
        }
    }

    private fun handleLastErrorEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, RemoteControl>) {
        asyncCondLogDisposed(cascade.getTAG(), "handleLastErrorEvent()") {
            val sharedError = cascade.target?.lastError
            if (sharedError == null) {
                PrivacyLoggerImpl.verbose(cascade.getTAG(), Public("handleLastErrorEvent: No Error to handle."))
            } else {
                when (sharedError) {
                    is SideRelated.Combined -> {
                        handleRcError(
                            error = sharedError.value,
                            side = null
                        )
                    }
                    is SideRelated.Individual -> {
                        if (sharedError.lvalue == sharedError.rvalue) {
                            sharedError.lvalue?.let {
                                handleRcError(
                                    error = it,
                                    side = null
                                )
                            }
                        } else {
                            sharedError.lvalue?.let {
                                handleRcError(
                                    error = it,
                                    side = Side.LEFT
                                )
                            }
                            sharedError.rvalue?.let {
                                handleRcError(
                                    error = it,
                                    side = Side.RIGHT
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleRcError(error: RemoteControlError, side: Side?) {
        PrivacyLoggerImpl.error(
            getTAG(),
            Public("Handling error: ${side?.toString() ?: "SideIndependent"} error (${error.code}): "),
            *error.toSdkLogMessages().toTypedArray()
        )

        // Error and side are mapped together into an SDK failure reason and a fatal flag.
        val (failureReason, isFatal) = error.toBRCFailureReason(side)

        // A fatal error stops the service before it is reported; stop(null) has no result
        // callback, so it is silently rejected if the service is not RUNNING or STARTING.
        if (isFatal) {
            stop(null)
        }

        if (failureReason != null) {
            // The reason is reported with the constructor's default severity, unlike warnings,
            // which pass WARNING explicitly.
            errorCallback?.invoke(SMError.RemoteControlFailure(failureReason))
        }
    }

    private fun handleModelStateEvent(cascade: RegistrationCascade<BasicRemoteControlServiceImpl, RemoteControl>) {
        asyncCondLogDisposed(cascade.getTAG(), "handleModelStateEvent()") {
            PrivacyLoggerImpl.verbose(cascade.getTAG(), Public("ModelState updated, Left:${cascade.target.modelState.lvalue} Right:${cascade.target.modelState.rvalue} (ServiceState:${serviceState.value})"))

            (cascade.target.modelState.lvalue as RemoteControlModelState?)?.let {
                // Each side's model state updates only the device on that side; a null value or a
                // missing device on that side is skipped.
                devices.value.find { it.side == Side.LEFT }?.updateStateFrom(this@BasicRemoteControlServiceImpl, it)
            }

            (cascade.target.modelState.rvalue as RemoteControlModelState?)?.let {
                devices.value.find { it.side == Side.RIGHT }?.updateStateFrom(this@BasicRemoteControlServiceImpl, it)
            }

            // States between the two cases, for example INITIALIZING on both sides, leave
            // rcAlreadyInitialized unchanged.
            if (cascade.target.modelState.all(RemoteControlModelState.NOT_READY)) {
                rcAlreadyInitialized.set(false)
            } else if (cascade.target.modelState.any {
                    listOf(
                        RemoteControlModelState.READY,
                        RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
                    ).contains(it)
                }) {
                rcAlreadyInitialized.set(true)
            }

            when {
                // Branches are tried in order and only the first match runs; while STOPPING, all
                // sides NOT_READY releases the connection.
                serviceState.value == ServiceState.STOPPING && cascade.target.modelState.all(
                    RemoteControlModelState.NOT_READY
                ) -> {
                    connectionService.stop()
                }
                serviceState.value == ServiceState.RUNNING && cascade.target.modelState.all(
                    RemoteControlModelState.NOT_READY
                ) -> {
                    setServiceState(ServiceState.STARTING)
                }
                // Checked before the READY branch, so RUNNING with left READY and right
                // TEARING_DOWN falls back to STARTING rather than staying RUNNING.
                serviceState.value == ServiceState.RUNNING && cascade.target.modelState.any(
                    RemoteControlModelState.TEARING_DOWN
                ) -> {
                    PrivacyLoggerImpl.verbose(cascade.getTAG(), Public("Stepping back to starting due to RC initiated tearDown sequence."))
                    setServiceState(ServiceState.STARTING)
                }
                // Any ready side moves every state except STOPPING to RUNNING, so one side
                // suffices to reach RUNNING.
                serviceState.value != ServiceState.STOPPING && cascade.target.modelState.any {
                    listOf(
                        RemoteControlModelState.READY,
                        RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD
                    ).contains(it)
                } -> {
                    setServiceState(ServiceState.RUNNING)
                }
            }
        }
    }

    // State machine that maps RC to SDK. It is declared as an
    // extension method on the comparable concepts in RC and SDK.
    private fun PairedDevice.updateStateFrom(module: BasicRemoteControlServiceImpl, state: RemoteControlModelState) {
        // Only these model states change device states; the others leave the device to the
        // connection-state mapping.
        when (state) {
            RemoteControlModelState.INITIALIZING -> {
                when {
                    // INITIALIZING only demotes a RUNNING device to STARTING; a device in any
                    // other state keeps it.
                    module.deviceStates.value[this] == DeviceState.RUNNING -> {
                        module.setDeviceState(this, DeviceState.STARTING)
                    }
                }
            }
            // Both ready states mark the device RUNNING.
            RemoteControlModelState.READY,
            RemoteControlModelState.READY_AND_IN_SYNC_WITH_HD -> {
                module.setDeviceState(this, DeviceState.RUNNING)
            }
            else -> Unit
        }
    }
    //endregion

    private fun registerServiceStateEvents() {
        if (disposed) {
            PrivacyLoggerImpl.error(getTAG(), Public("Cannot register to ServiceState events, reason: service disposed."))
            return
        }

        PrivacyLoggerImpl.verbose(
            getTAG(),
            Public("Registering to ServiceState events, token(${if (serviceStateToken == null) "null" else "already set"}).")
        )
        // An existing token is kept, so the observer is registered only once across repeated
        // entries into STARTING.
        serviceStateToken =
            serviceStateToken ?: serviceState.register(
                { handleServiceStateChangedEvent(it) }
            )
    }

    private fun unregisterServiceStateEvents() {
        PrivacyLoggerImpl.verbose(getTAG(), Public("Unregistering from ServiceState events"))
        serviceStateToken?.unregister()
        serviceStateToken = null
    }

    private fun unregisterAllEvents() {
        PrivacyLoggerImpl.verbose(getTAG(), Public("Unregister for events (ServiceState:${serviceState.value})."))
        // Connection, RemoteControl, service-state and advanced-service observers are all removed,
        // unlike STOPPED, which removes only connection events.
        unregisterConnectionServiceEvents()
        unregisterRemoteControlEvents()
        unregisterServiceStateEvents()
        unRegisterAdvancedRemoteControlServiceState()
    }

    override fun dispose() {
        PrivacyLoggerImpl.info(getTAG(), Public("dispose()"))

        syncCond(handler) {
            // Repeated dispose calls only log, because the whole sequence runs only while disposed
            // is false.
            if (!disposed) {
                PrivacyLoggerImpl.verbose(getTAG(), Public("Disposing..."))
                // Stop is requested first, then the advanced service is disposed and all
                // subscriptions removed before the RemoteControl is released.
                stop(null)
                _advancedRemoteControlService?.get()?.dispose()
                unregisterAllEvents()
                // The RemoteControl is released through the same factory and device set used to
                // obtain it in start().
                rcFactory.disposeRemoteControl(devices.value)
                // The base dispose runs last, after this class has released its own resources.
                super.dispose()
                PrivacyLoggerImpl.verbose(getTAG(), Public("Disposed."))
            } else {
                PrivacyLoggerImpl.verbose(getTAG(), Public("Already disposed."))
            }
        }
    }
}
