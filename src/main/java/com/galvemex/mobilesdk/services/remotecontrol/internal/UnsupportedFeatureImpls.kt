/*
 * Placeholder features whose observables keep fixed empty values: available stays false, values
 * are null, empty, NONE or zero, and ranges are 0..0. Nearly every request is passed to
 * unsupported, which calls the callback right away on the caller's thread with an InvalidRequest
 * failure of reason Unsupported. Nothing is posted to the handler, and no state changes. The
 * handler is used only as the notification handler of the observables. Apart from the fitting id
 * read, each request ignores its arguments except for the callback.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.ClarityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.ComfortControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerFeature
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.FittingIdFeature
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionModifier
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature

/*
 * Features the native remote control offers no source for (the service feeds them nothing): like
 * DnnNoiseReductionFeatureImpl they stay unavailable and refuse every request as unsupported.
 */
private fun unsupported(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
    // A non-null function type is a subtype of the nullable parameter, so both the features with
    // required callbacks and those with optional callbacks can call this. A null callback means
    // the failure is never seen.
    result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
}

/**
 * state stays NONE because set never changes it.
 */
internal class SteeringOverrideFeatureImpl(handler: Handler) : SteeringOverrideFeature {
    override val available = Observable(false, handler)
    override val state = Observable(SteeringOverrideState.NONE, handler)
    override fun set(steeringOverrideState: SteeringOverrideState, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        unsupported(result)
}

/**
 * Offers only availability, and that is always false.
 */
internal class NoiseReductionModifierImpl(handler: Handler) : NoiseReductionModifier {
    override val available = Observable(false, handler)
}

/**
 * minimum and maximum are both 0.0, so the allowed span has no width, and value stays null.
 */
internal class ClarityControlFeatureImpl(handler: Handler) : ClarityControlFeature {
    override val minimum = 0.0
    override val maximum = 0.0
    override val value = Observable<Double?>(null, handler)
    override val available = Observable(false, handler)
    /**
     * A preview is refused in the same way as set.
     */
    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)) = unsupported(result)
    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)) = unsupported(result)
}

/**
 * Built the same way as ClarityControlFeatureImpl.
 */
internal class ComfortControlFeatureImpl(handler: Handler) : ComfortControlFeature {
    override val minimum = 0.0
    override val maximum = 0.0
    override val value = Observable<Double?>(null, handler)
    override val available = Observable(false, handler)
    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)) = unsupported(result)
    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)) = unsupported(result)
}

/**
 * Unlike the clarity and comfort features, its callbacks are optional, so a caller passing null
 * gets no answer at all.
 */
internal class DirectionalityControlFeatureImpl(handler: Handler) : DirectionalityControlFeature {
    override val minimum = 0.0
    override val maximum = 0.0
    override val value = Observable<Double?>(null, handler)
    override val available = Observable(false, handler)
    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) = unsupported(result)
    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) = unsupported(result)
}

internal class FittingIdFeatureImpl(handler: Handler) : FittingIdFeature {
    override val available = Observable(false, handler)
    /**
     * The result type carries a FittingId, so the Unit-typed unsupported helper cannot be used.
     * The same failure is built inline and delivered synchronously, whatever the device.
     */
    override fun read(device: PairedDevice, result: (AsyncResult<FittingId, SMError>) -> Unit) =
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
}

internal class WindNoiseCancellerFeatureImpl(handler: Handler) : WindNoiseCancellerFeature {
    override val available = Observable(false, handler)
    /**
     * Empty map: no device ever has a canceller state.
     */
    override val values = Observable<Map<PairedDevice, Boolean>>(emptyMap(), handler)
    override fun enable(device: PairedDevice, result: ((AsyncResult<Unit, SMError>) -> Unit)) = unsupported(result)
    override fun disable(device: PairedDevice, result: ((AsyncResult<Unit, SMError>) -> Unit)) = unsupported(result)
}

/**
 * Band steps are all 0, and each band range is 0..0 with 0 steps. The third Range argument is the
 * step count, as toRange in LdsEqualizerFeatureImpl shows.
 */
internal class EqualizerFeatureImpl(handler: Handler) : EqualizerFeature {
    override val available = Observable(false, handler)
    override val bandSteps = Observable(EqualizerBands(0, 0, 0), handler)
    override val ranges = Observable(EqualizerBandsRange(Range(0, 0, 0), Range(0, 0, 0), Range(0, 0, 0)), handler)
    override val availablePresets = Observable<List<EqualizerPresetType>>(emptyList(), handler)
    /**
     * Both set overloads and reset are refused alike.
     */
    override fun set(bandSteps: EqualizerBands, result: (AsyncResult<Unit, SMError>) -> Unit) = unsupported(result)
    override fun set(preset: EqualizerPresetType, result: (AsyncResult<Unit, SMError>) -> Unit) = unsupported(result)
    override fun reset(result: (AsyncResult<Unit, SMError>) -> Unit) = unsupported(result)
}
