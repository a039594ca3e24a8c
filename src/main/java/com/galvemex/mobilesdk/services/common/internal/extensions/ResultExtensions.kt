/*
 * Converts between Kotlin Result, AsyncResult and SMError, so that failures from the monitoring
 * layer reach callers as SMError values.
 */
package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.compmonitoring.toSMError
import com.galvemex.nativemonitoring.common.MonitoringError

internal fun <T> T.toSuccess() =
    Result.success(this)

internal fun <T> Throwable.toFailure() =
    Result.failure<T>(this)

/**
 * On success the value is transformed and wrapped. On failure the exception is mapped through
 * toSMError below.
 */
internal inline fun <T, E> Result<T>.toAsyncResult(transform: (value: T) -> E): AsyncResult<E, SMError> =
    if (isSuccess) {
        getOrThrow().let(transform).toAsyncSuccess()
    } else {
        toSMError().toAsyncFailure()
    }

/**
 * A failure that is not a MonitoringError, or a call on a success, falls back to InternalError
 * carrying the Result's text.
 */
internal fun <T> Result<T>.toSMError(): SMError =
    (exceptionOrNull() as? MonitoringError)?.toSMError()
        ?: SMError.InternalError("Unknown MonitoringError: $this")

internal inline fun <T, reified E> E.toAsyncFailure() =
    AsyncResult.Failure<T, E>(this)

internal inline fun <T, reified E> T.toAsyncSuccess() =
    AsyncResult.Success<T, E>(this)
