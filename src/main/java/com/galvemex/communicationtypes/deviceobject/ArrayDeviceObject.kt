package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType

/**
 * A run of elements of an array device object, starting at selector.offset. Its payload is the
 * serialized elements back to back.
 */
interface ArrayDeviceObject<T : StructureType> : DeviceObject {
    val content: Array<T>
    val selector: ElementSelector

    override fun serialize(byteOrder: ByteOrder): Array<Byte> =
        content.flatMap { it.serialize(byteOrder).asList() }.toTypedArray()
}
