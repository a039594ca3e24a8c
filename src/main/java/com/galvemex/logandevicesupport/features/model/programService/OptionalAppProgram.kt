/*
 * Program entry for an optional app that carries a priority and a mutable added flag. The
 * constructor always tells Program that it is an optional-app program and passes the initial
 * isAdded along. Equality and hashing cover the shared Program fields plus priority but not
 * isAdded. Toggling the flag therefore keeps an object's place in hash-based collections.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

class OptionalAppProgram(
    override val isActive: Boolean,
    override val programType: ProgramType,
    override val instanceNumber: Short,
    override val customName: String?,
    override val identifier: ForeignKey,
    override val scenarioKey: ForeignKey?,
    val priority: Byte,
    override var isAdded: Boolean
) : Program(
    isActive = isActive,
    programType = programType,
    instanceNumber = instanceNumber,
    customName = customName,
    identifier = identifier,
    scenarioKey = scenarioKey,
    isOptionalAppProgram = true,
    isAdded = isAdded
) {
    override fun toString(): String = "OptionalAppProgram{" +
            "isActive=$isActive," +
            "programType=$programType," +
            "instanceNumber=$instanceNumber," +
            "customName=$customName," +
            "identifier=$identifier," +
            "priority=$priority," +
            "isAdded=$isAdded" +
            "}"

    /**
     * Two entries that differ only in isAdded are equal. Because of the type check, an
     * OptionalAppProgram never equals a ManualProgram or DynamicProgram, even when their shared
     * fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalAppProgram) return false
        return isActive == other.isActive &&
            programType == other.programType &&
            instanceNumber == other.instanceNumber &&
            customName == other.customName &&
            identifier == other.identifier &&
            scenarioKey == other.scenarioKey &&
            priority == other.priority
    }

    /**
     * Hashes the same fields that equals compares, ending with priority.
     */
    override fun hashCode(): Int {
        var result = isActive.hashCode()
        result = 31 * result + programType.hashCode()
        result = 31 * result + instanceNumber.hashCode()
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + identifier.hashCode()
        result = 31 * result + (scenarioKey?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        return result
    }
}
