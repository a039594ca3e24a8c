/*
 * Either a success with a value of T or a failure with an E.
 */
package com.galvemex.mobilesdk.services.common

sealed class Result<out T, out E> {
    data class Success<T, E>(val result: T): Result<T, E>()
    data class Failure<T, E>(val error: E): Result<T, E>()
}
