/*
 * Logging for SamWriter, with every message prefixed by a tag built once from the device serial
 * number. Processing errors log at error level, invalidation and atomic-access events at debug,
 * and response counts at verbose.
 */
package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.loggers.v
import com.galvemex.mobilecore.utils.joinDeviceObjectIdsToFullString

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SamWriterLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger
) {

    private val TAG = "[${serialNumber.toString().sn()}]SamWriter:"

    /**
     * Only the throwable's message is logged, with no stack trace, and a null message appears as
     * "null".
     */
    fun logErrorCreatingInternalRequests(throwable: Throwable) {
        logger.e { "$TAG Error processing requests: ${throwable.message}" }
    }

    fun logWriteReceivedResponses(requests: List<SamWriteRequest>, numberOfResponses: Int) {
        // Ids come from each request's deviceObject, and the lambda yields null when
        // numberOfResponses is not positive.
        logger.v { "$TAG Received $numberOfResponses responses for writing ${requests.map{it.deviceObject.id}.joinDeviceObjectIdsToFullString()}".takeIf { numberOfResponses > 0 } }
    }

    fun logInvalidatePersistentObjectsOnWriteError() {
        logger.d { "$TAG Invalidated PERSISTENT objects on write error" }
    }

    /**
     * These three messages bracket atomic access: start when the first is requested, end when all
     * are released, reset when a reboot releases them.
     */
    fun logAtomicAccessInProgressStart() {
        logger.d { "$TAG At least one Atomic access has been requested" }
    }

    fun logAtomicAccessInProgressEnd() {
        logger.d { "$TAG All Atomic accesses have been released" }
    }

    fun logAtomicAccessInProgressReset() {
        logger.d { "$TAG All Atomic accesses have been released after a reboot" }
    }
}
