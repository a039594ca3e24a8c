/*
 * Bridges the library's directionality feature to the SDK's DirectionalityControlFeature, with the
 * bounds captured once at construction. Library state and value updates are mirrored into
 * handler-bound Observables through handler.asyncCond. set and preview run inside
 * handler.asyncCond and accept an optional result callback. set reports failures to errorCallback
 * through processWithCallback. preview reports a failure itself with a built message and then
 * passes the outcome to invokeResultCallback with no error callback, so each failure is reported
 * once. dispose unregisters both observers.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.processWithCallback
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.DirectionalityControlFeature

import java.lang.ref.WeakReference

internal class LdsDirectionalityControlFeature(
    private val controlService: ControlService,
    private val errorCallback: ((SMError) -> Unit)?,
    val handler: Handler
) : DirectionalityControlFeature {

    override val value = Observable<Double?>(null, handler)
    override val available = Observable(false, handler)
    override val maximum: Double = controlService.directionalityFeature!!.maximum
    override val minimum: Double = controlService.directionalityFeature!!.minimum

    private var featureStateToken: ObserverToken? = null
    private var directionalityControlValueToken: ObserverToken? = null

    init {
        // A null state makes available false, while a null value is copied as null into value.
        featureStateToken = controlService.directionalityFeature!!.featureStates.register(true) {
            val strongSelf = WeakReference(this@LdsDirectionalityControlFeature).get()
            strongSelf?.updateDirectionalityControlAvailability(it)
        }
        directionalityControlValueToken = controlService.directionalityFeature!!.value
            .register(true) {
                val strongSelf = WeakReference(this@LdsDirectionalityControlFeature).get()
                strongSelf?.updateDirectionalityControlValue(it)
            }
    }

    private fun updateDirectionalityControlAvailability(featureState: FeatureState?) =
        handler.asyncCond {
            available.value = featureState == FeatureState.AVAILABLE
        }

    private fun updateDirectionalityControlValue(directionalityControlValue: Double?) =
        handler.asyncCond {
            value.value = directionalityControlValue
        }

    /**
     * result may be null here, unlike the clarity and comfort features.
     */
    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        handler.asyncCond {
            // When result is null, the outcome is still processed, so a failed set reaches
            // errorCallback.
            controlService.directionalityFeature!!.set(value) { res ->
                res.processWithCallback(errorCallback) { result?.invoke(it) }
            }
        }

    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        handler.asyncCond {
            controlService.directionalityFeature!!.preview(value) { res ->
                (res as? LDSResult.Failure<Double?>)?.let {
                    errorCallback?.invoke(SMError.InternalError("DirectionalityControl preview error: ${it.error}: ${it.error.message}"))
                }
                // result then receives the same outcome; invokeResultCallback gives no error
                // callback, so a failure is not sent to errorCallback twice.
                invokeResultCallback(res, result)
            }
        }

    /**
     * Does nothing when resultCallback is null; otherwise it converts the library result with
     * processWithCallback and passes null as the error callback.
     */
    private fun invokeResultCallback(
        actualResult: LDSResult<Double?>,
        resultCallback: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        resultCallback?.let { actualResult.processWithCallback(null, it) }
    }

    /**
     * Unregisters and nulls both tokens; a second call finds them null and does nothing.
     */
    internal fun dispose() {
        directionalityControlValueToken?.unregister()
        directionalityControlValueToken = null
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
