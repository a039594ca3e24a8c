/*
 * Mirrors the control service's tinnitus noise feature into three handler-bound observables and
 * forwards writes back to it. The constructor registers three observers at once, one each for
 * level, range and feature state. Each incoming update goes through a private update method, which
 * converts it and assigns the observable inside handler.asyncCond. setValue sends the level back
 * as an Int. dispose must be called to drop the three registrations.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.TinnitusNoiserModifier
import java.lang.ref.WeakReference

internal class LdsTinnitusNoiseFeatureImpl(private val controlService: ControlService, private val errorCallback: ((SMError) -> Unit)?, val handler: Handler) : TinnitusNoiserModifier {

    /**
     * Seeds both value and range, so until the first callback arrives the level reads 0.0 and the
     * range is 0.0..0.0 with 0 steps.
     */
    private var defaultInitValue = 0.0

    override val value: Observable<Double> = Observable(defaultInitValue, handler)
    override val range: Observable<Range<Double>> = Observable(Range(defaultInitValue, defaultInitValue, 0), handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * These tokens are kept only so dispose can unregister them; nulling them afterwards makes a
     * second dispose call a no-op through the safe calls.
     */
    private var tinnitusNoiseStateToken: ObserverToken? = null
    private var tinnitusNoiseRangeStateToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        // The !! throws a NullPointerException during construction if the control service has no
        // tinnitus noise feature, so the object can only be built where that feature exists.
        tinnitusNoiseStateToken = controlService.tinnitusNoiseFeature!!.tinnitusNoiser.register(true) { WeakReference(this).get()?.updateTinnitusNoiseState(it) }
        tinnitusNoiseRangeStateToken = controlService.tinnitusNoiseFeature!!.range.register(true) { WeakReference(this).get()?.updateTinnitusNoiseRangeState(Range(it.start, it.endInclusive, it.steps)) }
        featureStateToken = controlService.tinnitusNoiseFeature!!.featureStates.register(true) { WeakReference(this).get()?.updateTinnitusNoiseAvailability(it) }
    }

    private fun updateTinnitusNoiseState(tinnitusNoiseState: Int) {
        handler.asyncCond {
            value.value = tinnitusNoiseState.toDouble()
        }
    }

    private fun updateTinnitusNoiseRangeState(tinnitusNoiseState: Range<Int>) {
        handler.asyncCond {
            // Integer bounds become doubles and the step count is kept as is, e.g. Range(0, 10,
            // 11) becomes Range(0.0, 10.0, 11).
            range.value = Range(tinnitusNoiseState.min.toDouble(), tinnitusNoiseState.max.toDouble(), tinnitusNoiseState.steps)
        }
    }

    private fun updateTinnitusNoiseAvailability(featureState: FeatureState) {
        handler.asyncCond {
            // Every state other than AVAILABLE, whatever it is, makes the feature report
            // unavailable.
            available.value = featureState == FeatureState.AVAILABLE
        }
    }

    override fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            // toInt truncates toward zero, so 3.7 is sent as 3 and -1.5 as -1; the outcome goes
            // through processWithCallback with errorCallback before anything reaches result.
            controlService.tinnitusNoiseFeature!!.set(value.toInt()) { setResult ->
                setResult.processWithCallback(errorCallback) { result?.invoke(it) }
            }
        }
    }

    /**
     * Unregisters all three observers; afterwards the observables keep their last values but
     * receive no further updates.
     */
    internal fun dispose() {
        tinnitusNoiseStateToken?.unregister()
        tinnitusNoiseStateToken = null
        tinnitusNoiseRangeStateToken?.unregister()
        tinnitusNoiseRangeStateToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
