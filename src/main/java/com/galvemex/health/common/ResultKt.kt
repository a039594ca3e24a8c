/*
 * Adds helpers over Result: success checks, mapping the value, retyping a failure, chaining one or
 * two results into a next step, and converting a kotlin.Result.
 */
package com.galvemex.health.common

import com.galvemex.health.extensions.toHealthError

internal val <T> Result<T>.isSuccess: Boolean
    get() = successOrNull != null

internal val <T : Any> Result<T>.isFailure: Boolean
    get() = this.asFailure != null

internal fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> =
    when (val result = this) {
        is Result.Success -> Result.Success(transform(result.result))
        is Result.Failure -> Result.Failure(result.error)
    }

/**
 * Throws IllegalStateException on a Success, so call it only after ruling success out.
 */
fun <T, R> Result<T>.mapAsFailure(): Result.Failure<R> =
    (this as? Result.Failure<*>)?.error?.let { Result.Failure<R>(it) } ?: throw IllegalStateException()

internal inline fun <T : Any, R : Any> ifSuccess(result1: Result<T>, then: (T) -> Result<R>): Result<R> {
    result1.successOrNull?.let {
        return then(it.result)
    } ?: run {
        return result1.mapAsFailure<T, R>()
    }
}

internal inline fun <T, T2 : Any, R : Any> ifSuccess(
    result1: Result<T>,
    result2: Result<T2>,
    then: (T, T2) -> Result<R>
): Result<R> {
    // result1 is checked first, so when both fail the returned error is result1's.
    result1.successOrNull?.let { result1Success ->
        return result2.successOrNull?.let { result2Success ->
            then(result1Success.result, result2Success.result)
        } ?: result2.mapAsFailure<T2, R>()
    } ?: run {
        return result1.mapAsFailure<T, R>()
    }
}

/**
 * A successful kotlin.Result is unwrapped with getOrNull and cast unchecked, so its value passes
 * through as-is.
 */
fun <T> kotlin.Result<T>.toCompResult(): Result<T> =
    this.exceptionOrNull()?.let { failure ->
        Result.Failure<T>(failure.toHealthError())
    } ?: Result.Success(this.getOrNull()) as Result<T>
