/*
 * Gives each DeviceObjectId entry the size data for its array content: a fixed item count, or a
 * reference string of the form "@Dimension#Name". The two functions are independent: neither calls
 * the other, and each returns null for any entry it does not list, so callers must handle null
 * from both. The count function keys on ordinal, so adding, removing or reordering entries in
 * DeviceObjectId silently changes which entries get counts. The reference function keys on the
 * entry itself, so reordering has no effect on it.
 */
package com.galvemex.communicationtypes.generated

// This file was generated, edit only if really necessary

// Matched by the position of the entry in the DeviceObjectId declaration
public fun DeviceObjectId.`getArrayFixedItemCount`(): Int? = when (ordinal) {
  // Only an exact ordinal match returns a count. For example, the entry at ordinal 3 yields 3,
  // while ordinals 0 to 2, 4 and 6 fall through to null.
  3 -> 3
  5 -> 2
  // One branch covers three separate ordinals that share a count of 20. Ordinal 8 is not in the
  // list, so it yields null even though it lies between 7 and 9.
  7, 9, 10 -> 20
  // Ordinals 432 to 436 are consecutive, but their counts do not rise steadily. They alternate
  // between 64 and 65 as 64, 65, 65, 64, 65.
  432 -> 64
  // Both ordinals 433 and 434 return 65. The next ordinal, 435, drops back to 64 on its own
  // branch.
  433, 434 -> 65
  435 -> 64
  // A matching ordinal always yields a positive count, so null is the only way this function says
  // that no fixed count applies.
  436 -> 65
  else -> null
}

/**
 * Matches by entry identity, unlike the ordinal-based function above. Many entries share one
 * reference string, so the result cannot be used to tell entries apart.
 */
public fun DeviceObjectId.`getArrayItemCountReference`(): String? = when (this) {
  // Each result starts with the same "@Dimension#" prefix followed by a name, so a caller can
  // separate the name by splitting at the '#'.
  DeviceObjectId.TEST_NUMERIC_ARRAY -> "@Dimension#FitN"
  DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> "@Dimension#ImpedanceMeasurementCount"
  DeviceObjectId.NRI_MEASUREMENT_DATA -> "@Dimension#NriMeasurementCount"
  DeviceObjectId.EXCEPTION_LOG_BLOB_SPD -> "@Dimension#ExceptionLogBlobSpd"
  DeviceObjectId.DEVICE_LOG_BLOB_SPD -> "@Dimension#DeviceLogBlobSpd"
  // The "@Dimension#HdSituation" entries are not all grouped here. PROGRAM_INSTANCE_KEY_TABLE,
  // USER_PROGRAM_INSTANCE_NUMBER_TABLE and HD_SITUATION_TABLE further down return the same string.
  DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE -> "@Dimension#HdSituation"
  DeviceObjectId.BASS_TREBLE_OFFSET_TABLE -> "@Dimension#HdSituation"
  DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE -> "@Dimension#HdSituation"
  DeviceObjectId.VOLUME_OFFSET_TABLE -> "@Dimension#HdSituation"
  // HdScenarioContext is separate from HdScenario. Each of the two strings is returned by its own
  // set of tables further down.
  DeviceObjectId.AMBIENT_BALANCE_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.BASS_TREBLE_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.STREAMING_TYPE_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.VOLUME_STEP_TABLE_V2 -> "@Dimension#HdScenarioContext"
  // The V2 table and the plain VOLUME_STEP_TABLE return the same reference.
  DeviceObjectId.VOLUME_STEP_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
  // This entry is an action rather than a table, yet it still gets a reference, so that suffix is
  // not what decides whether a value is returned.
  DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> "@Dimension#NotificationRegistration"
  DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> "@Dimension#DataLoggingSlot"
  DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> "@Dimension#DataLoggingSlot"
  // Three entries share the Automat reference.
  DeviceObjectId.AUTOMATES -> "@Dimension#Automat"
  DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> "@Dimension#Automat"
  DeviceObjectId.AUTOMAT_PROPORTION_STATES -> "@Dimension#Automat"
  DeviceObjectId.EXCEPTION_LOG -> "@Dimension#ExceptionLog"
  DeviceObjectId.EXCEPTION_LOG_BLOB -> "@Dimension#ExceptionLogBlob"
  DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> "@Dimension#ImplantInitialTrueRssiDimension"
  DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> "@Dimension#HdSituation"
  DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE -> "@Dimension#HdSituation"
  DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE -> "@Dimension#BleDevice"
  DeviceObjectId.HFP_SERVICE_STATE_TABLE -> "@Dimension#BtClassicDevice"
  DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> "@Dimension#BtClassicDevice"
  DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE -> "@Dimension#BtClassicDevice"
  DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> "@Dimension#BtClassicDevice"
  DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE -> "@Dimension#BtClassicDevice"
  DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> "@Dimension#BtClassicDevice"
  DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> "@Dimension#BtClassicDevice"
  DeviceObjectId.DM_SERVICE_STATE_TABLE -> "@Dimension#DmDevice"
  DeviceObjectId.DM_DEVICE_TABLE -> "@Dimension#DmDevice"
  DeviceObjectId.DM_GROUPED_DEVICE_INFO_TABLE -> "@Dimension#DmDevice"
  // The DM30 entries have their own Dm30Device reference, distinct from the DmDevice string used
  // just above.
  DeviceObjectId.DM30_SERVICE_STATE_TABLE -> "@Dimension#Dm30Device"
  DeviceObjectId.DM30_DEVICE_TABLE -> "@Dimension#Dm30Device"
  DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY -> "@Dimension#HdFeature"
  DeviceObjectId.FEATURE_ACTIVITIES -> "@Dimension#HdFeature"
  DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY -> "@Dimension#ClassifierClass"
  DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS -> "@Dimension#ClassifierClass"
  DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY -> "@Dimension#BroadbandSignalLevel"
  DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS -> "@Dimension#BroadbandSignalLevel"
  DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS -> "@Dimension#BroadbandSignalLevel"
  DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> "@Dimension#HdPhysicalActivities"
  // The X_DOM_EQ entries here all share XDomEqBands. X_DOM_EQ_STEP_TABLE and
  // X_DOM_SITUATION_DELTA_TABLE, further down, get different strings despite the same prefix.
  DeviceObjectId.X_DOM_EQ_RANGE -> "@Dimension#XDomEqBands"
  DeviceObjectId.SET_X_DOM_EQ_ACTION -> "@Dimension#XDomEqBands"
  DeviceObjectId.X_DOM_EQ -> "@Dimension#XDomEqBands"
  DeviceObjectId.X_DOM_EQ_BAND_MAPPING -> "@Dimension#XDomEqBands"
  DeviceObjectId.X_DOM_EQ_STEP_TABLE -> "@Dimension#HdScenarioContext"
  // These strength tables use HdScenario. The nearby DIRECTIONALITY_CONTROL_CONFIG_TABLE and
  // STEERING_OVERRIDE_CONFIG_TABLE return HdScenarioContext instead.
  DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE -> "@Dimension#HdScenario"
  DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE -> "@Dimension#HdScenario"
  DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
  DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
  DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
  DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE -> "@Dimension#HdScenarioContext"
  DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
  // The STRENGTH_DELTA tables use FittingDelta, not the HdScenario string returned by the STRENGTH
  // tables of similar name.
  DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE -> "@Dimension#HdScenario"
  DeviceObjectId.HD_SCENARIO_TABLE -> "@Dimension#HdScenario"
  DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> "@Dimension#HdSituationCluster"
  DeviceObjectId.HD_SITUATION_TABLE -> "@Dimension#HdSituation"
  // The V2 table and the plain INPUT_GAIN_DELTA20_TABLE both return FittingDelta.
  DeviceObjectId.INPUT_GAIN_DELTA20_TABLE_V2 -> "@Dimension#FittingDelta"
  DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.BEAM_FORMER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.FITTING_DELTA_INDEX_TABLE -> "@Dimension#FittingDelta"
  DeviceObjectId.INPUT_GAIN_DELTA20_TABLE -> "@Dimension#FittingDelta"
  // This is the last listed entry. Any entry not named above, including DIRECT_ACTIVATION_ACTION,
  // reaches else and yields null.
  DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE -> "@Dimension#FittingDelta"
  else -> null
}
