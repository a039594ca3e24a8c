/*
 * Describes a read of one object by its id, with an optional array context.
 */
package com.galvemex.logandevicesupport.samobjectutils

data class SamReadObjectRequest(
    val objectId: Int,
    val objectContext: LDSArrayContext?
) {
    /**
     * Equality ignores objectContext, so two requests for objectId 5 with different contexts are
     * equal and a hash set keeps only one.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is SamReadObjectRequest) return false
        return (this.objectId == other.objectId)
    }

    // Must stay consistent with equals, which only compares objectId.
    override fun hashCode(): Int {
        return objectId.hashCode()
    }
}
