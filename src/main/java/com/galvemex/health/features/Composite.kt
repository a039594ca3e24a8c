/*
 * Combines object requirements with a logical AND: a list of object ids satisfies the composite
 * only when each child requirement accepts it, and an empty set accepts any list.
 */
package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId

data class Composite(val requirements: Set<ObjectRequirements>) : ObjectRequirements {
    constructor(vararg requirements: ObjectRequirements) : this(requirements.toSet())

    override fun isSatisfiedBy(objectIds: List<DeviceObjectId>): Boolean {
        return if (requirements.isEmpty()) {
            true
        } else {
            // The non-local return stops at the first child that fails.
            requirements.forEach { requirement ->
                if (!requirement.isSatisfiedBy(objectIds)) {
                    return false
                }
            }
            true
        }
    }
}
