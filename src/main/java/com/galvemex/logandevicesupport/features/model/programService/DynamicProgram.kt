/*
 * Immutable snapshot of a program that joins the shared Program fields with its MediaSenseOs or
 * Roger trait, an availability flag and streaming source details. The companion factory copies
 * most values from a ProgramInstance and takes activity, custom name and availability from the
 * caller. Equality and hashing are hand-written and replace the data-class versions, so the
 * streaming source fields play no part in either.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

data class DynamicProgram internal constructor(
    override val isActive: Boolean,
    override val programType: ProgramType,
    override val instanceNumber: Short,
    override val customName: String?,
    override val identifier: ForeignKey,
    override val scenarioKey: ForeignKey?,
    val mediaSenseOsType: MediaSenseOsType?,
    val rogerType: RogerType?,
    val isAvailable: Boolean,
    val streamingType: StreamingSourceType?,
    val streamingSourceInstanceNumber: Int?,
) : Program(isActive, programType, instanceNumber, customName, identifier, scenarioKey) {

    companion object {
        /**
         * The caller supplies runtime state that a ProgramInstance does not hold.
         * streamingSourceInstanceNumber is the DM device's network id converted with toInt(), and
         * it stays null when dmDevice or its networkId is null.
         */
        internal fun createFrom(
            instance: ProgramInstance,
            isActive: Boolean,
            customName: String?,
            isAvailable: Boolean,
        ): DynamicProgram {
            return DynamicProgram(
                isActive = isActive,
                programType = instance.programType,
                instanceNumber = instance.instance,
                customName = customName,
                identifier = instance.identifier,
                scenarioKey = instance.scenarioKey,
                mediaSenseOsType = instance.mediaSenseOsType,
                rogerType = instance.rogerType,
                isAvailable = isAvailable,
                streamingType = instance.streamingSourceType,
                streamingSourceInstanceNumber = instance.dmDevice?.networkId?.toInt(),
            )
        }
    }

    override fun toString(): String = "DynamicProgram{" +
            "isActive=$isActive," +
            "programType=$programType," +
            "instanceNumber=$instanceNumber," +
            "customName=$customName," +
            "identifier=$identifier," +
            "mediaSenseOsType=$mediaSenseOsType," +
            "rogerType=$rogerType," +
            "isAvailable=$isAvailable," +
            "streamingType=$streamingType" +
            "}"

    /**
     * Compares the Program fields plus mediaSenseOsType, rogerType and isAvailable; streamingType
     * and streamingSourceInstanceNumber take no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicProgram) return false
        return isActive == other.isActive &&
            programType == other.programType &&
            instanceNumber == other.instanceNumber &&
            customName == other.customName &&
            identifier == other.identifier &&
            scenarioKey == other.scenarioKey &&
            mediaSenseOsType == other.mediaSenseOsType &&
            rogerType == other.rogerType &&
            isAvailable == other.isAvailable
    }

    /**
     * Extends the base hash with the three extra fields that equals compares, using 31 as
     * multiplier and 0 for null. The streaming fields are left out here just as they are in
     * equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (mediaSenseOsType?.hashCode() ?: 0)
        result = 31 * result + (rogerType?.hashCode() ?: 0)
        result = 31 * result + isAvailable.hashCode()
        return result
    }
}
