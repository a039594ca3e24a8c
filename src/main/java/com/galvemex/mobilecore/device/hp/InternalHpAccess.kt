/*
 * Sends HP requests through a protocol router after checking the connection state, and turns
 * responses and failures into HpAccess results. Both send overloads wrap the shared internalSend
 * with telemetry and logging: start gives a tracking id, end is called with it only on success,
 * and stopTracking always releases it. toHpAccessError chooses a single-request or per-request
 * error shape by batch size.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.utils.Telemetry

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

class InternalHpAccess @AssistedInject internal constructor(
    @Assisted private val serialNumber: SerialNumber,
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val connectionState: StateFlow<Connection.ConnectionState>,
    @Assisted private val telemetry: Telemetry,
    hpAccessLoggerFactory: HpAccessLoggerFactory
) : HpAccess {

    private val logger = hpAccessLoggerFactory.create(serialNumber)

    override suspend fun send(request: HpRequest): Result<HpResponse> = with(telemetry) {
        val id = start()

        logger.logHpRequests(1)

        // Throwing inside mapCatching turns the no-response error into a failed Result instead of
        // letting it escape send.
        val result = internalSend(listOf(request))
            .mapCatching {
                val responses = it

                if (responses.isEmpty()) {
                    throw toHpAccessError(HpAccessNoResponseError, listOf(request))
                }

                logger.logReceivedHpResponses(responses.size, end(id))

                // Only the first response is returned; any further responses are counted in the
                // log and then dropped.
                responses.first()
            }

        result
            .exceptionOrNull()
            ?.let { logger.logSendHpError(it) }

        // Runs on both paths, so the tracking id is released even when end was never reached.
        stopTracking(id)

        result
    }

    override suspend fun send(requests: List<HpRequest>): Result<List<HpResponse>> = with(telemetry) {
        val id = start()

        logger.logHpRequests(requests.size)

        val result = internalSend(requests)

        result
            .onSuccess {
                logger.logReceivedHpResponses(it.size, end(id))
            }

        result
            .exceptionOrNull()
            ?.let { logger.logMultipleSendHpError(it) }

        stopTracking(id)

        result
    }

    private suspend fun internalSend(requests: List<HpRequest>): Result<List<HpResponse>> {
        // The connection check runs before the empty-list shortcut, so an empty batch on a bad
        // connection still fails.
        connectionState.sanityCheck()
            .onFailure { return Result.failure(toHpAccessError(it, requests)) }

        if (requests.isEmpty()) {
            return Result.success(emptyList())
        }

        // The return inside onFailure leaves internalSend at once, replacing the router's raw
        // error with the wrapped HpAccessError.
        return protocolRouter.send(requests)
            .map { it.map { response -> response.toHpResponse() } }
            .onFailure { return Result.failure(toHpAccessError(it, requests)) }
    }

    private fun toHpAccessError(
        error: Throwable,
        requests: List<HpRequest>
    ): HpAccessError = when (requests.size) {
        // Zero or one request wraps the error whole; larger batches get one Result per request, so
        // a plain failure across three requests yields three copies of that failure.
        0, 1 -> SendHpAccessError(error)

        else -> when (error) {
            is HpMultipleRequestsError ->
                error
                    .results
                    .map { it.map { response -> response.toHpResponse() } }
                    .let { MultipleSendHpAccessError(it) }

            else ->
                requests
                    .map { Result.failure<HpResponse>(error) }
                    .let { MultipleSendHpAccessError(it) }
        }
    }
}
