/*
 * Holds the decoded form of one feature-usage record, a JSON object whose keys are dotted,
 * version-suffixed schema names that each map to an array of typed entries. The
 * kotlinx.serialization plugin generates the serializer, so no hand-written parsing code exists,
 * and every element type must itself be serializable for this class to compile. Every property is
 * a nullable list that defaults to null, so a key missing from the input decodes to null, while a
 * key present with [] decodes to an empty list. Callers therefore have to tell "not reported"
 * apart from "reported with no entries". As a data class, equality and copy compare and carry all
 * the lists.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class UseCaseMdrPmsScenarioFeatureUsage(

    @SerialName("Fsw.FittingLog.FittingSession.041")
    val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.DataLoggingProgram.010")
    val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,
    @SerialName("Fsw.FittingLog.Patient.010")
    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.DataLogging.010")
    val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,
    @SerialName("Fsw.FittingLog.FittingSessionHistory.010")
    val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Rechargeable.020")
    val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.GhostDataLogging.010")
    val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.020")
    val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.TargetDisplayCurves.010")
    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.EffectiveAcousticParameters.010")
    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.EffectiveDiagnostics.010")
    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.TinnitusBalance.010")
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.ActiveVent.010")
    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundRecover2.010")
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.EqControl.010")
    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.ProgramResponseDisplayCurvesV2.010")
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Program.ProgramInfo.010")
    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Program.ProgramResponseV2.010")
    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Options.VolumeControl.010")
    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Options.VolumeQuickSync.010")
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Options.TapControl.010")
    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Options.ButtonControl.010")
    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Options.AcousticAcknowledgment.010")
    val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Options.Startup.011")
    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,
    @SerialName("Fsw.FittingLog.HearingDevice.Options.Bluetooth.010")
    val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.AppliedAcousticCoupling.010")
    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.UnitronAcclimatization.010")
    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.TinnitusBalance.010")
    val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.AutoDnnNoiseReduction.010")
    val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.GlobalCompression.010")
    val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.FittingMode.010")
    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Acclimatization.010")
    val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.FittingFormula.010")
    val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.OcclusionCompensation.010")
    val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Overtuning.020")
    val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.GainLevelV2.010")
    val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Diagnostics.AbrMeasurement.010")
    val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Diagnostics.StandardMeasurement.010")
    val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Diagnostics.InSituMeasurement.010")
    val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.RealEarMeasurements.FeedbackTestV2.010")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.RealEarMeasurements.Reug.010")
    val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.RealEarMeasurements.FeedbackThreshold.010")
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.RealEarMeasurements.Recd.010")
    val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.StreamingProgram.ProgramActivation.010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.StreamingProgram.AdaptiveMicrophoneBehavior.010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.StreamingProgram.Microphone.010")
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.ClarityControl.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.NoiseBlock.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.EchoBlock.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.WhistleBlock.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.SpeechEnhancer.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.DirectionalityControl.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.Expansion.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.Beamformer.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.ComfortControl.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.DnnNoiseReduction.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.SoundRelax.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.WindBlock.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.SoftSpeechEnhancementEnabler.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.FastGainWeight.020")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.Program.SoundCleaning.DynamicNoiseCancellation.010")
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.AutoSenseOs.MotionSensorHearing.010")
    val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.AutoSenseOs.SpeechInLoudNoiseActivation.020")
    val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>? = null,
    @SerialName("Fsw.FittingLog.FittingSide.Configuration.AutoSenseOs.ProgramTransitionSpeed.010")
    val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>? = null,
)
