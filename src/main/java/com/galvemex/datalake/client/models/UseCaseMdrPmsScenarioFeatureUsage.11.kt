/*
 * Holds many lists of schema records as one immutable value and renders them as text. The
 * kotlinx.serialization plugin builds the encoder and decoder from the primary constructor, so
 * each key of a JSON object maps to the parameter with the same name. Every property is private,
 * so outside code cannot read a list directly; the lists leave the object through serialization
 * and toString. The generated equals and hashCode compare all lists. No state is shared between
 * calls, and no call order is needed once the object is built.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * The plugin generates a serializer whose fields are the constructor properties in declaration
 * order, private ones included. No property has a default value, so under a default Json setup a
 * missing key makes decoding throw, while an empty array decodes to an empty list. Each list type
 * is non-nullable, so an explicit JSON null for any of them is rejected as well. Each element type
 * needs its own serializer for this to compile. No serial name is set, so renaming a property
 * changes its key in the encoded form and breaks reading data written under the old name.
 */
@Serializable
public data class UseCaseMdrPmsScenarioFeatureUsage(
    private val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>,
    private val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
    private val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,
    private val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>,
    private val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>,
    private val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>,
    private val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
    private val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>,
    private val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
    private val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
    private val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
    private val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
    private val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
    private val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,
    private val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,
    private val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,
    private val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,
    private val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,
    private val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,
    private val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,
    private val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,
    private val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>,
    private val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,
    private val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>,
    private val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
    private val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
    private val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
    private val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>,
    private val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,
    private val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,
    private val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,
    private val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,
    private val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,
    private val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,
    private val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,
    private val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>,
    private val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>,
    private val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>,
    private val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>,
    private val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>,
    private val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>,
    private val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>,
    private val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>,
    private val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>,
    private val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>,
    private val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>,
    private val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>,
    private val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>,
    private val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>,
) {
    // Replaces the data class's generated toString, so a property added to or removed from the
    // constructor does not show up here until this template is edited by hand, while equals and
    // hashCode keep following the constructor. Properties appear in constructor order as
    // name=value, joined by a comma and space, with nothing after the last one but the closing
    // parenthesis. Each value is the list's own toString. With every list empty, the result starts
    // UseCaseMdrPmsScenarioFeatureUsage(fswFittingLogFittingSession041=[], and ends
    // fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010=[]). The string is
    // rebuilt on each call.
    override fun toString(): String =
        "UseCaseMdrPmsScenarioFeatureUsage(" +
            "fswFittingLogFittingSession041=$fswFittingLogFittingSession041, " +
            "fswFittingLogHearingDeviceDataLoggingProgram010=$fswFittingLogHearingDeviceDataLoggingProgram010, " +
            "fswFittingLogPatient010=$fswFittingLogPatient010, " +
            "fswFittingLogHearingDeviceDataLogging010=$fswFittingLogHearingDeviceDataLogging010, " +
            "fswFittingLogFittingSessionHistory010=$fswFittingLogFittingSessionHistory010, " +
            "fswFittingLogHearingDeviceRechargeable020=$fswFittingLogHearingDeviceRechargeable020, " +
            "fswFittingLogHearingDeviceGhostDataLogging010=$fswFittingLogHearingDeviceGhostDataLogging010, " +
            "fswFittingLogHearingDevice020=$fswFittingLogHearingDevice020, " +
            "fswFittingLogFittingSideTargetDisplayCurves010=$fswFittingLogFittingSideTargetDisplayCurves010, " +
            "fswFittingLogFittingSideEffectiveAcousticParameters010=$fswFittingLogFittingSideEffectiveAcousticParameters010, " +
            "fswFittingLogFittingSideEffectiveDiagnostics010=$fswFittingLogFittingSideEffectiveDiagnostics010, " +
            "fswFittingLogFittingSideConfigurationProgramTinnitusBalance010=$fswFittingLogFittingSideConfigurationProgramTinnitusBalance010, " +
            "fswFittingLogFittingSideConfigurationProgramActiveVent010=$fswFittingLogFittingSideConfigurationProgramActiveVent010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundRecover2010=$fswFittingLogFittingSideConfigurationProgramSoundRecover2010, " +
            "fswFittingLogFittingSideConfigurationProgramEqControl010=$fswFittingLogFittingSideConfigurationProgramEqControl010, " +
            "fswFittingLogFittingSideProgramResponseDisplayCurvesV2010=$fswFittingLogFittingSideProgramResponseDisplayCurvesV2010, " +
            "fswFittingLogFittingSideProgramProgramInfo010=$fswFittingLogFittingSideProgramProgramInfo010, " +
            "fswFittingLogFittingSideProgramProgramResponseV2010=$fswFittingLogFittingSideProgramProgramResponseV2010, " +
            "fswFittingLogHearingDeviceOptionsVolumeControl010=$fswFittingLogHearingDeviceOptionsVolumeControl010, " +
            "fswFittingLogHearingDeviceOptionsVolumeQuickSync010=$fswFittingLogHearingDeviceOptionsVolumeQuickSync010, " +
            "fswFittingLogHearingDeviceOptionsTapControl010=$fswFittingLogHearingDeviceOptionsTapControl010, " +
            "fswFittingLogHearingDeviceOptionsButtonControl010=$fswFittingLogHearingDeviceOptionsButtonControl010, " +
            "fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010=$fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010, " +
            "fswFittingLogHearingDeviceOptionsStartup011=$fswFittingLogHearingDeviceOptionsStartup011, " +
            "fswFittingLogHearingDeviceOptionsBluetooth010=$fswFittingLogHearingDeviceOptionsBluetooth010, " +
            "fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010=$fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010, " +
            "fswFittingLogFittingSideConfigurationUnitronAcclimatization010=$fswFittingLogFittingSideConfigurationUnitronAcclimatization010, " +
            "fswFittingLogFittingSideConfigurationTinnitusBalance010=$fswFittingLogFittingSideConfigurationTinnitusBalance010, " +
            "fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010=$fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010, " +
            "fswFittingLogFittingSideConfigurationGlobalCompression010=$fswFittingLogFittingSideConfigurationGlobalCompression010, " +
            "fswFittingLogFittingSideConfigurationFittingMode010=$fswFittingLogFittingSideConfigurationFittingMode010, " +
            "fswFittingLogFittingSideConfigurationAcclimatization010=$fswFittingLogFittingSideConfigurationAcclimatization010, " +
            "fswFittingLogFittingSideConfigurationFittingFormula010=$fswFittingLogFittingSideConfigurationFittingFormula010, " +
            "fswFittingLogFittingSideConfigurationOcclusionCompensation010=$fswFittingLogFittingSideConfigurationOcclusionCompensation010, " +
            "fswFittingLogFittingSideConfigurationOvertuning020=$fswFittingLogFittingSideConfigurationOvertuning020, " +
            "fswFittingLogFittingSideConfigurationGainLevelV2010=$fswFittingLogFittingSideConfigurationGainLevelV2010, " +
            "fswFittingLogFittingSideDiagnosticsAbrMeasurement010=$fswFittingLogFittingSideDiagnosticsAbrMeasurement010, " +
            "fswFittingLogFittingSideDiagnosticsStandardMeasurement010=$fswFittingLogFittingSideDiagnosticsStandardMeasurement010, " +
            "fswFittingLogFittingSideDiagnosticsInSituMeasurement010=$fswFittingLogFittingSideDiagnosticsInSituMeasurement010, " +
            "fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010=$fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010, " +
            "fswFittingLogFittingSideRealEarMeasurementsReug010=$fswFittingLogFittingSideRealEarMeasurementsReug010, " +
            "fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010=$fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010, " +
            "fswFittingLogFittingSideRealEarMeasurementsRecd010=$fswFittingLogFittingSideRealEarMeasurementsRecd010, " +
            "fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010=$fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010, " +
            "fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010=$fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010, " +
            "fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010=$fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020=$fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020, " +
            "fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010=$fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010, " +
            "fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010=$fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010, " +
            "fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020=$fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020, " +
            "fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010=$fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010" +
            ")"
}
