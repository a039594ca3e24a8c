package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

/**
 * Sends raw HP commands to the device.
 */
public interface HpAccess {
    suspend fun send(request: HpRequest): Result<HpResponse>

    /**
     * Sends the requests in one batch; the answers come in request order.
     */
    suspend fun send(requests: List<HpRequest>): Result<List<HpResponse>>
}

public sealed class HpAccessError(message: String?, cause: Throwable? = null) : Exception(message, cause)

public class SendHpAccessError(cause: Throwable) : HpAccessError("HP request failed: ${cause.message}", cause)

/**
 * Several requests, of which some failed; [results] holds the outcome of each in request order.
 */
public class MultipleSendHpAccessError(public val results: List<Result<HpResponse>>) :
    HpAccessError("${results.count { it.isFailure }} of ${results.size} HP requests failed", results.firstNotNullOfOrNull { it.exceptionOrNull() })

public data object HpAccessNoResponseError : HpAccessError("The device gave no answer")

internal fun HpCommandResponse.toHpResponse(): HpResponse = HpResponse(hpCommandType, ack, payload.data)
