/*
 * Holds sixty-four optional lists of schema record objects as one serializable value, and replaces
 * the hashCode that a data class would otherwise generate with a hand-written one. The
 * kotlinx.serialization plugin builds a serializer from the annotation. Each property name serves
 * as its key, and a key missing from the input leaves that list null through its default.
 * Equality, copy and the component functions still come from the data class and cover all
 * sixty-four constructor properties. The hash chain below folds in the same sixty-four properties,
 * in declaration order. A new property needs its own line in that chain before it affects the
 * hash, and removing or renaming a property stops compilation until its line there changes too.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * The plugin's generated serializer needs every element type in these lists to be serializable
 * itself, or the class fails to compile. Because every parameter has a null default, an empty
 * input object decodes to an instance with all sixty-four lists null. No property is renamed for
 * the wire, so the serialized keys match the Kotlin names exactly as written, including their
 * numeric suffixes.
 */
@Serializable
data class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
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
    val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null,
    val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null,
    val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null,
    val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>? = null,
    val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>? = null,
    val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>? = null,
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>? = null,
    val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>? = null,
    val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>? = null,
    val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>? = null,
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>? = null,
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>? = null,
    val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>? = null,
    val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>? = null,
    val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>? = null,
    val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>? = null,
    val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>? = null,
) {
    // The data class's generated equals compares each list with ==. Every list's hashCode follows
    // from its elements in order, so two instances that are equal under equals always produce the
    // same value here. The contract between equals and hashCode therefore holds as long as this
    // chain reads only constructor properties. Adding a line for anything outside the constructor
    // could break that contract.
    override fun hashCode(): Int {
        // The chain starts from the first property's hash rather than from a fixed seed. A null
        // list contributes 0, but an empty list contributes 1, because the hash of an empty
        // java.util.List is 1. As a result, an instance with an empty first list hashes
        // differently from one where that list is null, even when every other property matches.
        var result = fswFittingLogFittingSession041?.hashCode() ?: 0
        // Each step multiplies the running value by 31 and then adds the next property's hash. For
        // example, if the first list hashes to 2 and this one hashes to 3, the result here is 31 *
        // 2 + 3 = 65. The multiplier makes position matter, so swapping the contents of two
        // properties usually changes the final value.
        result = 31 * result + (fswFittingLogHearingDeviceDataLoggingProgram010?.hashCode() ?: 0)
        // Continuing the example, a null third list adds 0, so the result becomes 31 * 65 + 0 =
        // 2015. Null properties still scale everything before them by 31 even though they
        // contribute nothing themselves.
        result = 31 * result + (fswFittingLogPatient010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceDataLogging010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSessionHistory010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDevice020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideEffectiveDiagnostics010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationTinnitusBalance010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceRechargeable020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceGhostDataLogging010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideTargetDisplayCurves010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideEffectiveAcousticParameters010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramTinnitusBalance010?.hashCode() ?: 0)
        // Int arithmetic in Kotlin wraps silently on overflow. After a few dozen multiplications
        // by 31, early contributions have wrapped around many times, and the running value can be
        // negative at any step. No exception is raised, and the result stays deterministic for the
        // same contents.
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramActiveVent010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundRecover2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramEqControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideProgramResponseDisplayCurvesV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideProgramProgramInfo010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideProgramProgramResponseV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeQuickSync010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsTapControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsButtonControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010?.hashCode() ?: 0)
        // Only this property carries the 011 suffix, but it is folded in exactly like its
        // neighbours. The suffix has no special handling anywhere in the computation; it matters
        // only as part of the property's name and serialized key.
        result = 31 * result + (fswFittingLogHearingDeviceOptionsStartup011?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogHearingDeviceOptionsBluetooth010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationUnitronAcclimatization010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationGlobalCompression010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationFittingMode010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAcclimatization010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationFittingFormula010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationOcclusionCompensation010?.hashCode() ?: 0)
        // The 020 suffixes, here and on a few other properties, make no difference to hashing
        // either. Each property gets exactly one line in this chain, at the same position it holds
        // in the constructor.
        result = 31 * result + (fswFittingLogFittingSideConfigurationOvertuning020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationGainLevelV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsAbrMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsStandardMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideDiagnosticsInSituMeasurement010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsReug010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsRecd010?.hashCode() ?: 0)
        // From this point the property names grow longer, but the step stays the same: multiply
        // the running value by 31, then add this list's hash, or 0 when the list is null. Keeping
        // the lines in declaration order matters only for matching the constructor and for
        // reproducing earlier hash values. Any order would still satisfy the contract with equals.
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010?.hashCode() ?: 0)
        // A list's hash depends on the hash of every element it holds, so for long lists each call
        // walks the whole list. The cost of this method therefore grows with the total number of
        // elements across all sixty-four properties, not just with the number of properties.
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010?.hashCode() ?: 0)
        // Lines near the end of the chain are multiplied by fewer powers of 31 before the method
        // returns. Their contributions therefore wrap less than those near the start, which have
        // already been multiplied dozens of times.
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010?.hashCode() ?: 0)
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020?.hashCode() ?: 0)
        // The last property is added without any further multiplication, so it has the smallest
        // weight. If only this list changes from null to a list whose hash is 7, the final value
        // rises by exactly 7, modulo 2^32 wrapping.
        result = 31 * result + (fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010?.hashCode() ?: 0)
        // The returned value is the raw accumulated Int, with no further mixing or masking, and it
        // may be negative. When all sixty-four lists are null, every step adds 0 to 0, so the
        // method returns 0.
        return result
    }
}
