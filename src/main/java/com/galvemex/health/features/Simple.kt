/*
 * Matches a list of object ids against two required sets, one needing all of its ids and one
 * needing any.
 */
package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId

data class Simple(
    val allRequired: Set<DeviceObjectId> = emptySet(),
    val atLeastOneOfRequired: Set<DeviceObjectId> = emptySet()
) : ObjectRequirements {
    override fun isSatisfiedBy(objectIds: List<DeviceObjectId>): Boolean {
        // The empty check keeps any() from rejecting every list.
        return allRequired.all { it in objectIds } &&
                (atLeastOneOfRequired.isEmpty() || atLeastOneOfRequired.any { it in objectIds })
    }
}
