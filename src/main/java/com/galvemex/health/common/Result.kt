/*
 * Represents an outcome as either a Success carrying a value or a Failure carrying a HealthError,
 * with casts for branching on it.
 */
package com.galvemex.health.common

import com.galvemex.health.component.service.sync.HealthError

sealed class Result<out T> {
    data class Success<T>(val result: T) : Result<T>()
    data class Failure<T>(val error: HealthError) : Result<T>()

    /**
     * Throws ClassCastException when read on a Failure.
     */
    internal val success: Success<@UnsafeVariance T>
        get() = this as Success<T>

    internal val successOrNull: Success<@UnsafeVariance T>?
        get() = this as? Success<T>

    internal val asFailure: Failure<@UnsafeVariance T>?
        get() = this as? Failure<T>
}
