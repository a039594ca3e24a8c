package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId

/** A request to read a device object, singular or array. */
sealed class SamReadRequest(open val id: DeviceObjectId)

/** A request to read a singular device object. */
data class SingularSamReadRequest(override val id: DeviceObjectId) : SamReadRequest(id)

/** A request to write a device object, singular or array. */
sealed class SamWriteRequest(deviceObject: DeviceObject)

/** A request to write a singular device object. */
data class SingularSamWriteRequest(val deviceObject: SingularDeviceObject) : SamWriteRequest(deviceObject)

/** How many items of an object the device holds. */
sealed class SupportedObjectCount {
    /** A singular object. */
    data object NotApplicable : SupportedObjectCount()

    /** An array of a fixed item count. */
    data class Fixed(val count: Int) : SupportedObjectCount()

    /** An array sized by a dimension of the device. */
    data class Reference(val count: Int, val dimension: String) : SupportedObjectCount()

    /** An array whose item count changes at run time. */
    data object Dynamic : SupportedObjectCount()

    /** An array whose size the device did not define. */
    data object Unknown : SupportedObjectCount()
}
