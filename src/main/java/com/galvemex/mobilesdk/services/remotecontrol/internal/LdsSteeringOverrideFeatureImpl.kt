/*
 * Bridges the control service's steering override feature to the SDK's SteeringOverrideFeature,
 * translating between SteeringOverrideState and the library's SteeringOverride in both directions.
 * init registers observers for the override state and the feature states, then pushes the mapped
 * state and the availability flag into handler-bound Observables. set maps the requested state to
 * the library enum and issues the call from inside handler.asyncCond, then runs the reply through
 * processWithCallback. dispose unregisters both observers. Each access to steeringOverrideFeature
 * uses !!, so construction throws a NullPointerException when the control service has no such
 * feature.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.SteeringOverride
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideFeature
import com.galvemex.mobilesdk.services.remotecontrol.SteeringOverrideState
import java.lang.ref.WeakReference

internal class LdsSteeringOverrideFeatureImpl(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : SteeringOverrideFeature {
    override val available: Observable<Boolean> = Observable(false, handler)
    /**
     * Starts at NONE whatever the device reports, until the first steeringOverride callback maps
     * the real value.
     */
    override val state: Observable<SteeringOverrideState> = Observable(SteeringOverrideState.NONE, handler)

    private var steeringOverrideToken: ObserverToken? = null
    private var featureStateToken: ObserverToken? = null

    init {
        steeringOverrideToken = controlService.steeringOverrideFeature!!.steeringOverride.register(keepGuarded = true) {
            WeakReference(this).get()?.updateSteeringOverrideState(it)
        }

        featureStateToken = controlService.steeringOverrideFeature!!.featureStates.register(keepGuarded = true) {
            WeakReference(this).get()?.updateSteeringOverrideAvailability(it)
        }
    }

    private fun updateSteeringOverrideState(steeringOverride: SteeringOverride) {
        handler.asyncCond {
            state.value = steeringOverride.toSteeringOverride()
        }
    }

    private fun updateSteeringOverrideAvailability(state: FeatureState) {
        handler.asyncCond {
            // available is true only for FeatureState.AVAILABLE; every other state gives false.
            available.value = state == FeatureState.AVAILABLE
        }
    }

    /**
     * result may be null, and in that case the outcome still passes through processWithCallback
     * with errorCallback, but nothing is invoked for the caller.
     */
    override fun set(steeringOverrideState: SteeringOverrideState, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        handler.asyncCond {
            // The feature is read again with !! here, inside the asyncCond block, not at the
            // moment set is called.
            controlService.steeringOverrideFeature!!.set(
                steeringOverride = steeringOverrideState.toSteeringOverrideLds()
            ) {
                it.processWithCallback(errorCallback) { res -> result?.invoke(res) }
            }
        }
    }

    /**
     * The when has no else branch, so adding a constant to SteeringOverrideState stops compilation
     * until it is mapped here.
     */
    private fun SteeringOverrideState.toSteeringOverrideLds(): SteeringOverride {
        return when (this) {
            SteeringOverrideState.NONE -> SteeringOverride.NONE
            SteeringOverrideState.CLARITY -> SteeringOverride.CLARITY
            SteeringOverrideState.COMFORT -> SteeringOverride.COMFORT
        }
    }

    /**
     * Mirrors the mapping above; a new SteeringOverride constant must be added here for the when
     * to compile.
     */
    private fun SteeringOverride.toSteeringOverride(): SteeringOverrideState {
        return when (this) {
            SteeringOverride.NONE -> SteeringOverrideState.NONE
            SteeringOverride.CLARITY -> SteeringOverrideState.CLARITY
            SteeringOverride.COMFORT -> SteeringOverrideState.COMFORT
        }
    }

    /**
     * Unregisters both observers and nulls the tokens, so after this call neither state nor
     * available receives further updates from the control service.
     */
    internal fun dispose() {
        steeringOverrideToken?.unregister()
        steeringOverrideToken = null

        featureStateToken?.unregister()
        featureStateToken = null
    }
}
