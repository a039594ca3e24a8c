package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult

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

/** A singular device object the generated model has no class for: its id and content structure. */
internal class ModelSingularDeviceObject(override val id: DeviceObjectId, override val content: StructureType) : SingularDeviceObject

/** Payload bytes of an object the generated model has no structure for, in wire order. */
internal class PayloadStructure(private vararg val bytes: Byte) : StructureType {
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = bytes.toTypedArray()
}

/** The first payload byte of the response to the object, as a flag; null when the object was not read. */
internal fun ReadSamObjectResult.flagOf(id: DeviceObjectId): Boolean? = responses.firstOrNull { it.objectId == id.value }?.payload?.firstOrNull()?.let { it.toInt() != 0 }

/** Elements of an array device object the generated model has no class for, from element offset on. */
internal class ModelArrayDeviceObject<T : StructureType>(
    override val id: DeviceObjectId,
    override val content: Array<T>,
    offset: Int,
) : ArrayDeviceObject<T> {
    override val selector = ElementSelector(content.size, offset)
}
