/*
 * Wraps a native monitoring feature for the pro fitting state behind the SDK's callback API. Reads
 * and writes each launch a coroutine on the given dispatcher, convert the native outcome with
 * toAsyncResult and pass it to the caller's result lambda. State is mirrored into an Observable
 * that posts through the handler. A collector that is started at construction keeps that
 * Observable in step with the native state flow. All coroutines share one scope, so dispose ends
 * the mirroring and any pending call together.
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
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcProFittingState
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcProFittingStateFeature
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcProFittingStateFeature as CompOtcProFittingStateFeature

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class OtcProFittingStateFeatureImpl internal constructor(
    private val otcProFittingStateFeature: CompOtcProFittingStateFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : OtcProFittingStateFeature, CoroutineScope {

    override val state: Observable<FeatureState>
    /**
     * SupervisorJob keeps a failing read or write from cancelling its sibling coroutines,
     * including the long-running state collector.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    init {
        // The Observable is seeded with the current native value at once, so it holds a value
        // before the first collected emission; it must be assigned before observeState, whose
        // collector writes to it.
        state = Observable(otcProFittingStateFeature.state.value.toFeatureState(), handler)
        PrivacyLoggerImpl.info(TAG, Public("Initialize OtcProFittingStateFeature."))
        observeState()
    }

    override fun read(result: AsyncResult<OtcProFittingState, SMError>.() -> Unit) {
        launch {
            // The result lambda runs inside this coroutine, on the dispatcher rather than on the
            // handler's thread.
            otcProFittingStateFeature.read()
                .toAsyncResult { it.toOtcProFittingState() }
                .result()
        }
    }

    override fun write(proFittingState: OtcProFittingState, result: AsyncResult<Unit, SMError>.() -> Unit) {
        launch {
            otcProFittingStateFeature.write(proFittingState.toCompOtcProFittingState())
                .toAsyncResult { Unit }
                .result()
        }
    }

    private fun observeState() {
        launch {
            otcProFittingStateFeature.state.collect { state.value = it.toFeatureState() }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose OtcProFittingStateFeature."))
        // Cancelling the scope's job stops the collector and in-flight calls; a read or write
        // launched after this never runs, so its result lambda is never called.
        cancel()
    }
}
