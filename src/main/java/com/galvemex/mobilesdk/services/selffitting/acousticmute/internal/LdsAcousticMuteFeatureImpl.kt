/*
 * Bridges a device-level acoustic mute feature to the SDK's AcousticMuteFeature, translating
 * device-keyed maps into maps keyed by the known paired devices. Both observables start from the
 * current device-level values, and two registered observers then push later changes into them on
 * the scope's dispatcher. Writes go through set, which forwards to the device-level feature and
 * converts its callback result. Call dispose to unregister both observers and cancel the scope.
 */
package com.galvemex.mobilesdk.services.selffitting.acousticmute.internal

import android.os.Handler

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.AcousticMuteFeature as LDSAcousticMuteFeature
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.filterNotNullKeys
import com.galvemex.mobilesdk.common.internal.filterNotNullValues
import com.galvemex.mobilesdk.common.internal.lds.extensions.getPairedDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toPairedDeviceState
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.selffitting.acousticmute.AcousticMuteFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class LdsAcousticMuteFeatureImpl(
    private val ldsAcousticMuteFeature: LDSAcousticMuteFeature,
    val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    val handler: Handler,
) : AcousticMuteFeature, CoroutineScope {

    /**
     * The SupervisorJob keeps a failing launched update or set call from cancelling sibling
     * coroutines; dispose cancels this job.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * The observable starts from a snapshot of the current feature states, so readers see data
     * before the first change notification.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> =
        Observable(ldsAcousticMuteFeature.featureStates.value.toPairedDeviceState(pairedDevices), handler)
    override val values: Observable<Map<PairedDevice, Boolean>> =
        Observable(ldsAcousticMuteFeature.acousticMuteValue.value.toPairedDeviceAcousticMuteState(pairedDevices).filterNotNullValues(), handler)

    /**
     * Kept so dispose can unregister the observer; null once disposed.
     */
    internal var deviceStateObserverToken: ObserverToken? = null
    internal var acousticMuteValuesObserverToken: ObserverToken? = null

    /**
     * This runs after the property initializers, so both observables exist before any observer
     * callback can write to them.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize AcousticMuteFeature"))

        observeState()
        observeAcousticMuteValues()
    }

    private fun observeState() {
        // Each change is applied inside launch, so the write to the observable happens on the
        // scope's dispatcher rather than on the notifying thread.
        deviceStateObserverToken = ldsAcousticMuteFeature.featureStates.register(true) { state ->
            launch {
                this@LdsAcousticMuteFeatureImpl.state.value = state.toPairedDeviceState(pairedDevices)
            }
        }
    }

    private fun observeAcousticMuteValues() {
        acousticMuteValuesObserverToken = ldsAcousticMuteFeature.acousticMuteValue.register(true) { values ->
            launch {
                this@LdsAcousticMuteFeatureImpl.values.value = values.toPairedDeviceAcousticMuteState(pairedDevices)
            }
        }
    }

    /**
     * transform = {} maps a successful result to Unit. After dispose, the launch runs in a
     * cancelled scope, so the request is not sent and result is not invoked.
     */
    override fun set(device: PairedDevice, isMuted: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            ldsAcousticMuteFeature.set(device.toLdsDevice(), isMuted) {
                result(it.toAsyncResult(transform = {}))
            }
        }
    }

    /**
     * Observers are unregistered before cancel(), so no new update coroutines are started.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose AcousticMuteFeature"))

        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null
        acousticMuteValuesObserverToken?.unregister()
        acousticMuteValuesObserverToken = null
        cancel()
    }

    /**
     * Devices not found in pairedDevices and null mute values are dropped, e.g. {A→true, B→null,
     * unknown C→false} becomes {pairedA→true}.
     */
    fun Map<LDSDevice, Boolean?>.toPairedDeviceAcousticMuteState(
        pairedDevices: Set<PairedDevice>,
    ): Map<PairedDevice, Boolean> = this
        .mapKeys { (device, _) ->
            device.getPairedDevice(pairedDevices)
        }
        .filterNotNullKeys()
        .filterNotNullValues()
}
