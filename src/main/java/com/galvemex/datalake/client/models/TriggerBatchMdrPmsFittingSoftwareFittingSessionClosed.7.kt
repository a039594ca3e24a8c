package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * Fitting-log lists of the trigger batch sent when a fitting session is closed.
 */
@Serializable
data class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
    val fswFittingLogFittingSession041:
        List<SchemasFswFittingLogFittingSession041>,
    val fswFittingLogHearingDeviceDataLoggingProgram010:
        List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,
    val fswFittingLogHearingDeviceDataLogging010:
        List<SchemasFswFittingLogHearingDeviceDataLogging010>,
    val fswFittingLogFittingSessionHistory010:
        List<SchemasFswFittingLogFittingSessionHistory010>,
    val fswFittingLogHearingDevice020:
        List<SchemasFswFittingLogHearingDevice020>,
    val fswFittingLogFittingSideEffectiveDiagnostics010:
        List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
    val fswFittingLogFittingSideConfigurationTinnitusBalance010:
        List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
    val fswFittingLogHearingDeviceRechargeable020:
        List<SchemasFswFittingLogHearingDeviceRechargeable020>,
    val fswFittingLogHearingDeviceGhostDataLogging010:
        List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
    val fswFittingLogFittingSideTargetDisplayCurves010:
        List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
    val fswFittingLogFittingSideEffectiveAcousticParameters010:
        List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
    val fswFittingLogFittingSideConfigurationProgramActiveVent010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
    val fswFittingLogFittingSideConfigurationProgramEqControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010:
        List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,
    val fswFittingLogFittingSideProgramProgramInfo010:
        List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,
    val fswFittingLogFittingSideProgramProgramResponseV2010:
        List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,
    val fswFittingLogHearingDeviceOptionsVolumeControl010:
        List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010:
        List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,
    val fswFittingLogHearingDeviceOptionsTapControl010:
        List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,
    val fswFittingLogHearingDeviceOptionsButtonControl010:
        List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,
    val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010:
        List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>,
    val fswFittingLogHearingDeviceOptionsStartup011:
        List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,
    val fswFittingLogHearingDeviceOptionsBluetooth010:
        List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>,
    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010:
        List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010:
        List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
    val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010:
        List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>,
    val fswFittingLogFittingSideConfigurationGlobalCompression010:
        List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,
    val fswFittingLogFittingSideConfigurationFittingMode010:
        List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,
    val fswFittingLogFittingSideConfigurationAcclimatization010:
        List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,
    val fswFittingLogFittingSideConfigurationFittingFormula010:
        List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,
    val fswFittingLogFittingSideConfigurationOcclusionCompensation010:
        List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,
    val fswFittingLogFittingSideConfigurationOvertuning020:
        List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,
    val fswFittingLogFittingSideConfigurationGainLevelV2010:
        List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,
    val fswFittingLogFittingSideDiagnosticsAbrMeasurement010:
        List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>,
    val fswFittingLogFittingSideDiagnosticsStandardMeasurement010:
        List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>,
    val fswFittingLogFittingSideDiagnosticsInSituMeasurement010:
        List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>,
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>,
    val fswFittingLogFittingSideRealEarMeasurementsReug010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>,
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>,
    val fswFittingLogFittingSideRealEarMeasurementsRecd010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>,
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>,
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>,
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>,
    val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010:
        List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>,
    val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020:
        List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>,
    val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010:
        List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>,
)
