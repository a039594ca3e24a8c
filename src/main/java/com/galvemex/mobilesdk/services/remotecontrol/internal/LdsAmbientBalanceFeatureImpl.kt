/*
 * Mirrors the control service's ambient balance feature into three handler-bound Observables
 * (availability, current value and range) and forwards set and reset requests to that feature. The
 * constructor registers observers on the service's value, feature state and range. Each update is
 * converted (Int to Double, FeatureState to Boolean, DiscreteRange to Range) and applied inside
 * asyncCond(handler). The outcomes of set and reset go through processWithCallback, which gets
 * errorCallback and the caller's optional result. dispose unregisters all three observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.AmbientBalanceModifier
import java.lang.ref.WeakReference

/**
 * controlService must have a non-null ambientBalanceFeature at construction, because init
 * dereferences it with !! and would throw otherwise.
 */
internal class LdsAmbientBalanceFeatureImpl(private val controlService: ControlService,
                                            private val errorCallback: ((SMError) -> Unit)?,
                                            val handler: Handler) : AmbientBalanceModifier {

    override val available = Observable<Boolean>(false, handler)
    override val value = Observable(0.0, handler)
    /**
     * This placeholder range, from 0.0 to 0.0 with 1 step, stays until the service reports its
     * first range.
     */
    override val range = Observable(Range(0.0, 0.0, 1), handler)

    private var ambientBalanceValueToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null
    private var rangeStateToken: ObserverToken? = null

    init {
        ambientBalanceValueToken = controlService.ambientBalanceFeature!!.value.register(true, { ambientBalance ->
            WeakReference(this).get()?.updateAmbientBalanceState(ambientBalance)
        })

        featureStateToken = controlService.ambientBalanceFeature!!.featureStates.register(true, { featureState ->
            WeakReference(this).get()?.updateAmbientBalanceAvailability(featureState)
        })

        rangeStateToken = controlService.ambientBalanceFeature!!.range.register(true, { balanceRange: DiscreteRange<Int> ->
            WeakReference(this).get()?.updateAmbientBalanceRange(balanceRange)
        })
    }

    private fun updateAmbientBalanceRange(discreteRange: DiscreteRange<Int>) {
        asyncCond(handler) {
            // Integer bounds become Doubles and steps passes unchanged, so a DiscreteRange with
            // start -5, endInclusive 5 and steps 11 becomes Range(-5.0, 5.0, 11).
            range.setValue(Range(discreteRange.start.toDouble(), discreteRange.endInclusive.toDouble(), discreteRange.steps))
        }
    }

    private fun updateAmbientBalanceAvailability(featureState: FeatureState) {
        asyncCond(handler) {
            // Every state other than AVAILABLE is reported as unavailable.
            available.setValue(featureState == FeatureState.AVAILABLE)
        }
    }

    private fun updateAmbientBalanceState(ambientBalance: Int) {
        asyncCond(handler) {
            value.setValue(ambientBalance.toDouble())
        }
    }


    override fun setValue(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            // toInt() truncates toward zero, so 2.7 is sent as 2 and -2.7 as -2, and the fraction
            // never reaches the device.
            controlService.ambientBalanceFeature!!.set(value.toInt()) { actualResult ->
                actualResult.processWithCallback(errorCallback) {
                    // result is optional. When it is null, the outcome is still passed to
                    // processWithCallback with errorCallback, and only the caller is not notified.
                    result?.invoke(it)
                }
            }
        }
    }

    /** Returns the ambient balance to the device's default. */
    fun reset(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            controlService.ambientBalanceFeature!!.reset { it.processWithCallback(errorCallback) { res -> result?.invoke(res) } }
        }
    }

    /**
     * Nulling each token makes a second dispose call do nothing. The Observables are not cleared,
     * so they keep their last values.
     */
    internal fun dispose() {
        ambientBalanceValueToken?.unregister()
        ambientBalanceValueToken = null

        featureStateToken?.unregister()
        featureStateToken = null

        rangeStateToken?.unregister()
        rangeStateToken = null
    }

}
