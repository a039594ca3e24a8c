/*
 * Adapts a lower-level xDom characteristic feature to the SDK's XDomCharacteristicFeature. Each
 * command is forwarded inside a coroutine on this class's own scope, and its callback result is
 * converted with toAsyncResult. Construction seeds the state observable from the lower feature's
 * current state, then registers for its updates. Each update is mapped through toFeatureState in a
 * new coroutine. dispose unregisters that observer and cancels the scope.
 */
package com.galvemex.mobilesdk.services.selffitting.xdomcharacteristic.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFeatureState
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.selffitting.xdomcharacteristic.XDomCharacteristicFeature
import com.galvemex.logandevicesupport.features.interfaces.XDomCharacteristicFeature as LdsXDomCharacteristicFeature
import com.galvemex.logandevicesupport.utilities.ObserverToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LdsXDomCharacteristicFeatureImpl(
    private val ldsXDomCharacteristicFeature: LdsXDomCharacteristicFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : XDomCharacteristicFeature, CoroutineScope {
    /**
     * The SupervisorJob keeps one failed command coroutine from cancelling the scope, so later
     * commands and state updates can still launch.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Holds the registration made during init; it is null after dispose.
     */
    internal var stateObserverToken: ObserverToken? = null

    /**
     * The initial value is read synchronously, so observers see a state before the first update
     * arrives.
     */
    override val state: Observable<FeatureState> = Observable(
        ldsXDomCharacteristicFeature.featureStates.value.toFeatureState(),
        handler
    )

    /**
     * Property initializers above run first, so state already exists when observeState registers a
     * callback that writes to it.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize LdsXDomCharacteristicFeatureImpl"))
        observeState()
    }

    override fun setBaseCharacteristic(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        // The empty block given to toAsyncResult yields Unit, matching the declared success type.
        launch {
            ldsXDomCharacteristicFeature.setBaseCharacteristic(loudnessLeft, loudnessRight, tilt) { ldsResult ->
                result(ldsResult.toAsyncResult { })
            }
        }
    }

    override fun saveSelfFitting(
        loudnessLeft: Int,
        loudnessRight: Int,
        tilt: Int,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        launch {
            ldsXDomCharacteristicFeature.saveSelfFitting(loudnessLeft, loudnessRight, tilt) { ldsResult ->
                result(ldsResult.toAsyncResult { })
            }
        }
    }

    override fun resetMaxCharacteristic(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            ldsXDomCharacteristicFeature.resetMaxCharacteristic { ldsResult ->
                result(ldsResult.toAsyncResult { })
            }
        }
    }

    /**
     * Updates are written to state from a coroutine on the dispatcher rather than on the notifying
     * thread.
     */
    private fun observeState() {
        stateObserverToken = ldsXDomCharacteristicFeature.featureStates.register(true) { state ->
            launch { this@LdsXDomCharacteristicFeatureImpl.state.value = state.toFeatureState() }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose LdsXDomCharacteristicFeatureImpl"))
        stateObserverToken?.unregister()
        stateObserverToken = null
        // Cancelling the scope's job also cancels any command or state coroutine still running.
        cancel()
    }
}
