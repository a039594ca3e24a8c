/*
 * Wraps the injected Logger with fixed messages for each step of a connection: connect, initial
 * credits, control and disconnect frames, credit flow and errors. Each message begins with a
 * prefix that holds the device id, so logs from several devices can be told apart. The device id
 * is passed per instance through assisted injection, while the Logger comes from the dependency
 * graph. Each method chooses only a log level and a text, and formats its byte arrays with
 * toHexStr.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.loggers.w
import com.galvemex.mobilecore.utils.toHexStr

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

internal class FrogLogger @AssistedInject constructor(
    @Assisted private val deviceId: String,
    private val logger: Logger
) {

    /**
     * Built once from deviceId at construction; for example, deviceId A1 gives "[A1]FroG:".
     */
    private val TAG = "[$deviceId]FroG:"

    fun logConnectFrame() {
        logger.v { "$TAG Sending Connect frame" }
    }

    fun logInitialCredits(credits: Int) {
        logger.v { "$TAG Sending initial credits $credits" }
    }

    fun logConnected() {
        logger.d { "$TAG Connection successful" }
    }

    fun logControlFrameReceived(bytes: UByteArray) {
        logger.d { "$TAG Received Control frame [${bytes.toHexStr()}]" }
    }

    fun logDisconnectMessageReceived() {
        logger.w { "$TAG Received Disconnect frame. Disposing..." }
    }

    /**
     * Prints the encoded credit bytes rather than a number, so the value appears in its two-byte
     * little-endian order.
     */
    fun logCreditsSent(creditsToSend: UByteArray) {
        logger.v { "$TAG ${creditsToSend.toHexStr()} credits sent" }
    }

    fun logWaitingForCredits(currentCredits: Int, requiredCredits: Int) {
        // Logs the shortfall, not the target: with 3 current and 10 required credits it reports
        // waiting for 7.
        logger.v { "$TAG Current credits $currentCredits, waiting for ${requiredCredits - currentCredits} credits..." }
    }

    fun logError(throwable: Throwable) {
        logger.e { "$TAG Error: ${throwable.message}" }
    }

    fun logCreditsReceived(newCredits: Int, totalCredits: Int) {
        logger.v { "$TAG Current credits $totalCredits, after receiving $newCredits." }
    }

    /**
     * Describes a credits field whose size is not 2, which is the case where toCreditsInt returns
     * -1.
     */
    fun logInvalidCredits() {
        logger.e { "$TAG Expected size of credits equals to 2." }
    }
}
