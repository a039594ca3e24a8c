/*
 * Serializable models for an HI state capture, together with the scenario, situation and
 * classifier types it refers to. Their SerialName annotations fix the JSON keys, independent of
 * the Kotlin property names.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.features.model.programService.MediaSenseOsType
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.features.model.programService.RogerType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiStateObject

/**
 * Identifies one program instance by its type, its optional subtypes and its instance number.
 */
@Serializable
data class LdsProgramInstanceKey(
    @SerialName("ProgramType") val programType: ProgramType,
    @SerialName("MediaSenseOsType") val mediaSenseOsType: MediaSenseOsType?,
    @SerialName("RogerType") val rogerType: RogerType?,
    @SerialName("InstanceNumber") val instanceNumber: Short,
)

/**
 * Both this class and the cluster store a scenario key under the same JSON name.
 */
@Serializable
data class LdsHdScenarioContext(@SerialName("ScenarioForeignKey") val scenarioForeignKey: ForeignKey)

@Serializable
data class LdsHdSituationCluster(@SerialName("ScenarioForeignKey") val scenarioForeignKey: ForeignKey)

/**
 * Links a situation to its cluster rather than to a scenario.
 */
@Serializable
data class LdsHdSituation(@SerialName("SituationClusterForeignKey") val situationClusterForeignKey: ForeignKey)

/**
 * Unlike the other models, this one holds its scenario key as a plain Int instead of a ForeignKey.
 */
@Serializable
data class LdsAutomat(
    @SerialName("AutomatType") val automatType: LdsAutomatType,
    @SerialName("ScenarioForeignKey") val scenarioForeignKey: Int,
)

@Serializable
enum class LdsAutomatType { MainAutomat, MediaSenseOs }

/**
 * Serialized by constant name, so renaming a constant changes the JSON it reads and writes.
 */
@Serializable
enum class LdsClassifierClass {
    None, SpeechInQuiet, Quiet, SpeechInNoise, Noise, ReverberantSpeech, InCar, Music, AutoStereoZoom,
    ConversationOneOnOne, ConversationSmallGroup, ConversationLargeGroup, ConversationNoise, NoiseNoSpeech, SpeechInLoudNoiseDnnNR,
}

/**
 * The two lists are separate; nothing here ties their lengths to each other.
 */
@Serializable
data class LdsClassifierClassToSituationMapping(
    @SerialName("Classes") val classes: List<LdsClassifierClass>,
    @SerialName("SituationForeignKeys") val situationForeignKeys: List<ForeignKey>,
)

/**
 * Program types are kept as Short values, not as ProgramType.
 */
@Serializable
data class LdsClassifierClassToProgramTypeMapping(
    @SerialName("Classes") val classes: List<LdsClassifierClass>,
    @SerialName("ProgramTypes") val programTypes: List<Short>,
)

/**
 * These three enums carry no Serializable annotation, unlike the models around them.
 */
enum class LdsDynamicServiceState { Unavailable, Available, Active, Notifying, OnHold }

enum class LdsValidity { Invalid, Valid }

enum class LdsDmDeviceType { MediaStreamer, RogerAdult, RogerSchool, AirStreamMic }

/** The scenario contexts, by foreign key value, in the order a toggle sequence steps through them. */
@Serializable
data class LdsToggleSequence(val scenarioContextForeignKeys: List<Short>)

@Serializable
data class LdsVolumeObject(val currentStep: Int)

/**
 * The service fills hiType from the device's product id.
 */
@Serializable
data class ProductInfo(val hiType: String, val isRechargeable: Boolean)

/** The state of one device at the moment it was captured. */
@Serializable
data class HiStateCapture(
    val productInfo: ProductInfo,
    val activeProgramInfo: ActiveProgramInfo?,
    val staticToggleSequence: LdsToggleSequence?,
    val dynamicToggleSequence: LdsToggleSequence?,
    val streamingType: LdsStreamingType?,
    /** The whole state as read, for the SDK's state capture; not serialized. */
    @Transient val state: HiStateObject? = null,
)
