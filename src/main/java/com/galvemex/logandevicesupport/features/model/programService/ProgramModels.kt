package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.DmDeviceDescriptor
import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * A program as users see it. Two programs are equal when all these fields are; subclasses add
 * their own.
 */
abstract class Program(
    open val isActive: Boolean,
    open val programType: ProgramType,
    open val instanceNumber: Short,
    open val customName: String?,
    open val identifier: ForeignKey,
    open val scenarioKey: ForeignKey?,
    open val isOptionalAppProgram: Boolean = false,
    open val isAdded: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Program || other.javaClass != javaClass) return false
        return isActive == other.isActive && programType == other.programType &&
            instanceNumber == other.instanceNumber && customName == other.customName &&
            identifier == other.identifier && scenarioKey == other.scenarioKey &&
            isOptionalAppProgram == other.isOptionalAppProgram && isAdded == other.isAdded
    }

    override fun hashCode(): Int =
        listOf(isActive, programType, instanceNumber, customName, identifier, scenarioKey, isOptionalAppProgram, isAdded).hashCode()
}

/**
 * A program slot of a device: the scenario context (identifier) it activates, its type and
 * instance number, and for automatic programs the situations (environments) it switches between.
 * keyName names it for custom names, e.g. "Music.1".
 */
data class ProgramInstance(
    val programType: ProgramType,
    val identifier: ForeignKey,
    val instance: Short,
    val isManualProgram: Boolean,
    val keyName: String,
    val mediaSenseType: MediaSenseOsType?,
    val rogerType: RogerType?,
    val environments: List<ProgramInstance>?,
    val situationKeys: List<ForeignKey>?,
    val scenarioContextKeys: List<ForeignKey>?,
    val scenarioKey: ForeignKey?,
    val dmDevice: DmDeviceDescriptor? = null,
    val streamingSourceType: StreamingSourceType? = null,
    val isOptionalAppProgramInstance: Boolean = false,
    val isAdded: Boolean = false,
) {
    val mediaSenseOsType: MediaSenseOsType? get() = mediaSenseType
}

/** The programs read from one device: the static and dynamic sequences and what is active. */
data class ProgramInstanceSet(
    val programs: List<ProgramInstance>,
    var dynamicPrograms: List<ProgramInstance>,
    val activeProgram: ProgramInstance?,
    val activeSituations: Map<UByte, UByte>,
    val activeEnvironment: ProgramInstance?,
)

data class ToggleSequenceToProgramsResult(
    val programs: List<ProgramInstance> = emptyList(),
    val activeProgram: ProgramInstance? = null,
    val activeEnvironment: ProgramInstance? = null,
)

enum class MediaSenseOsType { A2dp, Dm30 }

enum class RogerType { Adult, School }

enum class StreamingSourceType { MEDIA_STREAMER, ROGER_ADULT, ROGER_SCHOOL, AIR_STREAM_MIC, HFP, A2DP, UNDEFINED, NONE }

/** Whether the active program is chosen by hand, by the automatic program, or by a stream. */
enum class ProgramCategory { Manual, Automatic, Streaming }

enum class PresetType { Flat, Comfort, Clarity, Classical, Country, Folk, JazzBlue, RockPop }

/** A named set of equalizer gain steps, one per band. */
data class Preset(val type: PresetType, val values: List<Byte>)

/** The equalizer presets of a product, with the ones some program types use instead. */
data class EqualizerPresets(
    val defaultPresets: List<Preset>,
    val programPresets: Map<ProgramType, List<Preset>>,
)
