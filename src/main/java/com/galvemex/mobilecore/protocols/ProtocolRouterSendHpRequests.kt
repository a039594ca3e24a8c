package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.common.ProtocolRouterTimeout
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterDisconnectionError
import com.galvemex.mobilecore.protocols.errors.ProtocolRouterSendTimeoutError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Sends HP requests while keeping track of the timeout.
internal suspend fun ProtocolRouter.sendHpRequests(
    state: ProtocolRouter.State,
    hpRequests: List<HpRequest>
): Result<List<HpCommandResponse>> {
    logger.logHpRequests(hpRequests)
    // Logged before this check, so an empty list is still logged, then succeeds without starting a
    // timeout.
    if (hpRequests.isEmpty()) return Result.success(emptyList())

    val timeout = ProtocolRouterTimeout.getSendTimeout(hpRequests)

    // A timeout resets the router; any other cancellation is treated as a disconnection.
    val result: Result<List<HpCommandResponse>> = try {
        withTimeout(timeout) {
            sendRequests(state, hpRequests, this@sendHpRequests)
        }
    } catch (exception: TimeoutCancellationException) {
        // This catch must stay before CancellationException, its supertype; swapping them would
        // report timeouts as disconnections without a reset.
        reset()
        Result.failure(ProtocolRouterSendTimeoutError(hpRequests, timeout))
    } catch (exception: CancellationException) {
        Result.failure(ProtocolRouterDisconnectionError(exception))
    }

    // Only failures reach the logger; a success returns unlogged.
    result.exceptionOrNull()?.let { logger.logProtocolRouterSendHpError(it) }
    return result
}

// Hands the requests to hp and waits for the answers of all of them.
private suspend fun sendRequests(
    state: ProtocolRouter.State,
    hpRequests: List<HpRequest>,
    router: ProtocolRouter,
): Result<List<HpCommandResponse>> =
    state.hp.send(hpRequests).also { router.logger.logHpRequestsResults(it) }
