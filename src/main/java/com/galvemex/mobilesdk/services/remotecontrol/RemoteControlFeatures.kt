/*
 * Declares the remote-control feature contracts. Each exposes current values as Observables and
 * takes changes through calls that report an AsyncResult of Unit or SMError. Side-related features
 * hold left and right in a SideRelatedPair, per-device ones key by PairedDevice, and the rest hold
 * one value for both devices. Several modifiers declare no members of their own.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature
import com.galvemex.mobilesdk.services.common.PairedDevice

/** The volume of each side; a side is null until its device reports it. */
interface VcVolumeModifier : Feature {
    val value: Observable<SideRelatedPair<Double?>>
    /**
     * Each side has its own range, so left and right limits can differ, and the limits can change
     * while observed.
     */
    val range: Observable<SideRelatedPair<Range<Double>>>

    /**
     * Sets both sides in one call. The caller may pass null for result.
     */
    fun setValue(pair: SideRelatedPair<Double?>, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * Sets one side only and takes a non-null value, unlike setValue.
     */
    fun setValueLeft(left: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    fun setValueRight(right: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}

/** Mutes the microphones of each side. */
interface MuteFeature : Feature {
    /**
     * Nullable per side, like VcVolumeModifier.value.
     */
    val muteEnabled: Observable<SideRelatedPair<Boolean?>>

    /**
     * Sets both sides in one call; result may be null.
     */
    fun setMuteEnable(pair: SideRelatedPair<Boolean?>, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    fun setMuteEnableLeft(left: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    fun setMuteEnableRight(right: Boolean, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}

/**
 * Holds one state for both devices, not a SideRelatedPair.
 */
interface SteeringOverrideFeature : Feature {
    val state: Observable<SteeringOverrideState>

    /**
     * The caller may pass null for result.
     */
    fun set(steeringOverrideState: SteeringOverrideState, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}

/** Balance between streamed and ambient sound. */
interface AmbientBalanceModifier : Feature {
    /**
     * One value for both devices, unlike the side-related volume.
     */
    val value: Observable<Double>
    /**
     * The range is observable, so its limits can change while the feature is held.
     */
    val range: Observable<Range<Double>>

    fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}

/** Level of the tinnitus masker. */
interface TinnitusNoiserModifier : Feature {
    /**
     * One value for both devices.
     */
    val value: Observable<Double>
    val range: Observable<Range<Double>>

    /**
     * The caller may pass null for result.
     */
    fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}

/**
 * This and the following modifiers up to SoftLoudNoiseModifier declare no members; all they offer
 * comes from Feature.
 */
interface CrosBalanceModifier : Feature

interface ProgressiveLevelsModifier : Feature

interface NoiseReductionModifier : Feature

interface BassModifier : Feature

interface TrebleModifier : Feature

interface MiddleModifier : Feature

interface SpeechFocusModifier : Feature

/**
 * This type is distinct from VcVolumeModifier.
 */
interface VolumeModifier : Feature

interface SoftLoudNoiseModifier : Feature

/**
 * minimum and maximum are plain values. value is observable and nullable, so callers have to
 * handle a missing level.
 */
interface ClarityControlFeature : Feature {
    val minimum: Double
    val maximum: Double
    val value: Observable<Double?>

    /**
     * Here result is required. In DirectionalityControlFeature it is nullable.
     */
    fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit)

    fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit)
}

/**
 * Same shape as ClarityControlFeature, with a required result.
 */
interface ComfortControlFeature : Feature {
    val minimum: Double
    val maximum: Double
    val value: Observable<Double?>

    fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit)

    fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit)
}

/**
 * Same shape as the clarity and comfort controls, but set and preview accept a null result.
 */
interface DirectionalityControlFeature : Feature {
    val minimum: Double
    val maximum: Double
    val value: Observable<Double?>

    fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}

/** Reads when and by which change the fitting of a device was last modified. */
interface FittingIdFeature : Feature {
    /**
     * Reads one device on request instead of exposing an Observable.
     */
    fun read(device: PairedDevice, result: (AsyncResult<FittingId, SMError>) -> Unit)
}

/** The equalizer of the active program. */
interface EqualizerFeature : Feature {
    /**
     * Pairs band by band with ranges: bass with bass, middle with middle, treble with treble.
     */
    val bandSteps: Observable<EqualizerBands>
    val ranges: Observable<EqualizerBandsRange>
    val availablePresets: Observable<List<EqualizerPresetType>>

    /**
     * set is overloaded: this one takes explicit band steps, the next a preset from
     * availablePresets.
     */
    fun set(bandSteps: EqualizerBands, result: (AsyncResult<Unit, SMError>) -> Unit)

    fun set(preset: EqualizerPresetType, result: (AsyncResult<Unit, SMError>) -> Unit)

    fun reset(result: (AsyncResult<Unit, SMError>) -> Unit)
}

/** Whether the wind noise canceller of each device is on. */
interface WindNoiseCancellerFeature : Feature {
    /**
     * Keyed by device; enable and disable each act on one device.
     */
    val values: Observable<Map<PairedDevice, Boolean>>

    fun enable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)

    fun disable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}

/** Whether the devices keep custom programs, and how many. */
interface PersistencyFeature : Feature {
    /**
     * Nullable, so callers have to handle a missing limit.
     */
    val persistableCustomProgramsLimit: Observable<PersistableCustomProgramsLimit?>
}
