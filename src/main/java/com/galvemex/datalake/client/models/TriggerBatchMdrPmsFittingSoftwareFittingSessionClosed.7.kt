package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fitting-log lists of the trigger batch sent when a fitting session is closed.
 */
@Serializable
data class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
    @SerialName("Fsw/FittingLog/FittingSession/0.4.1") val fswFittingLogFittingSession041:
        List<SchemasFswFittingLogFittingSession041>,
    @SerialName("Fsw/FittingLog/HearingDevice/DataLoggingProgram/0.1.0") val fswFittingLogHearingDeviceDataLoggingProgram010:
        List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
    @SerialName("Fsw/FittingLog/Patient/0.1.0") val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,
    @SerialName("Fsw/FittingLog/HearingDevice/DataLogging/0.1.0") val fswFittingLogHearingDeviceDataLogging010:
        List<SchemasFswFittingLogHearingDeviceDataLogging010>,
    @SerialName("Fsw/FittingLog/FittingSessionHistory/0.1.0") val fswFittingLogFittingSessionHistory010:
        List<SchemasFswFittingLogFittingSessionHistory010>,
    @SerialName("Fsw/FittingLog/HearingDevice/0.2.0") val fswFittingLogHearingDevice020:
        List<SchemasFswFittingLogHearingDevice020>,
    @SerialName("Fsw/FittingLog/FittingSide/EffectiveDiagnostics/0.1.0") val fswFittingLogFittingSideEffectiveDiagnostics010:
        List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/TinnitusBalance/0.1.0") val fswFittingLogFittingSideConfigurationTinnitusBalance010:
        List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
    @SerialName("Fsw/FittingLog/HearingDevice/Rechargeable/0.2.0") val fswFittingLogHearingDeviceRechargeable020:
        List<SchemasFswFittingLogHearingDeviceRechargeable020>,
    @SerialName("Fsw/FittingLog/HearingDevice/GhostDataLogging/0.1.0") val fswFittingLogHearingDeviceGhostDataLogging010:
        List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
    @SerialName("Fsw/FittingLog/FittingSide/TargetDisplayCurves/0.1.0") val fswFittingLogFittingSideTargetDisplayCurves010:
        List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
    @SerialName("Fsw/FittingLog/FittingSide/EffectiveAcousticParameters/0.1.0") val fswFittingLogFittingSideEffectiveAcousticParameters010:
        List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/TinnitusBalance/0.1.0") val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/ActiveVent/0.1.0") val fswFittingLogFittingSideConfigurationProgramActiveVent010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/SoundRecover2/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundRecover2010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgram/EqControl/0.1.0") val fswFittingLogFittingSideConfigurationProgramEqControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>,
    @SerialName("Fsw/FittingLog/FittingSideProgram/ResponseDisplayCurvesV2/0.1.0") val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010:
        List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>,
    @SerialName("Fsw/FittingLog/FittingSideProgram/ProgramInfo/0.1.0") val fswFittingLogFittingSideProgramProgramInfo010:
        List<SchemasFswFittingLogFittingSideProgramProgramInfo010>,
    @SerialName("Fsw/FittingLog/FittingSideProgram/ProgramResponseV2/0.1.0") val fswFittingLogFittingSideProgramProgramResponseV2010:
        List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/VolumeControl/0.1.0") val fswFittingLogHearingDeviceOptionsVolumeControl010:
        List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/VolumeQuickSync/0.1.0") val fswFittingLogHearingDeviceOptionsVolumeQuickSync010:
        List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/TapControl/0.1.0") val fswFittingLogHearingDeviceOptionsTapControl010:
        List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/ButtonControl/0.1.0") val fswFittingLogHearingDeviceOptionsButtonControl010:
        List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/AcousticAcknowledgment/0.1.0") val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010:
        List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/Startup/0.1.1") val fswFittingLogHearingDeviceOptionsStartup011:
        List<SchemasFswFittingLogHearingDeviceOptionsStartup011>,
    @SerialName("Fsw/FittingLog/HearingDeviceOptions/Bluetooth/0.1.0") val fswFittingLogHearingDeviceOptionsBluetooth010:
        List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/AppliedAcousticCoupling/0.1.0") val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010:
        List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/UnitronAcclimatization/0.1.0") val fswFittingLogFittingSideConfigurationUnitronAcclimatization010:
        List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/AutoDnnNoiseReduction/0.1.0") val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010:
        List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/GlobalCompression/0.1.0") val fswFittingLogFittingSideConfigurationGlobalCompression010:
        List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/FittingMode/0.1.0") val fswFittingLogFittingSideConfigurationFittingMode010:
        List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/Acclimatization/0.1.0") val fswFittingLogFittingSideConfigurationAcclimatization010:
        List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/FittingFormula/0.1.0") val fswFittingLogFittingSideConfigurationFittingFormula010:
        List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/OcclusionCompensation/0.1.0") val fswFittingLogFittingSideConfigurationOcclusionCompensation010:
        List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.2.0") val fswFittingLogFittingSideConfigurationOvertuning020:
        List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>,
    @SerialName("Fsw/FittingLog/FittingSideConfiguration/GainLevelV2/0.1.0") val fswFittingLogFittingSideConfigurationGainLevelV2010:
        List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>,
    @SerialName("Fsw/FittingLog/FittingSideDiagnostics/AbrMeasurement/0.1.0") val fswFittingLogFittingSideDiagnosticsAbrMeasurement010:
        List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>,
    @SerialName("Fsw/FittingLog/FittingSideDiagnostics/StandardMeasurement/0.1.0") val fswFittingLogFittingSideDiagnosticsStandardMeasurement010:
        List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>,
    @SerialName("Fsw/FittingLog/FittingSideDiagnostics/InSituMeasurement/0.1.0") val fswFittingLogFittingSideDiagnosticsInSituMeasurement010:
        List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>,
    @SerialName("Fsw/FittingLog/FittingSideRealEarMeasurements/FeedbackTestV2/0.1.0") val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>,
    @SerialName("Fsw/FittingLog/FittingSideRealEarMeasurements/Reug/0.1.0") val fswFittingLogFittingSideRealEarMeasurementsReug010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>,
    @SerialName("Fsw/FittingLog/FittingSideRealEarMeasurements/FeedbackThreshold/0.1.0") val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>,
    @SerialName("Fsw/FittingLog/FittingSideRealEarMeasurements/Recd/0.1.0") val fswFittingLogFittingSideRealEarMeasurementsRecd010:
        List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramStreamingProgram/ProgramActivation/0.1.0") val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramStreamingProgram/AdaptiveMicrophoneBehavior/0.1.0") val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramStreamingProgram/Microphone/0.1.0") val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/ClarityControl/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/NoiseBlock/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/EchoBlock/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/WhistleBlock/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/SpeechEnhancer/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/DirectionalityControl/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/Expansion/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/Beamformer/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/ComfortControl/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/DnnNoiseReduction/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/SoundRelax/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/WindBlock/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/SoftSpeechEnhancementEnabler/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/FastGainWeight/0.2.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationProgramSoundCleaning/DynamicNoiseCancellation/0.1.0") val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010:
        List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationAutoSenseOs/MotionSensorHearing/0.1.0") val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010:
        List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationAutoSenseOs/SpeechInLoudNoiseActivation/0.2.0") val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020:
        List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>,
    @SerialName("Fsw/FittingLog/FittingSideConfigurationAutoSenseOs/ProgramTransitionSpeed/0.1.0") val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010:
        List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>,
)
