/*
 * Defines the SDK's plain models of a hearing instrument state capture and the internal
 * conversions that fill them from the device objects and the LDS capture. sessionInfo and
 * stateInfo build HiSessionInfo and HiStateInfo from a HiStateObject and read some parts from the
 * HiStateCapture it came with. same() translates most device enums by position and valueOf
 * translates streaming types by name, while private toSdk overloads convert the shared table
 * shapes. A table that is missing from the device object stays null.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.communicationtypes.generated.ClassifierClassToProgramTypeMapping as DoClassToProgramTypeMapping
import com.galvemex.communicationtypes.generated.ClassifierClassToSituationMapping as DoClassToSituationMapping
import com.galvemex.communicationtypes.generated.ClassifierProportionState as DoClassifierProportionState
import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor as DoServiceStateDescriptor
import com.galvemex.communicationtypes.generated.ValidityBox
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiStateObject
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

/*
 * The parts of a hearing instrument's state capture: the session (fitting, scenario tables,
 * automats), the current state (scenario, classifier, streaming services) and the programs.
 * Foreign keys are the key values read from the device.
 */

enum class ClassifierClass {
    /**
     * same() maps by ordinal, so a device class at position 3 becomes SpeechInNoise; adding or
     * reordering constants here shifts every class after the change.
     */
    None, SpeechInQuiet, Quiet, SpeechInNoise, Noise, ReverberantSpeech, InCar, Music, AutoStereoZoom,
    ConversationOneOnOne, ConversationSmallGroup, ConversationLargeGroup, ConversationNoise, NoiseNoSpeech, SpeechInLoudNoiseDnnNR,
}

/**
 * Translated by position like ClassifierClass, so device ordinal 1 becomes MediaSenseOs.
 */
enum class AutomatType { MainAutomat, MediaSenseOs }

/**
 * Also positional: a device service state at ordinal 2 reads as Active.
 */
enum class DynamicServiceState { Unavailable, Available, Active, Notifying, OnHold }

enum class DmDeviceType { MediaStreamer, RogerAdult, RogerSchool, AirStreamMic }

data class FittingIdObject(val seconds: Long?)
data class HdScenarioContext(val scenarioForeignKey: Int)
data class HdSituationCluster(val scenarioForeignKey: Int)
data class HdSituation(val situationClusterForeignKey: Int)
data class Automat(val automatType: AutomatType, val scenarioForeignKey: Int)
data class ActiveScenarioContext(val scenarioContextForeignKey: Int)
data class PercentArray(val values: List<Short>)
/**
 * classes is nullable in the type, but the toSdk conversion always supplies a list.
 */
data class ClassifierProportionState(val classes: List<ClassifierClass>?, val percentArray: PercentArray)
data class ClassifierClassToSituationMapping(val classes: List<ClassifierClass>, val situationForeignKeys: List<Short>)
data class ClassifierClassToProgramTypeMapping(val classes: List<ClassifierClass>?, val programTypes: List<Short>)
data class DynamicServiceStateDescriptor(val scenarioContextForeignKey: Int, val serviceState: DynamicServiceState)
data class DmDeviceDescriptor(val deviceType: DmDeviceType?, val networkId: Long, val validity: Validity)
/**
 * HiState builds this from the capture's active program info; stateInfo does not fill it.
 */
data class ActiveProgramInfo(val instanceKey: ProgramInstanceKey, val isAutomat: Boolean, val dynamicToggleSequences: List<ProgramInstanceKey>?)
data class GhostProgramInfo(val programType: FittedProgramType?)
/**
 * HiState fills staticToggleSequence with the session's program instance key table.
 */
data class MobileSessionInfo(val staticToggleSequence: List<ProgramInstanceKey>?)

/**
 * Built by sessionInfo, which passes the scenario context, situation cluster and situation tables
 * as null and always supplies a list for programInstanceKeyTable.
 */
data class HiSessionInfo(
    val fittingId: FittingIdObject?,
    val hdScenarioContextTable: List<HdScenarioContext>?,
    val hdSituationClusterTable: List<HdSituationCluster>?,
    val hdSituationTable: List<HdSituation>?,
    val programInstanceKeyTable: List<ProgramInstanceKey>?,
    val staticToggleSeqeunce: ToggleSequence?,
    val automatTable: List<Automat>?,
    val automatClassToSituationMapping: List<ClassifierClassToSituationMapping>?,
    val ghostAutomatClassToProgramTypeMapping: ClassifierClassToProgramTypeMapping?,
    val productInfo: ProductInfo?,
)

/**
 * Built by stateInfo, which passes ambientBalance and batteryCharge as null.
 */
data class HiStateInfo(
    val activeScenarioContext: ActiveScenarioContext?,
    val conversationalClassifierAverageProportionState: ClassifierProportionState?,
    val conversationalClassifierRemappedAverageProportionState: ClassifierProportionState?,
    val dynamicToggleSequence: ToggleSequence?,
    val a2dpServiceStateTable: List<DynamicServiceStateDescriptor>?,
    val btClassicDeviceTable: List<Validity>?,
    val dm30DeviceTable: List<Validity>?,
    val dm30ServiceStateTable: List<DynamicServiceStateDescriptor>?,
    val dmDeviceTable: List<DmDeviceDescriptor>?,
    val dmServiceStateTable: List<DynamicServiceStateDescriptor>?,
    val streamingTypeTable: List<StreamingType>?,
    val ambientBalance: VolumeObject?,
    val batteryCharge: Int?,
)

/** The device-object enums list the same values in the same order as these. */
private inline fun <reified T : Enum<T>> Enum<*>.same(): T = enumValues<T>()[ordinal]

/**
 * Translates each class by position and each percent entry with toShort, so classes is never null
 * in the result.
 */
private fun DoClassifierProportionState.toSdk() =
    ClassifierProportionState(classes.map { it.same<ClassifierClass>() }, PercentArray(percentArray.map { it.value.toShort() }))

/**
 * Overload for service state tables: it keeps each scenario-context key and translates the state
 * by position, so a descriptor whose state has ordinal 1 becomes Available.
 */
private fun Array<DoServiceStateDescriptor>.toSdk() =
    map { DynamicServiceStateDescriptor(it.scenarioContextForeignKey.value, it.serviceState.same<DynamicServiceState>()) }

/**
 * Used for btClassicDeviceTable and dm30DeviceTable; Kotlin chooses among the toSdk overloads by
 * the type of each table's content.
 */
private fun Array<ValidityBox>.toSdk() = map { it.validity.same<Validity>() }

/**
 * Program instance keys are built from each device program's type, media-sense type, Roger type
 * and instance; the static toggle sequence comes from the capture and not from the device object.
 */
internal fun HiStateObject.sessionInfo(capture: HiStateCapture) = HiSessionInfo(
    FittingIdObject(fittingId.seconds),
    null, null, null,
    programs.programs.map { ProgramInstanceKey(LdsProgramInstanceKey(it.programType, it.mediaSenseType, it.rogerType, it.instance)) },
    capture.staticToggleSequence?.let(::ToggleSequence),
    automates?.content?.map { Automat(it.automatType.same<AutomatType>(), it.scenarioForeignKey.value) },
    automatClassToSituationMapping?.content?.map { m: DoClassToSituationMapping ->
        ClassifierClassToSituationMapping(m.classes.map { it.same<ClassifierClass>() }, m.situationForeignKeys.map { it.value.toShort() })
    },
    ghostAutomatClassToProgramTypeMapping?.content?.let { m: DoClassToProgramTypeMapping ->
        ClassifierClassToProgramTypeMapping(m.classes.map { it.same<ClassifierClass>() }, m.programTypes.toCollection(ArrayList()))
    },
    ProductInfo(capture.productInfo),
)

/**
 * Fields are read from hiState through with, except dynamicToggleSequence, which comes from the
 * capture.
 */
internal fun HiStateObject.stateInfo(capture: HiStateCapture) = with(hiState) {
    // streamingTable maps by constant name with valueOf, which throws IllegalArgumentException for
    // a name StreamingType lacks; the other enums here map by position.
    HiStateInfo(
        activeScenarioContext?.let { ActiveScenarioContext(it.scenarioContextForeignKey.value) },
        conversationalClassifierAverageProportionState?.content?.toSdk(),
        conversationalClassifierRemappedAverageProportionState?.content?.toSdk(),
        capture.dynamicToggleSequence?.let(::ToggleSequence),
        a2dpServiceStateTable?.content?.toSdk(),
        btClassicDeviceTable?.content?.toSdk(),
        dm30DeviceTable?.content?.toSdk(),
        dm30ServiceStateTable?.content?.toSdk(),
        dmDeviceTable?.content?.map { DmDeviceDescriptor(it.deviceType.same<DmDeviceType>(), it.networkId, it.validity.same<Validity>()) },
        dmServiceStateTable?.content?.toSdk(),
        streamingTable?.content?.map { StreamingType.valueOf(it.streamingType.name) },
        null,
        null,
    )
}
