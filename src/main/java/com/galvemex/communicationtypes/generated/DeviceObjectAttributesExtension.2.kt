package com.galvemex.communicationtypes.generated

// Reports whether a device object identifier denotes an array-valued attribute.
val DeviceObjectId.isArray: Boolean
  get() {
    // There is no else branch and no return after this when, so the getter compiles only while the
    // when covers every DeviceObjectId value. A new identifier needs its own branch here before
    // the build will pass. Each branch depends only on the identifier, so the result for a given
    // id never changes at run time.
    when (this) {
      TEST_NUMERIC -> {
        return false
      }
      TEST_NUMERIC_ARRAY -> {
        return true
      }
      TEST_STRUCT1 -> {
        return false
      }
      TEST_STRUCT1_ARRAY -> {
        return true
      }
      TEST_STRUCT2 -> {
        return false
      }
      TEST_STRUCT2_ARRAY -> {
        return true
      }
      TEST_NUMERIC_QUANTIZED -> {
        return false
      }
      TEST_NUMERIC_ARRAY_QUANTIZED -> {
        return true
      }
      TEST_DYNAMIC_ARRAY -> {
        // TEST_DYNAMIC_ARRAY has no scalar counterpart in the test group, unlike the other array
        // test ids, which each follow a matching scalar id.
        return true
      }
      TEST_MAX_READ -> {
        return false
      }
      TEST_MAX_READ_ARRAY -> {
        return true
      }
      TEST_MAX_READ_WRITE -> {
        return false
      }
      TEST_MAX_READ_WRITE_ARRAY -> {
        return true
      }
      TEST_CRASH -> {
        // TEST_CRASH is scalar and is the only test id without an array counterpart.
        return false
      }
      BATTERY_STATE -> {
        return false
      }
      BATTERY_STATE_V2 -> {
        return false
      }
      BATTERY_STATE_ESTIMATE -> {
        return false
      }
      BATTERY_STATE_OF_CHARGE -> {
        return false
      }
      BATTERY_CHARGING_STATE -> {
        return false
      }
      BATTERY_STATE_OF_HEALTH -> {
        return false
      }
      BATTERY_STATE_OF_HEALTH_V2 -> {
        return false
      }
      BATTERY_STATE_OF_CHARGE_AT_CHARGING_START -> {
        return false
      }
      BATTERY_ID -> {
        return false
      }
      BATTERY_GAUGE -> {
        return false
      }
      RECHARGEABLE_BATTERY_VOLTAGE -> {
        return false
      }
      BATTERY_REMAINING_USAGE_TIME -> {
        return false
      }
      RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION -> {
        return false
      }
      MINSKY_STATE -> {
        return false
      }
      RECEIVER_ID_DATA -> {
        return false
      }
      RECEIVER_ACTIVE_VENT -> {
        return false
      }
      RECEIVER_SENSOR_IDENTIFICATION -> {
        return false
      }
      ACCELEROMETER_SELF_TEST_ACTION -> {
        return false
      }
      ACCELEROMETER_SELF_TEST_RESULT -> {
        return false
      }
      IMPLANT_LOCK_STATE -> {
        return false
      }
      IMPLANT_LOCK_INFO -> {
        return false
      }
      ICS_ID -> {
        return false
      }
      START_IMPLANT_CONDITIONING_ACTION -> {
        return false
      }
      START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION -> {
        return false
      }
      IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> {
        // IMPLANT_IMPEDANCE_MEASUREMENT_DATA and NRI_MEASUREMENT_DATA are array-valued, but
        // BATTERY_MEASUREMENT_DATA returns false. A "_DATA" suffix alone does not decide the
        // shape.
        return true
      }
      STOP_IMPLANT_MEASUREMENT_ACTION -> {
        return false
      }
      IMPLANT_MEASUREMENT_INFO -> {
        return false
      }
      START_NRI_ACTION -> {
        return false
      }
      IMPLANT_TANK_VOLTAGE -> {
        return false
      }
      NRI_MEASUREMENT_DATA -> {
        return true
      }
      ELECTRIC_MUTE_ACTION -> {
        return false
      }
      ELECTRIC_MUTE -> {
        return false
      }
      ACOUSTIC_MUTE_ACTION -> {
        return false
      }
      ACOUSTIC_MUTE -> {
        return false
      }
      MUTE_CI_ACTION -> {
        return false
      }
      MUTE_CI -> {
        return false
      }
      ENTER_IMPLANT_MEASUREMENT_ACTION -> {
        return false
      }
      EXIT_IMPLANT_MEASUREMENT_ACTION -> {
        return false
      }
      ELECTRIC_VOLUME -> {
        return false
      }
      ELECTRIC_VOLUME_RANGE -> {
        return false
      }
      SET_ELECTRIC_VOLUME_ACTION -> {
        return false
      }
      EXCEPTION_LOG_BLOB_SPD -> {
        // Both *_LOG_BLOB_SPD ids, here and DEVICE_LOG_BLOB_SPD, are array-valued.
        return true
      }
      T_MIC_SIGNAL_STATUS -> {
        return false
      }
      PROGRESSIVE_LEVEL -> {
        return false
      }
      PROGRESSIVE_LEVEL_RANGE -> {
        return false
      }
      APPLY_PROGRESSIVE_LEVEL_ACTION -> {
        return false
      }
      SET_PROGRESSIVE_LEVEL_ACTION -> {
        return false
      }
      PLAY_IDENTIFICATION_LED_PATTERN_ACTION -> {
        return false
      }
      DEVICE_LOG_BLOB_SPD -> {
        return true
      }
      ATTACHED_POWER_SOURCE -> {
        return false
      }
      STIMULATION_CONTROL_ACTION -> {
        return false
      }
      START_BATTERY_ESTIMATION_MEASUREMENT_ACTION -> {
        return false
      }
      BATTERY_MEASUREMENT_DATA -> {
        // BATTERY_MEASUREMENT_DATA is scalar, unlike the implant and NRI measurement data ids.
        return false
      }
      ATTACHED_HEAD_PIECE -> {
        return false
      }
      IMPLANT_CONFIGURATION -> {
        return false
      }
      SET_CI_FITTING_SESSION_TYPE_ACTION -> {
        return false
      }
      IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> {
        return true
      }
      SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION -> {
        return false
      }
      HELIOS_PIF_ADDRESS -> {
        return false
      }
      PHONE_EAR_SIDE_CONFIG -> {
        return false
      }
      SET_VOLUME_OFFSET_ACTION -> {
        return false
      }
      VOLUME_OFFSET -> {
        return false
      }
      VOLUME_OFFSET_TABLE -> {
        // VOLUME_OFFSET_TABLE is array-valued while VOLUME_OFFSET and SET_VOLUME_OFFSET_ACTION are
        // scalar. Most *_TABLE / SET_* / plain-name triples in this list split the same way.
        return true
      }
      VOLUME_REFERENCE -> {
        return false
      }
      VOLUME_FULL_RANGE -> {
        return false
      }
      AMBIENT_BALANCE_TABLE -> {
        return true
      }
      RESET_USER_PARAMETERS_ACTION -> {
        return false
      }
      SET_BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_ACTION -> {
        return false
      }
      BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE -> {
        return true
      }
      SET_BINAURAL_BEAMFORMER_ENABLE_ACTION -> {
        return false
      }
      BINAURAL_BEAMFORMER_ENABLE_TABLE -> {
        return true
      }
      SET_BASS_TREBLE_ACTION -> {
        return false
      }
      BASS_TREBLE -> {
        return false
      }
      BASS_TREBLE_TABLE -> {
        return true
      }
      SET_BASS_TREBLE_OFFSET_ACTION -> {
        return false
      }
      BASS_TREBLE_OFFSET_TABLE -> {
        return true
      }
      ACTIVE_SITUATION -> {
        return false
      }
      VOLUME_STEP_TABLE_V2 -> {
        // Both VOLUME_STEP_TABLE ids, this one and the unversioned one further down, return true.
        return true
      }
      CONNECTION -> {
        return false
      }
      RESET_CONNECTION_RELATED_DATA_ACTION -> {
        return false
      }
      SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> {
        // This is one of the few action identifiers that return true. Most SET_..._ACTION ids here
        // are scalar, so an action name alone does not mean a scalar value.
        return true
      }
      PERSISTENT_ACCESS_ID_STATE -> {
        return false
      }
      VOLATILE_ACCESS_ID_STATE -> {
        return false
      }
      SERVER_LOCK_ACTION -> {
        return false
      }
      SERVER_LOCK_STATE -> {
        return false
      }
      CONFIG_TRANSACTION_ACTION -> {
        return false
      }
      CONFIG_TRANSACTION_STATE -> {
        return false
      }
      ATOMIC_ACCESS_ACTION -> {
        return false
      }
      ATOMIC_ACCESS_STATE -> {
        return false
      }
      REBOOT_ACTION -> {
        return false
      }
      BOOT_CYCLE_ID -> {
        return false
      }
      FITTING_DELTA_CYCLE_ID -> {
        return false
      }
      FITTING_ID -> {
        return false
      }
      CONFIGURATION_TYPE -> {
        return false
      }
      ACTIVITY_TUNING_SECRET -> {
        return false
      }
      RENDEZVOUS_ID -> {
        return false
      }
      HD_SCENARIO_CONTEXT_TABLE -> {
        return true
      }
      HD_SCENARIO_TABLE -> {
        return true
      }
      HD_SITUATION_CLUSTER_TABLE -> {
        return true
      }
      HD_SITUATION_TABLE -> {
        return true
      }
      ACTIVE_SCENARIO_CONTEXT -> {
        return false
      }
      STATIC_TOGGLE_SEQUENCE -> {
        return false
      }
      STATIC_TOGGLE_SEQUENCE_V2 -> {
        return false
      }
      DYNAMIC_TOGGLE_SEQUENCE -> {
        return false
      }
      TOGGLE_ACTION -> {
        return false
      }
      TOGGLE_ACTION_V2 -> {
        return false
      }
      DIRECT_ACTIVATION_ACTION -> {
        return false
      }
      DIRECT_ACTIVATION_ACTION_V2 -> {
        return false
      }
      HOME_SCENARIO_CONTEXT -> {
        return false
      }
      HOME_SCENARIO_CONTEXT_V2 -> {
        return false
      }
      HOME_ACTION -> {
        return false
      }
      STREAMING_TYPE_TABLE -> {
        return true
      }
      DATA_LOGGING_ENABLE -> {
        return false
      }
      DATA_LOGGING_ACCLIMATIZATION -> {
        return false
      }
      DATA_LOGGING_DEVICE -> {
        return false
      }
      DATA_LOGGING_USER -> {
        return false
      }
      DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> {
        return true
      }
      DATA_LOGGING_SLOT_CORRECTION_TABLE -> {
        return true
      }
      DATA_LOGGING_SLOT_USAGE_TABLE -> {
        return true
      }
      DATA_LOGGING_PROGRESSIVE_LEVEL -> {
        return false
      }
      DATA_LOGGING_T_MIC_USAGE_TABLE -> {
        return true
      }
      DATA_LOGGING_UNLOCK_USAGE_TABLE -> {
        return true
      }
      EXCEPTION_LOG -> {
        // EXCEPTION_LOG and EXCEPTION_LOG_BLOB return true, while their *_STATUS companions return
        // false. The same split holds for the event, program transition, battery data and heart
        // rate logs.
        return true
      }
      EXCEPTION_LOG_STATUS -> {
        return false
      }
      EXCEPTION_LOG_BLOB -> {
        return true
      }
      EXCEPTION_LOG_BLOB_STATUS -> {
        return false
      }
      EVENT_LOG_STATUS -> {
        return false
      }
      EVENT_LOG_TABLE -> {
        return true
      }
      SET_USAGE_LOGGING_STATE_ACTION -> {
        return false
      }
      USAGE_LOGGING_STATE -> {
        return false
      }
      USAGE_LOGGING_TOTAL_USAGE_TIME -> {
        return false
      }
      USAGE_LOGGING_BASELINE -> {
        return false
      }
      USAGE_LOGGING_ACCLIMATIZATION -> {
        return false
      }
      USAGE_LOGGING_ACCLIMATIZATION_V2 -> {
        return false
      }
      USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> {
        return true
      }
      USAGE_LOGGING_ADJUSTMENTS_TABLE -> {
        return true
      }
      USAGE_LOGGING_CORRECTION_TABLE -> {
        return true
      }
      USAGE_LOGGING_USAGE_TIME_TABLE -> {
        return true
      }
      AUTO_ACCLIMATIZATION_SETUP -> {
        return false
      }
      USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> {
        return false
      }
      USAGE_LOGGING_UNLOCK_USAGE_TABLE -> {
        return true
      }
      USAGE_LOGGING_TRIAL_BOOT_COUNT -> {
        return false
      }
      RESET_ACTIVITY_LOGGING_DATA_ACTION -> {
        return false
      }
      RESET_ROLLING_LOGS -> {
        return false
      }
      SET_ROLLING_LOG_STATE_ACTION -> {
        return false
      }
      CHARGING_PERIODS -> {
        // The CHARGING_PERIODS id itself is scalar. Its *_TABLE companions below return true.
        return false
      }
      CHARGING_PERIODS_TIME_TABLE -> {
        return true
      }
      CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> {
        return true
      }
      USAGE_PERIODS -> {
        // The USAGE_PERIODS id itself is scalar. All USAGE_PERIODS_*_TABLE ids return true.
        return false
      }
      USAGE_PERIODS_TIME_TABLE -> {
        return true
      }
      USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE -> {
        return true
      }
      UNIX_TIME_OF_BOOT -> {
        return false
      }
      USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE -> {
        return true
      }
      DOUBLE_TAP_LATENCY -> {
        return false
      }
      LOGGED_DOUBLE_TAP_LATENCY -> {
        return false
      }
      ACTIVE_VENT_SWITCHES -> {
        return false
      }
      LOGGED_ACTIVE_VENT_SWITCHES -> {
        return false
      }
      INTERVAL_LOGGING_INTERVAL_DURATION -> {
        return false
      }
      INTERVAL_LOGGING -> {
        // INTERVAL_LOGGING and INTERVAL_LOGGING_INTERVAL_DURATION are scalar. Every
        // INTERVAL_LOGGING_*_TABLE id, including each versioned one, returns true.
        return false
      }
      INTERVAL_LOGGING_ACTIVITY_TIME_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_STREAMING_USAGE_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2 -> {
        return true
      }
      INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3 -> {
        return true
      }
      INTERVAL_LOGGING_STEP_COUNT_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_TIME_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_WALKING_DISTANCE_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> {
        return true
      }
      LIVE_STREAMING_USAGE -> {
        return false
      }
      LIVE_STREAMING_USAGE_V2 -> {
        return false
      }
      LIVE_AMBIENT_CLASSIFICATION -> {
        return false
      }
      LIVE_ACTIVITY_TIME -> {
        return false
      }
      LIVE_STEP_COUNT -> {
        return false
      }
      LIVE_DOUBLE_TAP_STATS -> {
        return false
      }
      LIVE_SINGLE_TAP_STATS -> {
        return false
      }
      LIVE_WALKING_DISTANCE -> {
        return false
      }
      LIVE_RUNNING_DISTANCE -> {
        return false
      }
      HEART_RATE_STREAM_START_ACTION -> {
        return false
      }
      HEART_RATE_STREAM_DATA -> {
        return false
      }
      MANUAL_EXERCISE_MINUTES_START_ACTION -> {
        return false
      }
      LIVE_EXERCISE_MINUTES -> {
        return false
      }
      LIVE_ENERGY_EXPENDITURE -> {
        return false
      }
      LIVE_ENERGY_EXPENDITURE_V2 -> {
        return false
      }
      USAGE_PERIODS_EXERCISE_MINUTES_TABLE -> {
        return true
      }
      USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE -> {
        return true
      }
      USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE -> {
        return true
      }
      PROGRAM_TRANSITION_LOG_STATUS -> {
        return false
      }
      PROGRAM_TRANSITION_LOG_TABLE -> {
        return true
      }
      PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> {
        return true
      }
      BATTERY_DATA_LOG_STATUS -> {
        return false
      }
      BATTERY_DATA_LOG_TABLE -> {
        return true
      }
      HEART_RATE_MEASUREMENTS_STATUS -> {
        return false
      }
      HEART_RATE_MEASUREMENTS_TABLE -> {
        return true
      }
      HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE -> {
        return true
      }
      HEART_RATE_THRESHOLDS -> {
        return false
      }
      HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL -> {
        return false
      }
      SET_HEART_RATE_DSP_DEMO_MODE_ACTION -> {
        return false
      }
      RECEIVER_SENSOR_SELF_TEST_ACTION -> {
        return false
      }
      RECEIVER_SENSOR_SELF_TEST_RESULT_ACC_PPG -> {
        return false
      }
      RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW -> {
        return false
      }
      BASAL_METABOLIC_RATE -> {
        return false
      }
      MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE -> {
        return false
      }
      NOISE_CANCELLER_ACTIVITY -> {
        return false
      }
      WIND_NOISE_CANCELLER_ACTIVITY -> {
        return false
      }
      NARROW_BAND_COUPLING_FACTOR_ACTIVITY -> {
        return false
      }
      BEAM_FORMER_ACTIVITY -> {
        return false
      }
      REVERBERATION_CANCELLER_ACTIVITY -> {
        return false
      }
      SHOCK_CONTROL_ACTIVITY -> {
        return false
      }
      AUTOMATES -> {
        // AUTOMATES and AUTOMAT_PROPORTION_STATES return true, while the *_PROPORTION_STATE ids
        // elsewhere return false.
        return true
      }
      AUTOMAT_PROPORTION_STATES -> {
        return true
      }
      SET_AUTOMAT_WORKING_POINT_ACTION -> {
        return false
      }
      RELEASE_AUTOMAT_WORKING_POINT_ACTION -> {
        return false
      }
      DOUBLE_TAP_DEMO_MODE -> {
        return false
      }
      PLAY_BEEP_ACTION -> {
        return false
      }
      DISABLE_WIRELESS_COMMUNICATION_ACTION -> {
        return false
      }
      DISABLED_WIRELESS_PROTOCOLS -> {
        return false
      }
      BINAURAL_STATE_RECOVERY_ACTION -> {
        return false
      }
      BINAURAL_CONNECTION_STATUS -> {
        return false
      }
      DOUBLE_TAP_CONFIGURATION -> {
        return false
      }
      CROS_DOUBLE_TAP_CONFIGURATION -> {
        return false
      }
      TAP_SENSITIVITY -> {
        return false
      }
      SINGLE_TAP_SENSITIVITY -> {
        return false
      }
      BINAURAL_ROLE -> {
        return false
      }
      BINAURAL_CONFIG -> {
        return false
      }
      ENABLE_WIRELESS_PROTOCOLS_ACTION -> {
        return false
      }
      DISABLE_WIRELESS_PROTOCOLS_ACTION -> {
        return false
      }
      BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG -> {
        return false
      }
      BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG -> {
        return false
      }
      CLEAR_BLE_AUDIO_BROADCAST_ACTION -> {
        return false
      }
      PROGRAM_INSTANCE_KEY_TABLE -> {
        return true
      }
      USER_PROGRAM_INSTANCE_NUMBER_TABLE -> {
        return true
      }
      END_USER_ADJUSTMENT_CONFIG_TABLE -> {
        return true
      }
      VOLUME -> {
        return false
      }
      VOLUME_RANGE -> {
        return false
      }
      SET_VOLUME_ACTION -> {
        return false
      }
      SET_VOLUME_ACTION_V2 -> {
        return false
      }
      SET_END_USER_ADJUSTMENT_ACTION -> {
        return false
      }
      SET_END_USER_ADJUSTMENT_ACTION_V2 -> {
        return false
      }
      VOLUME_BEHAVIOR -> {
        return false
      }
      T_NOISER_VOLUME -> {
        return false
      }
      T_NOISER_VOLUME_RANGE -> {
        return false
      }
      SET_T_NOISER_VOLUME_ACTION -> {
        return false
      }
      SET_T_NOISER_VOLUME_ACTION_V2 -> {
        return false
      }
      CROS_BALANCE -> {
        return false
      }
      CROS_BALANCE_RANGE -> {
        return false
      }
      SET_CROS_BALANCE_ACTION -> {
        return false
      }
      SET_CROS_BALANCE_ACTION_V2 -> {
        return false
      }
      AMBIENT_BALANCE -> {
        return false
      }
      AMBIENT_BALANCE_RANGE -> {
        return false
      }
      SET_AMBIENT_BALANCE_ACTION -> {
        return false
      }
      SET_AMBIENT_BALANCE_ACTION_V2 -> {
        return false
      }
      SET_MIC_ATTENUATION_ACTION -> {
        return false
      }
      SET_MIC_ATTENUATION_ACTION_V2 -> {
        return false
      }
      SET_CROS_MUTE_ACTION -> {
        return false
      }
      CROS_MUTE -> {
        return false
      }
      ZOOM_CONTROL -> {
        return false
      }
      SET_ZOOM_DIRECTION_ACTION -> {
        return false
      }
      SET_ZOOM_DIRECTION_ACTION_V2 -> {
        return false
      }
      MIC_ATTENUATION -> {
        return false
      }
      DYNAMIC_SERVICE_ACCEPT_ACTION -> {
        return false
      }
      DYNAMIC_SERVICE_ACTION_V2 -> {
        return false
      }
      DYNAMIC_SERVICE_REJECT_ACTION -> {
        return false
      }
      HFP_SERVICE_STATE_TABLE -> {
        return true
      }
      DM_SERVICE_STATE_TABLE -> {
        return true
      }
      DM30_SERVICE_STATE_TABLE -> {
        return true
      }
      A2DP_SERVICE_STATE_TABLE -> {
        return true
      }
      HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE -> {
        return true
      }
      BT_CLASSIC_DEVICE_TABLE -> {
        return true
      }
      BT_CLASSIC_PAIRING_INFO_TABLE -> {
        return true
      }
      BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> {
        return true
      }
      BLE_PAIRED_DEVICE_INFO_TABLE -> {
        return true
      }
      MY_REMOTE_DEVICE_ID -> {
        return false
      }
      DEVICE_NAMES -> {
        // DEVICE_NAMES and DEVICE_NAMES_V2 return false despite the plural name.
        return false
      }
      DEVICE_NAMES_V2 -> {
        return false
      }
      DEVICE_NAME -> {
        return false
      }
      BLE_AUDIO_COORDINATED_SET_NAME -> {
        return false
      }
      PHONE_EAR_SIDE -> {
        return false
      }
      DM_DEVICE_TABLE -> {
        return true
      }
      DM30_DEVICE_TABLE -> {
        return true
      }
      DM_GROUPED_DEVICE_INFO_TABLE -> {
        return true
      }
      SET_BT_CLASSIC_PAIRABLE_MODE_ACTION -> {
        return false
      }
      DELETE_WIRELESS_PAIRINGS_ACTION -> {
        return false
      }
      DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION -> {
        return false
      }
      SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION -> {
        return false
      }
      BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> {
        return true
      }
      SERVICE_PAIRING_WRITE_BEGIN_ACTION -> {
        return false
      }
      SERVICE_PAIRING_WRITE_END_ACTION -> {
        return false
      }
      FITTING_DELTA_INDEX_TABLE -> {
        return true
      }
      INPUT_GAIN_DELTA20_TABLE -> {
        return true
      }
      INPUT_GAIN_DELTA20_TABLE_V2 -> {
        return true
      }
      SET_INPUT_GAIN_DELTA20_ACTION -> {
        return false
      }
      SET_INPUT_GAIN_DELTA20_ACTION_V2 -> {
        return false
      }
      NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> {
        return false
      }
      WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> {
        return false
      }
      NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION -> {
        return false
      }
      BEAM_FORMER_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_BEAM_FORMER_STRENGTH_DELTA_ACTION -> {
        return false
      }
      BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION -> {
        return false
      }
      BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE -> {
        return true
      }
      SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION -> {
        return false
      }
      REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION -> {
        return false
      }
      SHOCK_CONTROL_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION -> {
        return false
      }
      SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION -> {
        return false
      }
      SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> {
        return false
      }
      FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION -> {
        return false
      }
      SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION -> {
        return false
      }
      SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION -> {
        return false
      }
      ROGER_LICENSES -> {
        return false
      }
      ACCUMULATED_WIRELESS_STATISTICS -> {
        return false
      }
      ACCUMULATED_WIRELESS_STATISTICS_V2 -> {
        return false
      }
      BT_CLASSIC_RX_STATISTICS -> {
        return false
      }
      BT_CLASSIC_RX_STATISTICS_V2 -> {
        return false
      }
      BT_CLASSIC_RX_STATISTICS_V3 -> {
        return false
      }
      BT_CLASSIC_RX_STATISTICS_V4 -> {
        // Only this fourth version is array-valued. Versions one to three return false, so each
        // version suffix needs its own check here rather than copying its predecessor's value.
        return true
      }
      BT_LOW_ENERGY_RX_STATISTICS -> {
        // BT_LOW_ENERGY_RX_STATISTICS is scalar even though BLE_RX_STATISTICS returns true.
        return false
      }
      BLE_RX_STATISTICS -> {
        // BLE_RX_STATISTICS returns true while BT_LOW_ENERGY_RX_STATISTICS above returns false.
        // The two similar names do not share a shape.
        return true
      }
      DM_RX_STATISTICS -> {
        return false
      }
      DM_RX_STATISTICS_V2 -> {
        // The second version is array-valued while DM_RX_STATISTICS is not, so callers reading
        // both need to branch on this property.
        return true
      }
      SBP_RX_STATISTICS -> {
        return false
      }
      SBP_CTRL_DATA_RX_STATISTICS -> {
        return false
      }
      SBP_STATISTICS -> {
        // SBP_STATISTICS is array-valued, unlike SBP_RX_STATISTICS and SBP_CTRL_DATA_RX_STATISTICS
        // just above it.
        return true
      }
      BLE_ADVERTISING_CONTENT -> {
        return false
      }
      BLE_MEASURED_BEACON_POWER -> {
        return false
      }
      REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION -> {
        return false
      }
      BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS -> {
        return false
      }
      AUTO_ON_OUT_OF_CHARGER -> {
        return false
      }
      CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE -> {
        return false
      }
      CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> {
        return false
      }
      GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> {
        // This mapping is scalar. Compare AUTOMAT_CLASS_TO_SITUATION_MAPPING, which returns true.
        return false
      }
      AUTOMAT_CLASS_TO_SITUATION_MAPPING -> {
        // AUTOMAT_CLASS_TO_SITUATION_MAPPING is array-valued, while
        // GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING above returns false. A "MAPPING" suffix does
        // not decide the shape.
        return true
      }
      DATA_LOGGING_GHOST_AUTOMAT_USAGE -> {
        return false
      }
      HFP_SUPPORT_WIDE_BAND_SPEECH -> {
        return false
      }
      BT_CLASSIC_HFP_ALLOWED -> {
        return false
      }
      SET_BLE_AUDIO_BROADCAST_ACTION -> {
        return false
      }
      FEATURE_ACTIVITIES -> {
        // The activity, raw proportion and broadband level ids and their *_SHORT_TERM_HISTORY
        // variants all return true, even without a TABLE suffix.
        return true
      }
      FEATURE_ACTIVITIES_SHORT_TERM_HISTORY -> {
        return true
      }
      MAIN_CLASSIFIER_RAW_PROPORTIONS -> {
        return true
      }
      MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY -> {
        return true
      }
      AMBIENT_BROADBAND_SIGNAL_LEVELS -> {
        return true
      }
      AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY -> {
        return true
      }
      SELF_TEST_INFO -> {
        return false
      }
      PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> {
        return true
      }
      RESET_BIG_DATA_STATISTICS_ACTION -> {
        return false
      }
      TIME_SINCE_REBOOT -> {
        return false
      }
      HAS_SBP_CONFIG_CHANGED -> {
        return false
      }
      DISABLED_SECURITY_MECHANISMS -> {
        return false
      }
      ENABLE_SECURITY_MECHANISMS_ACTION -> {
        return false
      }
      DELETE_SECURITY_ASSOCIATIONS_ACTION -> {
        return false
      }
      TRIGGER_SSMP_GESTURE_AUTH_ACTION -> {
        return false
      }
      TRIGGER_SSMP_NLW2_AUTH_ACTION -> {
        return false
      }
      SSMP_GESTURE_AUTH_STATE -> {
        return false
      }
      SET_X_DOM_BASE_CHAR_ACTION -> {
        return false
      }
      X_DOM_BASE_CHAR -> {
        return false
      }
      SET_X_DOM_MAX_CHAR_ACTION -> {
        return false
      }
      X_DOM_MAX_CHAR -> {
        return false
      }
      X_DOM_SITUATION_DELTA_TABLE -> {
        // In the X_DOM family, only the situation delta table and the EQ ids return true. The base
        // char, max char and offset ids are scalar.
        return true
      }
      SET_X_DOM_BASE_CHAR_OFFSET_ACTION -> {
        return false
      }
      X_DOM_BASE_CHAR_OFFSET -> {
        return false
      }
      AAS_BROADBAND_SIGNAL_LEVELS -> {
        // AAS_BROADBAND_SIGNAL_LEVELS matches AMBIENT_BROADBAND_SIGNAL_LEVELS in returning true.
        return true
      }
      DISABLED_GESTURE_ACTION_CATEGORIES -> {
        return false
      }
      OTC_FACTORY_STATE -> {
        return false
      }
      VOLUME_STEP_TABLE -> {
        return true
      }
      BAS_SPATIAL_STATE -> {
        return false
      }
      CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE -> {
        return false
      }
      X_DOM_EQ_RANGE -> {
        // X_DOM_EQ_RANGE is array-valued, while the other *_RANGE ids (VOLUME_RANGE,
        // CROS_BALANCE_RANGE, ELECTRIC_VOLUME_RANGE and so on) return false.
        return true
      }
      X_DOM_EQ -> {
        return true
      }
      SET_X_DOM_EQ_ACTION -> {
        // SET_X_DOM_EQ_ACTION returns true, like the whole X_DOM_EQ group from X_DOM_EQ_RANGE to
        // X_DOM_EQ_BAND_MAPPING. Other set actions such as SET_X_DOM_BASE_CHAR_ACTION return
        // false.
        return true
      }
      X_DOM_EQ_STEP_TABLE -> {
        return true
      }
      X_DOM_EQ_BAND_MAPPING -> {
        return true
      }
      WIND_NOISE_CANCELLER_GLOBAL_DISABLE -> {
        return false
      }
      SET_STEERING_OVERRIDE_ACTION -> {
        return false
      }
      STEERING_OVERRIDE -> {
        return false
      }
      STEERING_OVERRIDE_CONFIG_TABLE -> {
        return true
      }
      COMFORT_CONTROL_STRENGTH_TABLE -> {
        return true
      }
      SET_COMFORT_CONTROL_STRENGTH_ACTION -> {
        return false
      }
      COMFORT_CONTROL -> {
        return false
      }
      CLARITY_CONTROL_STRENGTH_TABLE -> {
        return true
      }
      SET_CLARITY_CONTROL_STRENGTH_ACTION -> {
        return false
      }
      CLARITY_CONTROL -> {
        return false
      }
      DIRECTIONALITY_CONTROL_STRENGTH_TABLE -> {
        return true
      }
      SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION -> {
        return false
      }
      DIRECTIONALITY_CONTROL -> {
        return false
      }
      DIRECTIONALITY_CONTROL_CONFIG_TABLE -> {
        // DIRECTIONALITY_CONTROL_CONFIG_TABLE follows the *_TABLE pattern and returns true, while
        // DIRECTIONALITY_CONTROL itself is scalar.
        return true
      }
      FEEDBACK_CANCELLER_STRENGTH_TABLE -> {
        return true
      }
      SHOCK_CONTROL_STRENGTH_TABLE -> {
        return true
      }
      WIND_NOISE_CANCELLER_STRENGTH_TABLE -> {
        return true
      }
      AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> {
        return false
      }
      ADDED_OPTIONAL_SCENARIO_CONTEXTS -> {
        return false
      }
      USAGE_LOGGING_GHOST_AUTOMAT -> {
        return false
      }
      USAGE_LOGGING_GHOST_AUTOMAT_V2 -> {
        return false
      }
      USAGE_LOGGING_GHOST_AUTOMAT_V3 -> {
        return false
      }
      USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> {
        return false
      }
      USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> {
        return false
      }
      USAGE_LOGGING_SPEECH_LOCATOR -> {
        return false
      }
      USAGE_LOGGING_AMBIENT_LEVELS -> {
        return false
      }
      INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE -> {
        return true
      }
      INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> {
        return true
      }
      INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V3 -> {
        return true
      }
      INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> {
        return true
      }
      CROS_STREAM_MODE -> {
        return false
      }
      PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE -> {
        return false
      }
      PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS -> {
        return false
      }
      PRINCE_DP1_SOUND_RECOVER3_PARAMETERS -> {
        return false
      }
      TRANSFER_FUNCTION_MEASUREMENT_START_ACTION -> {
        return false
      }
      TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION -> {
        return false
      }
      TRANSFER_FUNCTION_MEASUREMENT_STATUS -> {
        return false
      }
      TRANSFER_FUNCTION_MEASUREMENT_INFORMATION -> {
        // TRANSFER_FUNCTION_MEASUREMENT_INFORMATION is scalar, unlike the correlation ids below.
        return false
      }
      TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS -> {
        return false
      }
      TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1 -> {
        // The correlation ids of the transfer function measurement are array-valued. Its status,
        // information and scenario context ids are not.
        return true
      }
      TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1 -> {
        return true
      }
      TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1 -> {
        return true
      }
      TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2 -> {
        return true
      }
      TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT2 -> {
        return true
      }
      DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE -> {
        return true
      }
      SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION -> {
        return false
      }
      DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE -> {
        return true
      }
      SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION -> {
        return false
      }
      DNN_NOISE_REDUCTION_CONTROL -> {
        return false
      }
      SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> {
        // This last branch returns true like the other *_TABLE ids. A new identifier added after
        // it still needs a branch for the when to stay complete.
        return true
      }
    }
  }
