/*
 * Converts between log-and-device-support SAM object types and Mobile Core device objects.
 * Requests are split into singular or array form by their object id's flags, and array requests
 * must carry an LDS array context giving their start. Device objects going back are split by
 * runtime class and serialized to a byte list, with an array context only for arrays; any other
 * kind throws IllegalArgumentException.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.isArray
import com.galvemex.communicationtypes.generated.isSingular
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest

/**
 * Extensions for LDS SamRequest types to convert to Device Object requests that can be used with Mobile Core.
 */

fun SamReadObjectRequest.toMcSamReadRequest(): SamReadRequest {
    // The initializer still sees the request's raw objectId property, because the local of the
    // same name only comes into scope after this line.
    val objectId = DeviceObjectId.createFrom(objectId)

    // Singular is tested first, so an id reporting both kinds becomes a singular request.
    return when {
        objectId.isSingular -> SingularSamReadRequest(objectId)
        objectId.isArray -> {
            // Copying the nullable property into a local makes it non-null below; an array read
            // without a context fails here.
            val objectContext = objectContext ?: throw IllegalArgumentException("SamReadObjectRequest requires LDSArrayContext")
            ArraySamReadRequest(
                objectId,
                startingAt = objectContext.offset.toUShort(),
                numberOfElements = objectContext.count.toUShort(),
            )
        }

        else -> throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${objectId.value}")
    }
}


fun SamWriteObjectRequest.toMcSamWriteRequest(): SamWriteRequest {
    return when {
        deviceObjects.id.isSingular -> {
            // The kind is taken from the id, but the cast checks the runtime class, so an object
            // whose class disagrees with its id throws ClassCastException rather than
            // IllegalArgumentException.
            val singularDeviceObject = deviceObjects as SingularDeviceObject
            SingularSamWriteRequest(singularDeviceObject)
        }

        deviceObjects.id.isArray -> {
            val context = this.context ?: throw IllegalArgumentException("ArraySamWriteRequest requires LDSArrayContext")
            // Only the context's offset is used; its count is not passed on.
            ArraySamWriteRequest(
                deviceObjects as ArrayDeviceObject<*>,
                startingAt = context.offset.toUShort(),
            )
        }

        else -> throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${deviceObjects.id.value}")
    }
}

/**
 * Converts a Device Object to an LDS SAM response with the serialized data and, for array objects, the array context.
 */
fun DeviceObject.toSamObjectResponse(): SamObjectResponse {
    // Unlike the request conversions, this branches on the runtime class, not on the id flags.
    return when (this) {
        is SingularDeviceObject ->
            // Singular Device Objects don't have context data.
            SamObjectResponse(id.value, null, serialize().toList())
        is ArrayDeviceObject<*> -> SamObjectResponse(
            id.value,
            LDSArrayContext(offset = selector.offset, count = selector.count),
            serialize().toList()
        )
        else ->
            throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${id.value}")
    }
}

/**
 * Builds the same three parts as toSamObjectResponse, namely the id value, the optional array
 * context and the serialized bytes, but wrapped as a LoganObjectNotification.
 */
fun DeviceObject.toLdsLoganObjectNotification(): LoganObjectNotification {
    return when (this) {
        is SingularDeviceObject ->
            // Singular Device Objects don't have context data.
            LoganObjectNotification(id.value, null, serialize().toList())
        is ArrayDeviceObject<*> -> LoganObjectNotification(
            id.value,
            LDSArrayContext(offset = selector.offset, count = selector.count),
            serialize().toList()
        )
        else ->
            throw IllegalArgumentException("Unsupported Device Object Type with Object ID ${id.value}")
    }
}
