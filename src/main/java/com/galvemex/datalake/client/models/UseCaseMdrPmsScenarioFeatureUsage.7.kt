/*
 * Holds a single payload made of many named lists, each list holding one record type. There is no
 * logic of its own beyond what the Kotlin data class and the kotlinx.serialization plugin
 * generate. Data moves only through the generated serializer: each key named in a SerialName
 * annotation maps to the constructor parameter of the same name, and the object is built in one
 * step through the constructor. Every property is a val, so no reference changes after
 * construction, no state is shared, and no call order applies.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * No parameter has a default value, so decoding needs every key to be present; a missing key makes
 * the generated serializer throw a MissingFieldException, while an empty array decodes to an empty
 * list. Each element type must itself be serializable, or the plugin cannot compile this class.
 * The SerialName on each property fixes its wire key, so renaming a property keeps the same key
 * only while its annotation stays unchanged. The generated equals and hashCode compare all lists
 * element by element in order, and encoding writes the keys in declaration order.
 */
@Serializable
data class UseCaseMdrPmsScenarioFeatureUsage(
    @kotlinx.serialization.SerialName("fswFittingLogFittingSession041")
    val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceDataLoggingProgram010")
    val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
    @kotlinx.serialization.SerialName("fswFittingLogPatient010")
    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceDataLogging010")
    val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSessionHistory010")
    val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceRechargeable020")
    val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceGhostDataLogging010")
    val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDevice020")
    val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideTargetDisplayCurves010")
    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
	/** Aggregated list of effective acoustic parameters in a fitting [side] */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideEffectiveAcousticParameters010")
    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
	/** Aggregated list of all diagnostic information in a fitting [side] */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideEffectiveDiagnostics010")
    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
	/** TinnitusBalance Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramTinnitusBalance010")
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
	/** ActiveVent Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramActiveVent010")
    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
	/** SoundRecover2 Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundRecover2010")
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
	/** EqControl Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramEqControl010")
    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,
	/** Aggregated list of display curves in a fitting [side] */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideProgramResponseDisplayCurvesV2010")
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideProgramProgramInfo010")
    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,
	/** Aggregated list of response curves in a fitting [side] */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideProgramProgramResponseV2010")
    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceOptionsVolumeControl010")
    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceOptionsVolumeQuickSync010")
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceOptionsTapControl010")
    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceOptionsButtonControl010")
    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,
	/** Representation of the feature usage information for AcousticAcknowledgement */
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010")
    val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>,
	/** Startup Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceOptionsStartup011")
    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,
	/** Bluetooth Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogHearingDeviceOptionsBluetooth010")
    val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>,
	/** AppliedAcousticCoupling Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010")
    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
	/** UnitronAcclimatization Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationUnitronAcclimatization010")
    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
	/** TinnitusBalance Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationTinnitusBalance010")
    val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
	/** AutoDnnNoiseReduction Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010")
    val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>,
	/** GlobalCompression Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationGlobalCompression010")
    val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,
	/** FittingMode Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationFittingMode010")
    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,
	/** Acclimatization Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationAcclimatization010")
    val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,
	/** FittingFormula Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationFittingFormula010")
    val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,
	/** OcclusionCompensation Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationOcclusionCompensation010")
    val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,
	/** Overtuning Feature Usage */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationOvertuning020")
    val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,
	/** Aggregated gain levels in a fitting [side] */
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationGainLevelV2010")
    val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideDiagnosticsAbrMeasurement010")
    val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideDiagnosticsStandardMeasurement010")
    val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideDiagnosticsInSituMeasurement010")
    val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideRealEarMeasurementsReug010")
    val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideRealEarMeasurementsRecd010")
    val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010")
    val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020")
    val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>,
    @kotlinx.serialization.SerialName("fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010")
    val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>
)
