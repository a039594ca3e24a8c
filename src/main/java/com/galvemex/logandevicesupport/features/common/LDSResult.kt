package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.LDSError

/**
 * Outcome of an LDS operation: a value or an error. ldsValue is null for a failure and ldsError is
 * null for a success.
 */
sealed class LDSResult<out T> {
    open val ldsValue: T? get() = null
    open val ldsError: LDSError? get() = null

    data class Success<out T>(val result: T) : LDSResult<T>() {
        override val ldsValue: T get() = result
    }

    data class Failure<out T>(val error: LDSError) : LDSResult<T>() {
        override val ldsError: LDSError get() = error
    }
}
