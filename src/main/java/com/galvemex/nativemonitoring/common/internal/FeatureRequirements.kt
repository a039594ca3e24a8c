/*
 * Lists what a feature needs from a device; every member defaults to empty or false, so an
 * implementation overriding nothing is judged Available.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.fileaccess.FileName

internal interface FeatureRequirements {
    val deviceObjectIds: List<DeviceObjectId>
        get() = emptyList()

    val requireAllDeviceObjects: Boolean
        get() = false

    val fileNames: List<FileName>
        get() = emptyList()
}
