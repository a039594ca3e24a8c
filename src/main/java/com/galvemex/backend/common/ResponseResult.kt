package com.galvemex.backend.common

/**
 * The outcome of a backend call: the parsed payload, or the errors the backend answered with.
 */
sealed class ResponseResult<out T> {
    data class Success<out T>(val value: T) : ResponseResult<T>()
    data class GenericError(val error: ErrorResponse) : ResponseResult<Nothing>()
}
