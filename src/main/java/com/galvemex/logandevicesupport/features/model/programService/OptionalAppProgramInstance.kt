/*
 * Pairs a ProgramInstance with its priority and a mutable added flag; equality uses only the
 * instance and priority, so changing isAdded never alters equality.
 */
package com.galvemex.logandevicesupport.features.model.programService

data class OptionalAppProgramInstance(
    val programInstance: ProgramInstance,
    val priority: Byte,
    var isAdded: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalAppProgramInstance) return false
        return programInstance == other.programInstance && priority == other.priority
    }

    override fun hashCode(): Int {
        // Adds the two parts instead of chaining 31 * result: the instance hash plus 31 times
        // priority, so priority 2 contributes 62.
        return programInstance.hashCode() + priority.hashCode() * 31
    }
}
