package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.common.ProtocolRouterTimeout
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterDisconnectionError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterSendFragmentTimeoutError

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Sends an individual fragment to the fragmentation's inDown channel within the timeout.
internal suspend fun ProtocolRouter.sendFragment(
    state: ProtocolRouter.State,
    data: UByteArray
): Result<Unit> {
    val timeout = ProtocolRouterTimeout.getSendTimeout(data)

    // A timeout resets the router; any other cancellation is treated as a disconnection.
    val result: Result<Unit> = try {
        // Bounds how long sending waits for the inDown channel to accept the fragment.
        withTimeout(timeout) {
            sendInDown(state, data)
        }
    } catch (exception: TimeoutCancellationException) {
        // Caught before CancellationException because a timeout is one; only a timeout resets the
        // router.
        reset()
        Result.failure(ProtocolRouterSendFragmentTimeoutError(timeout))
    } catch (exception: CancellationException) {
        Result.failure(ProtocolRouterDisconnectionError(exception))
    }

    // Only failures are logged here.
    result.exceptionOrNull()?.let { logger.logProtocolRouterSendFragmentError(it) }
    return result
}
