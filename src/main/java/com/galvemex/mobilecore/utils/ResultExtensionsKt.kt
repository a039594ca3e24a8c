@file:JvmName("ResultExtensionsKt")

package com.galvemex.mobilecore.utils

import kotlin.time.Duration

fun <T> T.toSuccess(): Result<T> = Result.success(this)

fun <T> Throwable.toFailure(): Result<T> = Result.failure(this)

fun <T> Result<T>.mapError(transform: (Throwable) -> Throwable): Result<T> = this.onFailure { throwable -> return Result.failure(transform(throwable)) }
/**
 * Runs the given action until it succeeds or totalTries have been reached.
 *
 * @param   totalTries:         How often the action should be executed if it fails. Default value is 2.
 * @param   delay:              Delay between tries.
 * @param   retryIf:            Predicate to indicate whether a retry should be performed if the action fails.
 * @param   onEachFailure:      Callback which is called on every failure except the last one.
 * @param   action:             The action which should be retried.
 * @return the result of the action.
 */
suspend fun <T> retryOnFailure(
    totalTries: Int = 2,
    delay: Duration = Duration.ZERO,
    retryIf: (Throwable) -> Boolean = { true },
    onEachFailure: ((tillNow: Int, delay: Duration, exception: Throwable) -> Unit)? = null,
    action: suspend (tillNow: Int) -> Result<T>
): Result<T> {
    // Stops at the first non-null result. If totalTries is below 1, the range is empty and this
    // throws NoSuchElementException.
    return (1..totalTries).firstNotNullOf { counter ->
        val result = action(counter)
        val exception = result.exceptionOrNull()
        // Fires even when retryIf then rejects the failure. The last try never triggers it.
        if(exception!= null && counter < totalTries) onEachFailure?.invoke(counter, delay, exception)

        // A failure that retryIf rejects is returned at once, without the delay.
        if(exception != null && counter != totalTries && retryIf(exception)) {
            kotlinx.coroutines.delay(delay)
            null
        } else {
            result
        }
    }
}
