/*
 * Mirrors the LDS wind noise canceller per device. On every feature state report, available
 * becomes true if any device is AVAILABLE. Each AVAILABLE device is read, and each successful read
 * is merged into values by its PairedDevice through the handler. enable and disable only answer
 * with an Unsupported failure. dispose unregisters the single state observer.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal.lds

import android.os.Handler

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.WindNoiseCancellerFeature as LdsWindNoiseCancellerFeature
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.lds.extensions.getPairedDevice
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.remotecontrol.WindNoiseCancellerFeature

/**
 * Mirrors whether the wind noise canceller of each device is working: each device that becomes
 * available is read once. The LDS feature only reads the canceller, so switching it is refused as
 * unsupported. A control service without the feature leaves it unavailable.
 */
internal class LdsWindNoiseCancellerFeatureImpl(
    private val devices: Set<PairedDevice>,
    private val ldsFeature: LdsWindNoiseCancellerFeature?,
    val handler: Handler
) : WindNoiseCancellerFeature {

    override val available = Observable(false, handler)
    override val values = Observable(mapOf<PairedDevice, Boolean>(), handler)

    /**
     * With a null ldsFeature there is no token, available stays false and no device is ever read.
     */
    private var featureStateToken: ObserverToken? = ldsFeature?.featureStates?.register(true) { states ->
        handler.asyncCond { available.value = states.values.any { it == FeatureState.AVAILABLE } }
        // This runs on the thread that reported the states, not on the handler. Every device that
        // is AVAILABLE in a report is read again each time, not only newly available ones.
        states.filterValues { it == FeatureState.AVAILABLE }.keys.forEach(::read)
    }

    private fun read(device: LDSDevice) {
        // An LDS device that does not match any of devices is skipped without a read.
        val pairedDevice = device.getPairedDevice(devices) ?: return
        // Failed reads are dropped. A success adds or replaces one entry: with values {A: true}, a
        // read of false for B gives {A: true, B: false}, and a later false for A replaces A's
        // entry.
        ldsFeature?.read(device) { result ->
            if (result is LDSResult.Success) handler.asyncCond { values.value = values.value + (pairedDevice to result.result) }
        }
    }

    override fun enable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) = unsupported(result)

    override fun disable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit) = unsupported(result)

    /**
     * Unlike the synchronous unsupported helper in UnsupportedFeatureImpls, this one posts the
     * failure through the handler.
     */
    private fun unsupported(result: (AsyncResult<Unit, SMError>) -> Unit) = handler.asyncCond {
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported("The wind noise canceller can only be read."))))
    }

    /**
     * Clearing the token makes a second dispose do nothing.
     */
    internal fun dispose() {
        featureStateToken?.unregister()
        featureStateToken = null
    }
}
