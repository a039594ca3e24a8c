/*
 * Adapts the device-support library's clarity control to the SDK's ClarityControlFeature. The
 * constructor registers observers on the library's value and feature-state streams. Each update is
 * written into an Observable bound to handler through handler.asyncCond. set and preview forward
 * to the library and route its outcome through processWithCallback, so result gets the outcome and
 * failures also reach errorCallback. controlService.clarityControlFeature must be non-null at
 * construction and at every call, or the !! throws. dispose ends the subscriptions.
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
import com.galvemex.mobilesdk.services.remotecontrol.ClarityControlFeature

import java.lang.ref.WeakReference

internal class LdsClarityControlFeature(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler,
) : ClarityControlFeature {

    /**
     * Starts as null until the library's value observer delivers a reading.
     */
    override val value = Observable<Double?>(null, handler)
    override val available = Observable(false, handler)
    /**
     * Both bounds are read once at construction, so later changes to the library's bounds are not
     * reflected here.
     */
    override val maximum: Double = controlService.clarityControlFeature!!.maximum
    override val minimum: Double = controlService.clarityControlFeature!!.minimum

    private var clarityControlValueToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        clarityControlValueToken = controlService.clarityControlFeature!!.value.register(true) {
            val strongSelf = WeakReference(this@LdsClarityControlFeature).get()
            strongSelf?.updateClarityControlValue(it)
        }
        featureStateToken = controlService.clarityControlFeature!!.featureStates.register(true) {
            val strongSelf = WeakReference(this@LdsClarityControlFeature).get()
            strongSelf?.updateClarityControlAvailability(it)
        }
    }

    /**
     * Readings are passed through unchanged, including null, so value can go back to null.
     */
    private fun updateClarityControlValue(clarityControlValue: Double?) = handler.asyncCond {
        value.value = clarityControlValue
    }

    private fun updateClarityControlAvailability(clarityControlAvailability: FeatureState) =
        handler.asyncCond {
            // Only FeatureState.AVAILABLE gives true, and every other state sets available to
            // false.
            available.value = clarityControlAvailability == FeatureState.AVAILABLE
        }

    /**
     * Calls the library directly on the calling thread without handler.asyncCond, unlike the other
     * features in this package.
     */
    override fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        controlService.clarityControlFeature!!.set(value) { res ->
            res.processWithCallback(errorCallback, result)
        }
    }

    override fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) {
        controlService.clarityControlFeature!!.preview(value) { res ->
            res.processWithCallback(errorCallback, result)
        }
    }

    /**
     * Unregisters both observers and nulls the tokens, so a repeated call does nothing; after
     * this, value and available stop changing.
     */
    internal fun dispose() {
        clarityControlValueToken?.unregister()
        clarityControlValueToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
