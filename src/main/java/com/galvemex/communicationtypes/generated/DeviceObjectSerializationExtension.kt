/*
 * Maps each DeviceObjectId value to a fixed byte count through one extension property whose getter
 * is a single when expression. The getter reads no state and takes no input other than the
 * receiver, so the same value always yields the same count and no setup or call order is needed.
 * Values that share a count are listed together in one branch. The counts returned range from 0 up
 * to 252. Callers read the count as id.serializedByteCount.
 */
package com.galvemex.communicationtypes.generated

// Number of bytes in the serialized form of this device object.
val DeviceObjectId.serializedByteCount: Int
    get() = when (this) {
        // The when has no else branch but is used as the getter's value, so the compiler requires
        // it to match every DeviceObjectId value. Adding a value to DeviceObjectId without adding
        // it to a branch here stops the build rather than yielding a default count. Branches are
        // tried from the top, and the first match wins. Here TEST_NUMERIC and TEST_NUMERIC_ARRAY
        // both give 2, so the single and array forms get the same count.
        DeviceObjectId.TEST_NUMERIC, DeviceObjectId.TEST_NUMERIC_ARRAY -> 2
        // Editing the number on a shared branch changes the count of every value listed on it. To
        // give TEST_STRUCT1 a count different from TEST_STRUCT1_ARRAY, one of them has to move to
        // a branch of its own first.
        DeviceObjectId.TEST_STRUCT1, DeviceObjectId.TEST_STRUCT1_ARRAY -> 22
        // For TEST_STRUCT2 the getter returns 60, the same as for TEST_STRUCT2_ARRAY, since both
        // are matched by this one branch.
        DeviceObjectId.TEST_STRUCT2, DeviceObjectId.TEST_STRUCT2_ARRAY -> 60
        // TEST_DYNAMIC_ARRAY returns the constant 2 like the two quantized values. The result here
        // is fixed and does not depend on any length known only at run time.
        DeviceObjectId.TEST_NUMERIC_QUANTIZED, DeviceObjectId.TEST_NUMERIC_ARRAY_QUANTIZED, DeviceObjectId.TEST_DYNAMIC_ARRAY -> 2
        // 252 is the largest count this getter returns. TEST_MAX_READ_ARRAY and TEST_MAX_READ both
        // return it, while their read-write forms return 248 and 251, so members of the same group
        // can differ.
        DeviceObjectId.TEST_MAX_READ_ARRAY -> 252
        DeviceObjectId.TEST_MAX_READ_WRITE_ARRAY -> 248
        DeviceObjectId.TEST_MAX_READ -> 252
        DeviceObjectId.TEST_MAX_READ_WRITE -> 251
        // TEST_CRASH also returns 252, tying it with the largest counts above.
        DeviceObjectId.TEST_CRASH -> 252
        // Five values share a count of 1 here. For example, BATTERY_STATE_V2 returns the same 1 as
        // BATTERY_STATE, so a V2 value does not by itself get a different count.
        DeviceObjectId.BATTERY_STATE, DeviceObjectId.BATTERY_STATE_V2, DeviceObjectId.BATTERY_STATE_ESTIMATE, DeviceObjectId.BATTERY_STATE_OF_CHARGE, DeviceObjectId.BATTERY_CHARGING_STATE -> 1
        // BATTERY_STATE_OF_HEALTH returns 6, while its V2 form on the next line returns 10. Each
        // version has its own branch, and a lookup for one never falls back to the other.
        DeviceObjectId.BATTERY_STATE_OF_HEALTH -> 6
        DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2 -> 10
        DeviceObjectId.BATTERY_STATE_OF_CHARGE_AT_CHARGING_START -> 1
        DeviceObjectId.BATTERY_ID -> 2
        DeviceObjectId.BATTERY_GAUGE -> 29
        DeviceObjectId.RECHARGEABLE_BATTERY_VOLTAGE -> 2
        DeviceObjectId.BATTERY_REMAINING_USAGE_TIME -> 5
        // Zero is a valid result. This reset action returns 0, as do many action values further
        // down. Any caller that allocates, loops or divides by this count must allow for 0.
        DeviceObjectId.RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION -> 0
        DeviceObjectId.MINSKY_STATE -> 1
        DeviceObjectId.RECEIVER_ID_DATA -> 5
        DeviceObjectId.RECEIVER_ACTIVE_VENT, DeviceObjectId.RECEIVER_SENSOR_IDENTIFICATION -> 1
        DeviceObjectId.ACCELEROMETER_SELF_TEST_ACTION -> 0
        DeviceObjectId.ACCELEROMETER_SELF_TEST_RESULT, DeviceObjectId.IMPLANT_LOCK_STATE -> 1
        DeviceObjectId.IMPLANT_LOCK_INFO -> 5
        // ICS_ID returns 22, the same number as TEST_STRUCT1, even though the two sit on separate
        // branches. Changing one does not change the other.
        DeviceObjectId.ICS_ID -> 22
        DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION -> 2
        DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION, DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION -> 0
        DeviceObjectId.IMPLANT_MEASUREMENT_INFO -> 2
        DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> 32
        // START_NRI_ACTION returns 7, a count not shared with any value nearby, so it sits on a
        // branch of its own.
        DeviceObjectId.START_NRI_ACTION -> 7
        DeviceObjectId.IMPLANT_TANK_VOLTAGE -> 2
        DeviceObjectId.NRI_MEASUREMENT_DATA -> 6
        DeviceObjectId.ELECTRIC_MUTE_ACTION, DeviceObjectId.ELECTRIC_MUTE, DeviceObjectId.ACOUSTIC_MUTE_ACTION, DeviceObjectId.ACOUSTIC_MUTE, DeviceObjectId.MUTE_CI_ACTION, DeviceObjectId.MUTE_CI -> 1
        DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION, DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION -> 0
        DeviceObjectId.ELECTRIC_VOLUME -> 1
        DeviceObjectId.ELECTRIC_VOLUME_RANGE, DeviceObjectId.SET_ELECTRIC_VOLUME_ACTION -> 3
        // EXCEPTION_LOG_BLOB_SPD returns 128, as do DEVICE_LOG_BLOB_SPD and EXCEPTION_LOG_BLOB
        // below. They are separate branches, so each can be changed alone.
        DeviceObjectId.EXCEPTION_LOG_BLOB_SPD -> 128
        DeviceObjectId.T_MIC_SIGNAL_STATUS, DeviceObjectId.PROGRESSIVE_LEVEL -> 1
        DeviceObjectId.PROGRESSIVE_LEVEL_RANGE -> 3
        DeviceObjectId.APPLY_PROGRESSIVE_LEVEL_ACTION -> 1
        DeviceObjectId.SET_PROGRESSIVE_LEVEL_ACTION -> 2
        DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION -> 0
        DeviceObjectId.DEVICE_LOG_BLOB_SPD -> 128
        DeviceObjectId.ATTACHED_POWER_SOURCE, DeviceObjectId.STIMULATION_CONTROL_ACTION -> 1
        DeviceObjectId.START_BATTERY_ESTIMATION_MEASUREMENT_ACTION -> 0
        // BATTERY_MEASUREMENT_DATA returns 108, one of the few counts here above 100.
        DeviceObjectId.BATTERY_MEASUREMENT_DATA -> 108
        DeviceObjectId.ATTACHED_HEAD_PIECE -> 1
        DeviceObjectId.IMPLANT_CONFIGURATION -> 2
        DeviceObjectId.SET_CI_FITTING_SESSION_TYPE_ACTION -> 1
        DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> 5
        DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION -> 2
        DeviceObjectId.HELIOS_PIF_ADDRESS -> 4
        DeviceObjectId.PHONE_EAR_SIDE_CONFIG -> 1
        DeviceObjectId.SET_VOLUME_OFFSET_ACTION -> 2
        DeviceObjectId.VOLUME_OFFSET, DeviceObjectId.VOLUME_OFFSET_TABLE, DeviceObjectId.VOLUME_REFERENCE -> 1
        DeviceObjectId.VOLUME_FULL_RANGE -> 3
        DeviceObjectId.AMBIENT_BALANCE_TABLE -> 1
        DeviceObjectId.RESET_USER_PARAMETERS_ACTION -> 0
        DeviceObjectId.SET_BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_ACTION -> 2
        DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE -> 1
        DeviceObjectId.SET_BINAURAL_BEAMFORMER_ENABLE_ACTION -> 2
        DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE, DeviceObjectId.SET_BASS_TREBLE_ACTION, DeviceObjectId.BASS_TREBLE, DeviceObjectId.BASS_TREBLE_TABLE -> 1
        DeviceObjectId.SET_BASS_TREBLE_OFFSET_ACTION -> 2
        DeviceObjectId.BASS_TREBLE_OFFSET_TABLE, DeviceObjectId.ACTIVE_SITUATION, DeviceObjectId.VOLUME_STEP_TABLE_V2 -> 1
        // CONNECTION returns 10. The reset action that follows on the next branch returns 0.
        DeviceObjectId.CONNECTION -> 10
        DeviceObjectId.RESET_CONNECTION_RELATED_DATA_ACTION -> 0
        // Five values, both actions and states, share the count 2. Editing it changes all five.
        DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION, DeviceObjectId.PERSISTENT_ACCESS_ID_STATE, DeviceObjectId.VOLATILE_ACCESS_ID_STATE, DeviceObjectId.SERVER_LOCK_ACTION, DeviceObjectId.SERVER_LOCK_STATE -> 2
        DeviceObjectId.CONFIG_TRANSACTION_ACTION -> 1
        DeviceObjectId.CONFIG_TRANSACTION_STATE -> 3
        // ATOMIC_ACCESS_ACTION and ATOMIC_ACCESS_STATE share a count of 5, so the action and the
        // state are kept at the same size by this branch.
        DeviceObjectId.ATOMIC_ACCESS_ACTION, DeviceObjectId.ATOMIC_ACCESS_STATE -> 5
        DeviceObjectId.REBOOT_ACTION -> 1
        DeviceObjectId.BOOT_CYCLE_ID -> 4
        DeviceObjectId.FITTING_DELTA_CYCLE_ID -> 2
        DeviceObjectId.FITTING_ID -> 5
        DeviceObjectId.CONFIGURATION_TYPE -> 1
        // Both values here return 16. The same count is returned by the three toggle sequence
        // values a few branches below.
        DeviceObjectId.ACTIVITY_TUNING_SECRET, DeviceObjectId.RENDEZVOUS_ID -> 16
        // HD_SCENARIO_CONTEXT_TABLE and HD_SCENARIO_TABLE sit on separate branches, but both
        // return 1, the same as the three values on the branch after them.
        DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> 1
        DeviceObjectId.HD_SCENARIO_TABLE -> 1
        DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, DeviceObjectId.HD_SITUATION_TABLE, DeviceObjectId.ACTIVE_SCENARIO_CONTEXT -> 1
        DeviceObjectId.STATIC_TOGGLE_SEQUENCE, DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2, DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> 16
        // TOGGLE_ACTION returns 4 while TOGGLE_ACTION_V2 returns 2. DIRECT_ACTIVATION_ACTION and
        // its V2 form follow the same 4-to-2 pattern.
        DeviceObjectId.TOGGLE_ACTION -> 4
        DeviceObjectId.TOGGLE_ACTION_V2 -> 2
        DeviceObjectId.DIRECT_ACTIVATION_ACTION -> 4
        DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 -> 2
        DeviceObjectId.HOME_SCENARIO_CONTEXT, DeviceObjectId.HOME_SCENARIO_CONTEXT_V2 -> 1
        DeviceObjectId.HOME_ACTION -> 3
        DeviceObjectId.STREAMING_TYPE_TABLE, DeviceObjectId.DATA_LOGGING_ENABLE -> 1
        DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION -> 2
        DeviceObjectId.DATA_LOGGING_DEVICE -> 4
        DeviceObjectId.DATA_LOGGING_USER -> 11
        DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> 5
        DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> 4
        DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> 6
        DeviceObjectId.DATA_LOGGING_PROGRESSIVE_LEVEL -> 20
        DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE -> 6
        DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE -> 10
        DeviceObjectId.EXCEPTION_LOG -> 24
        DeviceObjectId.EXCEPTION_LOG_BLOB -> 128
        // Four status and table values share the count 10 on this one branch.
        DeviceObjectId.EXCEPTION_LOG_STATUS, DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS, DeviceObjectId.EVENT_LOG_STATUS, DeviceObjectId.EVENT_LOG_TABLE -> 10
        DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION, DeviceObjectId.USAGE_LOGGING_STATE -> 1
        DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME -> 4
        DeviceObjectId.USAGE_LOGGING_BASELINE -> 11
        DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION, DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2, DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> 2
        DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> 3
        DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> 2
        DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> 4
        DeviceObjectId.AUTO_ACCLIMATIZATION_SETUP -> 7
        DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> 20
        DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> 8
        DeviceObjectId.USAGE_LOGGING_TRIAL_BOOT_COUNT -> 2
        DeviceObjectId.RESET_ACTIVITY_LOGGING_DATA_ACTION -> 0
        // RESET_ROLLING_LOGS returns 4, while SET_ROLLING_LOG_STATE_ACTION on the next branch
        // returns 5.
        DeviceObjectId.RESET_ROLLING_LOGS -> 4
        DeviceObjectId.SET_ROLLING_LOG_STATE_ACTION -> 5
        DeviceObjectId.CHARGING_PERIODS -> 10
        DeviceObjectId.CHARGING_PERIODS_TIME_TABLE -> 11
        DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> 20
        DeviceObjectId.USAGE_PERIODS, DeviceObjectId.USAGE_PERIODS_TIME_TABLE -> 10
        DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE, DeviceObjectId.UNIX_TIME_OF_BOOT -> 4
        DeviceObjectId.USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE -> 22
        DeviceObjectId.DOUBLE_TAP_LATENCY, DeviceObjectId.LOGGED_DOUBLE_TAP_LATENCY -> 6
        DeviceObjectId.ACTIVE_VENT_SWITCHES, DeviceObjectId.LOGGED_ACTIVE_VENT_SWITCHES -> 4
        DeviceObjectId.INTERVAL_LOGGING_INTERVAL_DURATION -> 2
        DeviceObjectId.INTERVAL_LOGGING -> 10
        DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE -> 14
        DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE -> 8
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE -> 6
        // The streaming usage table counts grow with each version: 6 for the base form, 14 for V2
        // and 16 for V3, each on its own branch.
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2 -> 14
        DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3 -> 16
        DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE -> 6
        DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE -> 9
        DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE, DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE -> 2
        DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE -> 8
        DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE, DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> 20
        DeviceObjectId.LIVE_STREAMING_USAGE -> 28
        DeviceObjectId.LIVE_STREAMING_USAGE_V2 -> 32
        DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION -> 8
        DeviceObjectId.LIVE_ACTIVITY_TIME -> 28
        DeviceObjectId.LIVE_STEP_COUNT -> 12
        DeviceObjectId.LIVE_DOUBLE_TAP_STATS -> 6
        DeviceObjectId.LIVE_SINGLE_TAP_STATS -> 2
        DeviceObjectId.LIVE_WALKING_DISTANCE, DeviceObjectId.LIVE_RUNNING_DISTANCE -> 4
        // The heart rate start action and the stream data share one branch, so both return 2.
        DeviceObjectId.HEART_RATE_STREAM_START_ACTION, DeviceObjectId.HEART_RATE_STREAM_DATA -> 2
        DeviceObjectId.MANUAL_EXERCISE_MINUTES_START_ACTION -> 1
        DeviceObjectId.LIVE_EXERCISE_MINUTES -> 8
        DeviceObjectId.LIVE_ENERGY_EXPENDITURE -> 6
        // LIVE_ENERGY_EXPENDITURE_V2 returns 8 and LIVE_ENERGY_EXPENDITURE returns 6. Here the V2
        // form shares its branch with a usage periods table, not with its base form.
        DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2, DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE -> 8
        DeviceObjectId.USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE, DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE -> 6
        DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS -> 10
        DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE -> 12
        DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> 2
        DeviceObjectId.BATTERY_DATA_LOG_STATUS -> 10
        DeviceObjectId.BATTERY_DATA_LOG_TABLE -> 16
        DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS, DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE -> 10
        DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE -> 4
        DeviceObjectId.HEART_RATE_THRESHOLDS -> 2
        DeviceObjectId.HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL -> 4
        DeviceObjectId.SET_HEART_RATE_DSP_DEMO_MODE_ACTION -> 3
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_ACTION -> 0
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_ACC_PPG -> 4
        DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW -> 16
        DeviceObjectId.BASAL_METABOLIC_RATE -> 2
        DeviceObjectId.MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE -> 32
        DeviceObjectId.NOISE_CANCELLER_ACTIVITY, DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY, DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_ACTIVITY, DeviceObjectId.BEAM_FORMER_ACTIVITY, DeviceObjectId.REVERBERATION_CANCELLER_ACTIVITY, DeviceObjectId.SHOCK_CONTROL_ACTIVITY -> 1
        DeviceObjectId.AUTOMATES -> 2
        DeviceObjectId.AUTOMAT_PROPORTION_STATES -> 16
        DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION -> 8
        DeviceObjectId.RELEASE_AUTOMAT_WORKING_POINT_ACTION -> 0
        DeviceObjectId.DOUBLE_TAP_DEMO_MODE -> 1
        DeviceObjectId.PLAY_BEEP_ACTION, DeviceObjectId.DISABLE_WIRELESS_COMMUNICATION_ACTION -> 0
        DeviceObjectId.DISABLED_WIRELESS_PROTOCOLS -> 1
        DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION -> 0
        DeviceObjectId.BINAURAL_CONNECTION_STATUS -> 1
        DeviceObjectId.DOUBLE_TAP_CONFIGURATION, DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION -> 2
        DeviceObjectId.TAP_SENSITIVITY, DeviceObjectId.SINGLE_TAP_SENSITIVITY, DeviceObjectId.BINAURAL_ROLE -> 1
        // BINAURAL_CONFIG returns 20, the same as the histogram tables and
        // DATA_LOGGING_PROGRESSIVE_LEVEL above.
        DeviceObjectId.BINAURAL_CONFIG -> 20
        DeviceObjectId.ENABLE_WIRELESS_PROTOCOLS_ACTION, DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION, DeviceObjectId.BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG, DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG -> 1
        DeviceObjectId.CLEAR_BLE_AUDIO_BROADCAST_ACTION -> 0
        DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> 2
        DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE -> 1
        DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> 2
        DeviceObjectId.VOLUME -> 1
        DeviceObjectId.VOLUME_RANGE -> 3
        // The volume-like groups here repeat one pattern. The value returns 1, its range returns
        // 3, its set action returns 6, and the V2 set action returns 3. VOLUME, T_NOISER_VOLUME,
        // CROS_BALANCE and AMBIENT_BALANCE all follow it on separate branches.
        DeviceObjectId.SET_VOLUME_ACTION -> 6
        DeviceObjectId.SET_VOLUME_ACTION_V2 -> 3
        DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION -> 6
        DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION_V2 -> 3
        DeviceObjectId.VOLUME_BEHAVIOR, DeviceObjectId.T_NOISER_VOLUME -> 1
        DeviceObjectId.T_NOISER_VOLUME_RANGE -> 3
        DeviceObjectId.SET_T_NOISER_VOLUME_ACTION -> 6
        DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2 -> 3
        DeviceObjectId.CROS_BALANCE -> 1
        DeviceObjectId.CROS_BALANCE_RANGE -> 3
        DeviceObjectId.SET_CROS_BALANCE_ACTION -> 6
        DeviceObjectId.SET_CROS_BALANCE_ACTION_V2 -> 3
        DeviceObjectId.AMBIENT_BALANCE -> 1
        DeviceObjectId.AMBIENT_BALANCE_RANGE -> 3
        DeviceObjectId.SET_AMBIENT_BALANCE_ACTION -> 6
        DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2 -> 3
        // SET_MIC_ATTENUATION_ACTION returns 5, while its V2 form returns 2.
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION -> 5
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2 -> 2
        DeviceObjectId.SET_CROS_MUTE_ACTION, DeviceObjectId.CROS_MUTE -> 1
        DeviceObjectId.ZOOM_CONTROL -> 2
        DeviceObjectId.SET_ZOOM_DIRECTION_ACTION -> 4
        DeviceObjectId.SET_ZOOM_DIRECTION_ACTION_V2 -> 2
        DeviceObjectId.MIC_ATTENUATION -> 1
        DeviceObjectId.DYNAMIC_SERVICE_ACCEPT_ACTION -> 3
        DeviceObjectId.DYNAMIC_SERVICE_ACTION_V2 -> 2
        DeviceObjectId.DYNAMIC_SERVICE_REJECT_ACTION -> 3
        DeviceObjectId.HFP_SERVICE_STATE_TABLE, DeviceObjectId.DM_SERVICE_STATE_TABLE, DeviceObjectId.DM30_SERVICE_STATE_TABLE, DeviceObjectId.A2DP_SERVICE_STATE_TABLE, DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE -> 2
        DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> 1
        // BT_CLASSIC_PAIRING_INFO_TABLE returns 46 and BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE returns
        // 59. They are separate counts, even though the names are close.
        DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE -> 46
        DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> 59
        DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE -> 17
        DeviceObjectId.MY_REMOTE_DEVICE_ID -> 8
        // DEVICE_NAMES returns 80 and DEVICE_NAMES_V2 returns 82, while DEVICE_NAME and
        // BLE_AUDIO_COORDINATED_SET_NAME below both return 41.
        DeviceObjectId.DEVICE_NAMES -> 80
        DeviceObjectId.DEVICE_NAMES_V2 -> 82
        DeviceObjectId.DEVICE_NAME -> 41
        DeviceObjectId.BLE_AUDIO_COORDINATED_SET_NAME -> 41
        DeviceObjectId.PHONE_EAR_SIDE -> 1
        DeviceObjectId.DM_DEVICE_TABLE -> 6
        DeviceObjectId.DM30_DEVICE_TABLE -> 1
        DeviceObjectId.DM_GROUPED_DEVICE_INFO_TABLE -> 14
        // SET_BT_CLASSIC_PAIRABLE_MODE_ACTION returns 9, the same count as the pairing activation
        // action and table two branches below.
        DeviceObjectId.SET_BT_CLASSIC_PAIRABLE_MODE_ACTION -> 9
        DeviceObjectId.DELETE_WIRELESS_PAIRINGS_ACTION, DeviceObjectId.DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION -> 1
        DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION, DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> 9
        // Both service pairing write actions, begin and end, return 0.
        DeviceObjectId.SERVICE_PAIRING_WRITE_BEGIN_ACTION, DeviceObjectId.SERVICE_PAIRING_WRITE_END_ACTION -> 0
        DeviceObjectId.FITTING_DELTA_INDEX_TABLE -> 1
        // Both input gain delta tables return 120, and the two matching set actions return 121.
        // Each action is one byte larger than its table, and the V2 forms keep the same counts as
        // their base forms.
        DeviceObjectId.INPUT_GAIN_DELTA20_TABLE -> 120
        DeviceObjectId.INPUT_GAIN_DELTA20_TABLE_V2 -> 120
        DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION -> 121
        DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION_V2 -> 121
        // The strength delta entries from here on alternate. Each table returns 1 and its matching
        // SET action returns 2, with one branch per value.
        DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.BEAM_FORMER_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_BEAM_FORMER_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION -> 2
        // This branch mixes a table, a set action and another table, all returning 1. It breaks
        // the 1-and-2 alternation around it.
        DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE, DeviceObjectId.SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION, DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION -> 2
        // Both actuator effectivity set actions return 1, unlike the strength delta set actions
        // above, which return 2.
        DeviceObjectId.SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION, DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION -> 1
        // ROGER_LICENSES returns 48, the same count as BT_CLASSIC_RX_STATISTICS_V3.
        DeviceObjectId.ROGER_LICENSES -> 48
        DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS -> 28
        // ACCUMULATED_WIRELESS_STATISTICS_V2 returns 68 against 28 for its base form.
        DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS_V2 -> 68
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS -> 32
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V2 -> 38
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V3 -> 48
        // Three statistics values return 100: BT_CLASSIC_RX_STATISTICS_V4 and, below,
        // BLE_RX_STATISTICS and DM_RX_STATISTICS_V2. Each has its own branch.
        DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V4 -> 100
        DeviceObjectId.BT_LOW_ENERGY_RX_STATISTICS -> 28
        DeviceObjectId.BLE_RX_STATISTICS -> 100
        DeviceObjectId.DM_RX_STATISTICS -> 24
        DeviceObjectId.DM_RX_STATISTICS_V2 -> 100
        DeviceObjectId.SBP_RX_STATISTICS -> 28
        DeviceObjectId.SBP_CTRL_DATA_RX_STATISTICS -> 8
        // SBP_STATISTICS returns only 1, while the other SBP statistics values above return 28 and
        // 8.
        DeviceObjectId.SBP_STATISTICS -> 1
        DeviceObjectId.BLE_ADVERTISING_CONTENT -> 29
        DeviceObjectId.BLE_MEASURED_BEACON_POWER -> 1
        DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION -> 0
        DeviceObjectId.BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS -> 4
        DeviceObjectId.AUTO_ON_OUT_OF_CHARGER -> 1
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE, DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> 32
        DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> 16
        DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE -> 40
        DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH, DeviceObjectId.BT_CLASSIC_HFP_ALLOWED -> 1
        // SET_BLE_AUDIO_BROADCAST_ACTION returns 160, the largest count among values outside the
        // TEST group.
        DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION -> 160
        DeviceObjectId.FEATURE_ACTIVITIES -> 6
        // The four short-term history values each return 17, while their non-history forms return
        // 6.
        DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY -> 17
        DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS -> 6
        DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY -> 17
        DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS -> 6
        DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY -> 17
        DeviceObjectId.SELF_TEST_INFO -> 3
        DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> 17
        DeviceObjectId.RESET_BIG_DATA_STATISTICS_ACTION -> 0
        DeviceObjectId.TIME_SINCE_REBOOT -> 4
        DeviceObjectId.HAS_SBP_CONFIG_CHANGED, DeviceObjectId.DISABLED_SECURITY_MECHANISMS, DeviceObjectId.ENABLE_SECURITY_MECHANISMS_ACTION -> 1
        DeviceObjectId.DELETE_SECURITY_ASSOCIATIONS_ACTION, DeviceObjectId.TRIGGER_SSMP_GESTURE_AUTH_ACTION -> 0
        // TRIGGER_SSMP_NLW2_AUTH_ACTION returns 139, while the gesture auth trigger on the branch
        // above returns 0.
        DeviceObjectId.TRIGGER_SSMP_NLW2_AUTH_ACTION -> 139
        DeviceObjectId.SSMP_GESTURE_AUTH_STATE -> 1
        // Seven X_DOM values, both set actions and read values, share the count 40. Changing this
        // number changes all seven.
        DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION, DeviceObjectId.X_DOM_BASE_CHAR, DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION, DeviceObjectId.X_DOM_MAX_CHAR, DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE, DeviceObjectId.SET_X_DOM_BASE_CHAR_OFFSET_ACTION, DeviceObjectId.X_DOM_BASE_CHAR_OFFSET -> 40
        DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS -> 6
        DeviceObjectId.DISABLED_GESTURE_ACTION_CATEGORIES, DeviceObjectId.OTC_FACTORY_STATE, DeviceObjectId.VOLUME_STEP_TABLE, DeviceObjectId.BAS_SPATIAL_STATE -> 1
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE -> 32
        DeviceObjectId.X_DOM_EQ_RANGE -> 3
        DeviceObjectId.X_DOM_EQ -> 1
        DeviceObjectId.SET_X_DOM_EQ_ACTION -> 3
        DeviceObjectId.X_DOM_EQ_STEP_TABLE -> 10
        DeviceObjectId.X_DOM_EQ_BAND_MAPPING, DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE -> 1
        DeviceObjectId.SET_STEERING_OVERRIDE_ACTION -> 2
        // Fifteen values share this branch and return 1. Giving any one of them another count
        // requires moving it to a new branch.
        DeviceObjectId.STEERING_OVERRIDE, DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE, DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE, DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION, DeviceObjectId.COMFORT_CONTROL, DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE, DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION, DeviceObjectId.CLARITY_CONTROL, DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE, DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION, DeviceObjectId.DIRECTIONALITY_CONTROL, DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE, DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE, DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE, DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE -> 1
        DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS, DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS -> 16
        // The ghost automat usage logging counts are 28, 32 and 36 for the base, V2 and V3 forms.
        // The voice detection forms below return 104 and 116.
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> 28
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> 32
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> 36
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> 104
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> 116
        DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR -> 20
        DeviceObjectId.USAGE_LOGGING_AMBIENT_LEVELS -> 100
        // The conversational classification tables return 9, 10 and 11 for the base, V2 and V3
        // forms.
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE -> 9
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> 10
        DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V3 -> 11
        DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> 7
        DeviceObjectId.CROS_STREAM_MODE -> 1
        DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE -> 4
        DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS -> 13
        DeviceObjectId.PRINCE_DP1_SOUND_RECOVER3_PARAMETERS -> 22
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_START_ACTION -> 6
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION -> 0
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_STATUS -> 2
        // Both cross correlation values return 12. The auto correlation values on the other
        // branches all return 6.
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1 -> 12
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1, DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1 -> 6
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2 -> 12
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT2 -> 6
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_INFORMATION -> 3
        DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS -> 16
        DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE -> 1
        DeviceObjectId.SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION -> 2
        DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE, DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION, DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL -> 1
        // This is the last branch. The count matched by whichever branch fires becomes the value
        // of the when and so the value of the property.
        DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> 2
    }
