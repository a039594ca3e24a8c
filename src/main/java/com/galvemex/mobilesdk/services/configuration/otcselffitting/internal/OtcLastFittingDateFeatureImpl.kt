/*
 * Adapts a native-monitoring last-fitting-date feature to the SDK's callback-based interface. Each
 * read or write launches a coroutine on the injected dispatcher, awaits the native call, converts
 * its outcome with toAsyncResult and passes it to the caller's callback. Construction starts
 * collecting the native state flow and copies each value into the public Observable. dispose
 * cancels the one shared scope, which stops that collection and any pending calls.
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
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcLastFittingDateFeature
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class OtcLastFittingDateFeatureImpl(
    private val otcLastFittingDateFeature: com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcLastFittingDateFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcLastFittingDateFeature,
    CoroutineScope {
    /**
     * SupervisorJob keeps a failing read or write coroutine from cancelling the scope, so the
     * state collector and later calls keep running.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded from the native state's current value, so callers can read a state before the
     * collector's first emission.
     */
    override val state: Observable<FeatureState> =
        Observable(otcLastFittingDateFeature.state.value.toFeatureState(), handler)

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize OtcLastFittingDateFeature."))
        observeState()
    }

    override fun read(result: (AsyncResult<Instant, SMError>) -> Unit) {
        launch {
            result(
                otcLastFittingDateFeature
                    .read()
                    .toAsyncResult { it }
            )
        }
    }

    override fun write(date: Instant, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(
                otcLastFittingDateFeature
                    .write(date)
                    .toAsyncResult { }
            )
        }
    }

    private fun observeState() {
        launch {
            otcLastFittingDateFeature.state.collect {
                state.value = it.toFeatureState()
            }
        }
    }

    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose OtcLastFittingDateFeature."))
        // Once cancelled, coroutines launched later in this scope never run, so read and write
        // callbacks are no longer invoked.
        cancel()
    }
}
