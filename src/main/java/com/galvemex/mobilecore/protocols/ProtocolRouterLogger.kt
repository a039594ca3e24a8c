/*
 * Turns ProtocolRouter lifecycle events, errors and HP request and response traffic into log
 * messages. Each message starts with a tag that carries the device id, and its text is built
 * inside a lambda handed to the matching logger level function. Request data is hex-encoded and
 * passed through pii(). Request lists are capped at a fixed count. Response results are cut off
 * after the first ACK on success or the first NACK on failure, and a count of the responses left
 * out is added.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.w
import com.galvemex.mobilecore.protocols.errors.HpMultipleRequestsError
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse
import com.galvemex.mobilecore.utils.toHexStr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

internal class ProtocolRouterLogger @AssistedInject constructor(
    @Assisted private val deviceId: String,
    private val logger: Logger
) {
    /**
     * Prefix for every message, for example "[abc]ProtocolRouter:" when deviceId is "abc".
     */
    private val TAG = "[$deviceId]ProtocolRouter:"

    private companion object {
        /**
         * Upper limit on how many requests logHpRequests prints one by one.
         */
        private const val MAX_HP_REQUESTS_TO_LOG = 50
    }

    fun logInitializing() {
        logger.d { "$TAG Initializing..." }
    }

    fun logHpMaxPdu(hpMaxPdus: HpMaxPdus) {
        logger.d {
            "$TAG hpMaxPdu: ${hpMaxPdus.singleCommand}, hpMultiCommandMaxPdu: ${hpMaxPdus.multiCommand}"
        }
    }

    fun logHpRequests(requests: List<HpRequest>) {
        logger.d {
            // listOffset is the number of requests printed, so with 30 requests all 30 are shown
            // and with 60 only the first 50.
            val listOffset = MAX_HP_REQUESTS_TO_LOG.coerceAtMost(requests.size)
            // This goes negative when there are fewer requests than the cap, for example 30 - 50 =
            // -20, so the trailer is only added when it is above zero.
            val hiddenCommands = requests.size - MAX_HP_REQUESTS_TO_LOG

            val additionalListInfo = if (hiddenCommands > 0) "\nand $hiddenCommands more requests" else ""
            "$TAG Sending ${requests.size} HP requests\n" +
                    requests.take(listOffset).joinToString("\n") { hpRequest ->
                        "HpRequest(${hpRequest.hpCommandType}, data='${hpRequest.data.toHexStr().pii()}', expectedResponseContentSize=${hpRequest.expectedResponseContentSize})"
                    } +
                    additionalListInfo
        }
    }

    fun logProtocolRouterAlreadyInitialised() {
        logger.w { "$TAG Already initialised" }
    }

    fun logResetProtocols() {
        logger.d { "$TAG Resetting protocols" }
    }

    fun logResetButNotInitialised() {
        logger.w { "$TAG Trying to reset, but we are already disposed" }
    }

    fun logDisposingProtocols() {
        logger.d { "$TAG Disposing protocols" }
    }

    fun logProtocolRouterSendHpError(error: Throwable) {
        logger.e { "$TAG Error sending HP commands: ${error.message}" }
    }

    fun logProtocolRouterSendFragmentError(error: Throwable) {
        logger.e { "$TAG Error sending Fragmentation fragments: ${error.message}" }
    }

    fun logProtocolRouterError(error: Throwable) {
        logger.e { "$TAG ${error.message}" }
    }

    fun logHpRequestsResults(hpResult: Result<List<HpCommandResponse>>) {
        hpResult.fold(
            onSuccess = { hpResponses ->
                logger.d { hpResponsesSuccessString(hpResponses) }
            },
            onFailure = { error ->
                logger.e { hpResponsesErrorString(error) }
            }
        )
    }

    fun logRebooting() {
        logger.i { "$TAG Rebooting..." }
    }

    fun logDisconnectReboot() {
        logger.i { "$TAG Disconnect because of reboot" }
    }

    fun logRebootFailed(throwable: Throwable) {
        logger.w { "$TAG Reboot command failed: ${throwable.message}" }
    }

    /**
     * On success, the listed responses run up to and including the first ACK, or cover the whole
     * list if none is ACK. For example, 5 responses with an ACK at index 0 print one response plus
     * "and 4 more ACKs".
     */
    private fun hpResponsesSuccessString(responses: List<HpCommandResponse>): String =
        responses.sliceResponsesByCondition { it.isAck }.toHpResultString(isSuccess = true)

    /**
     * The detailed listing is used only for a multiple-request error caused by a NACK; any other
     * throwable is logged by its string form.
     */
    private fun hpResponsesErrorString(throwable: Throwable): String =
        if (throwable is HpMultipleRequestsError && throwable.cause is HpNackError)
            /**
             * Rebuilds the full response list in request order: successful results give their
             * response, and failed ones give the response carried by their HpNackError. The list
             * is then cut after the first NACK.
             */
            throwable.results.map {
                it.getOrNull() ?: (it.exceptionOrNull() as HpNackError).hpCommandResponse
            }.sliceResponsesByCondition { !it.isAck }.toHpResultString(isSuccess = false)
        else "$TAG Received HP error: $throwable"


    // Pairs the total count with the responses up to and including the first one matching the condition.
    private fun List<HpCommandResponse>.sliceResponsesByCondition(conditionBlock: (HpCommandResponse) -> Boolean) =
        size to slice(0..(indexOfFirst(conditionBlock).takeIf { it != -1 } ?: lastIndex))

    /**
     * first is the total response count and second is the shown prefix; their difference becomes
     * the "more" trailer.
     */
    private fun Pair<Int, List<HpCommandResponse>>.toHpResultString(isSuccess: Boolean): String {
        val total = first
        val list = second
        return "$TAG Received $total HP responses${if (!isSuccess) " with error" else ""}:\n" +
                list.joinToString("\n") { response -> response.toString() } +
                if (total != list.size) "\nand ${total - list.size} more ${if (isSuccess) "ACKs" else "NACKs"}" else ""
    }
}
