/*
 * Translates health-layer SAM read and write requests into the mobilecore native request classes.
 * Each function switches on the request's variant and copies its fields into the matching native
 * constructor. Writes have only a Singular variant, while reads have Singular and Array.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamWriteRequest
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest as NativeSamReadRequest

/**
 * The only branch is Singular, which is why the return type is SingularSamWriteRequest itself
 * rather than a broader type.
 */
fun SamWriteRequest.toNativeSamWriteRequest(): SingularSamWriteRequest {
    val samWriteRequest = this
    return when (samWriteRequest) {
        is SamWriteRequest.Singular -> SingularSamWriteRequest(deviceObject = samWriteRequest.deviceObject)
    }
}


/**
 * Array fields pass through unchanged (deviceObjectId becomes id), with no range check.
 */
fun SamReadRequest.toNativeSamReadRequest(): NativeSamReadRequest {
    val samReadRequest = this
    // For example, Array with deviceObjectId 5, startingAt 2 and numberOfElements 3 becomes
    // ArraySamReadRequest(id = 5, startingAt = 2, numberOfElements = 3).
    return when (samReadRequest) {
        is SamReadRequest.Singular -> SingularSamReadRequest(deviceObjectId = samReadRequest.deviceObjectId)
        is SamReadRequest.Array -> ArraySamReadRequest(id = samReadRequest.deviceObjectId, startingAt = samReadRequest.startingAt, numberOfElements = samReadRequest.numberOfElements)
    }
}
