package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * A condition on the object ids a device reports. Composite requires all of several.
 */
interface ObjectRequirements {

    fun isSatisfiedBy(objectIds: List<DeviceObjectId>): Boolean
}
