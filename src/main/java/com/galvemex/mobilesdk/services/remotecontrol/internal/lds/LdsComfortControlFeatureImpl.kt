/*
 * Bridges the library's comfort control to the SDK's ComfortControlFeature. Observers registered
 * in init copy the library's value and feature state into handler-bound Observables through
 * handler.asyncCond. Null readings are dropped there, so value always holds a number. set and
 * preview are also posted through handler.asyncCond before reaching the library, and their
 * outcomes go through processWithCallback to result and errorCallback. The bounds are getters that
 * read the library on each access. dispose unregisters both observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.ComfortControlFeature

import java.lang.ref.WeakReference

internal class LdsComfortControlFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : ComfortControlFeature {

    /**
     * Read on each access, so it follows the library's current bound but throws if
     * comfortControlFeature is null at that moment.
     */
    override val minimum: Double
        get() = controlService.comfortControlFeature!!.minimum

    override val maximum: Double
        get() = controlService.comfortControlFeature!!.maximum

    /**
     * Starts at 0.0 rather than null, and because null readings are skipped it never becomes null
     * through this class.
     */
    override val value: Observable<Double?> = Observable(0.0, handler)

    override val available: Observable<Boolean> = Observable(false, handler)

    private var comfortControlStateToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        comfortControlStateToken = controlService.comfortControlFeature!!.value.register(true) {
            val strongSelf = WeakReference(this@LdsComfortControlFeatureImpl).get()
            // A null reading is ignored and value keeps its previous number: readings 3.0 then
            // null leave value at 3.0.
            if (strongSelf != null && it != null) {
                strongSelf.updateComfortControlState(it)
            }
        }
        featureStateToken = controlService.comfortControlFeature!!.featureStates.register(true) {
            WeakReference(this@LdsComfortControlFeatureImpl).get()?.updateComfortControlAvailability(it)
        }
    }

    /**
     * A null state compares unequal to AVAILABLE, so it sets available to false.
     */
    private fun updateComfortControlAvailability(noiseReductionAvailability: FeatureState?) =
        handler.asyncCond { available.value = noiseReductionAvailability == FeatureState.AVAILABLE }

    private fun updateComfortControlState(noiseReductionStates: Double) = handler.asyncCond {
        value.value = noiseReductionStates
    }

    /**
     * The library call is made inside handler.asyncCond rather than directly on the caller's
     * thread; processWithCallback hands the outcome to result and reports failures to
     * errorCallback.
     */
    override fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) =
        handler.asyncCond {
            controlService.comfortControlFeature!!.set(value) { res ->
                res.processWithCallback(errorCallback, result)
            }
        }

    override fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) =
        handler.asyncCond {
            controlService.comfortControlFeature!!.preview(value) { res ->
                res.processWithCallback(errorCallback, result)
            }
        }

    /**
     * Clears both tokens after unregistering, so calling dispose twice is harmless and the
     * Observables stop updating.
     */
    internal fun dispose() {
        comfortControlStateToken?.unregister()
        comfortControlStateToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
