/*
 * Common base for every kind of preset. It exposes the core's preset state as interface-model
 * properties, owns one modifier feature per modifier type, and turns each new core state into
 * change events. changeTracked snapshots the tracked properties, applies the change, refreshes
 * every modifier from the core's levels filtered to the served sides, and announces the properties
 * whose values differ. Kit-wide settings arrive through the shared PresetBus and take the same
 * path. Requests such as activation, renaming and level writes go to the core services.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler
import com.galvemex.remotecontrol.BinauralOptionalLevel
import com.galvemex.remotecontrol.CallCompletedCallback
import com.galvemex.remotecontrol.ModifierType
import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.glue.helper.glued
import com.galvemex.remotecontrol.implementation.features.preset.CustomPresetCloneableFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.CombinedModifierFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.IndividualModifierFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.ModifierFeatureImpl
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.implementation.remotecontrol.CallCompletedCallbackImpl
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetName
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.ADJUSTMENT_STATE
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.CAN_ACTIVATE
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.CAN_MODIFY_CROS_BALANCE
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.CAN_START_ADJUSTMENT
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.DELETE_STATUS
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.DISPLAY_NAME
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.ID
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.IS_ACTIVE
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty.ORIGINAL_NAME
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.Preset as RCPreset

/**
 * A preset of the kit, backed by the core's [RCPreset]. It takes the core's later states through
 * [update] and announces what changed; requests go to the core, whose answer comes back as a new
 * state. Callbacks run on [handler].
 */
abstract class PresetImpl(
    rcPreset: RCPreset,
    protected val presetKitService: PresetKitService,
    private val tuningService: TuningService,
    applicableSide: Set<Side>,
    enableAdjustment: Boolean,
    private val presetBus: PresetBus,
    protected val handler: Handler,
    private val appLogger: PrivacyAppLoggerAccess
) : Preset, Updatable<RCPreset> {

    /**
     * Carries the set of tracked properties that changed in one tracked change; changeTracked
     * never sends an empty set.
     */
    override val propertyChanged = RecurringEvent<PresetTrackableProperty>()

    /**
     * Replaced only by update, inside changeTracked, so every replacement is compared against the
     * snapshot taken before it.
     */
    protected var rcPreset = rcPreset
        private set
    private var applicableSides = applicableSide
    private var enableAdjustment = enableAdjustment
    /**
     * Registered at construction and kept until detach. A change of the kit-wide adjustment switch
     * or of the served sides copies both values and re-filters the modifier levels, so the
     * announced changes can include CAN_START_ADJUSTMENT or CAN_MODIFY_CROS_BALANCE.
     */
    private val busToken = presetBus.changed.register {
        changeTracked { this.applicableSides = presetBus.applicableSides; this.enableAdjustment = presetBus.enableAdjustment }
    }

    override val id get() = rcPreset.id
    override val instanceKey get() = rcPreset.instanceKey
    override val baseProgramId get() = rcPreset.baseProgramId
    override val baseProgramType get() = rcPreset.baseProgramType.deglued
    override val adjustmentBaseProgramType get() = rcPreset.adjustmentBaseProgramType.deglued
    override val streamingSourceType get() = rcPreset.streamingSourceType.deglued
    override val isActive get() = rcPreset.isActive
    override val canActivate get() = rcPreset.canActivate
    /**
     * Both the kit-wide switch and the core must allow an adjustment; with the switch off, this is
     * false even when the core reports true.
     */
    override val canStartAdjustment get() = enableAdjustment && rcPreset.canStartAdjustment
    override val deleteStatus: PresetDeleteStatus get() = rcPreset.deleteStatus
    /**
     * An active adjustment takes precedence. Otherwise the core's stop reason is mapped, and a
     * missing reason becomes STOPPED_UNDEFINED.
     */
    override val adjustmentState: AdjustmentState
        get() = if (rcPreset.isAdjusting) AdjustmentState.STARTED
        else rcPreset.adjustmentStoppedReason?.deglued ?: AdjustmentState.STOPPED_UNDEFINED

    /**
     * Built from the preset type: fitted presets use their program type and streaming source
     * instance, factory presets their factory type, and custom presets their custom name, with a
     * null name becoming an empty string.
     */
    override val originalName: PresetName
        get() = when (rcPreset.presetType) {
            PresetType.FITTED_PRESET -> PresetName.Fitted(rcPreset.programType.deglued, rcPreset.streamingSourceInstanceNr)
            PresetType.FACTORY_PRESET -> PresetName.Factory(rcPreset.factoryPresetType.deglued)
            PresetType.CUSTOM_PRESET -> PresetName.Custom(rcPreset.customName.orEmpty())
        }
    /**
     * A display name set in the core overrides the original name and is always wrapped as a custom
     * name.
     */
    override val displayName: PresetName get() = rcPreset.displayName?.let { PresetName.Custom(it) } ?: originalName

    override val customPresetCloneable = CustomPresetCloneableFeatureImpl(presetKitService, rcPreset.id, handler)

    /**
     * Each modifier feature is seeded from the levels at construction; levels() reads rcPreset and
     * applicableSides, which are declared above and therefore already set.
     */
    override val volume = combined(ModifierType.VOLUME)
    /**
     * Mute, vcVolume and progressiveLevels keep a value per side, while the others use one
     * combined level for both sides.
     */
    override val mute = IndividualModifierFeatureImpl(levels(ModifierType.MUTE), ::MuteState, MuteState::getDjinniLevelValue)
    override val softLoudSounds = combined(ModifierType.SOFT_LOUD_SOUNDS)
    override val treble = combined(ModifierType.TREBLE)
    override val bass = combined(ModifierType.BASS)
    override val noiseReduction = combined(ModifierType.NOISE_REDUCTION)
    override val focus = combined(ModifierType.FOCUS)
    override val middle = combined(ModifierType.MIDDLE)
    override val vcVolume = IndividualModifierFeatureImpl(levels(ModifierType.VC_VOLUME), ::Level, Level::value)
    override val progressiveLevels = IndividualModifierFeatureImpl(levels(ModifierType.PROGRESSIVE_LEVELS), ::Level, Level::value)
    override val crosBalance = combined(ModifierType.CROS_BALANCE)
    override val ambientBalance = combined(ModifierType.AMBIENT_BALANCE)
    override val tinnitusNoiser = combined(ModifierType.TINNITUS_NOISER)

    /**
     * Lists each modifier feature once, so changeTracked and applyChanges can treat them
     * uniformly; a modifier left out here would be neither refreshed nor sent.
     */
    private val modifiers: Map<ModifierType, ModifierFeatureImpl<*>> = mapOf(
        ModifierType.VOLUME to volume, ModifierType.MUTE to mute, ModifierType.SOFT_LOUD_SOUNDS to softLoudSounds,
        ModifierType.TREBLE to treble, ModifierType.BASS to bass, ModifierType.NOISE_REDUCTION to noiseReduction,
        ModifierType.FOCUS to focus, ModifierType.MIDDLE to middle, ModifierType.VC_VOLUME to vcVolume,
        ModifierType.PROGRESSIVE_LEVELS to progressiveLevels, ModifierType.CROS_BALANCE to crosBalance,
        ModifierType.AMBIENT_BALANCE to ambientBalance, ModifierType.TINNITUS_NOISER to tinnitusNoiser,
    )

    private fun combined(type: ModifierType) = CombinedModifierFeatureImpl(levels(type), ::Level, Level::value)

    /** The core's levels of a modifier, without the sides this kit does not serve. */
    private fun levels(type: ModifierType): BinauralOptionalLevel? = rcPreset.modifiers[type]?.let {
        // For example, with only LEFT in applicableSides, core levels (2, 3) become (2, null). A
        // modifier the core does not report yields null instead.
        BinauralOptionalLevel(
            it.leftLevel.takeIf { Side.LEFT in applicableSides },
            it.rightLevel.takeIf { Side.RIGHT in applicableSides },
        )
    }

    /**
     * Snapshot of the announced values, compared by equals in changeTracked.
     * CAN_MODIFY_CROS_BALANCE is true exactly when the combined CROS balance currently holds a
     * level, so it depends on the modifiers having been refreshed.
     */
    private fun tracked(): Map<PresetTrackableProperty, Any?> = mapOf(
        ID to id, DISPLAY_NAME to displayName, ORIGINAL_NAME to originalName, IS_ACTIVE to isActive,
        CAN_ACTIVATE to canActivate, CAN_START_ADJUSTMENT to canStartAdjustment, ADJUSTMENT_STATE to adjustmentState,
        CAN_MODIFY_CROS_BALANCE to (crosBalance.level.value != null), DELETE_STATUS to deleteStatus,
    )

    /** Runs [change], updates the modifiers and announces the tracked properties that changed. */
    protected open fun changeTracked(change: () -> Unit) {
        // The first snapshot must be taken before change runs, and the second after the modifiers
        // are refreshed; otherwise the CROS balance entry would compare stale levels.
        val before = tracked()
        change()
        // Every modifier is refreshed, not only those of a changed type, because a change of
        // served sides alters the filtered levels of all of them.
        modifiers.forEach { (type, feature) -> feature.update(levels(type)) }
        val after = tracked()
        // Both maps have the same keys, so this yields exactly the properties whose values differ.
        val changed = after.keys.filter { after[it] != before[it] }.toSet()
        if (changed.isNotEmpty()) propertyChanged.notify(changed)
    }

    /**
     * The new core state is stored inside the tracked change, so the property events and modifier
     * updates follow from it.
     */
    override fun update(from: RCPreset) = changeTracked { rcPreset = from }

    /** Stops following the kit, once the preset is no longer part of it. */
    internal fun detach() = presetBus.changed.unregister(busToken)

    /**
     * Wraps an optional callback so that it runs on handler; a null callback is passed on as null.
     */
    protected fun onHandler(callback: (() -> Unit)?): CallCompletedCallback = CallCompletedCallbackImpl(callback?.let { { handler.post(it) } })

    override fun activate(silent: Boolean, onCompleted: (() -> Unit)?, onPreemted: (() -> Unit)?) =
        presetKitService.activatePresetAsync(id, silent, onHandler(onCompleted), onHandler(onPreemted))

    override fun rename(newName: String, onCompleted: (() -> Unit)?) =
        presetKitService.renamePresetAsync(id, newName, onHandler(onCompleted))

    /**
     * The request is refused locally when either the kit switch or the core forbids it. The
     * refusal is only logged, and nothing reaches the tuning service.
     */
    override fun startAdjustment() {
        if (!canStartAdjustment) {
            appLogger.logMessage(MessageSeverity.WARNING, "PresetImpl", Public("startAdjustment: preset $id cannot be adjusted now."))
            return
        }
        tuningService.startAdjustmentAsync(id)
    }

    override fun stopAdjustment(reason: AdjustmentState, onCompleted: (() -> Unit)?) =
        tuningService.stopAdjustmentAsync(id, reason.glued, onHandler(onCompleted))

    /** Sends the levels of all modifiers to the core. */
    override fun applyChanges() =
        tuningService.setModifierLevelsAsync(id, HashMap(modifiers.mapValues { it.value.toDjinni() }), onHandler(null))

    /** Drops the level changes not applied yet. */
    override fun reset() = changeTracked {}

    /**
     * Shows the class name, id, display name and active flag, so the preset kinds can be told
     * apart in logs.
     */
    override fun toString() = "${this::class.java.simpleName}(id=$id, name=$displayName, active=$isActive)"
}
