package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject

/**
 * Write request to write one or many elements of a [ArrayDeviceObject] from the device at given start index
 *
 * @param [deviceObject] The array from which elements should be written.
 * @param [startingAt] The index from which the consecutive elements should be written.
 */
data class ArraySamWriteRequest(
    val deviceObject: ArrayDeviceObject<*>,
    val startingAt: UShort = 0u,
) : SamWriteRequest(deviceObject)
