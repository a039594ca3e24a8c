package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.DeviceObject

/** Whether a feature reads or writes a group of device objects. */
enum class SamObjectType {
    READ,
    WRITE,
}

/** The elements offset until offset + count of an array device object. */
data class LDSArrayContext(val offset: Int, val count: Int)

/** One object read from a device: its id, the array elements it covers and its payload. */
data class SamObjectResponse(
    val objectId: Int,
    val objectContext: LDSArrayContext?,
    val payload: List<Byte>,
)

/** A device object to write, with the array elements it covers. */
data class SamWriteObjectRequest(
    val deviceObjects: DeviceObject,
    val context: LDSArrayContext?,
)

/** A device object as LDS writes it: a singular object, or count elements of an array from offset. */
sealed class LDSDeviceObject(val deviceObject: DeviceObject) {
    abstract fun toWriteRequest(): SamWriteObjectRequest
}

class LDSSingularDeviceObject(deviceObject: DeviceObject) : LDSDeviceObject(deviceObject) {
    override fun toWriteRequest() = SamWriteObjectRequest(deviceObject, null)
}

class LDSArrayDeviceObject(deviceObject: DeviceObject, val offset: Int, val count: Int) : LDSDeviceObject(deviceObject) {
    override fun toWriteRequest() = SamWriteObjectRequest(deviceObject, LDSArrayContext(offset, count))
}
