/*
 * Wraps a library DnnNoiseReductionFeature, passed in directly, as the SDK's
 * DnnNoiseReductionFeature. Observers registered in init copy the library's value and feature
 * state into handler-bound Observables through handler.asyncCond. Null values are dropped, so
 * value stays a non-null Double starting at 0.0. set and preview run inside handler.asyncCond with
 * an optional result, and processWithCallback reports failures to errorCallback. dispose
 * unregisters both observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Receives the library feature itself instead of reading it from a ControlService, so no !! checks
 * are needed.
 */
internal class LdsDnnNoiseReductionFeatureImpl(
    private val dnnNoiseReductionFeature: DnnNoiseReductionFeature,
    private val activeProgram: com.galvemex.logandevicesupport.utilities.Observable<Program?>,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : com.galvemex.mobilesdk.services.remotecontrol.DnnNoiseReductionFeature {

    /**
     * Both bounds read the library's current values on every access.
     */
    override val minimum: Double
        get() = dnnNoiseReductionFeature.minimum

    override val maximum: Double
        get() = dnnNoiseReductionFeature.maximum

    override val value: com.galvemex.mobilesdk.common.Observable<Double> =
        com.galvemex.mobilesdk.common.Observable(0.0, handler)

    override val available: com.galvemex.mobilesdk.common.Observable<Boolean> =
        com.galvemex.mobilesdk.common.Observable(false, handler)

    private var valueObserverToken: ObserverToken? = null
    private var featureStateObserverToken: ObserverToken? = null

    init {
        valueObserverToken = dnnNoiseReductionFeature.value.register(true) {
            // A null reading is skipped, so value keeps its last number, e.g. 0.4 followed by null
            // stays 0.4.
            handler.asyncCond { it?.let { v -> value.value = v } }
        }

        featureStateObserverToken = dnnNoiseReductionFeature.featureStates.register(true) {
            handler.asyncCond {
                // Any state other than AVAILABLE, including null, sets available to false.
                available.value = (it == FeatureState.AVAILABLE)
            }
        }
    }

    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        handler.asyncCond {
            dnnNoiseReductionFeature.set(value) { res ->
                res.processWithCallback(errorCallback) {
                    // When result is null the outcome is dropped here, but processWithCallback
                    // still sends failures to errorCallback.
                    result?.invoke(it)
                }
            }
        }

    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        handler.asyncCond {
            dnnNoiseReductionFeature.preview(value) { res ->
                res.processWithCallback(errorCallback) {
                    result?.invoke(it)
                }
            }
        }

    /**
     * Nulls each token after unregistering, so repeated calls are harmless.
     */
    fun dispose() {
        featureStateObserverToken?.unregister()
        featureStateObserverToken = null
        valueObserverToken?.unregister()
        valueObserverToken = null
    }
}
