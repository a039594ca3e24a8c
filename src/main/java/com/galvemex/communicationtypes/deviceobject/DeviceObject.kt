package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * A value of one device object, identified by its id, that serializes to its wire payload.
 */
interface DeviceObject : ByteSerializable {
    val id: DeviceObjectId
}
