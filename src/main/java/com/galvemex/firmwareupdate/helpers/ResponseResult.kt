/*
 * Holds either a success value or a typed Error, with helpers to transform or unwrap it.
 */
package com.galvemex.firmwareupdate.helpers

sealed class ResponseResult<out T, out E: Error> {
    data class Success<out T, out E: Error>(val result: T) : ResponseResult<T, E>()
    data class Failure<out T, out E: Error>(val error: E) : ResponseResult<T, E>()

    internal fun isSuccess(): Boolean = this is Success

    internal fun isFailure(): Boolean = this is Failure

    /**
     * Only a Success runs the mapping. A Failure keeps its error and only changes its result type.
     */
    internal fun <R> map(mappingFunction: (T) -> R): ResponseResult<R, E> {
        return when (this) {
            is Success -> Success(mappingFunction(result))
            is Failure -> Failure(error)
        }
    }

    /**
     * A Failure rethrows its own error object, whereas getOrNull turns a failure into null.
     */
    internal fun getOrThrow(): T {
        return when (this) {
            is Success -> result
            is Failure -> throw error
        }
    }

    internal fun getOrNull(): T? {
        return when (this) {
            is Success -> result
            is Failure -> null
        }
    }
}
