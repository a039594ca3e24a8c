/*
 * Adapts the device-support library's OTC device config feature to the SDK interface. Each command
 * launches a coroutine on the given dispatcher that calls the wrapped feature and converts its
 * callback result with toAsyncResult. At construction, two observer registrations mirror the
 * wrapped feature states and factory flag into SDK Observables, each write made from a launched
 * coroutine. dispose undoes both registrations and then cancels the scope.
 */
package com.galvemex.mobilesdk.services.selffitting.otcdeviceconfigfeature.internal

import android.os.Handler

import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.lds.extensions.toAsyncResult
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFeatureState
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.selffitting.otcdeviceconfigfeature.OtcDeviceConfigFeature

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class LdsOtcDeviceConfigFeatureImpl(
    private val ldsOtcDeviceConfigFeature: com.galvemex.logandevicesupport.features.interfaces.OtcDeviceConfigFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) :
    OtcDeviceConfigFeature, CoroutineScope {

    /**
     * Kept so dispose can unregister the observers; null before init runs and after dispose.
     */
    internal var stateObserverToken: ObserverToken? = null
    internal var factoryStateValueObserverToken: ObserverToken? = null

    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope and the other
     * commands or observer writes.
     */
    override val coroutineContext = dispatcher + SupervisorJob()
    override val state = Observable<FeatureState>(
        value = ldsOtcDeviceConfigFeature.featureStates.value.toFeatureState(),
        handler = handler,
    )

    /**
     * A null factory state from the library is shown as false, the same rule the observer applies
     * on updates.
     */
    private val factoryStateValue = Observable(
        value = (ldsOtcDeviceConfigFeature.factoryState.value) ?: false,
        handler = handler,
    )

    /**
     * This block must stay below the Observable properties: register fires at once with
     * keepGuarded = true, and its callback writes to them.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize LdsOtcDeviceConfigFeature"))
        observeState()
        observeFactoryStateValue()
    }

    override fun getFactoryStateValue(): Observable<Boolean> = factoryStateValue

    override fun enableGestures(result: (AsyncResult<Unit, SMError>) -> Unit) {
        // The empty lambda maps a successful library result to Unit, while errors are carried as
        // SMError.
        launch { ldsOtcDeviceConfigFeature.enableGestures { result(it.toAsyncResult { }) } }
    }

    override fun disableGestures(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch { ldsOtcDeviceConfigFeature.disableGestures { result(it.toAsyncResult { }) } }
    }

    override fun readOTCFactoryState(result: (AsyncResult<Boolean, SMError>) -> Unit) {
        launch {
            // Here the lambda passes the read Boolean through as the success value.
            ldsOtcDeviceConfigFeature.readOTCFactoryState { result(it.toAsyncResult { it }) }
        }
    }

    override fun enableFactoryState(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            ldsOtcDeviceConfigFeature.enableFactoryState { result(it.toAsyncResult { }) }
        }
    }

    private fun observeState() {
        stateObserverToken = ldsOtcDeviceConfigFeature.featureStates.register(keepGuarded = true) {
            // Writing from a launched coroutine moves the update onto the dispatcher instead of
            // the thread that delivered the library callback.
            launch {
                state.value = it.toFeatureState()
            }
        }
    }

    private fun observeFactoryStateValue() {
        factoryStateValueObserverToken = ldsOtcDeviceConfigFeature.factoryState.register(keepGuarded = true) {
            launch {
                factoryStateValue.value = it ?: false
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose LdsOtcDeviceConfigFeature"))
        stateObserverToken?.unregister()
        stateObserverToken = null
        factoryStateValueObserverToken?.unregister()
        factoryStateValueObserverToken = null
        // Unregistering first stops new callbacks, so no observer launch reaches the scope after
        // it is cancelled.
        cancel()
    }
}
