/*
 * Adapts a native fitting-date feature to the public OtcInitialFittingDateFeature interface. Reads
 * and writes each run as a coroutine on the given dispatcher and report through a callback with an
 * AsyncResult. The native state flow is collected for the object's lifetime and mirrored into the
 * public observable. dispose() cancels the scope shared by all of this work.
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
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcInitialFittingDateFeature
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class OtcInitialFittingDateFeatureImpl(
    private val otcInitialFittingDateFeature: com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcInitialFittingDateFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : OtcInitialFittingDateFeature, CoroutineScope {

    /**
     * SupervisorJob keeps one failed child, such as a failing read, from cancelling the state
     * collection or the other calls.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded with the native state's current value, so it holds a value before the collector
     * delivers updates.
     */
    override val state: Observable<FeatureState> = Observable(
        otcInitialFittingDateFeature.state.value.toFeatureState(),
        handler
    )

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize OtcInitialFittingDateFeature."))

        observeState()
    }

    override fun read(result: (AsyncResult<Instant, SMError>) -> Unit) {
        launch {
            // The callback runs inside the coroutine, on the dispatcher's thread, and the Instant
            // is passed through unchanged.
            result(otcInitialFittingDateFeature.read().toAsyncResult { it })
        }
    }

    override fun write(date: Instant, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            // On success the written date is dropped and Unit is reported.
            result(otcInitialFittingDateFeature.write(date).toAsyncResult { })
        }
    }

    // Mirrors the native feature state into the public observable.
    private fun observeState() {
        launch {
            otcInitialFittingDateFeature.state.collect {
                state.setValue(it.toFeatureState())
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose OtcInitialFittingDateFeature."))

        // Cancelling stops state mirroring; coroutines launched afterwards start cancelled, so
        // their callbacks do not run.
        cancel()
    }
}
