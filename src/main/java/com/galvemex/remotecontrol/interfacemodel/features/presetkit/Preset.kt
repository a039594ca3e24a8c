package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Applicable
import com.galvemex.remotecontrol.interfacemodel.features.common.Resettable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CustomPresetCloneableFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

/**
 * User and professional presets are managed through this interface.
 */

interface Preset : Resettable, Applicable, Cascadeable<PresetTrackableProperty, RecurringEvent<PresetTrackableProperty>> {

    /**
     * Display name of the preset.
     */
    val displayName: PresetName

    /**
     * Original name of the preset.
     */
    val originalName: PresetName

    /**
     * Id of the preset.
     */
    val id: Int

    /**
     * Instance key of the preset.
     */
    val instanceKey: Int

    /**
     * Returns base program id of the preset.
     *
     * This id can be used to identify the program that the preset is based on.
     */
    val baseProgramId: Int

    /**
     * Type of the base program of the preset.
     */
    val baseProgramType: ProgramType

    /**
     * Type of according program from Adjustment Base Program Config.
     */
    val adjustmentBaseProgramType: ProgramType

    /**
     * Whether the preset is active or not.
     */
    val isActive: Boolean

    /**
     * Whether the preset can be activated.
     */
    val canActivate: Boolean

    /**
     * Whether the preset can be adjusted or not.
     */
    val canStartAdjustment: Boolean

    /**
     * Current state of the preset adjustment.
     */
    val adjustmentState: AdjustmentState

    /**
     * Type of the streaming source of the preset.
     */
    val streamingSourceType: StreamingSourceType

    /**
     * [Feature] interface exposed for per-preset volume management.
     */
    val volume: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset mute management.
     */
    val mute: IndividualModifierFeature<MuteState, Unit>

    /**
     * [Feature] interface exposed for per-preset soft loud sounds management.
     */
    val softLoudSounds: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset treble management.
     */
    val treble: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset bass management.
     */
    val bass: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset noise reduction management.
     */
    val noiseReduction: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset focus management.
     */
    val focus: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset middle management.
     */
    val middle: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset volume control management.
     */
    val vcVolume: IndividualModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset progressive levels management.
     */
    val progressiveLevels: IndividualModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset cros balance management.
     */
    val crosBalance: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset ambient balance management.
     */
    val ambientBalance: CombinedModifierFeature<Level, Unit>

    /**
     * [Feature] interface exposed for per-preset tinnitus noiser management.
     */
    val tinnitusNoiser: CombinedModifierFeature<Level, Unit>

    /**
     * Activates the preset.
     *
     * @param onCompleted Callback to be called when the preset was activated.
     * @param onPreemted Callback to be called when activation of the preset was preempted.
     * @param silent If set to true, no sound is played.
     */
    fun activate(silent: Boolean, onCompleted: (() -> Unit)? = null, onPreemted: (() -> Unit)? = null)

    /**
     * [Feature] interface exposed for cloning the preset as a custom preset.
     */
    val customPresetCloneable: CustomPresetCloneableFeature

    /**
     * Returns the delete status of the preset.
     */
    val deleteStatus: PresetDeleteStatus

    /**
     * Renames the preset.
     *
     * @param newName The new name for the preset.
     * @param onCompleted Callback to be called when the preset was renamed.
     */
    fun rename(newName: String, onCompleted: (() -> Unit)? = null)

    /**
     * Starts adjustment of the preset.
     */
    fun startAdjustment()

    /**
     * Stops adjustment of the preset.
     *
     * @param reason Why the adjustment was stopped.
     * @param onCompleted Callback to be called when the preset was stopped from adjustment.
     */
    fun stopAdjustment(reason: AdjustmentState = AdjustmentState.STOPPED_USER_REQUEST, onCompleted: (() -> Unit)? = null)
}
