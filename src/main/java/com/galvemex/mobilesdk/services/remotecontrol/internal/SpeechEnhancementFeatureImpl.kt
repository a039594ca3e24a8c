/*
 * Reports a fixed 0 to 100 speech enhancement scale, a null value, and availability false that
 * nothing here ever changes. Both set and preview reject every request with an Unsupported
 * invalid-request failure. They invoke result directly on the caller's thread instead of posting
 * to the handler.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.SpeechEnhancementFeature

internal class SpeechEnhancementFeatureImpl(val handler: Handler) : SpeechEnhancementFeature {
    override val minimum: Double
        get() = 0.0

    override val maximum: Double
        get() = 100.0

    override val value: Observable<Double?> = Observable(null, handler)

    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * result is called synchronously before set returns, and the requested value is ignored.
     */
    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)) {
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)) {
        result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.Unsupported())))
    }

}
