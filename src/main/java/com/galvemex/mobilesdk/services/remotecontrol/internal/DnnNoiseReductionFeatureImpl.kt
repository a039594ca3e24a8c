/*
 * Implements the DNN noise reduction feature as permanently inert: the range is 0.0 to 0.0, the
 * value stays 0.0, availability stays false, and every request is rejected.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.remotecontrol.DnnNoiseReductionFeature

internal class DnnNoiseReductionFeatureImpl(handler: Handler)
    : DnnNoiseReductionFeature {
    override val minimum: Double = 0.0
    override val maximum: Double = 0.0
    override val value: Observable<Double> = Observable(0.0, handler)
    override val available: Observable<Boolean> = Observable(false, handler)

    /**
     * The value is never changed; a given callback receives a Failure with an Unsupported invalid
     * request, and a null callback makes the call do nothing.
     */
    override fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(
            AsyncResult.Failure(
                SMError.InvalidRequest(
                    InvalidRequestReason.Unsupported()
                )
            )
        )
    }

    /**
     * Rejects previews the same way as set.
     */
    override fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        result?.invoke(
            AsyncResult.Failure(
                SMError.InvalidRequest(
                    InvalidRequestReason.Unsupported()
                )
            )
        )
    }
}
