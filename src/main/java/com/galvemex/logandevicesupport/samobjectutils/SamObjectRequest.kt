/*
 * Converts a DeviceObject into its LDS wrapper, choosing the array form when its id reports an
 * array.
 */
package com.galvemex.logandevicesupport.samobjectutils

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.isArray

internal fun DeviceObject.toLds(): LDSDeviceObject = if (id.isArray) {
    // Relies on every array id belonging to an ArrayDeviceObject, whose selector supplies the
    // offset and count.
    LDSArrayDeviceObject(this, (this as ArrayDeviceObject<*>).selector.offset, selector.count)
} else {
    LDSSingularDeviceObject(this)
}
