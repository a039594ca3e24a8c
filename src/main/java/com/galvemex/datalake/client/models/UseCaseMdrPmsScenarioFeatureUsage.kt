package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The lists of fitting, logging, device and program records that make up a scenario's feature usage.
@Serializable
data class UseCaseMdrPmsScenarioFeatureUsage(
    @SerialName("fsw.fitting.log.fittingSession")
    public val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>,
    @SerialName("fsw.fitting.log.hearingDevice.dataLoggingProgram")
    public val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
    @SerialName("fsw.fitting.log.patient")
    public val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,
    @SerialName("fsw.fitting.log.hearingDevice.dataLogging")
    public val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>,
    @SerialName("fsw.fitting.log.fittingSessionHistory")
    public val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>,
    @SerialName("fsw.fitting.log.hearingDevice.rechargeable")
    public val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>,
    @SerialName("fsw.fitting.log.hearingDevice.ghostDataLogging")
    public val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
    @SerialName("fsw.fitting.log.hearingDevice")
    public val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>,
    @SerialName("fsw.fitting.log.fittingSideTarget.displayCurves")
    public val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
    @SerialName("fsw.fitting.log.fittingSideEffective.acousticParameters")
    public val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
    @SerialName("fsw.fitting.log.fittingSideEffective.diagnostics")
    public val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.program.tinnitusBalance")
    public val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.program.activeVent")
    public val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.program.soundRecover2")
    public val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.program.eqControl")
    public val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,
    @SerialName("fsw.fitting.log.fittingSideProgram.responseDisplayCurvesV2")
    public val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,
    @SerialName("fsw.fitting.log.fittingSideProgram.programInfo")
    public val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,
    @SerialName("fsw.fitting.log.fittingSideProgram.programResponseV2")
    public val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,
    @SerialName("fsw.fitting.log.hearingDevice.options.volumeControl")
    public val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,
    @SerialName("fsw.fitting.log.hearingDevice.options.volumeOrQuickSync")
    public val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,
    @SerialName("fsw.fitting.log.hearingDevice.options.tapControl")
    public val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,
    @SerialName("fsw.fitting.log.hearingDevice.options.buttonControl")
    public val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,
    @SerialName("fsw.fitting.log.hearingDevice.options.acousticAcknowledgment")
    public val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>,
    @SerialName("fsw.fitting.log.hearingDevice.options.startup")
    public val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,
    @SerialName("fsw.fitting.log.hearingDevice.options.bluetooth")
    public val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.appliedAcousticCoupling")
    public val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.unitronAcclimatization")
    public val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.tinnitusBalance")
    public val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.autoDnnNoiseReduction")
    public val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.globalCompression")
    public val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.fittingMode")
    public val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.acclimatization")
    public val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.fittingFormula")
    public val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.occlusionCompensation")
    public val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.overtuning")
    public val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.gainLevelV2")
    public val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,
    @SerialName("fsw.fitting.log.fittingSideDiagnostics.abrMeasurement")
    public val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>,
    @SerialName("fsw.fitting.log.fittingSideDiagnostics.standardMeasurement")
    public val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>,
    @SerialName("fsw.fitting.log.fittingSideDiagnostics.inSituMeasurement")
    public val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>,
    @SerialName("fsw.fitting.log.fittingSideRealEarMeasurements.feedbackTestV2")
    public val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>,
    @SerialName("fsw.fitting.log.fittingSideRealEarMeasurements.reug")
    public val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>,
    @SerialName("fsw.fitting.log.fittingSideRealEarMeasurements.feedbackThreshold")
    public val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>,
    @SerialName("fsw.fitting.log.fittingSideRealEarMeasurements.recd")
    public val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programStreamingProgram.programActivation")
    public val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programStreamingProgram.adaptiveMicrophoneBehavior")
    public val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programStreamingProgram.microphone")
    public val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.clarityControl")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.noiseBlock")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.echoBlock")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.whistleBlock")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.speechEnhancer")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.directionalityControl")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.expansion")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.beamformer")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.comfortControl")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.dnnNoiseReduction")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.soundRelax")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.windBlock")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.softSpeechEnhancementEnabler")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.fastGainWeight")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.programSoundCleaning.dynamicNoiseCancellation")
    public val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.autoSenseOs.motionSensorHearing")
    public val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.autoSenseOs.speechInLoudNoiseActivation")
    public val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>,
    @SerialName("fsw.fitting.log.fittingSideConfiguration.autoSenseOs.programTransitionSpeed")
    public val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>,
)
