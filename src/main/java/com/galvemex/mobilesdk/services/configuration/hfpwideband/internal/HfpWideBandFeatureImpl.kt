/*
 * Adapts the component module's HFP wide band feature to the SDK's callback and Observable API.
 * Construction launches two coroutines that mirror the component's state and value streams into
 * Observables posted through the given Handler. Enable and disable each run in their own coroutine
 * on the dispatcher and report through the caller's callback. Every coroutine shares one
 * SupervisorJob, so dispose stops them all at once.
 */
package com.galvemex.mobilesdk.services.configuration.hfpwideband.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toFeatureState
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toSMError
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandFeature
import com.galvemex.mobilesdk.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandFeature as CompHfpWideBandFeature
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState as CompHfpWideBandState

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * This is the implementation of [HfpWideBandFeature] wrapping a [CompHfpWideBandFeature] implemented
 * in the component monitoring module.
 */
internal class HfpWideBandFeatureImpl(
    private val hfpWideBandFeature: CompHfpWideBandFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : HfpWideBandFeature, CoroutineScope {

    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the collectors or the
     * other calls.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    /**
     * Seeded with the component's current state so readers get a real value before the collector
     * first runs.
     */
    override val state: Observable<FeatureState> =
        Observable(hfpWideBandFeature.state.value.toFeatureState(), handler)

    /**
     * Reports a NotConnected failure until the component value stream first emits.
     */
    override val value: Observable<AsyncResult<HfpWideBandState, SMError>> =
        Observable(
            AsyncResult.Failure<HfpWideBandState, SMError>(MonitoringError.NotConnected().toSMError()),
            handler
        )

    /**
     * Placed after the property initializers, so both Observables exist before the collectors
     * start writing to them.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize HfpWideBandFeature."))
        observeValue()
        observeState()
    }

    /**
     * The callback runs on the dispatcher's thread rather than the Handler. A failure is cast to
     * MonitoringError before being converted to SMError.
     */
    override fun enable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(
                hfpWideBandFeature.enable().fold(
                    onSuccess = { AsyncResult.Success(Unit) },
                    onFailure = { error -> AsyncResult.Failure((error as MonitoringError).toSMError()) }
                )
            )
        }
    }

    /**
     * Same flow as enable. After dispose, the launch is cancelled before it runs, so the callback
     * is never called.
     */
    override fun disable(result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(
                hfpWideBandFeature.disable().fold(
                    onSuccess = { AsyncResult.Success(Unit) },
                    onFailure = { error -> AsyncResult.Failure((error as MonitoringError).toSMError()) }
                )
            )
        }
    }


    /**
     * Each emission replaces the whole AsyncResult. Success is mapped through toHfpWideBandState,
     * and failure is mapped to SMError.
     */
    private fun observeValue() {
        launch {
            hfpWideBandFeature.value.collect { compValue ->
                value.value = compValue.fold(
                    onSuccess = { AsyncResult.Success(it.toHfpWideBandState()) },
                    onFailure = { error -> AsyncResult.Failure((error as MonitoringError).toSMError()) }
                )
            }
        }
    }

    /**
     * Runs until dispose cancels the scope or the stream ends.
     */
    private fun observeState() {
        launch {
            hfpWideBandFeature.state.collect { compState ->
                state.value = compState.toFeatureState()
            }
        }
    }

    /**
     * Conversion of the [CompHfpWideBandState] to [HfpWideBandState]
     */
    private fun CompHfpWideBandState.toHfpWideBandState(): HfpWideBandState =
        when (this) {
            // One to one mapping, so both component states have a public equivalent.
            CompHfpWideBandState.ENABLED -> HfpWideBandState.ENABLED
            CompHfpWideBandState.DISABLED -> HfpWideBandState.DISABLED
        }

    /**
     * Call this method to dispose the feature. This method must be called before deallocation of
     * the object in order to cancel all long running jobs.
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose HfpWideBandFeature."))
        // Cancels the shared SupervisorJob. This stops both collectors, and any enable or disable
        // still in flight never reports.
        cancel()
    }
}
