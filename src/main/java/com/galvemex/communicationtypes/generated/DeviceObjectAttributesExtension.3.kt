package com.galvemex.communicationtypes.generated

// Whether the device object can be read; actions are write-only.
val DeviceObjectId.isReadable: Boolean
    get() = when (this) {
        // The when has no else branch, so it must list every DeviceObjectId constant, and adding a
        // constant without a branch here stops the build. An else would instead give new ids a
        // silent default. Each branch returns a constant, with no I/O.
        DeviceObjectId.TEST_NUMERIC -> true
        DeviceObjectId.TEST_NUMERIC_ARRAY -> true
        DeviceObjectId.TEST_STRUCT1 -> true
        DeviceObjectId.TEST_STRUCT1_ARRAY -> true
        DeviceObjectId.TEST_STRUCT2 -> true
        DeviceObjectId.TEST_STRUCT2_ARRAY -> true
        DeviceObjectId.TEST_NUMERIC_QUANTIZED -> true
        DeviceObjectId.TEST_NUMERIC_ARRAY_QUANTIZED -> true
        DeviceObjectId.TEST_DYNAMIC_ARRAY -> true
        DeviceObjectId.TEST_MAX_READ_ARRAY -> true
        DeviceObjectId.TEST_MAX_READ_WRITE_ARRAY -> true
        DeviceObjectId.TEST_MAX_READ -> true
        DeviceObjectId.TEST_MAX_READ_WRITE -> true
        DeviceObjectId.TEST_CRASH -> true
        DeviceObjectId.BATTERY_STATE -> true
        DeviceObjectId.BATTERY_STATE_V2 -> true
        DeviceObjectId.BATTERY_STATE_ESTIMATE -> true
        DeviceObjectId.BATTERY_STATE_OF_CHARGE -> true
        DeviceObjectId.BATTERY_CHARGING_STATE -> true
        DeviceObjectId.BATTERY_STATE_OF_HEALTH -> true
        DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2 -> true
        DeviceObjectId.BATTERY_STATE_OF_CHARGE_AT_CHARGING_START -> true
        DeviceObjectId.BATTERY_ID -> true
        DeviceObjectId.BATTERY_GAUGE -> true
        DeviceObjectId.RECHARGEABLE_BATTERY_VOLTAGE -> true
        DeviceObjectId.BATTERY_REMAINING_USAGE_TIME -> true
        // This reset is write-only, while the usage time it resets (the branch above) stays
        // readable.
        DeviceObjectId.RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION -> false
        DeviceObjectId.MINSKY_STATE -> true
        DeviceObjectId.RECEIVER_ID_DATA -> true
        DeviceObjectId.RECEIVER_ACTIVE_VENT -> true
        DeviceObjectId.RECEIVER_SENSOR_IDENTIFICATION -> true
        DeviceObjectId.ACCELEROMETER_SELF_TEST_ACTION -> false
        DeviceObjectId.ACCELEROMETER_SELF_TEST_RESULT -> true
        DeviceObjectId.IMPLANT_LOCK_STATE -> true
        DeviceObjectId.IMPLANT_LOCK_INFO -> true
        DeviceObjectId.ICS_ID -> true
        // Conditioning, impedance measurement start and measurement stop are write-only. The
        // measurement info and impedance data ids are readable.
        DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION -> false
        DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION -> false
        DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION -> false
        DeviceObjectId.IMPLANT_MEASUREMENT_INFO -> true
        DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> true
        DeviceObjectId.START_NRI_ACTION -> false
        DeviceObjectId.IMPLANT_TANK_VOLTAGE -> true
        DeviceObjectId.NRI_MEASUREMENT_DATA -> true
        // Each mute comes as a pair. The write-only *_ACTION id sits next to a readable id of the
        // same name without the suffix. If one of the pair is renamed or removed, keep the other
        // branch in step.
        DeviceObjectId.ELECTRIC_MUTE_ACTION -> false
        DeviceObjectId.ELECTRIC_MUTE -> true
        DeviceObjectId.ACOUSTIC_MUTE_ACTION -> false
        DeviceObjectId.ACOUSTIC_MUTE -> true
        DeviceObjectId.MUTE_CI_ACTION -> false
        DeviceObjectId.MUTE_CI -> true
        // Entering and exiting implant measurement are both write-only.
        DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION -> false
        DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION -> false
        DeviceObjectId.ELECTRIC_VOLUME -> true
        DeviceObjectId.ELECTRIC_VOLUME_RANGE -> true
        // Setting the electric volume is write-only. The value and its range (the two branches
        // above) are readable.
        DeviceObjectId.SET_ELECTRIC_VOLUME_ACTION -> false
        DeviceObjectId.EXCEPTION_LOG_BLOB_SPD -> true
        DeviceObjectId.T_MIC_SIGNAL_STATUS -> true
        DeviceObjectId.PROGRESSIVE_LEVEL -> true
        DeviceObjectId.PROGRESSIVE_LEVEL_RANGE -> true
        // Applying and setting the progressive level are both write-only. The level and its range
        // above are readable.
        DeviceObjectId.APPLY_PROGRESSIVE_LEVEL_ACTION -> false
        DeviceObjectId.SET_PROGRESSIVE_LEVEL_ACTION -> false
        DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION -> false
        DeviceObjectId.DEVICE_LOG_BLOB_SPD -> true
        DeviceObjectId.ATTACHED_POWER_SOURCE -> true
        DeviceObjectId.STIMULATION_CONTROL_ACTION -> false
        DeviceObjectId.START_BATTERY_ESTIMATION_MEASUREMENT_ACTION -> false
        DeviceObjectId.BATTERY_MEASUREMENT_DATA -> true
        DeviceObjectId.ATTACHED_HEAD_PIECE -> true
        DeviceObjectId.IMPLANT_CONFIGURATION -> true
        DeviceObjectId.SET_CI_FITTING_SESSION_TYPE_ACTION -> false
        DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> true
        DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION -> false
        DeviceObjectId.HELIOS_PIF_ADDRESS -> true
        DeviceObjectId.PHONE_EAR_SIDE_CONFIG -> true
        DeviceObjectId.SET_VOLUME_OFFSET_ACTION -> false
        DeviceObjectId.VOLUME_OFFSET -> true
        DeviceObjectId.VOLUME_OFFSET_TABLE -> true
        DeviceObjectId.VOLUME_REFERENCE -> true
        DeviceObjectId.VOLUME_FULL_RANGE -> true
        DeviceObjectId.AMBIENT_BALANCE_TABLE -> true
        DeviceObjectId.RESET_USER_PARAMETERS_ACTION -> false
        DeviceObjectId.SET_BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_ACTION -> false
        DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE -> true
        DeviceObjectId.SET_BINAURAL_BEAMFORMER_ENABLE_ACTION -> false
        DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE -> true
        DeviceObjectId.SET_BASS_TREBLE_ACTION -> false
        DeviceObjectId.BASS_TREBLE -> true
        DeviceObjectId.BASS_TREBLE_TABLE -> true
        DeviceObjectId.SET_BASS_TREBLE_OFFSET_ACTION -> false
        DeviceObjectId.BASS_TREBLE_OFFSET_TABLE -> true
        DeviceObjectId.ACTIVE_SITUATION -> true
        DeviceObjectId.VOLUME_STEP_TABLE_V2 -> true
        DeviceObjectId.CONNECTION -> true
        DeviceObjectId.RESET_CONNECTION_RELATED_DATA_ACTION -> false
        DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> false
        DeviceObjectId.PERSISTENT_ACCESS_ID_STATE -> true
        DeviceObjectId.VOLATILE_ACCESS_ID_STATE -> true
        DeviceObjectId.SERVER_LOCK_ACTION -> false
        DeviceObjectId.SERVER_LOCK_STATE -> true
        // The config transaction, the server lock (just above) and the atomic access (just below)
        // each pair a write-only action with a readable *_STATE id.
        DeviceObjectId.CONFIG_TRANSACTION_ACTION -> false
        DeviceObjectId.CONFIG_TRANSACTION_STATE -> true
        DeviceObjectId.ATOMIC_ACCESS_ACTION -> false
        DeviceObjectId.ATOMIC_ACCESS_STATE -> true
        DeviceObjectId.REBOOT_ACTION -> false
        DeviceObjectId.BOOT_CYCLE_ID -> true
        DeviceObjectId.FITTING_DELTA_CYCLE_ID -> true
        DeviceObjectId.FITTING_ID -> true
        DeviceObjectId.CONFIGURATION_TYPE -> true
        DeviceObjectId.ACTIVITY_TUNING_SECRET -> true
        DeviceObjectId.RENDEZVOUS_ID -> true
        DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> true
        DeviceObjectId.HD_SCENARIO_TABLE -> true
        DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> true
        DeviceObjectId.HD_SITUATION_TABLE -> true
        DeviceObjectId.ACTIVE_SCENARIO_CONTEXT -> true
        DeviceObjectId.STATIC_TOGGLE_SEQUENCE -> true
        DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2 -> true
        // Versioned ids keep the readability of their base id. Both toggle actions are write-only,
        // while both static toggle sequences stay readable.
        DeviceObjectId.TOGGLE_ACTION -> false
        DeviceObjectId.TOGGLE_ACTION_V2 -> false
        DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> true
        DeviceObjectId.DIRECT_ACTIVATION_ACTION -> false
        DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 -> false
        DeviceObjectId.HOME_SCENARIO_CONTEXT -> true
        DeviceObjectId.HOME_SCENARIO_CONTEXT_V2 -> true
        DeviceObjectId.HOME_ACTION -> false
        DeviceObjectId.STREAMING_TYPE_TABLE -> true
        DeviceObjectId.DATA_LOGGING_ENABLE -> true
        DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION -> true
        DeviceObjectId.DATA_LOGGING_DEVICE -> true
        DeviceObjectId.DATA_LOGGING_USER -> true
        DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> true
        DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> true
        DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> true
        DeviceObjectId.DATA_LOGGING_PROGRESSIVE_LEVEL -> true
        DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE -> true
        DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE -> true
        DeviceObjectId.EXCEPTION_LOG -> true
        DeviceObjectId.EXCEPTION_LOG_BLOB -> true
        DeviceObjectId.EXCEPTION_LOG_STATUS -> true
        DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS -> true
        DeviceObjectId.EVENT_LOG_STATUS -> true
        DeviceObjectId.EVENT_LOG_TABLE -> true
        DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION -> false
        DeviceObjectId.USAGE_LOGGING_STATE -> true
        DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME -> true
        DeviceObjectId.USAGE_LOGGING_BASELINE -> true
        DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION -> true
        DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2 -> true
        DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> true
        DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> true
        DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> true
        DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> true
        DeviceObjectId.AUTO_ACCLIMATIZATION_SETUP -> true
        DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> true
        DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> true
        DeviceObjectId.USAGE_LOGGING_TRIAL_BOOT_COUNT -> true
        // These three ids are all write-only, including RESET_ROLLING_LOGS, which does not end in
        // _ACTION.
        DeviceObjectId.RESET_ACTIVITY_LOGGING_DATA_ACTION -> false
        // This id is write-only although its name has no _ACTION suffix. Readability cannot be
        // inferred from the name, so look it up here rather than by matching a suffix.
        DeviceObjectId.RESET_ROLLING_LOGS -> false
        DeviceObjectId.SET_ROLLING_LOG_STATE_ACTION -> false
        DeviceObjectId.CHARGING_PERIODS -> true
        DeviceObjectId.CHARGING_PERIODS_TIME_TABLE -> true
        DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> true
        DeviceObjectId.USAGE_PERIODS -> true
        DeviceObjectId.USAGE_PERIODS_TIME_TABLE -> true
        DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE -> true
        DeviceObjectId.UNIX_TIME_OF_BOOT -> true
        DeviceObjectId.USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE -> true
        DeviceObjectId.DOUBLE_TAP_LATENCY -> true
        DeviceObjectId.LOGGED_DOUBLE_TAP_LATENCY -> true
        DeviceObjectId.ACTIVE_VENT_SWITCHES -> true
        DeviceObjectId.LOGGED_ACTIVE_VENT_SWITCHES -> true
        DeviceObjectId.INTERVAL_LOGGING_INTERVAL_DURATION -> true
        DeviceObjectId.INTERVAL_LOGGING -> true
        DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2 -> true
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3 -> true
        DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> true
        DeviceObjectId.LIVE_STREAMING_USAGE -> true
        DeviceObjectId.LIVE_STREAMING_USAGE_V2 -> true
        DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION -> true
        DeviceObjectId.LIVE_ACTIVITY_TIME -> true
        DeviceObjectId.LIVE_STEP_COUNT -> true
        DeviceObjectId.LIVE_DOUBLE_TAP_STATS -> true
        DeviceObjectId.LIVE_SINGLE_TAP_STATS -> true
        DeviceObjectId.LIVE_WALKING_DISTANCE -> true
        DeviceObjectId.LIVE_RUNNING_DISTANCE -> true
        // Starting the heart rate stream is write-only. The stream data in the next branch is
        // readable.
        DeviceObjectId.HEART_RATE_STREAM_START_ACTION -> false
        DeviceObjectId.HEART_RATE_STREAM_DATA -> true
        DeviceObjectId.MANUAL_EXERCISE_MINUTES_START_ACTION -> false
        DeviceObjectId.LIVE_EXERCISE_MINUTES -> true
        DeviceObjectId.LIVE_ENERGY_EXPENDITURE -> true
        DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2 -> true
        DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE -> true
        DeviceObjectId.USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE -> true
        DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE -> true
        DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS -> true
        DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE -> true
        DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> true
        DeviceObjectId.BATTERY_DATA_LOG_STATUS -> true
        DeviceObjectId.BATTERY_DATA_LOG_TABLE -> true
        DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS -> true
        DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE -> true
        DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE -> true
        DeviceObjectId.HEART_RATE_THRESHOLDS -> true
        DeviceObjectId.HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL -> true
        DeviceObjectId.SET_HEART_RATE_DSP_DEMO_MODE_ACTION -> false
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_ACTION -> false
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_ACC_PPG -> true
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW -> true
        DeviceObjectId.BASAL_METABOLIC_RATE -> true
        DeviceObjectId.MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE -> true
        DeviceObjectId.NOISE_CANCELLER_ACTIVITY -> true
        DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY -> true
        DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_ACTIVITY -> true
        DeviceObjectId.BEAM_FORMER_ACTIVITY -> true
        DeviceObjectId.REVERBERATION_CANCELLER_ACTIVITY -> true
        DeviceObjectId.SHOCK_CONTROL_ACTIVITY -> true
        DeviceObjectId.AUTOMATES -> true
        DeviceObjectId.AUTOMAT_PROPORTION_STATES -> true
        // Setting and releasing the automat working point are both write-only.
        DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION -> false
        DeviceObjectId.RELEASE_AUTOMAT_WORKING_POINT_ACTION -> false
        DeviceObjectId.DOUBLE_TAP_DEMO_MODE -> true
        DeviceObjectId.PLAY_BEEP_ACTION -> false
        DeviceObjectId.DISABLE_WIRELESS_COMMUNICATION_ACTION -> false
        DeviceObjectId.DISABLED_WIRELESS_PROTOCOLS -> true
        DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION -> false
        DeviceObjectId.BINAURAL_CONNECTION_STATUS -> true
        DeviceObjectId.DOUBLE_TAP_CONFIGURATION -> true
        DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION -> true
        DeviceObjectId.TAP_SENSITIVITY -> true
        DeviceObjectId.SINGLE_TAP_SENSITIVITY -> true
        DeviceObjectId.BINAURAL_ROLE -> true
        DeviceObjectId.BINAURAL_CONFIG -> true
        // Enabling and disabling wireless protocols are write-only. DISABLED_WIRELESS_PROTOCOLS
        // above is the readable id.
        DeviceObjectId.ENABLE_WIRELESS_PROTOCOLS_ACTION -> false
        DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION -> false
        DeviceObjectId.BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG -> true
        DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG -> true
        DeviceObjectId.CLEAR_BLE_AUDIO_BROADCAST_ACTION -> false
        DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> true
        DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE -> true
        DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> true
        DeviceObjectId.VOLUME -> true
        DeviceObjectId.VOLUME_RANGE -> true
        // For volume, T_NOISER volume, CROS balance, ambient balance and mic attenuation, the
        // plain and _V2 set actions are all write-only. The value and range ids are readable.
        DeviceObjectId.SET_VOLUME_ACTION -> false
        DeviceObjectId.SET_VOLUME_ACTION_V2 -> false
        DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION -> false
        DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION_V2 -> false
        DeviceObjectId.VOLUME_BEHAVIOR -> true
        DeviceObjectId.T_NOISER_VOLUME -> true
        DeviceObjectId.T_NOISER_VOLUME_RANGE -> true
        DeviceObjectId.SET_T_NOISER_VOLUME_ACTION -> false
        DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2 -> false
        DeviceObjectId.CROS_BALANCE -> true
        DeviceObjectId.CROS_BALANCE_RANGE -> true
        DeviceObjectId.SET_CROS_BALANCE_ACTION -> false
        DeviceObjectId.SET_CROS_BALANCE_ACTION_V2 -> false
        DeviceObjectId.AMBIENT_BALANCE -> true
        DeviceObjectId.AMBIENT_BALANCE_RANGE -> true
        DeviceObjectId.SET_AMBIENT_BALANCE_ACTION -> false
        DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2 -> false
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION -> false
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2 -> false
        DeviceObjectId.SET_CROS_MUTE_ACTION -> false
        DeviceObjectId.CROS_MUTE -> true
        DeviceObjectId.ZOOM_CONTROL -> true
        DeviceObjectId.SET_ZOOM_DIRECTION_ACTION -> false
        DeviceObjectId.SET_ZOOM_DIRECTION_ACTION_V2 -> false
        DeviceObjectId.MIC_ATTENUATION -> true
        DeviceObjectId.DYNAMIC_SERVICE_ACCEPT_ACTION -> false
        // This write-only id ends in _ACTION_V2, not _ACTION, and has no ACCEPT or REJECT in its
        // name, unlike the ids on either side. A suffix check for _ACTION alone would miss it.
        DeviceObjectId.DYNAMIC_SERVICE_ACTION_V2 -> false
        DeviceObjectId.DYNAMIC_SERVICE_REJECT_ACTION -> false
        DeviceObjectId.HFP_SERVICE_STATE_TABLE -> true
        DeviceObjectId.DM_SERVICE_STATE_TABLE -> true
        DeviceObjectId.DM30_SERVICE_STATE_TABLE -> true
        DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> true
        DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE -> true
        DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> true
        DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE -> true
        DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> true
        DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE -> true
        DeviceObjectId.MY_REMOTE_DEVICE_ID -> true
        DeviceObjectId.DEVICE_NAMES -> true
        DeviceObjectId.DEVICE_NAMES_V2 -> true
        DeviceObjectId.DEVICE_NAME -> true
        DeviceObjectId.BLE_AUDIO_COORDINATED_SET_NAME -> true
        DeviceObjectId.PHONE_EAR_SIDE -> true
        DeviceObjectId.DM_DEVICE_TABLE -> true
        DeviceObjectId.DM30_DEVICE_TABLE -> true
        DeviceObjectId.DM_GROUPED_DEVICE_INFO_TABLE -> true
        DeviceObjectId.SET_BT_CLASSIC_PAIRABLE_MODE_ACTION -> false
        // Deleting pairings, in every form, is write-only.
        DeviceObjectId.DELETE_WIRELESS_PAIRINGS_ACTION -> false
        DeviceObjectId.DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION -> false
        DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION -> false
        DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> true
        // The begin and end ids of the service pairing write are both write-only. Neither side of
        // the pair can be read.
        DeviceObjectId.SERVICE_PAIRING_WRITE_BEGIN_ACTION -> false
        DeviceObjectId.SERVICE_PAIRING_WRITE_END_ACTION -> false
        DeviceObjectId.FITTING_DELTA_INDEX_TABLE -> true
        // In each strength delta group, the *_TABLE id is readable and the matching SET_*_ACTION
        // id is write-only. This holds through the fast gain weight entries.
        DeviceObjectId.INPUT_GAIN_DELTA20_TABLE -> true
        DeviceObjectId.INPUT_GAIN_DELTA20_TABLE_V2 -> true
        DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION -> false
        DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION_V2 -> false
        DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.BEAM_FORMER_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_BEAM_FORMER_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE -> true
        DeviceObjectId.SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION -> false
        DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION -> false
        // These two actuator effectivity actions have no readable *_TABLE of their own in this
        // list, unlike the binaural one above.
        DeviceObjectId.SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION -> false
        DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION -> false
        DeviceObjectId.ROGER_LICENSES -> true
        DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS -> true
        DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS_V2 -> true
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS -> true
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V2 -> true
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V3 -> true
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V4 -> true
        DeviceObjectId.BT_LOW_ENERGY_RX_STATISTICS -> true
        DeviceObjectId.BLE_RX_STATISTICS -> true
        DeviceObjectId.DM_RX_STATISTICS -> true
        DeviceObjectId.DM_RX_STATISTICS_V2 -> true
        DeviceObjectId.SBP_RX_STATISTICS -> true
        DeviceObjectId.SBP_CTRL_DATA_RX_STATISTICS -> true
        DeviceObjectId.SBP_STATISTICS -> true
        DeviceObjectId.BLE_ADVERTISING_CONTENT -> true
        DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION -> false
        DeviceObjectId.BLE_MEASURED_BEACON_POWER -> true
        DeviceObjectId.BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS -> true
        DeviceObjectId.AUTO_ON_OUT_OF_CHARGER -> true
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE -> true
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> true
        DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> true
        DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> true
        DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE -> true
        DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH -> true
        DeviceObjectId.BT_CLASSIC_HFP_ALLOWED -> true
        DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION -> false
        DeviceObjectId.FEATURE_ACTIVITIES -> true
        DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY -> true
        DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS -> true
        DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY -> true
        DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS -> true
        DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY -> true
        DeviceObjectId.SELF_TEST_INFO -> true
        DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> true
        // The big data statistics reset is write-only. The statistics and history ids around it
        // are readable.
        DeviceObjectId.RESET_BIG_DATA_STATISTICS_ACTION -> false
        DeviceObjectId.TIME_SINCE_REBOOT -> true
        DeviceObjectId.HAS_SBP_CONFIG_CHANGED -> true
        DeviceObjectId.DISABLED_SECURITY_MECHANISMS -> true
        // Enabling security mechanisms and deleting security associations are write-only.
        // DISABLED_SECURITY_MECHANISMS above is readable.
        DeviceObjectId.ENABLE_SECURITY_MECHANISMS_ACTION -> false
        DeviceObjectId.DELETE_SECURITY_ASSOCIATIONS_ACTION -> false
        DeviceObjectId.SSMP_GESTURE_AUTH_STATE -> true
        // Both auth triggers are write-only. SSMP_GESTURE_AUTH_STATE above is readable.
        DeviceObjectId.TRIGGER_SSMP_GESTURE_AUTH_ACTION -> false
        DeviceObjectId.TRIGGER_SSMP_NLW2_AUTH_ACTION -> false
        // Each X_DOM value id is readable and its SET_*_ACTION is write-only, across base char,
        // max char, base char offset and EQ.
        DeviceObjectId.X_DOM_BASE_CHAR -> true
        DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION -> false
        DeviceObjectId.X_DOM_MAX_CHAR -> true
        DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE -> true
        DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION -> false
        DeviceObjectId.X_DOM_BASE_CHAR_OFFSET -> true
        DeviceObjectId.SET_X_DOM_BASE_CHAR_OFFSET_ACTION -> false
        DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS -> true
        DeviceObjectId.DISABLED_GESTURE_ACTION_CATEGORIES -> true
        DeviceObjectId.OTC_FACTORY_STATE -> true
        DeviceObjectId.VOLUME_STEP_TABLE -> true
        DeviceObjectId.BAS_SPATIAL_STATE -> true
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE -> true
        DeviceObjectId.X_DOM_EQ_RANGE -> true
        DeviceObjectId.X_DOM_EQ -> true
        DeviceObjectId.SET_X_DOM_EQ_ACTION -> false
        DeviceObjectId.X_DOM_EQ_STEP_TABLE -> true
        DeviceObjectId.X_DOM_EQ_BAND_MAPPING -> true
        DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE -> true
        // Each control here has a readable value, a readable table and a write-only SET_*_ACTION.
        // The same pattern covers steering override, comfort, clarity, directionality and DNN
        // noise reduction.
        DeviceObjectId.SET_STEERING_OVERRIDE_ACTION -> false
        DeviceObjectId.STEERING_OVERRIDE -> true
        DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE -> true
        DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE -> true
        DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION -> false
        DeviceObjectId.COMFORT_CONTROL -> true
        DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE -> true
        DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION -> false
        DeviceObjectId.CLARITY_CONTROL -> true
        DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE -> true
        DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION -> false
        DeviceObjectId.DIRECTIONALITY_CONTROL -> true
        DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE -> true
        DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE -> true
        DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE -> true
        DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE -> true
        DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> true
        DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS -> true
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> true
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> true
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> true
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> true
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> true
        DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR -> true
        DeviceObjectId.USAGE_LOGGING_AMBIENT_LEVELS -> true
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE -> true
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> true
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V3 -> true
        DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> true
        DeviceObjectId.CROS_STREAM_MODE -> true
        DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE -> true
        DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS -> true
        DeviceObjectId.PRINCE_DP1_SOUND_RECOVER3_PARAMETERS -> true
        // Starting and aborting a transfer function measurement are write-only. The status,
        // correlation, information and scenario context ids that follow are all readable.
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_START_ACTION -> false
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION -> false
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_STATUS -> true
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1 -> true
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1 -> true
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1 -> true
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2 -> true
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT2 -> true
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_INFORMATION -> true
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS -> true
        DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE -> true
        DeviceObjectId.SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION -> false
        DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE -> true
        DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION -> false
        DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL -> true
        // This is the last constant. A new DeviceObjectId needs its branch added here, or the when
        // above no longer covers every case.
        DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> true
    }
