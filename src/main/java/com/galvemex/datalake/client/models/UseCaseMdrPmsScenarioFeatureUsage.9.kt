/*
 * Bundles sixty-four lists of schema records into one value that kotlinx.serialization can encode
 * and decode, and gives that value equality and hashing based on its contents. The compiler plugin
 * serializes every property declared in the constructor, the private ones included, under its own
 * property name. None has a default value, so decoding needs all sixty-four keys to be present. In
 * this class the lists are read only by the generated serializer, equals and hashCode. equals and
 * hashCode visit the fields in the same constructor order, so a new field must be added to the
 * constructor, to equals and to hashCode together, or two equal values could hash differently.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * With this annotation the plugin builds the serializer from the constructor properties. This is a
 * plain class, not a data class, so it has no copy or component functions and toString keeps the
 * form inherited from Any. Equality and hashing come only from the two overrides below. Kotlin
 * classes are final unless marked open, so no subclass can add state and break the symmetry of
 * equals.
 */
@Serializable
class UseCaseMdrPmsScenarioFeatureUsage(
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
    // Two instances are equal when every feature-usage list matches.
    override fun equals(other: Any?): Boolean {
        // When both sides are the same reference, this returns true without walking any of the
        // sixty-four lists. That keeps the reflexive case cheap even when the lists are long.
        if (this === other) return true

        // This single-branch when works as a type guard. A null argument, or any object of another
        // type, matches the negated is-check and gets false.
        when (other) {
            // The branch returns, so the compiler smart-casts other to this class on every line
            // after the when. That is what lets the comparisons below read other's fields, which
            // are private but still visible because both objects are of the same class.
            !is UseCaseMdrPmsScenarioFeatureUsage -> return false
        }

        // Each check uses List equality: the two lists must have the same size and equal elements
        // at each index. So [a, b] and [b, a] differ, and two empty lists are equal whatever their
        // implementation classes. The schema types' own equals decides whether two elements match.
        // The first mismatch returns false, and the lists after it are never examined.
        if (fswFittingLogFittingSession041 != other.fswFittingLogFittingSession041) return false

        // The checks run in the same order as the constructor and hashCode. The order only changes
        // how soon a mismatch is found, never the result, so cheaper or more often different lists
        // could be moved earlier without changing behaviour.
        if (fswFittingLogHearingDeviceDataLoggingProgram010 != other.fswFittingLogHearingDeviceDataLoggingProgram010) return false
        if (fswFittingLogPatient010 != other.fswFittingLogPatient010) return false
        if (fswFittingLogHearingDeviceDataLogging010 != other.fswFittingLogHearingDeviceDataLogging010) return false
        if (fswFittingLogFittingSessionHistory010 != other.fswFittingLogFittingSessionHistory010) return false
        if (fswFittingLogHearingDeviceRechargeable020 != other.fswFittingLogHearingDeviceRechargeable020) return false
        if (fswFittingLogHearingDeviceGhostDataLogging010 != other.fswFittingLogHearingDeviceGhostDataLogging010) return false
        if (fswFittingLogHearingDevice020 != other.fswFittingLogHearingDevice020) return false
        if (fswFittingLogFittingSideTargetDisplayCurves010 != other.fswFittingLogFittingSideTargetDisplayCurves010) return false
        if (fswFittingLogFittingSideEffectiveAcousticParameters010 != other.fswFittingLogFittingSideEffectiveAcousticParameters010) return false
        if (fswFittingLogFittingSideEffectiveDiagnostics010 != other.fswFittingLogFittingSideEffectiveDiagnostics010) return false

        // The blank lines only group the checks by name prefix. Each of the sixty-four fields is
        // still compared exactly once.
        if (fswFittingLogFittingSideConfigurationProgramTinnitusBalance010 != other.fswFittingLogFittingSideConfigurationProgramTinnitusBalance010) return false
        if (fswFittingLogFittingSideConfigurationProgramActiveVent010 != other.fswFittingLogFittingSideConfigurationProgramActiveVent010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundRecover2010 != other.fswFittingLogFittingSideConfigurationProgramSoundRecover2010) return false
        if (fswFittingLogFittingSideConfigurationProgramEqControl010 != other.fswFittingLogFittingSideConfigurationProgramEqControl010) return false
        if (fswFittingLogFittingSideProgramResponseDisplayCurvesV2010 != other.fswFittingLogFittingSideProgramResponseDisplayCurvesV2010) return false

        if (fswFittingLogFittingSideProgramProgramInfo010 != other.fswFittingLogFittingSideProgramProgramInfo010) return false
        if (fswFittingLogFittingSideProgramProgramResponseV2010 != other.fswFittingLogFittingSideProgramProgramResponseV2010) return false

        // Every field is a non-nullable List, so != here never has to deal with a null property. A
        // null in the input is rejected when decoding, before any instance exists.
        if (fswFittingLogHearingDeviceOptionsVolumeControl010 != other.fswFittingLogHearingDeviceOptionsVolumeControl010) return false
        if (fswFittingLogHearingDeviceOptionsVolumeQuickSync010 != other.fswFittingLogHearingDeviceOptionsVolumeQuickSync010) return false
        if (fswFittingLogHearingDeviceOptionsTapControl010 != other.fswFittingLogHearingDeviceOptionsTapControl010) return false
        if (fswFittingLogHearingDeviceOptionsButtonControl010 != other.fswFittingLogHearingDeviceOptionsButtonControl010) return false
        if (fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010 != other.fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010) return false
        // The 011 suffix here, like 020 and 041 elsewhere, is simply part of the property name.
        // Without a serial-name annotation that name is also the serialized key, so renaming a
        // property changes the key the serializer reads and writes.
        if (fswFittingLogHearingDeviceOptionsStartup011 != other.fswFittingLogHearingDeviceOptionsStartup011) return false
        if (fswFittingLogHearingDeviceOptionsBluetooth010 != other.fswFittingLogHearingDeviceOptionsBluetooth010) return false
        if (fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010 != other.fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010) return false
        if (fswFittingLogFittingSideConfigurationUnitronAcclimatization010 != other.fswFittingLogFittingSideConfigurationUnitronAcclimatization010) return false
        if (fswFittingLogFittingSideConfigurationTinnitusBalance010 != other.fswFittingLogFittingSideConfigurationTinnitusBalance010) return false
        if (fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010 != other.fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010) return false
        if (fswFittingLogFittingSideConfigurationGlobalCompression010 != other.fswFittingLogFittingSideConfigurationGlobalCompression010) return false
        if (fswFittingLogFittingSideConfigurationFittingMode010 != other.fswFittingLogFittingSideConfigurationFittingMode010) return false
        if (fswFittingLogFittingSideConfigurationAcclimatization010 != other.fswFittingLogFittingSideConfigurationAcclimatization010) return false
        if (fswFittingLogFittingSideConfigurationFittingFormula010 != other.fswFittingLogFittingSideConfigurationFittingFormula010) return false

        // When two instances are equal, all sixty-four comparisons run in full, touching every
        // element of every list. The cost grows with the total number of elements, not just with
        // the number of fields.
        if (fswFittingLogFittingSideConfigurationOcclusionCompensation010 != other.fswFittingLogFittingSideConfigurationOcclusionCompensation010) return false
        if (fswFittingLogFittingSideConfigurationOvertuning020 != other.fswFittingLogFittingSideConfigurationOvertuning020) return false
        if (fswFittingLogFittingSideConfigurationGainLevelV2010 != other.fswFittingLogFittingSideConfigurationGainLevelV2010) return false

        // Element order matters here as in every other list. Two instances holding the same
        // records in a different sequence are not equal.
        if (fswFittingLogFittingSideDiagnosticsAbrMeasurement010 != other.fswFittingLogFittingSideDiagnosticsAbrMeasurement010) return false
        if (fswFittingLogFittingSideDiagnosticsStandardMeasurement010 != other.fswFittingLogFittingSideDiagnosticsStandardMeasurement010) return false
        if (fswFittingLogFittingSideDiagnosticsInSituMeasurement010 != other.fswFittingLogFittingSideDiagnosticsInSituMeasurement010) return false
        if (fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010 != other.fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010) return false
        if (fswFittingLogFittingSideRealEarMeasurementsReug010 != other.fswFittingLogFittingSideRealEarMeasurementsReug010) return false
        if (fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010 != other.fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010) return false
        if (fswFittingLogFittingSideRealEarMeasurementsRecd010 != other.fswFittingLogFittingSideRealEarMeasurementsRecd010) return false

        // These long property names are also the serialized keys, so the input must spell them
        // exactly this way for decoding to fill the fields.
        if (fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010 != other.fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010) return false
        if (fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010 != other.fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010) return false
        if (fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010 != other.fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010) return false

        // This group of fifteen checks behaves like every other group, and one differing element
        // in any of these lists is enough to make the instances unequal.
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020) return false
        if (fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010 != other.fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010) return false

        if (fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010 != other.fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010) return false
        if (fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020 != other.fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020) return false
        // This is the last constructor property. A new field added after it needs its own check
        // here, before the final return, and a matching step at the end of hashCode.
        if (fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010 != other.fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010) return false
        // Execution reaches this line only when every list matched its counterpart. Equal objects
        // therefore always pass all sixty-four comparisons.
        return true
    }

    // Hashes the same lists that equals compares, so equal instances hash alike.
    override fun hashCode(): Int {
        // The hash is seeded with the first list's hash rather than a constant. By the List
        // contract, a list's hash starts at 1 and becomes 31 times the running value plus each
        // element's hash, so an empty list hashes to 1. The fields are non-nullable, so hashCode
        // is called on each one with no null check.
        var result = fswFittingLogFittingSession041.hashCode()
        // Worked example with every list empty, so each one hashes to 1. The running value starts
        // at 1, then becomes 31*1+1 = 32, then 31*32+1 = 993, then 31*993+1 = 30784, and so on.
        // Int multiplication wraps silently when it overflows, so the result can come out negative
        // without any error.
        result = 31 * result + fswFittingLogHearingDeviceDataLoggingProgram010.hashCode()
        // Each step multiplies the running value by 31 before adding the next hash. Moving
        // contents from one list field to another therefore usually changes the result, which fits
        // equals treating every field by its position.
        result = 31 * result + fswFittingLogPatient010.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceDataLogging010.hashCode()
        result = 31 * result + fswFittingLogFittingSessionHistory010.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceRechargeable020.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceGhostDataLogging010.hashCode()
        result = 31 * result + fswFittingLogHearingDevice020.hashCode()
        result = 31 * result + fswFittingLogFittingSideTargetDisplayCurves010.hashCode()
        result = 31 * result + fswFittingLogFittingSideEffectiveAcousticParameters010.hashCode()
        result = 31 * result + fswFittingLogFittingSideEffectiveDiagnostics010.hashCode()
        // Changing the order of these lines would change the hash values but not their
        // correctness. The only requirement is that the same sixty-four lists feed in here as in
        // equals.
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramTinnitusBalance010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramActiveVent010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundRecover2010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramEqControl010.hashCode()
        result = 31 * result + fswFittingLogFittingSideProgramResponseDisplayCurvesV2010.hashCode()
        result = 31 * result + fswFittingLogFittingSideProgramProgramInfo010.hashCode()
        result = 31 * result + fswFittingLogFittingSideProgramProgramResponseV2010.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceOptionsVolumeControl010.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceOptionsVolumeQuickSync010.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceOptionsTapControl010.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceOptionsButtonControl010.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010.hashCode()
        // Nothing is cached, so each call walks every element of every list again. Using instances
        // as hash keys therefore costs a full traversal each time a hash is needed.
        result = 31 * result + fswFittingLogHearingDeviceOptionsStartup011.hashCode()
        result = 31 * result + fswFittingLogHearingDeviceOptionsBluetooth010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationUnitronAcclimatization010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationTinnitusBalance010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationGlobalCompression010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationFittingMode010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationAcclimatization010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationFittingFormula010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationOcclusionCompensation010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationOvertuning020.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationGainLevelV2010.hashCode()
        // The declared type is the read-only List interface, but the caller may still hold a
        // mutable list behind it. Changing such a list after the instance goes into a hash set or
        // map changes this hash, and later lookups for that instance would then miss.
        result = 31 * result + fswFittingLogFittingSideDiagnosticsAbrMeasurement010.hashCode()
        result = 31 * result + fswFittingLogFittingSideDiagnosticsStandardMeasurement010.hashCode()
        result = 31 * result + fswFittingLogFittingSideDiagnosticsInSituMeasurement010.hashCode()
        result = 31 * result + fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010.hashCode()
        result = 31 * result + fswFittingLogFittingSideRealEarMeasurementsReug010.hashCode()
        result = 31 * result + fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010.hashCode()
        result = 31 * result + fswFittingLogFittingSideRealEarMeasurementsRecd010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010.hashCode()
        // As in equals, these lines follow the constructor order. Keeping the two methods in step
        // makes it easy to check that neither skips a field.
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010.hashCode()
        result = 31 * result + fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020.hashCode()
        // This is the last of the sixty-four fields, so a new field's hash step goes after it.
        // Leaving a field out of the hash would only add collisions, but leaving it out of equals
        // would make unequal data compare as equal.
        result = 31 * result + fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010.hashCode()
        // The result can be any Int, including zero or a negative number. Equal instances always
        // get the same value, while different instances may still collide.
        return result
    }
}
