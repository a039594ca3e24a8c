/*
 * Adapts the noise reduction feature of the control service to the SDK NoiseReductionFeature. It
 * mirrors the feature's value and feature state into observables, and it forwards set and preview
 * requests through handler.asyncCond. Each LDS result is handed to processWithCallback together
 * with errorCallback and the caller's result. The two subscription tokens are kept until dispose
 * unregisters them.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.lds.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.NoiseReductionFeature
import java.lang.ref.WeakReference

/**
 * Adapter for a Noise Reduction feature coming from the LogAndDeviceSupprt API.
 */
internal class LdsNoiseReductionFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : NoiseReductionFeature {

    /**
     * Reads false until the first feature state update arrives.
     */
    override val available: Observable<Boolean> = Observable(false, handler)
    /**
     * Starts at 0.0 rather than null. Null readings from the service are filtered out below, so
     * this value only ever takes non-null updates.
     */
    override val value: Observable<Double?> = Observable(0.0, handler)
    /**
     * Read from the service on every access, with no caching.
     */
    override val minimum: Double
        get() = controlService.noiseReductionFeature.minimum

    override val maximum: Double
        get() = controlService.noiseReductionFeature.maximum

    private var noiseReductionStateToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        // A null value is skipped, so the observable keeps the last non-null reading.
        noiseReductionStateToken = controlService.noiseReductionFeature.value.register(true) { value ->
            value?.let {
                WeakReference(this).get()?.updateNoiseReductionState(it)
            }
        }
        featureStateToken = controlService.noiseReductionFeature.featureStates.register(true) {
            WeakReference(this).get()?.updateNoiseReductionAvailability(it)
        }
    }

    private fun updateNoiseReductionAvailability(noiseReductionAvailability: FeatureState) = handler.asyncCond {
        // Any feature state other than AVAILABLE reads as unavailable.
        this.available.value = noiseReductionAvailability == FeatureState.AVAILABLE

    }

    private fun updateNoiseReductionState(noiseReductionStates: Double) = handler.asyncCond {
        this.value.value = noiseReductionStates
    }

    /**
     * Passes null as the first argument and the requested value as the second. The outcome goes to
     * processWithCallback along with both callbacks.
     */
    override fun set(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) = handler.asyncCond {
        controlService.noiseReductionFeature.set(null, value) {
            it.processWithCallback(errorCallback, result)
        }
    }

    /**
     * Sends the value through the feature's preview call instead of set, with the same result
     * handling.
     */
    override fun preview(value: Double, result: (AsyncResult<Unit, SMError>) -> Unit) = handler.asyncCond {
        controlService.noiseReductionFeature.preview(value) {
            it.processWithCallback(errorCallback, result)
        }
    }

    /**
     * Nulling the tokens after unregistering makes a second dispose call do nothing.
     */
    internal fun dispose() {
        noiseReductionStateToken?.unregister()
        noiseReductionStateToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
