/*
 * Adapts a lower-level AAS signal level feature to the SDK's AasSignalLevelFeature by mirroring
 * its per-device feature states into an Observable keyed by the given paired devices and by
 * forwarding reads with their results converted. All work runs in the class's own coroutine scope
 * on the supplied dispatcher. The constructor registers the state observer straight away.
 * dispose() unregisters that observer and cancels the scope.
 */
package com.galvemex.mobilesdk.services.selffitting.aassignallevel.internal

import android.os.Handler

import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature as LdsAasSignalLevelFeature
import com.galvemex.logandevicesupport.features.model.AasSignalLevel as LdsAasSignalLevel
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toLdsDevice
import com.galvemex.mobilesdk.common.internal.lds.extensions.toPairedDeviceState
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevel
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevelFeature
import com.galvemex.mobilesdk.services.selffitting.aassignallevel.AasSignalLevelType

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class LdsAasSignalLevelFeatureImpl(
    private val ldsAasSignalLevelFeature: LdsAasSignalLevelFeature,
    val pairedDevices: Set<PairedDevice>,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : AasSignalLevelFeature, CoroutineScope {

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the whole scope, so later
     * state updates and reads still run until dispose() cancels it.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Kept so dispose() can unregister the observer. It is null again once disposed.
     */
    internal var deviceStateObserverToken: ObserverToken? = null

    /**
     * Seeded from the underlying feature's current states so that observers see a value before the
     * first callback arrives.
     */
    override val state: Observable<Map<PairedDevice, FeatureState>> = Observable(
        value = ldsAasSignalLevelFeature.featureStates.value.toPairedDeviceState(pairedDevices),
        handler = handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize AasSignalLevelFeature"))

        // Property initializers run in declaration order before this init block, so state already
        // exists when the observer callback first writes to it.
        observeState()
    }

    private fun observeState() {
        deviceStateObserverToken = ldsAasSignalLevelFeature.featureStates.register(true) { featureState ->
            launch {
                this@LdsAasSignalLevelFeatureImpl.state.value = featureState.toPairedDeviceState(this@LdsAasSignalLevelFeatureImpl.pairedDevices)
            }
        }
    }

    override fun read(device: PairedDevice, result: (result: AsyncResult<AasSignalLevel?, SMError>) -> Unit) {
        launch {
            // The result callback is called from inside the underlying read's callback, and a null
            // level stays null after conversion.
            ldsAasSignalLevelFeature.read(device.toLdsDevice()) { asyncResult ->
                result(asyncResult.toAsyncResult { it?.toAasSignalLevel() })
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose AasSignalLevelFeature"))

        deviceStateObserverToken?.unregister()
        deviceStateObserverToken = null

        // Cancelling the scope also stops coroutines that have been launched but not yet started,
        // so a read issued after this point never runs.
        cancel()
    }
}

internal fun LdsAasSignalLevel.toAasSignalLevel(): AasSignalLevel {
    // A signal type value that fromValue does not recognise falls back to SoundPressureLevel
    // instead of failing the conversion.
    val type = AasSignalLevelType.fromValue(signalType.value) ?: AasSignalLevelType.SoundPressureLevel
    return AasSignalLevel(
        type = type,
        actualValue = actualLevel,
        averageValue = averageLevel,
        variance = variance,
        minLevel = minLevel,
        maxLevel = maxLevel
    )
}
