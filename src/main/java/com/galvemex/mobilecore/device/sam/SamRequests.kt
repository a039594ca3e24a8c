package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ItemCountDescriptor
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * A request to read a device object: a singular object or elements of an array object.
 */
public sealed class SamReadRequest(public open val id: DeviceObjectId)

/**
 * Reads the whole singular object [deviceObjectId].
 */
public data class SingularSamReadRequest(val deviceObjectId: DeviceObjectId) : SamReadRequest(deviceObjectId)

/**
 * A request to write a device object.
 */
public sealed class SamWriteRequest(public open val deviceObject: DeviceObject)

/**
 * Writes the whole singular object.
 */
public data class SingularSamWriteRequest(override val deviceObject: SingularDeviceObject) : SamWriteRequest(deviceObject)

/**
 * What the info database tells about an object the device supports: whether it notifies changes
 * and how many items it holds.
 */
public data class ObjectInformation(
    val identifier: DeviceObjectId,
    val isNotifiable: Boolean,
    val itemCountDescriptor: ItemCountDescriptor,
) {
    /** The number of items of an array object; 0 where the database gives none. */
    val count: Int get() = itemCountDescriptor.itemCount ?: 0
}
