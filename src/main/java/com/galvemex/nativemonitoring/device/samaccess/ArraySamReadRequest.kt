package com.galvemex.nativemonitoring.device.samaccess

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * An array read request to read one or many elements of a [ArrayDeviceObject] from the device given by index
 *
 * @param [id] The id of the device object to read.
 * @param [startingAt] The index from which the consecutive elements should be read.
 * @param [numberOfElementsToRead] The number of consecutive elements to be read. Queried readable array
 *     elements may also be fewer than the passed number.
 */
data class ArraySamReadRequest(
    override val id: DeviceObjectId,
    val startingAt: UShort = 0u,
    val numberOfElementsToRead: UShort,
) : SamReadRequest(id)
