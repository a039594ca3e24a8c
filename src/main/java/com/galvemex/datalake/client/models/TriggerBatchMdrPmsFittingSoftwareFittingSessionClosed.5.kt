/*
 * Holds one batch payload for a closed fitting session as a serializable record of optional lists,
 * one list per fitting-log record type, so a kotlinx.serialization format can decode the whole
 * batch in one call and encode it back. Every property is a nullable List that defaults to null. A
 * key missing from the input therefore decodes to null instead of failing, while an empty list
 * means the key was present but held no records. Some properties are public vals that callers read
 * directly. The others are private constructor properties that the serializer still reads and
 * writes, and callers reach them only through the get functions at the end of the class.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds the codec from the primary constructor, so each parameter name
 * is also its key in the encoded form, and renaming any parameter, private ones included, changes
 * the wire format. Each element type must itself be serializable or this class does not compile.
 * Every parameter falls back to null, so code that builds an instance needs named arguments only
 * for the lists it cares about. This is a plain class, not a data class, so equals and hashCode
 * compare identity and there is no copy, and two decodes of the same input are never equal.
 */
@Serializable
class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
    val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,

    val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,

    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,

    val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,

    val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null,

    val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,

    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,

    val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,

    val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,

    val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,

    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,

    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,

    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,

    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,

    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,

    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,

    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,

    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,

    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,

    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,

    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,

    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,

    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,

    val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>? = null,

    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,

    val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>? = null,

    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,

    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,

    val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>? = null,

    val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,

    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,

    val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,

    val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,

    private val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,

    private val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,

    private val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,

    private val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>? = null,

    private val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>? = null,

    private val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>? = null,

    private val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>? = null,

    private val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>? = null,

    private val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>? = null,

    private val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>? = null,

    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>? = null,
) {
    // Returns the private list reference itself, so the caller sees exactly what the decoder built
    // or the constructor received. Null here means the key was absent or explicitly null in the
    // input, not that the key held an empty array.
    fun getFswFittingLogFittingSideConfigurationOcclusionCompensation010(): List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = fswFittingLogFittingSideConfigurationOcclusionCompensation010

    // This getter is the only way to read the property from outside, because the property is
    // private and has no public accessor; being a val, it cannot be reassigned after construction
    // either.
    fun getFswFittingLogFittingSideConfigurationOvertuning020(): List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = fswFittingLogFittingSideConfigurationOvertuning020

    // Like the other getters, this is a single expression body that reads the field and
    // substitutes no default, so a caller that wants an empty list when the key is absent must
    // apply orEmpty itself.
    fun getFswFittingLogFittingSideConfigurationGainLevelV2010(): List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = fswFittingLogFittingSideConfigurationGainLevelV2010

    // The return type repeats the constructor parameter's element type, so changing the type on
    // the parameter means changing it here too or the expression body no longer compiles.
    fun getFswFittingLogFittingSideDiagnosticsAbrMeasurement010(): List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>? = fswFittingLogFittingSideDiagnosticsAbrMeasurement010

    // Gives the same result before and after encoding, since encoding only reads the field and
    // nothing in the class assigns it again.
    fun getFswFittingLogFittingSideDiagnosticsStandardMeasurement010(): List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>? = fswFittingLogFittingSideDiagnosticsStandardMeasurement010

    // A null result and an empty result differ on the way out as well as on the way in. Under the
    // Json format's default settings, a property still equal to its null default is left out of
    // the output, while an empty list is written as an empty array.
    fun getFswFittingLogFittingSideDiagnosticsInSituMeasurement010(): List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>? = fswFittingLogFittingSideDiagnosticsInSituMeasurement010

    fun getFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010(): List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>? = fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010

    // The getter name is the parameter name with a get prefix, so a search for the encoded key
    // finds both the parameter and its accessor.
    fun getFswFittingLogFittingSideRealEarMeasurementsReug010(): List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>? = fswFittingLogFittingSideRealEarMeasurementsReug010

    fun getFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010(): List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>? = fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010

    fun getFswFittingLogFittingSideRealEarMeasurementsRecd010(): List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>? = fswFittingLogFittingSideRealEarMeasurementsRecd010

    // When the input carries several records of this type, they all sit in this one list in the
    // order they were decoded; the class neither deduplicates nor sorts them.
    fun getFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010(): List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>? = fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010

    fun getFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010(): List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>? = fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010

    fun getFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010(): List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>? = fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010

    // The sound-cleaning getters from here to the end follow the same pattern, each returning its
    // private list unchanged and null when the key was missing or null.
    fun getFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010(): List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>? = fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010

    fun getFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010(): List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>? = fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010

    // Nothing ties this list to the others by index or length, so callers that combine record
    // types must match entries by their own contents rather than by position.
    fun getFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010(): List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>? = fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010

    fun getFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010(): List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>? = fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010

    // A new private record type needs both a constructor parameter and a getter like this one. A
    // private parameter without a getter is still serialized, but code outside the class cannot
    // read it.
    fun getFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010(): List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>? = fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010
}
