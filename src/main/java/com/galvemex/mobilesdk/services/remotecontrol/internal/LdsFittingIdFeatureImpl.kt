/*
 * Reports whether the self-fitting service's fitting-id feature is available on at least one
 * device, and reads a device's fitting id. Availability arrives as a per-device map of
 * FeatureState and is collapsed into one Boolean in a handler-bound Observable. read converts the
 * PairedDevice to the service's device type and maps the service result to a FittingId through
 * toAsyncResult. There is no errorCallback, so read failures reach only the caller's result.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.FittingId
import com.galvemex.mobilesdk.services.remotecontrol.FittingIdFeature
import java.lang.ref.WeakReference

internal class LdsFittingIdFeatureImpl(private val fittingService: SelfFittingService,
                                       val handler: Handler) : FittingIdFeature {

    override val available = Observable<Boolean>(false, handler)

    private var featureStateToken: ObserverToken? = null

    init {
        featureStateToken = fittingService.fittingIdFeature.featureStates.register(true, { fittingIdAvailability ->
            WeakReference(this).get()?.updateFittingIdAvailability(fittingIdAvailability)
        })
    }

    private fun updateFittingIdAvailability(fittingIdAvailability: Map<LDSDevice, FeatureState>) {
        asyncCond(handler) {
            // The result is true if any device is AVAILABLE, and an empty map gives false. For
            // example, {A: AVAILABLE, B: any other state} gives true.
            available.setValue(if (fittingIdAvailability.isNotEmpty()) fittingIdAvailability.any { it.value == FeatureState.AVAILABLE } else false)
        }
    }

    override fun read(device: PairedDevice, result: (AsyncResult<FittingId, SMError>) -> Unit) {
        asyncCond(handler) {
            fittingService.fittingIdFeature.read(device.toLdsDevice()) {
                // The lambda builds the FittingId from the service's success value, passing
                // seconds unchanged and narrowing identifier with toInt().
                result(it.toAsyncResult { FittingId(it.seconds, it.identifier.toInt()) })
            }
        }
    }

    /**
     * Nulling the token makes a second call do nothing, and available keeps its last value.
     */
    internal fun dispose() {
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
