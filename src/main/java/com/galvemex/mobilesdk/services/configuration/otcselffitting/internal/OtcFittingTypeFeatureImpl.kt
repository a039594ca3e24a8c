/*
 * Adapts the native monitoring fitting-type feature to the public interface. Each read and write
 * runs in its own coroutine on the given dispatcher and passes the converted result to the
 * callback. The state observable starts from the native feature's current value. A collector
 * launched at construction then keeps it updated until dispose cancels the shared job.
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
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcFittingType
import com.galvemex.mobilesdk.services.configuration.otcselffitting.OtcFittingTypeFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcFittingTypeFeature as CompOtcFittingTypeFeature

/**
 * [OtcFittingTypeFeature] implementation.
 */
internal class OtcFittingTypeFeatureImpl(
    private val otcFittingTypeFeature: CompOtcFittingTypeFeature,
    dispatcher: CoroutineDispatcher,
    handler: Handler
) : OtcFittingTypeFeature, CoroutineScope {
    /**
     * With a SupervisorJob, one failed read or write does not cancel the scope or the state
     * collector.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override val state: Observable<FeatureState> = Observable(
        otcFittingTypeFeature.state.value.toFeatureState(),
        handler
    )

    /**
     * This block sits after the property initializers, so the scope and the observable exist
     * before the collector starts.
     */
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize OtcFittingTypeFeature."))
        observeState()
    }

    override fun read(result: (AsyncResult<OtcFittingType, SMError>) -> Unit) {
        launch {
            // The callback runs inside the coroutine on the dispatcher. The handler is used only
            // by the state observable.
            result(otcFittingTypeFeature.read().toAsyncResult { it.toOtcFittingType() })
        }
    }

    override fun write(fittingType: OtcFittingType, result: (AsyncResult<Unit, SMError>) -> Unit) {
        launch {
            result(
                otcFittingTypeFeature.write(fittingType.toCompOtcFittingType())
                    .toAsyncResult { }
            )
        }
    }

    private fun observeState() {
        launch {
            otcFittingTypeFeature.state.collect { state.setValue(it.toFeatureState()) }
        }
    }

    /**
     * Dispose the object
     */
    fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("Dispose OtcFittingTypeFeature."))
        // After cancel, read and write still launch, but on a cancelled job, so their callbacks
        // are never invoked.
        this.cancel()
    }
}
