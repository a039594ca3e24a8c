package com.galvemex.communicationtypes.deviceobject

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.getArrayFixedItemCount
import com.galvemex.communicationtypes.generated.getArrayItemCountReference
import com.galvemex.communicationtypes.generated.isSingular

/**
 * Resolves the item count of device objects against the dimension sizes of one device, keyed by
 * dimension name (the part after '#' of an item count reference such as "@Dimension#HdSituation").
 */
class DimensionRepository(private val dimensions: Map<String, Int>) {

    fun getItemCountDescriptor(id: DeviceObjectId): ItemCountDescriptor {
        if (id.isSingular) return NotApplicable
        id.getArrayFixedItemCount()?.let { return Fixed(it) }
        val dimension = id.getArrayItemCountReference()?.substringAfter('#') ?: return Dynamic
        return dimensions[dimension]?.let { Reference(it, dimension) } ?: Unknown
    }
}
