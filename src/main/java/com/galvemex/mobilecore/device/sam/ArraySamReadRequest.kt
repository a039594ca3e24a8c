package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * This class represents request for specific access to either full data of a [DeviceObjectId]
 * or its some number of elements from a certain index
 */
public data class ArraySamReadRequest(

    override val id: DeviceObjectId,

    /** Source object array start element index, 0-based. */
    public val startingAt: UShort = 0u,

    /** Number of elements to deliver. */
    public val numberOfElements: UShort,

) : SamReadRequest(id)
