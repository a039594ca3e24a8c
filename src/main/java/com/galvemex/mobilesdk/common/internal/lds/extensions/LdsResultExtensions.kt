/*
 * Adapts an LDSResult to the SDK's AsyncResult, mapping any failure through toSMError.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Returns the result instead of calling back; the transform runs only on success, so transform {
 * it.size } on Success(listOf(1, 2)) gives Success(2).
 */
internal fun <T, E> LDSResult<T>.toAsyncResult(transform: (T) -> E): AsyncResult<E, SMError> {
    return when (val r = this@toAsyncResult) {
        is LDSResult.Success -> AsyncResult.Success(transform(r.ldsValue))

        is LDSResult.Failure -> AsyncResult.Failure(
            r.error.toSMError(),
        )
    }
}

internal fun <T> LDSResult<T>.processWithCallback(
    errorCallback: ((SMError) -> Unit)? = null,
    result: (AsyncResult<Unit, SMError>) -> Unit,
) {
    when (val r = this@processWithCallback) {
        is LDSResult.Failure -> {
            val err = r.error.toSMError()
            // The optional error hook sees the same SMError before result is called; on success
            // only result runs, with Unit, and the LDS value is dropped.
            errorCallback?.invoke(err)
            result(
                AsyncResult.Failure(
                    error = err,
                ),
            )
        }


        is LDSResult.Success -> result(
            AsyncResult.Success(
                result = Unit,
            ),
        )
    }
}
