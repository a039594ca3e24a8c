/*
 * Wraps a native OTC self-fitting feature behind callback-style enable, disable and read calls.
 * Each call launches a coroutine on a scope built from the given dispatcher and a supervisor job,
 * converts the native result with toAsyncResult and passes it to the callback. A collector started
 * in init mirrors the native state flow into an Observable created with the given handler. dispose
 * cancels the scope, stopping the collector and any pending call.
 */
package com.galvemex.mobilesdk.services.configuration.otcselffitting.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toFeatureState
import com.galvemex.mobilesdk.services.common.internal.extensions.toAsyncResult
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcSelfFitting
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcSelfFittingFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcSelfFittingFeature as NativeOtcSelfFittingFeature

internal class OtcSelfFittingFeatureImpl(
    internal val otcSelfFittingFeature: NativeOtcSelfFittingFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler,
) : OtcSelfFittingFeature, CoroutineScope {

    /**
     * The supervisor job keeps one failed coroutine from cancelling its siblings, so the state
     * collector survives a failing call.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded with the native feature's current state so observers have a value before the
     * collector's first emission.
     */
    override val state: Observable<FeatureState> =
        Observable(
            value = otcSelfFittingFeature.state.value.toFeatureState(),
            handler
        )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize OtcSelfFittingFeature."))
        observeState()
    }

    override fun enable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            // The empty mapper yields Unit, discarding any success payload.
            val output = otcSelfFittingFeature.enable().toAsyncResult { }
            result(output)
        }
    }

    override fun disable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            val output = otcSelfFittingFeature.disable().toAsyncResult { }
            result(output)
        }
    }

    override fun read(result: (AsyncResult<OtcSelfFitting, SMError>) -> Unit) {
        launch {
            val output = otcSelfFittingFeature.read().toAsyncResult { it.toOtcSelfFitting() }
            result(output)
        }
    }

    private fun observeState() {
        launch {
            otcSelfFittingFeature.state.collect { featureState ->
                state.value = featureState.toFeatureState()
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose OtcSelfFittingFeature."))
        // Coroutines launched after this never run their body, so later callbacks are not invoked.
        cancel()
    }
}
