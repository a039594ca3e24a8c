/*
 * Program created with all of its flags fixed at construction; it forwards every constructor value
 * unchanged to Program and, by default, marks itself as neither an optional-app program nor added.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * Defines no equals or hashCode of its own, so comparisons rely on whatever Program provides.
 */
class ManualProgram(
    override val isActive: Boolean,
    override val programType: ProgramType,
    override val instanceNumber: Short,
    override val customName: String?,
    override val identifier: ForeignKey,
    override val scenarioKey: ForeignKey?,
    override val isOptionalAppProgram: Boolean = false,
    override val isAdded: Boolean = false,
) : Program(
    isActive = isActive,
    programType = programType,
    instanceNumber = instanceNumber,
    customName = customName,
    identifier = identifier,
    scenarioKey = scenarioKey,
    isOptionalAppProgram = isOptionalAppProgram,
    isAdded = isAdded
) {
    override fun toString(): String = "ManualProgram{" +
            "isActive=$isActive," +
            "programType=$programType," +
            "instanceNumber=$instanceNumber," +
            "customName=$customName," +
            "identifier=$identifier" +
            "}"
}
