/*
 * Exposes the level modifiers of the active preset as observables with setters. Every setter goes
 * through setLevels: on the handler it checks availability, runs a write lambda that changes the
 * preset's level objects in place, and only then calls activePreset's applyChanges.
 * onFeatureUpdated copies the level objects back into the observables. rcModifierFeature and
 * activePreset come from FeatureImpl and are shared by the reads and the writes.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.FeatureImpl
import com.galvemex.mobilesdk.services.remotecontrol.AmbientBalanceModifier
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier
import com.galvemex.mobilesdk.services.remotecontrol.VcVolumeModifier
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

/*
 * The level modifiers of the active preset (volume per side, ambient balance, tinnitus noiser). A set
 * writes the levels in place and applies them through the preset; the values follow what the preset
 * then reports. The native levels carry no range: they are taken as -1..1 around the fitted level 0.
 */
internal val NATIVE_LEVEL_RANGE = Range(-1.0, 1.0, 0)

/** Writes through [write] and applies, or fails when the modifier is not available. */
private fun FeatureImpl<Level>.setLevels(
    name: String,
    activePreset: () -> Unit,
    result: ((AsyncResult<Unit, SMError>) -> Unit)?,
    write: () -> Boolean,
) = handler.asyncCond {
    // The && short-circuits, so an unavailable modifier's levels are never written. A write that
    // returns false, because the level object is missing, also ends in the InvalidState failure,
    // and applyChanges is skipped.
    if (available.value && write()) {
        // The observables are not touched here; they change only through onFeatureUpdated.
        activePreset()
        result?.invoke(AsyncResult.Success(Unit))
    } else {
        // With a null result callback the failure goes unreported.
        result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("$name modifier not available."))))
    }
}

/**
 * Holds the volume per side; a null side in value or range means that side has no level object.
 */
internal class VcVolumeModifierImpl(handler: Handler) : FeatureImpl<Level>(handler), VcVolumeModifier {
    /**
     * Both sides stay null until onFeatureUpdated has seen a level.
     */
    override val value = Observable<SideRelatedPair<Double?>>(SideRelatedPair(null, null), handler)
    override val range = Observable<SideRelatedPair<Range<Double>>>(SideRelatedPair(null, null), handler)

    override fun setValue(pair: SideRelatedPair<Double?>, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setLevels("VC volume", { activePreset?.applyChanges() }, result) {
            // Only the non-null sides of the pair are written. Success depends only on the level
            // object existing: (0.5, null) writes left 0.5, leaves right unchanged and succeeds,
            // and (null, null) writes nothing and still succeeds.
            val level = rcModifierFeature?.level
            pair.left?.let { level?.defactoLValue?.value = it }
            pair.right?.let { level?.defactoRValue?.value = it }
            level != null
        }

    override fun setValueLeft(left: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setLevels("VC volume left", { activePreset?.applyChanges() }, result) {
            // let returns Unit, which is non-null, when the left value object exists and was
            // written, and null otherwise, so the write reports true only after a real write.
            rcModifierFeature?.level?.defactoLValue?.let { it.value = left } != null
        }

    override fun setValueRight(right: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setLevels("VC volume right", { activePreset?.applyChanges() }, result) {
            rcModifierFeature?.level?.defactoRValue?.let { it.value = right } != null
        }

    override fun onFeatureUpdated() {
        val level = rcModifierFeature?.level
        // Each side mirrors its own value object; a missing side becomes null.
        value.value = SideRelatedPair(level?.defactoLValue?.value, level?.defactoRValue?.value)
        // A side gets NATIVE_LEVEL_RANGE only when its value object exists. For example, with only
        // a left value the range is (NATIVE_LEVEL_RANGE, null).
        range.value = SideRelatedPair(level?.defactoLValue?.let { NATIVE_LEVEL_RANGE }, level?.defactoRValue?.let { NATIVE_LEVEL_RANGE })
    }
}

/** One level for both sides, as the preset's combined modifiers hold it. */
internal abstract class CombinedLevelModifierImpl(handler: Handler, private val name: String) : FeatureImpl<Level>(handler) {
    val value = Observable(0.0, handler)
    val range = Observable(NATIVE_LEVEL_RANGE, handler)

    /**
     * The single level for both sides is kept in the left value object, so only defactoLValue is
     * written.
     */
    fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        setLevels(name, { activePreset?.applyChanges() }, result) {
            rcModifierFeature?.level?.defactoLValue?.let { it.value = value } != null
        }

    override fun onFeatureUpdated() {
        // When the left value object is missing, value keeps its last reading (0.0 at first).
        // range never leaves NATIVE_LEVEL_RANGE.
        rcModifierFeature?.level?.defactoLValue?.let { value.value = it.value }
    }
}

/**
 * Only the name differs, and it is used in the failure message.
 */
internal class AmbientBalanceModifierImpl(handler: Handler) : CombinedLevelModifierImpl(handler, "Ambient balance"), AmbientBalanceModifier

internal class TinnitusNoiserModifierImpl(handler: Handler) : CombinedLevelModifierImpl(handler, "Tinnitus noiser"), TinnitusNoiserModifier
