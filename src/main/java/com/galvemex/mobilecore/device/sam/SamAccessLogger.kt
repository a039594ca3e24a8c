/*
 * Writes SAM read, write and subscribe requests and their failures to the injected Logger, at info
 * level for requests and error level for failures. Every line starts with a tag derived from the
 * device serial number. The Result extension at the end passes a failure to a lambda such as one
 * of the error methods and returns the result as it was.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.utils.joinDeviceObjectIdsToFullString

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

internal class SamAccessLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger
) {
    /**
     * Built once per instance, so every message from this logger carries the same bracketed serial
     * prefix and the SamAccess label.
     */
    private val TAG = "[${serialNumber.toString().sn()}]SamAccess:"

    /**
     * Only the object ids are logged, so the start index and element count of array requests do
     * not appear.
     */
    fun logRead(samReadRequests: List<SamReadRequest>) {
        logger.i {
            "$TAG Received a read request for ${samReadRequests.map { it.id }.joinDeviceObjectIdsToFullString()}"
        }
    }

    /**
     * Only the throwable's message is logged, not its stack trace, and a null message shows up as
     * the text null.
     */
    fun logErrorRead(requests: List<SamReadRequest>, throwable: Throwable) {
        logger.e {
            "$TAG Error reading SAM objects ${requests.map { it.id }.joinDeviceObjectIdsToFullString()}: ${throwable.message}"
        }
    }

    /**
     * Write requests carry a whole device object rather than a bare id, so each id is read from
     * deviceObject.
     */
    fun logWrite(samReadRequests: List<SamWriteRequest>) {
        logger.i {
            "$TAG Received a write request for ${samReadRequests.map { it.deviceObject.id }.joinDeviceObjectIdsToFullString()}"
        }
    }

    fun logErrorWrite(requests: List<SamWriteRequest>, throwable: Throwable) {
        logger.e {
            "$TAG Error writing SAM objects ${requests.map { it.deviceObject.id }.joinDeviceObjectIdsToFullString()}: ${throwable.message}"
        }
    }

    fun logSubscribe(ids: Set<DeviceObjectId>) {
        logger.i {
            "$TAG Received a request to subscribe to notifications for IDs ${ids.joinDeviceObjectIdsToFullString()}"
        }
    }

    /**
     * The set of ids is joined directly, with no mapping step as in the read and write variants.
     */
    fun logErrorSubscribe(ids: Set<DeviceObjectId>, throwable: Throwable) {
        logger.e {
            "$TAG Error subscribing to SAM objects ${ids.joinDeviceObjectIdsToFullString()}: ${throwable.message}"
        }
    }
}

/**
 * Hands the failure of this result to [log] and returns the result unchanged.
 */
internal inline fun <T> Result<T>.logError(log: (Throwable) -> Unit): Result<T> = onFailure(log)
