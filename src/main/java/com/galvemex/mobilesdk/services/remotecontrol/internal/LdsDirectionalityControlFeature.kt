/*
 * Mirrors the control service's directionality feature. minimum and maximum are read once at
 * construction, while availability and the nullable current value live in handler-bound
 * Observables that service observers update. set and preview forward the Double value to the
 * service inside asyncCond(handler). set routes the outcome through processWithCallback with
 * errorCallback. preview reports a failure to errorCallback itself and then hands the outcome to
 * the optional caller callback. dispose unregisters both observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.lds.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature
import java.lang.ref.WeakReference

internal class LdsDirectionalityControlFeature(private val controlService: ControlService,
                                               private val errorCallback: ((SMError) -> Unit)?,
                                               val handler: Handler) : DirectionalityControlFeature {

    /**
     * Both bounds are copied once at construction, so later changes in the service's bounds are
     * not reflected here.
     */
    override val minimum = controlService.directionalityFeature.minimum
    override val maximum = controlService.directionalityFeature.maximum
    /**
     * The value is null until the service reports one, and it is null again whenever the service
     * reports null.
     */
    override val value = Observable<Double?>(null, handler)
    override val available = Observable<Boolean>(false, handler)

    private var featureStateToken: ObserverToken? = null
    private var directionalityControlValueToken: ObserverToken? = null

    init {
        featureStateToken = controlService.directionalityFeature.featureStates.register(true, { featureState ->
            WeakReference(this).get()?.updateDirectionalityControlAvailability(featureState)
        })

        directionalityControlValueToken = controlService.directionalityFeature.value.register(true, { directionalityControlValue ->
            WeakReference(this).get()?.updateDirectionalityControlValue(directionalityControlValue)
        })
    }

    private fun updateDirectionalityControlAvailability(featureState: FeatureState) {
        asyncCond(handler) {
            available.setValue(featureState == FeatureState.AVAILABLE)
        }
    }

    private fun updateDirectionalityControlValue(directionalityControlValue: Double?) {
        asyncCond(handler) {
            value.setValue(directionalityControlValue)
        }
    }

    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            // When result is null, the outcome is still processed, so a failed set reaches
            // errorCallback.
            controlService.directionalityFeature.set(null, value) { actualResult ->
                if (result != null) {
                    actualResult.processWithCallback(errorCallback, result)
                } else {
                    actualResult.processWithCallback(errorCallback) { }
                }
            }
        }
    }

    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        asyncCond(handler) {
            controlService.directionalityFeature.preview(value) { actualResult ->
                (actualResult as? LDSResult.Failure<Double>)?.let {
                    errorCallback?.invoke(SMError.InternalError("DirectionalityControl preview error: ${it.error}: ${it.error.message}"))
                }
                // The caller callback runs for both success and failure; on failure it runs after
                // errorCallback.
                invokeResultCallback(actualResult, result)
            }
        }
    }

    /**
     * Unlike set, this skips processWithCallback entirely when no callback is given, and calls it
     * without errorCallback. For that reason, preview failures reach errorCallback only through
     * the check in preview.
     */
    private fun invokeResultCallback(actualResult: LDSResult<Double>, resultCallback: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        resultCallback?.let { callback ->
            actualResult.processWithCallback { callback(it) }
        }
    }

    /**
     * Nulling the tokens makes repeated calls harmless. minimum, maximum and the last observed
     * values remain as they were.
     */
    internal fun dispose() {
        directionalityControlValueToken?.unregister()
        directionalityControlValueToken = null

        featureStateToken?.unregister()
        featureStateToken = null
    }
}
