package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject

/**
 * Writes array to Device as full array or only subelements
 * depending on provided value startingAt attribute
 */
public data class ArraySamWriteRequest(

    override val deviceObject: ArrayDeviceObject<*>,

    /**
     * Index of the first element in the array to write or to overwrite the data.
     */
    public val startingAt: UShort = 0u,

) : SamWriteRequest(deviceObject)
