/*
 * Hp moves HP commands between callers and a byte transport. Request lists sent into inDown are
 * packed into size-limited multi-command PDUs that come out of outDown. Raw PDUs sent into inUp
 * are parsed and collected in a shared response buffer, and each completed batch comes out of
 * outUp. Any failure resets the buffer and sequence numbering, then drops incoming responses until
 * one starts with sequence number 0. outUp and outDown are lazy, so their producer coroutines
 * start only when first accessed.
 */
package com.galvemex.mobilecore.protocols.hp

import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.hp.command.HpCommandRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandRequest
import com.galvemex.mobilecore.protocols.hp.command.HpMultiCommandResponse
import com.galvemex.mobilecore.utils.Disposable
import com.galvemex.mobilecore.utils.Resettable
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.Result
import kotlin.UByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

class Hp @AssistedInject constructor(
    @Assisted scope: CoroutineScope,
    @Assisted private val hpMultiCommandMaxPdu: Int
) : Disposable, Resettable {

    /**
     * Shared by both directions: pack takes sequence numbers from it, and unpack collects parsed
     * responses into it.
     */
    private val hpResponseBuffer: HpResponseBuffer = HpResponseBuffer()
    /**
     * Set by reset and cleared by the first response that shouldResponsesBeIgnored lets through.
     */
    private var ignoreResponsesUntilSequenceNumberZero: Boolean = false

    /**
     * Both input channels are rendezvous channels, so a send into them suspends until the matching
     * producer takes the value. That producer starts only once outDown or outUp is first read.
     */
    val inDown: Channel<List<HpRequest>> = Channel()
    val inUp: Channel<Result<UByteArray>> = Channel()

    val outUp: ReceiveChannel<Result<List<HpCommandResponse>>> by lazy { unpack(scope, inUp) }
    val outDown: ReceiveChannel<UByteArray> by lazy { pack(scope, inDown) }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun unpack(
        scope: CoroutineScope,
        inUp: ReceiveChannel<Result<UByteArray>>
    ) =
        scope.produce<Result<List<HpCommandResponse>>> {
            for (pdu in inUp) {
                try {
                    // A failed transport Result and a failed parse both throw here, so both end up
                    // in the catch block.
                    val parsedResp = HpMultiCommandResponse.from(pdu.getOrThrow()).getOrThrow()

                    if (shouldResponsesBeIgnored(parsedResp)) {
                        continue
                    }

                    // Any accepted response ends the ignore phase.
                    ignoreResponsesUntilSequenceNumberZero = false

                    hpResponseBuffer.add(parsedResp).getOrThrow()

                    // A batch may span several PDUs. One result is emitted only when the buffer
                    // reports the batch complete, and the buffer is then cleared for the next
                    // batch.
                    if(hpResponseBuffer.isResponseComplete) {
                        send(hpResponseBuffer.toResult())
                        hpResponseBuffer.reset()
                    }
                } catch(e: Exception) {
                    // If an error occurs, notify all waiting consumers and start over
                    val intermediateResults = hpResponseBuffer.results + listOf(Result.failure(e))
                    // The buffered results are copied into intermediateResults before this call
                    // clears them. The call also sets the ignore flag, so stale PDUs from the
                    // failed batch are dropped.
                    reset()
                    send(Result.failure(HpMultipleRequestsError(intermediateResults, e)))
                }
            }
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun pack(
        scope: CoroutineScope,
        inDown: ReceiveChannel<List<HpRequest>>
    ) =
        scope.produce<UByteArray> {
            for (hpRequests in inDown) {
                toHpMultiCommandRequests(hpRequests).forEach { multiCommandRequest ->
                    send(multiCommandRequest.pdu)
                }
            }
        }

    /**
     * Converts a list of HP commands into a nested structure of multi command requests. Each multi command request will
     * contain at most [hpMultiCommandMaxPdu] many bytes. In case an HP command itself cannot be split up, it will
     * be passed anyway in a multi command request of its own.
     */
    private fun toHpMultiCommandRequests(hpRequests: List<HpRequest>): List<HpMultiCommandRequest> {
        // Example with hpMultiCommandMaxPdu 293: request A has totalLength 100 and expects 50
        // content bytes, giving 54 response bytes. It fits. Request B has totalLength 200 and
        // expects 100 content bytes. The running request total would be 300, which is over 293, so
        // A's chain is closed and B starts a new chain with sums of 200 and 104.
        val resultChain = mutableListOf<HpMultiCommandRequest>()
        var currentChain = mutableListOf<HpCommandRequest>()
        var currentOverallResponseLength = 0
        var currentOverallRequestLength = 0

        fun addIfNotEmpty(target: MutableList<HpMultiCommandRequest>, hpCommandRequests: List<HpCommandRequest>) {
            if (hpCommandRequests.isNotEmpty()) target.add(HpMultiCommandRequest(hpCommandRequests))
        }

        // Sequence numbers come from the response buffer, so a reset also affects requests packed
        // after it.
        fun toHpCommandRequest(hpRequest: HpRequest): HpCommandRequest =
            HpCommandRequest(
                hpRequest.hpCommandType,
                hpResponseBuffer.nextSequenceNumber,
                hpRequest.data
            )

        fun getTotalResponseLength(hpRequest: HpRequest) =
            hpRequest.expectedResponseContentSize + SINGLE_HP_RESPONSE_HEADER_SIZE_BYTES

        // Both the request total and the expected response total must stay within the limit, which
        // is an inclusive bound.
        fun fitsIntoMultiCommandRequest(requestLength: Int, responseLength: Int) =
            hpMultiCommandMaxPdu >= requestLength && hpMultiCommandMaxPdu >= responseLength

        hpRequests.forEach { hpRequest ->
            val hpCommandRequest = toHpCommandRequest(hpRequest)
            currentOverallResponseLength += getTotalResponseLength(hpRequest)
            currentOverallRequestLength += hpCommandRequest.totalLength

            if (fitsIntoMultiCommandRequest(currentOverallRequestLength, currentOverallResponseLength)) {
                currentChain.add(hpCommandRequest)
            } else {
                // An oversized first request meets an empty chain here, so it is not added as an
                // empty request and instead starts a chain of its own.
                addIfNotEmpty(resultChain, currentChain)
                currentChain = mutableListOf(hpCommandRequest)
                currentOverallResponseLength = getTotalResponseLength(hpRequest)
                currentOverallRequestLength = hpCommandRequest.totalLength
            }
        }
        // Flushes the last open chain. An empty hpRequests list yields no multi-command requests.
        addIfNotEmpty(resultChain, currentChain)

        return resultChain
    }

    /**
     * Sends the requests down and waits until all of them are answered.
     */
    suspend fun send(hpRequests: List<HpRequest>): Result<List<HpCommandResponse>> {
        inDown.send(hpRequests)
        // Takes the next result from outUp, which holds either one complete batch or an
        // HpMultipleRequestsError.
        return outUp.receive()
    }

    override suspend fun dispose() {
        outDown.cancel()
        outUp.cancel()
        inUp.cancel()
        inDown.cancel()
    }

    /**
     * After a reset, all responses are ignored until one arrives whose first command response has sequence number 0.
     */
    private fun shouldResponsesBeIgnored(hpMultiCommandResponse: HpMultiCommandResponse): Boolean {
        if (ignoreResponsesUntilSequenceNumberZero) {
            val firstResponseItemOrNull = hpMultiCommandResponse.hpCommandResponses.firstOrNull()

            // While ignoring, an empty response is also dropped.
            if (firstResponseItemOrNull == null || firstResponseItemOrNull.sequenceNumber != 0) {
                return true
            }
        }

        return false
    }

    // Sets "ignoreResponsesUntilSequenceNumberZero" flag and resets buffer
    override suspend fun reset() {
        ignoreResponsesUntilSequenceNumberZero = true
        hpResponseBuffer.reset()
        hpResponseBuffer.resetSequenceNumber()
    }

    companion object {
        const val SINGLE_HP_REQUEST_HEADER_SIZE_BYTES = 3
        const val SINGLE_HP_RESPONSE_HEADER_SIZE_BYTES = 4
        const val MAX_MULTI_COMMAND_SIZE_DEFAULT = 293 // bytes
        const val MAX_SINGLE_COMMAND_SIZE_DEFAULT = 139 // bytes
    }
}
