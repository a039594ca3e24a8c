/*
 * Converts SAM read and write requests from the nativemonitoring request types into the matching
 * mobilecore request types, either one at a time or for a whole list. Each single converter
 * branches on the concrete subtype. Array requests carry their start index across, and array reads
 * also carry the number of elements to read. Singular requests carry only the id or the device
 * object.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.ArraySamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest

internal fun com.galvemex.nativemonitoring.device.samaccess.SamReadRequest.toNativeSamReadRequest(): SamReadRequest {
    // This when has no else branch and is used as a value, so it compiles only while the two array
    // and singular cases cover every subtype of the source request type.
    return when (this) {
        is ArraySamReadRequest -> {
            com.galvemex.mobilecore.device.sam.ArraySamReadRequest(
                id,
                startingAt,
                numberOfElementsToRead,
            )
        }
        is SingularSamReadRequest -> {
            com.galvemex.mobilecore.device.sam.SingularSamReadRequest(id)
        }
    }
}

/**
 * The result keeps the input order, and an empty list gives an empty list.
 */
internal fun List<com.galvemex.nativemonitoring.device.samaccess.SamReadRequest>.toNativeSamReadRequests() =
    map { it.toNativeSamReadRequest() }

internal fun com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest.toNativeSamWriteRequest(): SamWriteRequest {
    return when (this) {
        is ArraySamWriteRequest -> {
            com.galvemex.mobilecore.device.sam.ArraySamWriteRequest(
                deviceObject,
                startingAt,
            )
        }
        is SingularSamWriteRequest -> {
            com.galvemex.mobilecore.device.sam.SingularSamWriteRequest(deviceObject)
        }
    }
}

internal fun List<com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest>.toNativeSamWriteRequests() =
    map { it.toNativeSamWriteRequest() }
