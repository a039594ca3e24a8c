/*
 * Holds the feature-usage part of a data-lake use-case record as a kotlinx.serialization model.
 * Each property is an optional list of records of one schema type, and the compiler plugin builds
 * the serializer that reads and writes them under their property names. Every property is a
 * private read-only value that starts as null, so decoding leaves null for any key the input lacks
 * and stores the decoded value for any key it has. hashCode folds the properties, in declaration
 * order, into one Int, so two instances holding equal lists in the same slots get the same hash.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

// Feature-usage data of the MDR PMS scenario, one nullable list per fitting-log schema.
@Serializable
class UseCaseMdrPmsScenarioFeatureUsage {
  /**
   * Because it has an initializer, this property is optional when decoding. When the format's
   * encodeDefaults setting is off, as it is by default in Json, a null here is left out of the
   * encoded output. It is the first term in hashCode, so its list hash is multiplied by 31 once
   * for every later property.
   */
  private val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null

  /**
   * A missing key and an explicit JSON null both decode to null here, while [] decodes to an empty
   * list. Callers therefore see three states: absent, empty and filled.
   */
  private val fswFittingLogHearingDeviceDataLoggingProgram010:
      List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? =
      null

  /**
   * This list adds to hashCode through List.hashCode, which combines its elements' hashes in
   * order. The same records in another order give a different hash.
   */
  private val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null

  private val fswFittingLogHearingDeviceDataLogging010:
      List<SchemasFswFittingLogHearingDeviceDataLogging010>? =
      null

  private val fswFittingLogFittingSessionHistory010:
      List<SchemasFswFittingLogFittingSessionHistory010>? =
      null

  private val fswFittingLogHearingDeviceRechargeable020:
      List<SchemasFswFittingLogHearingDeviceRechargeable020>? =
      null

  private val fswFittingLogHearingDeviceGhostDataLogging010:
      List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? =
      null

  /**
   * Being a val, this property cannot be reassigned after construction or decoding. hashCode
   * therefore reads the same list reference on every call.
   */
  private val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null

  private val fswFittingLogFittingSideTargetDisplayCurves010:
      List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? =
      null

  private val fswFittingLogFittingSideEffectiveAcousticParameters010:
      List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? =
      null

  private val fswFittingLogFittingSideEffectiveDiagnostics010:
      List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? =
      null

  private val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010:
      List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? =
      null

  private val fswFittingLogFittingSideConfigurationProgramActiveVent010:
      List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? =
      null

  private val fswFittingLogFittingSideConfigurationProgramSoundRecover2010:
      List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? =
      null

  private val fswFittingLogFittingSideConfigurationProgramEqControl010:
      List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? =
      null

  private val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010:
      List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? =
      null

  private val fswFittingLogFittingSideProgramProgramInfo010:
      List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? =
      null

  private val fswFittingLogFittingSideProgramProgramResponseV2010:
      List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? =
      null

  private val fswFittingLogHearingDeviceOptionsVolumeControl010:
      List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? =
      null

  private val fswFittingLogHearingDeviceOptionsVolumeQuickSync010:
      List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? =
      null

  private val fswFittingLogHearingDeviceOptionsTapControl010:
      List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? =
      null

  private val fswFittingLogHearingDeviceOptionsButtonControl010:
      List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? =
      null

  private val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010:
      List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>? =
      null

  private val fswFittingLogHearingDeviceOptionsStartup011:
      List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? =
      null

  private val fswFittingLogHearingDeviceOptionsBluetooth010:
      List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>? =
      null

  private val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010:
      List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? =
      null

  private val fswFittingLogFittingSideConfigurationUnitronAcclimatization010:
      List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? =
      null

  private val fswFittingLogFittingSideConfigurationTinnitusBalance010:
      List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? =
      null

  private val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010:
      List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>? =
      null

  private val fswFittingLogFittingSideConfigurationGlobalCompression010:
      List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? =
      null

  private val fswFittingLogFittingSideConfigurationFittingMode010:
      List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? =
      null

  private val fswFittingLogFittingSideConfigurationAcclimatization010:
      List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? =
      null

  private val fswFittingLogFittingSideConfigurationFittingFormula010:
      List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? =
      null

  /**
   * From here on, each declaration sits on a single line. Layout has no effect: the encoder writes
   * properties in declaration order, and hashCode lists them in that same order.
   */
  private val fswFittingLogFittingSideConfigurationOcclusionCompensation010: List<SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010>? = null

  private val fswFittingLogFittingSideConfigurationOvertuning020: List<SchemasFswFittingLogFittingSideConfigurationOvertuning020>? = null

  private val fswFittingLogFittingSideConfigurationGainLevelV2010: List<SchemasFswFittingLogFittingSideConfigurationGainLevelV2010>? = null

  private val fswFittingLogFittingSideDiagnosticsAbrMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsAbrMeasurement010>? = null

  private val fswFittingLogFittingSideDiagnosticsStandardMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010>? = null

  private val fswFittingLogFittingSideDiagnosticsInSituMeasurement010: List<SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010>? = null

  private val fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010>? = null

  private val fswFittingLogFittingSideRealEarMeasurementsReug010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsReug010>? = null

  private val fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010>? = null

  private val fswFittingLogFittingSideRealEarMeasurementsRecd010: List<SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010>? = null

  /**
   * Long names like this one are still plain keys, so the input must spell them exactly, including
   * case, or the value stays null.
   */
  private val fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010>? = null

  private val fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010>? = null

  private val fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010: List<SchemasFswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020>? = null

  private val fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010>? = null

  /**
   * The last three properties are the final terms of hashCode, so each is multiplied by 31 fewer
   * times than the ones above it.
   */
  private val fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010>? = null

  private val fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020>? = null

  /**
   * This is the last declared property and the last term in hashCode, added with no further
   * multiplication. If it is the only non-null property, the hash equals its list hash.
   */
  private val fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010: List<SchemasFswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010>? = null

  /**
   * Uses the 31-multiplier scheme over all 64 properties. It starts with the first property's
   * hash, then for each next property multiplies the running total by 31 and adds that property's
   * hash, counting null as 0. Int arithmetic wraps silently on overflow, and the wrapped value is
   * still a usable hash.
   */
  override fun hashCode(): Int {
    // Seeds the result with the first property. If every property is null, each later step
    // computes 31 * 0 + 0 and the method returns 0.
    var result = fswFittingLogFittingSession041?.hashCode() ?: 0
    // Worked example: if the first list hashes to 1 and this one to 2, the result after this step
    // is 31 * 1 + 2 = 33. Each later step multiplies it by 31 again before adding.
    result = 31 * result + (fswFittingLogHearingDeviceDataLoggingProgram010?.hashCode() ?: 0)
    // The order of these steps matters. Swapping two lines with different non-null hashes changes
    // the result, because each term is weighted by a different power of 31.
    result = 31 * result + (fswFittingLogPatient010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceDataLogging010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogFittingSessionHistory010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceRechargeable020?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceGhostDataLogging010?.hashCode() ?: 0)
    // An empty list adds 1, the List hashCode of no elements, while null adds 0. So [] and a
    // missing key give different hashes.
    result = 31 * result + (fswFittingLogHearingDevice020?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogFittingSideTargetDisplayCurves010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogFittingSideEffectiveAcousticParameters010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogFittingSideEffectiveDiagnostics010?.hashCode() ?: 0)
    // Lines are wrapped only for width. The expression is the same multiply-and-add as the
    // single-line steps.
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramTinnitusBalance010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramActiveVent010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundRecover2010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramEqControl010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideProgramResponseDisplayCurvesV2010?.hashCode() ?: 0)
    // Each list's hash is computed afresh on every call by walking its elements. The cost grows
    // with the total number of records across all properties.
    result = 31 * result + (fswFittingLogFittingSideProgramProgramInfo010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogFittingSideProgramProgramResponseV2010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeControl010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceOptionsVolumeQuickSync010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceOptionsTapControl010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceOptionsButtonControl010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010?.hashCode() ?: 0)
    // The terms follow the property declarations one to one. Reading this list side by side with
    // the fields shows which property each step covers.
    result = 31 * result + (fswFittingLogHearingDeviceOptionsStartup011?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogHearingDeviceOptionsBluetooth010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationUnitronAcclimatization010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationTinnitusBalance010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationGlobalCompression010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationFittingMode010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationAcclimatization010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationFittingFormula010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationOcclusionCompensation010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationOvertuning020?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationGainLevelV2010?.hashCode() ?: 0)
    // Element types take part only through their own hashCode. Two elements that are equal under
    // their own equals but hash differently would make equal lists hash differently.
    result = 31 * result + (fswFittingLogFittingSideDiagnosticsAbrMeasurement010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideDiagnosticsStandardMeasurement010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideDiagnosticsInSituMeasurement010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideRealEarMeasurementsFeedbackTestV2010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsReug010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideRealEarMeasurementsFeedbackThreshold010?.hashCode() ?: 0)
    result = 31 * result + (fswFittingLogFittingSideRealEarMeasurementsRecd010?.hashCode() ?: 0)
    // The Elvis operator applies to the whole safe call, so a null property adds 0 and a non-null
    // one adds its list hash. No exception is thrown for null.
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramStreamingProgramProgramActivation010?.hashCode() ?:
            0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramStreamingProgramAdaptiveMicrophoneBehavior010?.hashCode()
            ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramStreamingProgramMicrophone010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningClarityControl010?.hashCode() ?:
            0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningNoiseBlock010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningEchoBlock010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningWhistleBlock010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningSpeechEnhancer010?.hashCode() ?: 0)
    // Worked example of weighting: with only this property non-null and a list hash h, the final
    // result is h times 31 raised to the number of later properties, wrapped to Int.
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningDirectionalityControl010?.hashCode()
            ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningExpansion010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningBeamformer010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningComfortControl010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningDnnNoiseReduction010?.hashCode() ?:
            0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoundRelax010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningWindBlock010?.hashCode() ?: 0)
    // The trailing ?: 0 on its own line is still part of this step's parenthesised term.
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningSoftSpeechEnhancementEnabler010?.hashCode()
            ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningFastGainWeight020?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationProgramSoundCleaningDynamicNoiseCancellation010?.hashCode()
            ?: 0)
    // The final three steps mirror the last three properties in the same order.
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationAutoSenseOsMotionSensorHearing010?.hashCode() ?: 0)
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationAutoSenseOsSpeechInLoudNoiseActivation020?.hashCode() ?:
            0)
    // A new property added to the class must also get a step here, or its value will not affect
    // the hash. Placing the step in the same position as the declaration keeps the two lists easy
    // to compare.
    result = 31 * result +
        (fswFittingLogFittingSideConfigurationAutoSenseOsProgramTransitionSpeed010?.hashCode() ?: 0)
    // Returns the accumulated value unchanged, with no extra mixing. Instances whose properties
    // are all null share the hash 0.
    return result
  }
}
