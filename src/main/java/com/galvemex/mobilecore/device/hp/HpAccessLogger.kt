/*
 * Logs HP request events for one device: request counts and send results at info level, send
 * failures at error level with the exception message. Every line starts with a tag holding the
 * serial number wrapped in SNR markers.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.sn

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlin.time.Duration

internal class HpAccessLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger
){
    /**
     * Built once per instance, so all messages from this logger carry the same serial-number tag.
     */
    private val TAG = "[${serialNumber.sn()}]HpAccess:"
    fun logHpRequests(numberOfRequests: Int) {
        logger.i { "$TAG: Sending $numberOfRequests HP requests" }
    }

    fun logReceivedHpResponses(numberOfResponses: Int, duration: Duration?) {
        logger.i {
            // A null duration leaves the suffix empty, so the message ends right after the count.
            val durationLog = duration?.let {
                " in $duration"
            } ?: ""
            "$TAG $numberOfResponses HP requests sent successfully$durationLog"
        }
    }

    fun logSendHpError(throwable: Throwable) {
        logger.e { "$TAG Error sending HP request ${throwable.message}" }
    }

    fun logMultipleSendHpError(throwable: Throwable) {
        logger.e { "$TAG Error sending HP requests ${throwable.message}" }
    }
}
