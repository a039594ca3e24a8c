/*
 * Carries one batch of fitting-session records as a single serializable payload, with each
 * constructor argument holding a list of records of one schema type. The class has no methods or
 * body, and every property is a private constructor val, so once an instance is built the only way
 * its lists leave the object is through the serializer that kotlinx.serialization generates.
 * Encoding writes the lists as fields in the order they are declared. Decoding builds a new
 * instance from them, so callers produce or consume this type through a serialization format
 * rather than by reading properties.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed constructor(
    /**
     * FittingSessionMetadata
     */
    private val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>,
    /**
     * HearingDeviceDataLoggingPerProgram
     */
    private val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>,
    /**
     * Patient data
     */
    private val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>,
    /**
     * Clinical data logging
     */
    private val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>,
    /**
     * Summarizable hearing device configuration fields per fitting session.
     */
    private val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>,
    /**
     * Basic hearing device information
     */
    private val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>,
    /**
     * Effective diagnostics metadata
     */
    private val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>,
    /**
     * Tinnitus balance
     */
    private val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>,
    /**
     * Battery for rechargeable devices
     */
    private val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>,
    /**
     * Ghost data logging for hearing aids
     */
    private val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>,
    /**
     * Target display curves
     */
    private val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>,
    /**
     * Effective Acoustic Parameters
     */
    private val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>,
    /**
     * Program specific tinnitus balance
     */
    private val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>,
    /**
     * Active Vent
     */
    private val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>,
    /**
     * SoundRecover2
     */
    private val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>,
    /**
     * EqControl
     */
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
    /**
     * Applied Acoustic Coupling
     */
    private val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>,
    private val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>,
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
)
