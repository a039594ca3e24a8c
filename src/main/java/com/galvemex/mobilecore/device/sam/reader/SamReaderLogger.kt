/*
 * Verbose logging for SamReader. Every message starts with a tag built once from the device serial
 * number.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.utils.joinDeviceObjectIdsToFullString

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SamReaderLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger,
) {

    private val TAG = "[${serialNumber.toString().sn()}]SamReader:"

    fun logReadReceivedResponses(requests: List<SamReadRequest>, numberOfResponses: Int) {
        // The message lambda yields null instead of text when numberOfResponses is zero or
        // negative.
        logger.v { "$TAG Received $numberOfResponses responses for reading ${requests.toFullString()}".takeIf { numberOfResponses > 0 } }
    }

    /**
     * Request ids are listed in request order, duplicates included, and formatted by
     * joinDeviceObjectIdsToFullString.
     */
    private fun List<SamReadRequest>.toFullString(): String = this.map { it.id }.joinDeviceObjectIdsToFullString()
}
