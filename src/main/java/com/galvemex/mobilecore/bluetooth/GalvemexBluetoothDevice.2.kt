package com.galvemex.mobilecore.bluetooth

import com.galvemex.mobilecore.bluetooth.gatt.GattActionError
import com.galvemex.mobilecore.bluetooth.gatt.GattActionErrorCode
import com.galvemex.mobilecore.bluetooth.gatt.GattTimeoutError
import com.galvemex.mobilecore.utils.findCause
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 * Executes the given block after acquiring the mutex lock with a timeout.
 *
 * @param action The name of the action.
 * @param timeout The timeout duration.
 * @param block The block to execute.
 * @return The Result returned by the block or a failure if an error occurred.
 */
private suspend inline fun <reified T> Mutex.queueWithTimeout(
    action: String,
    timeout: Duration,
    noinline block: suspend CoroutineScope.() -> Result<T>,
): Result<T> = try {
    // The timeout also covers the wait for the mutex, so an action queued behind a slow one can
    // time out before its block runs.
    withTimeout(timeout) {
        withLock {
            block()
        }
    }
} catch (e: Exception) {
    // Only a timeout is turned into a GattTimeoutError that names the action and the limit. Any
    // other exception is returned unchanged as the failure instead of being thrown.
    val exception = when (e) {
        is TimeoutCancellationException -> GattTimeoutError("\"$action\" didn't finish in $timeout")
        else -> e
    }

    Result.failure(exception)
}

/**
 * Executes the given block with a timeout and returns a Result object.
 *
 * @param action The name of the action.
 * @param timeout The duration of the timeout.
 * @param block The block of code to be executed within the timeout.
 * @return The Result returned by the block or a failure if an exception occurred.
 */
private suspend inline fun <reified T> executeWithTimeout(
    action: String,
    timeout: Duration,
    noinline block: suspend CoroutineScope.() -> Result<T>,
): Result<T> = try {
    // Same as queueWithTimeout but without the mutex, so calls are not serialised against each
    // other.
    withTimeout(timeout) {
        block()
    }
} catch (e: Exception) {
    val exception = when (e) {
        is TimeoutCancellationException -> GattTimeoutError("\"$action\" didn't finish in $timeout")
        else -> e
    }

    Result.failure(exception)
}

/**
 * Decides retryability from the GattActionError that findCause returns. An error with no such
 * cause is never retried.
 */
private fun Throwable.isRetryable(): Boolean {
    val throwable = this
    val gattError = throwable.findCause(listOf(GattActionError::class))
    return if (gattError != null) {
        // Only the below error codes are considered retryable.
        val retryableErrorCodes = listOf(
            GattActionErrorCode.GATT_INTERNAL_ERROR.value,
            GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value,
        )
        retryableErrorCodes.contains((gattError as GattActionError).value)
    } else {
        // For unknown errors now, this is non-recoverable.
        false
    }
}
