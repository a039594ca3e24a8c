/*
 * Answers three fixed questions about each DeviceObjectId constant: whether its value is one item
 * or a sequence (isSingular and isArray), whether it can be read (isReadable), and whether it can
 * be written (isWriteable). isSingular and isReadable are when expressions with one branch per
 * constant, and isArray is a block getter whose branches each return. Write access is not
 * tabulated per constant. It is derived by scanning writeOnlyList and then writeReadList, and
 * isReadWriteable combines that result with isReadable. The lists are built once and never
 * modified, so no call needs another to run first.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.generated.DeviceObjectId.*

// Tells whether a device object id refers to a single value or to an array, table or other
// non-singular kind.
public val DeviceObjectId.isSingular: Boolean
    get() = when (this) {
        // The getter is a when expression with no else branch, so it only compiles while every
        // DeviceObjectId constant has a branch here, and a new enum constant forces a decision in
        // this table. Enum subjects match by identity, so branch order never changes a result.
        // isSingular is declared public explicitly, but the other extensions get the same
        // visibility from Kotlin's default. TEST_NUMERIC answers true here and false in isArray.
        TEST_NUMERIC -> true
        // TEST_NUMERIC_ARRAY is the first non-singular entry. isArray returns true for it and
        // isReadable also returns true, so it reports as a readable sequence.
        TEST_NUMERIC_ARRAY -> false
        TEST_STRUCT1 -> true
        TEST_STRUCT1_ARRAY -> false
        TEST_STRUCT2 -> true
        TEST_STRUCT2_ARRAY -> false
        TEST_NUMERIC_QUANTIZED -> true
        TEST_NUMERIC_ARRAY_QUANTIZED -> false
        TEST_DYNAMIC_ARRAY -> false
        // TEST_MAX_READ_ARRAY and TEST_MAX_READ_WRITE_ARRAY are both non-singular and readable.
        // Only the second appears in writeReadList, and neither is in writeOnlyList. isWriteable
        // therefore returns false for the first and true for the second, and isReadWriteable
        // splits the same way.
        TEST_MAX_READ_ARRAY -> false
        TEST_MAX_READ_WRITE_ARRAY -> false
        // TEST_MAX_READ and TEST_MAX_READ_WRITE differ only in write access. Both are singular and
        // readable, and neither is in writeOnlyList. Only TEST_MAX_READ_WRITE is found in
        // writeReadList, so isReadWriteable gives false and true respectively.
        TEST_MAX_READ -> true
        TEST_MAX_READ_WRITE -> true
        TEST_CRASH -> true
        // Trace for BATTERY_STATE: true here, false in isArray, and true in isReadable. It is
        // absent from both write lists, so isWriteable scans both lists to the end, finds nothing
        // and returns false. It is a read-only single value.
        BATTERY_STATE -> true
        BATTERY_STATE_V2 -> true
        BATTERY_STATE_ESTIMATE -> true
        BATTERY_STATE_OF_CHARGE -> true
        BATTERY_CHARGING_STATE -> true
        BATTERY_STATE_OF_HEALTH -> true
        BATTERY_STATE_OF_HEALTH_V2 -> true
        BATTERY_STATE_OF_CHARGE_AT_CHARGING_START -> true
        BATTERY_ID -> true
        BATTERY_GAUGE -> true
        RECHARGEABLE_BATTERY_VOLTAGE -> true
        BATTERY_REMAINING_USAGE_TIME -> true
        // RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION is singular, but isReadable returns
        // false for it. writeOnlyList contains it, so isWriteable returns true on the first scan.
        // isReadWriteable returns false at isReadable and never scans a list.
        RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION -> true
        MINSKY_STATE -> true
        RECEIVER_ID_DATA -> true
        RECEIVER_ACTIVE_VENT -> true
        RECEIVER_SENSOR_IDENTIFICATION -> true
        // The accelerometer self-test entries split access. ACCELEROMETER_SELF_TEST_ACTION is
        // unreadable and listed in writeOnlyList. ACCELEROMETER_SELF_TEST_RESULT is readable and
        // in neither write list. Only the action reports isWriteable true, and only the result
        // reports isReadable true; both are singular.
        ACCELEROMETER_SELF_TEST_ACTION -> true
        ACCELEROMETER_SELF_TEST_RESULT -> true
        IMPLANT_LOCK_STATE -> true
        IMPLANT_LOCK_INFO -> true
        ICS_ID -> true
        START_IMPLANT_CONDITIONING_ACTION -> true
        START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION -> true
        STOP_IMPLANT_MEASUREMENT_ACTION -> true
        IMPLANT_MEASUREMENT_INFO -> true
        // IMPLANT_IMPEDANCE_MEASUREMENT_DATA is the first non-singular entry of the implant group.
        // isArray and isReadable both return true for it, and neither write list holds it.
        // START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION above is singular, unreadable and in
        // writeOnlyList.
        IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> false
        START_NRI_ACTION -> true
        IMPLANT_TANK_VOLTAGE -> true
        // NRI_MEASUREMENT_DATA has the same shape as the impedance data: non-singular, an array in
        // isArray, readable, and absent from the write lists. START_NRI_ACTION two entries up is
        // writable and unreadable.
        NRI_MEASUREMENT_DATA -> false
        // Each mute pair separates command from state. ELECTRIC_MUTE_ACTION, ACOUSTIC_MUTE_ACTION
        // and MUTE_CI_ACTION are unreadable and in writeOnlyList. ELECTRIC_MUTE, ACOUSTIC_MUTE and
        // MUTE_CI are readable and in neither write list. All six are singular.
        ELECTRIC_MUTE_ACTION -> true
        ELECTRIC_MUTE -> true
        ACOUSTIC_MUTE_ACTION -> true
        ACOUSTIC_MUTE -> true
        MUTE_CI_ACTION -> true
        MUTE_CI -> true
        ENTER_IMPLANT_MEASUREMENT_ACTION -> true
        EXIT_IMPLANT_MEASUREMENT_ACTION -> true
        // ELECTRIC_VOLUME and ELECTRIC_VOLUME_RANGE are singular, readable and absent from both
        // write lists. Of these three entries, the only writable one is
        // SET_ELECTRIC_VOLUME_ACTION, which isReadable reports as unreadable.
        ELECTRIC_VOLUME -> true
        ELECTRIC_VOLUME_RANGE -> true
        SET_ELECTRIC_VOLUME_ACTION -> true
        // EXCEPTION_LOG_BLOB_SPD, and DEVICE_LOG_BLOB_SPD a few entries below, are non-singular,
        // arrays in isArray, readable, and in neither write list. Both come out as read-only
        // sequences.
        EXCEPTION_LOG_BLOB_SPD -> false
        T_MIC_SIGNAL_STATUS -> true
        // For PROGRESSIVE_LEVEL, isReadable gives true and writeOnlyList holds it, so
        // isReadWriteable returns true. PROGRESSIVE_LEVEL_RANGE is readable but in no write list,
        // so isWriteable is false. APPLY_PROGRESSIVE_LEVEL_ACTION and SET_PROGRESSIVE_LEVEL_ACTION
        // are unreadable and found in writeOnlyList. All four are singular.
        PROGRESSIVE_LEVEL -> true
        PROGRESSIVE_LEVEL_RANGE -> true
        APPLY_PROGRESSIVE_LEVEL_ACTION -> true
        SET_PROGRESSIVE_LEVEL_ACTION -> true
        PLAY_IDENTIFICATION_LED_PATTERN_ACTION -> true
        DEVICE_LOG_BLOB_SPD -> false
        ATTACHED_POWER_SOURCE -> true
        STIMULATION_CONTROL_ACTION -> true
        START_BATTERY_ESTIMATION_MEASUREMENT_ACTION -> true
        BATTERY_MEASUREMENT_DATA -> true
        ATTACHED_HEAD_PIECE -> true
        IMPLANT_CONFIGURATION -> true
        SET_CI_FITTING_SESSION_TYPE_ACTION -> true
        // IMPLANT_BACK_TELEMETRY_RSSI_TABLE is non-singular here and an array in isArray. It is
        // readable and absent from both write lists, so isWriteable returns false.
        IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> false
        SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION -> true
        HELIOS_PIF_ADDRESS -> true
        // PHONE_EAR_SIDE_CONFIG is singular, readable and in writeOnlyList, so isReadWriteable is
        // true. PHONE_EAR_SIDE further down is singular and readable but in neither write list, so
        // isWriteable is false for it.
        PHONE_EAR_SIDE_CONFIG -> true
        // Among the volume offset entries, SET_VOLUME_OFFSET_ACTION is unreadable and in
        // writeOnlyList. VOLUME_OFFSET is readable and in no write list. VOLUME_OFFSET_TABLE is
        // non-singular, readable and in writeOnlyList, giving isReadWriteable true.
        SET_VOLUME_OFFSET_ACTION -> true
        VOLUME_OFFSET -> true
        VOLUME_OFFSET_TABLE -> false
        VOLUME_REFERENCE -> true
        VOLUME_FULL_RANGE -> true
        // AMBIENT_BALANCE_TABLE is non-singular, an array in isArray, readable, and listed in
        // writeOnlyList. isWriteable stops at the first scan with true, and isReadWriteable is
        // true.
        AMBIENT_BALANCE_TABLE -> false
        RESET_USER_PARAMETERS_ACTION -> true
        SET_BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_ACTION -> true
        BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE -> false
        SET_BINAURAL_BEAMFORMER_ENABLE_ACTION -> true
        BINAURAL_BEAMFORMER_ENABLE_TABLE -> false
        SET_BASS_TREBLE_ACTION -> true
        // BASS_TREBLE is singular, readable and in no write list, so it is read-only.
        // BASS_TREBLE_TABLE and BASS_TREBLE_OFFSET_TABLE are non-singular, readable and in
        // writeOnlyList, so isReadWriteable is true for both. The two SET actions are unreadable.
        BASS_TREBLE -> true
        BASS_TREBLE_TABLE -> false
        SET_BASS_TREBLE_OFFSET_ACTION -> true
        BASS_TREBLE_OFFSET_TABLE -> false
        ACTIVE_SITUATION -> true
        // VOLUME_STEP_TABLE_V2 is non-singular, readable and in writeOnlyList, so isWriteable
        // returns true on the first scan. VOLUME_STEP_TABLE further down gets the same three
        // answers.
        VOLUME_STEP_TABLE_V2 -> false
        // CONNECTION is singular, readable and in writeOnlyList, so isReadWriteable is true.
        // RESET_CONNECTION_RELATED_DATA_ACTION below is unreadable, so isReadWriteable stops at
        // isReadable with false.
        CONNECTION -> true
        RESET_CONNECTION_RELATED_DATA_ACTION -> true
        // SET_NOTIFICATION_REGISTRATION_TABLE_ACTION is one of only two entries named as actions
        // that this table reports non-singular; the other is SET_X_DOM_EQ_ACTION. isArray returns
        // true for it, isReadable false, and writeOnlyList holds it.
        SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> false
        PERSISTENT_ACCESS_ID_STATE -> true
        VOLATILE_ACCESS_ID_STATE -> true
        // Lock, transaction and atomic access each pair an action with a state.
        // SERVER_LOCK_ACTION, CONFIG_TRANSACTION_ACTION and ATOMIC_ACCESS_ACTION are unreadable
        // and in writeOnlyList. The three matching STATE entries are readable and in no write
        // list. All six are singular.
        SERVER_LOCK_ACTION -> true
        SERVER_LOCK_STATE -> true
        CONFIG_TRANSACTION_ACTION -> true
        CONFIG_TRANSACTION_STATE -> true
        ATOMIC_ACCESS_ACTION -> true
        ATOMIC_ACCESS_STATE -> true
        // REBOOT_ACTION is singular, unreadable and in writeOnlyList, so isWriteable is true and
        // isReadWriteable is false.
        REBOOT_ACTION -> true
        // BOOT_CYCLE_ID through RENDEZVOUS_ID are all singular, readable, and absent from both
        // write lists. isWriteable scans both lists fully and returns false for each of these six.
        BOOT_CYCLE_ID -> true
        FITTING_DELTA_CYCLE_ID -> true
        FITTING_ID -> true
        CONFIGURATION_TYPE -> true
        ACTIVITY_TUNING_SECRET -> true
        RENDEZVOUS_ID -> true
        // The four HD tables are non-singular, arrays in isArray, readable, and in no write list,
        // so each is a read-only sequence.
        HD_SCENARIO_CONTEXT_TABLE -> false
        HD_SCENARIO_TABLE -> false
        HD_SITUATION_CLUSTER_TABLE -> false
        HD_SITUATION_TABLE -> false
        // ACTIVE_SCENARIO_CONTEXT is singular and readable, and no write list names it, so
        // isWriteable returns false.
        ACTIVE_SCENARIO_CONTEXT -> true
        // The two static toggle sequences differ only in writability. Both are singular and
        // readable. STATIC_TOGGLE_SEQUENCE is in no write list, while STATIC_TOGGLE_SEQUENCE_V2 is
        // in writeOnlyList, so isReadWriteable gives false and true respectively.
        STATIC_TOGGLE_SEQUENCE -> true
        STATIC_TOGGLE_SEQUENCE_V2 -> true
        DYNAMIC_TOGGLE_SEQUENCE -> true
        TOGGLE_ACTION -> true
        TOGGLE_ACTION_V2 -> true
        DIRECT_ACTIVATION_ACTION -> true
        DIRECT_ACTIVATION_ACTION_V2 -> true
        // HOME_SCENARIO_CONTEXT and its V2 are both singular and readable. Only the V2 is listed
        // in writeOnlyList, so only it reports isWriteable true. HOME_ACTION two entries below is
        // unreadable and in writeOnlyList.
        HOME_SCENARIO_CONTEXT -> true
        HOME_SCENARIO_CONTEXT_V2 -> true
        HOME_ACTION -> true
        // STREAMING_TYPE_TABLE is non-singular, readable, and in neither write list, so it is a
        // read-only array.
        STREAMING_TYPE_TABLE -> false
        // Within the DATA_LOGGING block, ENABLE, ACCLIMATIZATION, DEVICE, USER and
        // PROGRESSIVE_LEVEL are singular. The SLOT, T_MIC and UNLOCK tables are non-singular.
        // Every entry is readable and absent from both write lists, so isWriteable is false
        // throughout.
        DATA_LOGGING_ENABLE -> true
        DATA_LOGGING_ACCLIMATIZATION -> true
        DATA_LOGGING_DEVICE -> true
        DATA_LOGGING_USER -> true
        DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> false
        DATA_LOGGING_SLOT_CORRECTION_TABLE -> false
        DATA_LOGGING_SLOT_USAGE_TABLE -> false
        DATA_LOGGING_PROGRESSIVE_LEVEL -> true
        DATA_LOGGING_T_MIC_USAGE_TABLE -> false
        DATA_LOGGING_UNLOCK_USAGE_TABLE -> false
        // EXCEPTION_LOG and EXCEPTION_LOG_BLOB are non-singular, while their two status entries
        // and EVENT_LOG_STATUS are singular. EVENT_LOG_TABLE is non-singular. All six are readable
        // and in no write list.
        EXCEPTION_LOG -> false
        EXCEPTION_LOG_BLOB -> false
        EXCEPTION_LOG_STATUS -> true
        EXCEPTION_LOG_BLOB_STATUS -> true
        EVENT_LOG_STATUS -> true
        EVENT_LOG_TABLE -> false
        // SET_USAGE_LOGGING_STATE_ACTION is unreadable and in writeOnlyList. USAGE_LOGGING_STATE
        // is readable and in no write list, so it is read-only. Both are singular.
        SET_USAGE_LOGGING_STATE_ACTION -> true
        USAGE_LOGGING_STATE -> true
        // USAGE_LOGGING_TOTAL_USAGE_TIME, BASELINE, ACCLIMATIZATION and ACCLIMATIZATION_V2 are
        // singular, readable and in writeOnlyList. For each, isWriteable returns true on the first
        // scan and isReadWriteable returns true.
        USAGE_LOGGING_TOTAL_USAGE_TIME -> true
        USAGE_LOGGING_BASELINE -> true
        USAGE_LOGGING_ACCLIMATIZATION -> true
        USAGE_LOGGING_ACCLIMATIZATION_V2 -> true
        // USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE is in no write list, so it is read-only. The
        // ADJUSTMENTS, CORRECTION and USAGE_TIME tables below are absent from writeOnlyList but
        // present in writeReadList. isWriteable reaches the second operand of its OR for them and
        // returns true. All four tables are non-singular and readable.
        USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> false
        USAGE_LOGGING_ADJUSTMENTS_TABLE -> false
        USAGE_LOGGING_CORRECTION_TABLE -> false
        USAGE_LOGGING_USAGE_TIME_TABLE -> false
        // AUTO_ACCLIMATIZATION_SETUP is singular and readable. It is missing from writeOnlyList
        // but present in writeReadList, so isWriteable needs both scans before returning true, and
        // isReadWriteable is true.
        AUTO_ACCLIMATIZATION_SETUP -> true
        USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> true
        USAGE_LOGGING_UNLOCK_USAGE_TABLE -> false
        USAGE_LOGGING_TRIAL_BOOT_COUNT -> true
        // RESET_ROLLING_LOGS has no ACTION suffix, yet it gets the same answers as the actions
        // beside it: singular, unreadable, and in writeOnlyList. The table values decide this, not
        // the name.
        RESET_ACTIVITY_LOGGING_DATA_ACTION -> true
        RESET_ROLLING_LOGS -> true
        SET_ROLLING_LOG_STATE_ACTION -> true
        // CHARGING_PERIODS is singular while its TIME and NTC histogram tables are non-singular.
        // All three are readable and in neither write list.
        CHARGING_PERIODS -> true
        CHARGING_PERIODS_TIME_TABLE -> false
        CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> false
        USAGE_PERIODS -> true
        USAGE_PERIODS_TIME_TABLE -> false
        USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE -> false
        // UNIX_TIME_OF_BOOT is singular, readable and in writeOnlyList, so isReadWriteable is
        // true. USAGE_PERIODS and its tables around it are readable and in no write list.
        UNIX_TIME_OF_BOOT -> true
        USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE -> false
        // DOUBLE_TAP_LATENCY and ACTIVE_VENT_SWITCHES are readable but in no write list.
        // LOGGED_DOUBLE_TAP_LATENCY and LOGGED_ACTIVE_VENT_SWITCHES are readable and in
        // writeOnlyList, so isWriteable is true only for the LOGGED variants. All four are
        // singular.
        DOUBLE_TAP_LATENCY -> true
        LOGGED_DOUBLE_TAP_LATENCY -> true
        ACTIVE_VENT_SWITCHES -> true
        LOGGED_ACTIVE_VENT_SWITCHES -> true
        // INTERVAL_LOGGING_INTERVAL_DURATION is singular, readable, and appears in writeOnlyList,
        // so isReadWriteable is true. INTERVAL_LOGGING on the next entry is in no write list and
        // stays read-only.
        INTERVAL_LOGGING_INTERVAL_DURATION -> true
        INTERVAL_LOGGING -> true
        // Every INTERVAL_LOGGING table from ACTIVITY_TIME to HISTOGRAM_SNR is non-singular, an
        // array in isArray, readable, and absent from both write lists.
        INTERVAL_LOGGING_ACTIVITY_TIME_TABLE -> false
        INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE -> false
        INTERVAL_LOGGING_STREAMING_USAGE_TABLE -> false
        INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2 -> false
        INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3 -> false
        INTERVAL_LOGGING_STEP_COUNT_TABLE -> false
        INTERVAL_LOGGING_TIME_TABLE -> false
        INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE -> false
        INTERVAL_LOGGING_WALKING_DISTANCE_TABLE -> false
        INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE -> false
        INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE -> false
        INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> false
        // The LIVE entries down to LIVE_RUNNING_DISTANCE, plus LIVE_EXERCISE_MINUTES and both
        // LIVE_ENERGY_EXPENDITURE entries, are singular, readable and in no write list, so each is
        // a read-only single value.
        LIVE_STREAMING_USAGE -> true
        LIVE_STREAMING_USAGE_V2 -> true
        LIVE_AMBIENT_CLASSIFICATION -> true
        LIVE_ACTIVITY_TIME -> true
        LIVE_STEP_COUNT -> true
        LIVE_DOUBLE_TAP_STATS -> true
        LIVE_SINGLE_TAP_STATS -> true
        LIVE_WALKING_DISTANCE -> true
        LIVE_RUNNING_DISTANCE -> true
        // HEART_RATE_STREAM_START_ACTION is unreadable and in writeOnlyList.
        // HEART_RATE_STREAM_DATA is readable and in neither list. Both are singular, so the stream
        // data reports as one value rather than an array.
        HEART_RATE_STREAM_START_ACTION -> true
        HEART_RATE_STREAM_DATA -> true
        MANUAL_EXERCISE_MINUTES_START_ACTION -> true
        LIVE_EXERCISE_MINUTES -> true
        LIVE_ENERGY_EXPENDITURE -> true
        LIVE_ENERGY_EXPENDITURE_V2 -> true
        // The three USAGE_PERIODS tables for exercise minutes, energy expenditure and double tap
        // stats are non-singular, readable, and in no write list.
        USAGE_PERIODS_EXERCISE_MINUTES_TABLE -> false
        USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE -> false
        USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE -> false
        // PROGRAM_TRANSITION_LOG_STATUS is singular while the log table and mean current table are
        // non-singular. All three are readable and absent from both write lists.
        PROGRAM_TRANSITION_LOG_STATUS -> true
        PROGRAM_TRANSITION_LOG_TABLE -> false
        PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> false
        // BATTERY_DATA_LOG_STATUS and BATTERY_DATA_LOG_TABLE follow the same status-plus-table
        // shape: singular status, non-singular table, both readable and neither writable.
        BATTERY_DATA_LOG_STATUS -> true
        BATTERY_DATA_LOG_TABLE -> false
        // HEART_RATE_MEASUREMENTS_STATUS is singular, and the measurements and temperature tables
        // are non-singular. All three are readable and in no write list.
        HEART_RATE_MEASUREMENTS_STATUS -> true
        HEART_RATE_MEASUREMENTS_TABLE -> false
        HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE -> false
        // HEART_RATE_THRESHOLDS and HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL are singular,
        // readable, and in writeOnlyList, so isReadWriteable returns true for both.
        HEART_RATE_THRESHOLDS -> true
        HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL -> true
        SET_HEART_RATE_DSP_DEMO_MODE_ACTION -> true
        // RECEIVER_SENSOR_SELF_TEST_ACTION is unreadable and in writeOnlyList. The two RESULT
        // entries are readable and in no write list. All three are singular.
        RECEIVER_SENSOR_SELF_TEST_ACTION -> true
        RECEIVER_SENSOR_SELF_TEST_RESULT_ACC_PPG -> true
        RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW -> true
        // BASAL_METABOLIC_RATE is singular, readable, and in writeOnlyList, giving isReadWriteable
        // true.
        BASAL_METABOLIC_RATE -> true
        MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE -> true
        // The six ACTIVITY entries for the noise, wind, narrow band, beam former, reverberation
        // and shock components are singular, readable, and in neither write list.
        NOISE_CANCELLER_ACTIVITY -> true
        WIND_NOISE_CANCELLER_ACTIVITY -> true
        NARROW_BAND_COUPLING_FACTOR_ACTIVITY -> true
        BEAM_FORMER_ACTIVITY -> true
        REVERBERATION_CANCELLER_ACTIVITY -> true
        SHOCK_CONTROL_ACTIVITY -> true
        // AUTOMATES and AUTOMAT_PROPORTION_STATES are non-singular, arrays in isArray, readable,
        // and absent from both write lists.
        AUTOMATES -> false
        AUTOMAT_PROPORTION_STATES -> false
        // SET_AUTOMAT_WORKING_POINT_ACTION and RELEASE_AUTOMAT_WORKING_POINT_ACTION are singular,
        // unreadable, and in writeOnlyList. isWriteable returns true for both, and isReadWriteable
        // returns false.
        SET_AUTOMAT_WORKING_POINT_ACTION -> true
        RELEASE_AUTOMAT_WORKING_POINT_ACTION -> true
        // DOUBLE_TAP_DEMO_MODE is singular, readable, and present in both write lists. The first
        // contains call already succeeds, so writeReadList is never scanned for it, and
        // isReadWriteable is true. PLAY_BEEP_ACTION next is unreadable.
        DOUBLE_TAP_DEMO_MODE -> true
        PLAY_BEEP_ACTION -> true
        // DISABLE_WIRELESS_COMMUNICATION_ACTION is unreadable and in writeOnlyList.
        // DISABLED_WIRELESS_PROTOCOLS is readable and also in writeOnlyList, so only the latter
        // reports isReadWriteable true.
        DISABLE_WIRELESS_COMMUNICATION_ACTION -> true
        DISABLED_WIRELESS_PROTOCOLS -> true
        BINAURAL_STATE_RECOVERY_ACTION -> true
        BINAURAL_CONNECTION_STATUS -> true
        // DOUBLE_TAP_CONFIGURATION, CROS_DOUBLE_TAP_CONFIGURATION, TAP_SENSITIVITY and
        // SINGLE_TAP_SENSITIVITY are singular, readable, and in both write lists. isWriteable
        // returns at the writeOnlyList scan, and isReadWriteable is true.
        DOUBLE_TAP_CONFIGURATION -> true
        CROS_DOUBLE_TAP_CONFIGURATION -> true
        TAP_SENSITIVITY -> true
        SINGLE_TAP_SENSITIVITY -> true
        // BINAURAL_ROLE is readable and in no write list. BINAURAL_CONFIG is readable and in
        // writeOnlyList. Only the config reports isWriteable true.
        BINAURAL_ROLE -> true
        BINAURAL_CONFIG -> true
        ENABLE_WIRELESS_PROTOCOLS_ACTION -> true
        DISABLE_WIRELESS_PROTOCOLS_ACTION -> true
        // BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG and BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG are
        // singular, readable and in writeOnlyList, so both are readable and writable.
        BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG -> true
        BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG -> true
        CLEAR_BLE_AUDIO_BROADCAST_ACTION -> true
        // Of the three program tables, all non-singular and readable, only
        // USER_PROGRAM_INSTANCE_NUMBER_TABLE is in a write list. It appears in both, so
        // isWriteable is true for it and false for PROGRAM_INSTANCE_KEY_TABLE and
        // END_USER_ADJUSTMENT_CONFIG_TABLE.
        PROGRAM_INSTANCE_KEY_TABLE -> false
        USER_PROGRAM_INSTANCE_NUMBER_TABLE -> false
        END_USER_ADJUSTMENT_CONFIG_TABLE -> false
        // Trace for the volume entries: VOLUME and VOLUME_RANGE are singular, readable and absent
        // from both lists, so isWriteable is false. SET_VOLUME_ACTION is unreadable and in
        // writeOnlyList, so isWriteable is true and isReadWriteable is false.
        VOLUME -> true
        VOLUME_RANGE -> true
        SET_VOLUME_ACTION -> true
        SET_VOLUME_ACTION_V2 -> true
        SET_END_USER_ADJUSTMENT_ACTION -> true
        SET_END_USER_ADJUSTMENT_ACTION_V2 -> true
        VOLUME_BEHAVIOR -> true
        // T_NOISER_VOLUME and its RANGE are readable and in no write list.
        // SET_T_NOISER_VOLUME_ACTION is unreadable and in writeOnlyList. This is the same split as
        // the main volume entries.
        T_NOISER_VOLUME -> true
        T_NOISER_VOLUME_RANGE -> true
        SET_T_NOISER_VOLUME_ACTION -> true
        SET_T_NOISER_VOLUME_ACTION_V2 -> true
        // CROS_BALANCE and CROS_BALANCE_RANGE are readable and not writable.
        // SET_CROS_BALANCE_ACTION is unreadable and found in writeOnlyList. All are singular.
        CROS_BALANCE -> true
        CROS_BALANCE_RANGE -> true
        SET_CROS_BALANCE_ACTION -> true
        SET_CROS_BALANCE_ACTION_V2 -> true
        // AMBIENT_BALANCE and AMBIENT_BALANCE_RANGE are readable and in no write list.
        // AMBIENT_BALANCE_TABLE, further up, is the writable, non-singular counterpart.
        AMBIENT_BALANCE -> true
        AMBIENT_BALANCE_RANGE -> true
        SET_AMBIENT_BALANCE_ACTION -> true
        SET_AMBIENT_BALANCE_ACTION_V2 -> true
        SET_MIC_ATTENUATION_ACTION -> true
        SET_MIC_ATTENUATION_ACTION_V2 -> true
        SET_CROS_MUTE_ACTION -> true
        CROS_MUTE -> true
        // ZOOM_CONTROL and MIC_ATTENUATION are readable and in no write list.
        // SET_ZOOM_DIRECTION_ACTION and SET_MIC_ATTENUATION_ACTION are unreadable and in
        // writeOnlyList.
        ZOOM_CONTROL -> true
        SET_ZOOM_DIRECTION_ACTION -> true
        SET_ZOOM_DIRECTION_ACTION_V2 -> true
        MIC_ATTENUATION -> true
        // DYNAMIC_SERVICE_ACCEPT_ACTION and DYNAMIC_SERVICE_REJECT_ACTION are singular,
        // unreadable, and in writeOnlyList. isWriteable is true and isReadWriteable is false for
        // both.
        DYNAMIC_SERVICE_ACCEPT_ACTION -> true
        DYNAMIC_SERVICE_ACTION_V2 -> true
        DYNAMIC_SERVICE_REJECT_ACTION -> true
        // The five SERVICE_STATE tables are non-singular, readable, and absent from both write
        // lists, so each is a read-only array.
        HFP_SERVICE_STATE_TABLE -> false
        DM_SERVICE_STATE_TABLE -> false
        DM30_SERVICE_STATE_TABLE -> false
        A2DP_SERVICE_STATE_TABLE -> false
        HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE -> false
        // The BT classic device, pairing info and paired device info tables, and
        // BLE_PAIRED_DEVICE_INFO_TABLE, are non-singular, readable, and in no write list.
        BT_CLASSIC_DEVICE_TABLE -> false
        BT_CLASSIC_PAIRING_INFO_TABLE -> false
        BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> false
        BLE_PAIRED_DEVICE_INFO_TABLE -> false
        // MY_REMOTE_DEVICE_ID is singular, readable and in no write list. DEVICE_NAMES through
        // BLE_AUDIO_COORDINATED_SET_NAME below are readable and listed in writeOnlyList.
        MY_REMOTE_DEVICE_ID -> true
        DEVICE_NAMES -> true
        DEVICE_NAMES_V2 -> true
        // DEVICE_NAME is singular, readable, and in both write lists. writeOnlyList answers first,
        // and isReadWriteable is true.
        DEVICE_NAME -> true
        BLE_AUDIO_COORDINATED_SET_NAME -> true
        PHONE_EAR_SIDE -> true
        // The DM and DM30 device tables and DM_GROUPED_DEVICE_INFO_TABLE are non-singular,
        // readable, and in neither write list.
        DM_DEVICE_TABLE -> false
        DM30_DEVICE_TABLE -> false
        DM_GROUPED_DEVICE_INFO_TABLE -> false
        SET_BT_CLASSIC_PAIRABLE_MODE_ACTION -> true
        // DELETE_WIRELESS_PAIRINGS_ACTION and DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION are
        // singular, unreadable, and in writeOnlyList.
        DELETE_WIRELESS_PAIRINGS_ACTION -> true
        DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION -> true
        SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION -> true
        // BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE is non-singular, readable, and in no write
        // list, so isWriteable returns false after scanning both lists.
        BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> false
        // SERVICE_PAIRING_WRITE_BEGIN_ACTION and SERVICE_PAIRING_WRITE_END_ACTION are singular,
        // unreadable, and in writeOnlyList. Nothing in these tables orders the two.
        SERVICE_PAIRING_WRITE_BEGIN_ACTION -> true
        SERVICE_PAIRING_WRITE_END_ACTION -> true
        // FITTING_DELTA_INDEX_TABLE is non-singular and readable. It is absent from writeOnlyList
        // but present in writeReadList, so isWriteable is true through its second operand.
        FITTING_DELTA_INDEX_TABLE -> false
        // INPUT_GAIN_DELTA20_TABLE and its V2 are non-singular, readable, and only in
        // writeReadList, so isReadWriteable is true. The two SET_INPUT_GAIN_DELTA20 actions are
        // unreadable and in writeOnlyList.
        INPUT_GAIN_DELTA20_TABLE -> false
        INPUT_GAIN_DELTA20_TABLE_V2 -> false
        SET_INPUT_GAIN_DELTA20_ACTION -> true
        SET_INPUT_GAIN_DELTA20_ACTION_V2 -> true
        // From here to FAST_GAIN_WEIGHT, each STRENGTH_DELTA or ACTUATOR_EFFECTIVITY table is
        // non-singular, readable, and found only in writeReadList. Each matching SET action is
        // singular, unreadable, and in writeOnlyList. Tables report isReadWriteable true, and
        // actions report false.
        NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> false
        SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> true
        WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> false
        SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> true
        NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE -> false
        SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION -> true
        BEAM_FORMER_STRENGTH_DELTA_TABLE -> false
        SET_BEAM_FORMER_STRENGTH_DELTA_ACTION -> true
        BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE -> false
        SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION -> true
        BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE -> false
        SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION -> true
        REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE -> false
        SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION -> true
        SHOCK_CONTROL_STRENGTH_DELTA_TABLE -> false
        SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION -> true
        SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE -> false
        SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION -> true
        SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE -> false
        SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION -> true
        FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE -> false
        SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION -> true
        // SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION and
        // SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION are singular, unreadable, and in
        // writeOnlyList.
        SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION -> true
        SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION -> true
        // ROGER_LICENSES and the two ACCUMULATED_WIRELESS_STATISTICS entries are singular,
        // readable, and in no write list.
        ROGER_LICENSES -> true
        ACCUMULATED_WIRELESS_STATISTICS -> true
        ACCUMULATED_WIRELESS_STATISTICS_V2 -> true
        // BT_CLASSIC_RX_STATISTICS and its V2 and V3 are singular, but V4 is non-singular, and
        // isArray returns true only for V4. All four are readable and not writable.
        BT_CLASSIC_RX_STATISTICS -> true
        BT_CLASSIC_RX_STATISTICS_V2 -> true
        BT_CLASSIC_RX_STATISTICS_V3 -> true
        BT_CLASSIC_RX_STATISTICS_V4 -> false
        // BT_LOW_ENERGY_RX_STATISTICS is singular, while BLE_RX_STATISTICS is non-singular and an
        // array in isArray. Both are readable and in no write list.
        BT_LOW_ENERGY_RX_STATISTICS -> true
        BLE_RX_STATISTICS -> false
        // DM_RX_STATISTICS is singular and DM_RX_STATISTICS_V2 is non-singular, so the two
        // versions have different shapes. Both are readable and read-only.
        DM_RX_STATISTICS -> true
        DM_RX_STATISTICS_V2 -> false
        // SBP_RX_STATISTICS and SBP_CTRL_DATA_RX_STATISTICS are singular. SBP_STATISTICS is
        // non-singular. All three are readable and in neither write list.
        SBP_RX_STATISTICS -> true
        SBP_CTRL_DATA_RX_STATISTICS -> true
        SBP_STATISTICS -> false
        // BLE_ADVERTISING_CONTENT is singular, readable, and in writeOnlyList, so isReadWriteable
        // is true. BLE_MEASURED_BEACON_POWER is readable and in no write list.
        // REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION is unreadable and in
        // writeOnlyList.
        BLE_ADVERTISING_CONTENT -> true
        BLE_MEASURED_BEACON_POWER -> true
        REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION -> true
        // BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS is readable and in writeOnlyList.
        // AUTO_ON_OUT_OF_CHARGER is readable and in both lists. Both report isReadWriteable true.
        BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS -> true
        AUTO_ON_OUT_OF_CHARGER -> true
        CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE -> true
        CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> true
        // The two mapping entries differ in shape. GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING is
        // singular, and AUTOMAT_CLASS_TO_SITUATION_MAPPING is non-singular and an array in
        // isArray. Both are readable and in no write list.
        GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> true
        AUTOMAT_CLASS_TO_SITUATION_MAPPING -> false
        DATA_LOGGING_GHOST_AUTOMAT_USAGE -> true
        // HFP_SUPPORT_WIDE_BAND_SPEECH is readable and in writeOnlyList. BT_CLASSIC_HFP_ALLOWED is
        // readable and in no write list. Only the former reports isWriteable true.
        HFP_SUPPORT_WIDE_BAND_SPEECH -> true
        BT_CLASSIC_HFP_ALLOWED -> true
        SET_BLE_AUDIO_BROADCAST_ACTION -> true
        // The FEATURE_ACTIVITIES, MAIN_CLASSIFIER_RAW_PROPORTIONS and
        // AMBIENT_BROADBAND_SIGNAL_LEVELS entries, with their SHORT_TERM_HISTORY variants, are all
        // non-singular, readable, and in neither write list.
        FEATURE_ACTIVITIES -> false
        FEATURE_ACTIVITIES_SHORT_TERM_HISTORY -> false
        MAIN_CLASSIFIER_RAW_PROPORTIONS -> false
        MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY -> false
        AMBIENT_BROADBAND_SIGNAL_LEVELS -> false
        AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY -> false
        // SELF_TEST_INFO is singular, readable, and not writable. It sits between non-singular
        // entries, so each row must be read individually.
        SELF_TEST_INFO -> true
        PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY -> false
        // RESET_BIG_DATA_STATISTICS_ACTION is singular, unreadable, and in writeOnlyList.
        RESET_BIG_DATA_STATISTICS_ACTION -> true
        // TIME_SINCE_REBOOT and HAS_SBP_CONFIG_CHANGED are singular, readable, and absent from
        // both write lists.
        TIME_SINCE_REBOOT -> true
        HAS_SBP_CONFIG_CHANGED -> true
        // DISABLED_SECURITY_MECHANISMS is readable and in writeOnlyList, so isReadWriteable is
        // true. ENABLE_SECURITY_MECHANISMS_ACTION and DELETE_SECURITY_ASSOCIATIONS_ACTION are
        // unreadable and in writeOnlyList.
        DISABLED_SECURITY_MECHANISMS -> true
        ENABLE_SECURITY_MECHANISMS_ACTION -> true
        DELETE_SECURITY_ASSOCIATIONS_ACTION -> true
        // The two TRIGGER_SSMP actions are unreadable and in writeOnlyList.
        // SSMP_GESTURE_AUTH_STATE is readable and in no write list. All three are singular.
        TRIGGER_SSMP_GESTURE_AUTH_ACTION -> true
        TRIGGER_SSMP_NLW2_AUTH_ACTION -> true
        SSMP_GESTURE_AUTH_STATE -> true
        // Each X_DOM value sits next to its SET action. X_DOM_BASE_CHAR, X_DOM_MAX_CHAR and
        // X_DOM_BASE_CHAR_OFFSET are readable and in both write lists. The SET actions are
        // unreadable and in writeOnlyList.
        SET_X_DOM_BASE_CHAR_ACTION -> true
        X_DOM_BASE_CHAR -> true
        SET_X_DOM_MAX_CHAR_ACTION -> true
        X_DOM_MAX_CHAR -> true
        // X_DOM_SITUATION_DELTA_TABLE is non-singular, readable, and in both write lists, so
        // isReadWriteable is true.
        X_DOM_SITUATION_DELTA_TABLE -> false
        SET_X_DOM_BASE_CHAR_OFFSET_ACTION -> true
        X_DOM_BASE_CHAR_OFFSET -> true
        // AAS_BROADBAND_SIGNAL_LEVELS is non-singular, readable, and in neither write list.
        AAS_BROADBAND_SIGNAL_LEVELS -> false
        // DISABLED_GESTURE_ACTION_CATEGORIES and OTC_FACTORY_STATE are singular, readable, and in
        // writeOnlyList, so both report isReadWriteable true.
        DISABLED_GESTURE_ACTION_CATEGORIES -> true
        OTC_FACTORY_STATE -> true
        // VOLUME_STEP_TABLE is non-singular, readable, and present in both write lists.
        // isWriteable returns true from writeOnlyList without scanning writeReadList.
        VOLUME_STEP_TABLE -> false
        // BAS_SPATIAL_STATE and CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE are singular, readable,
        // and not writable.
        BAS_SPATIAL_STATE -> true
        CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE -> true
        // All five X_DOM_EQ entries are non-singular. X_DOM_EQ_RANGE and X_DOM_EQ are readable and
        // in no write list. SET_X_DOM_EQ_ACTION is unreadable and in writeOnlyList. The STEP_TABLE
        // and BAND_MAPPING entries are readable and in both lists.
        X_DOM_EQ_RANGE -> false
        X_DOM_EQ -> false
        SET_X_DOM_EQ_ACTION -> false
        X_DOM_EQ_STEP_TABLE -> false
        X_DOM_EQ_BAND_MAPPING -> false
        // WIND_NOISE_CANCELLER_GLOBAL_DISABLE is singular, readable, and in writeOnlyList, giving
        // isReadWriteable true.
        WIND_NOISE_CANCELLER_GLOBAL_DISABLE -> true
        // SET_STEERING_OVERRIDE_ACTION is unreadable and in writeOnlyList. STEERING_OVERRIDE is
        // singular and readable, and STEERING_OVERRIDE_CONFIG_TABLE is non-singular and readable.
        // Neither of those two is in a write list.
        SET_STEERING_OVERRIDE_ACTION -> true
        STEERING_OVERRIDE -> true
        STEERING_OVERRIDE_CONFIG_TABLE -> false
        // The comfort group has three roles. COMFORT_CONTROL_STRENGTH_TABLE is non-singular,
        // readable, and in both write lists. SET_COMFORT_CONTROL_STRENGTH_ACTION is unreadable and
        // in writeOnlyList. COMFORT_CONTROL is readable and in no write list.
        COMFORT_CONTROL_STRENGTH_TABLE -> false
        SET_COMFORT_CONTROL_STRENGTH_ACTION -> true
        COMFORT_CONTROL -> true
        // The clarity entries repeat the comfort pattern exactly: a writable and readable strength
        // table, an unreadable SET action in writeOnlyList, and a read-only singular
        // CLARITY_CONTROL.
        CLARITY_CONTROL_STRENGTH_TABLE -> false
        SET_CLARITY_CONTROL_STRENGTH_ACTION -> true
        CLARITY_CONTROL -> true
        // The directionality entries repeat the same pattern. DIRECTIONALITY_CONTROL_CONFIG_TABLE
        // is added as a non-singular, readable table that neither write list holds.
        DIRECTIONALITY_CONTROL_STRENGTH_TABLE -> false
        SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION -> true
        DIRECTIONALITY_CONTROL -> true
        DIRECTIONALITY_CONTROL_CONFIG_TABLE -> false
        // FEEDBACK_CANCELLER_STRENGTH_TABLE, SHOCK_CONTROL_STRENGTH_TABLE and
        // WIND_NOISE_CANCELLER_STRENGTH_TABLE are non-singular, readable, and in both write lists,
        // so each reports isReadWriteable true.
        FEEDBACK_CANCELLER_STRENGTH_TABLE -> false
        SHOCK_CONTROL_STRENGTH_TABLE -> false
        WIND_NOISE_CANCELLER_STRENGTH_TABLE -> false
        // AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS is readable and in no write list.
        // ADDED_OPTIONAL_SCENARIO_CONTEXTS is only in writeReadList, so isWriteable is true for
        // it. Both are singular.
        AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> true
        ADDED_OPTIONAL_SCENARIO_CONTEXTS -> true
        // The seven USAGE_LOGGING entries for ghost automat, voice detection, speech locator and
        // ambient levels are singular, readable, and in writeOnlyList, so each reports
        // isReadWriteable true.
        USAGE_LOGGING_GHOST_AUTOMAT -> true
        USAGE_LOGGING_GHOST_AUTOMAT_V2 -> true
        USAGE_LOGGING_GHOST_AUTOMAT_V3 -> true
        USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> true
        USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> true
        USAGE_LOGGING_SPEECH_LOCATOR -> true
        USAGE_LOGGING_AMBIENT_LEVELS -> true
        // The three INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION tables and the directionality
        // engagement table are non-singular, readable, and in neither write list.
        INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE -> false
        INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> false
        INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V3 -> false
        INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> false
        // CROS_STREAM_MODE is singular, readable, and not writable.
        CROS_STREAM_MODE -> true
        // Among the PRINCE_DP1 entries, SMOOTH_BEAMFORMER_COHERENCE is in no write list.
        // SMOOTH_BEAMFORMER_PARAMETERS and SOUND_RECOVER3_PARAMETERS are in writeOnlyList. All
        // three are singular and readable.
        PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE -> true
        PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS -> true
        PRINCE_DP1_SOUND_RECOVER3_PARAMETERS -> true
        // TRANSFER_FUNCTION_MEASUREMENT_START_ACTION and ABORT_ACTION are singular, unreadable,
        // and in writeOnlyList. TRANSFER_FUNCTION_MEASUREMENT_STATUS is readable and in no write
        // list.
        TRANSFER_FUNCTION_MEASUREMENT_START_ACTION -> true
        TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION -> true
        TRANSFER_FUNCTION_MEASUREMENT_STATUS -> true
        // The five correlation entries are non-singular, arrays in isArray, readable, and absent
        // from both write lists.
        TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1 -> false
        TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1 -> false
        TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1 -> false
        TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2 -> false
        TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT2 -> false
        // TRANSFER_FUNCTION_MEASUREMENT_INFORMATION and SCENARIO_CONTEXTS are singular, readable,
        // and not writable.
        TRANSFER_FUNCTION_MEASUREMENT_INFORMATION -> true
        TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS -> true
        // The two DNN tables are non-singular, readable, and only in writeReadList, so
        // isReadWriteable is true. Their SET actions are unreadable and in writeOnlyList.
        // DNN_NOISE_REDUCTION_CONTROL is readable and in no write list.
        DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE -> false
        SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION -> true
        DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE -> false
        SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION -> true
        DNN_NOISE_REDUCTION_CONTROL -> true
        // SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE is the last branch. It is
        // non-singular, an array in isArray, readable, and in neither write list.
        SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> false
    }

// Reports whether a device object identifier denotes an array-valued attribute.
val DeviceObjectId.isArray: Boolean
  get() {
    when (this) {
      // Each branch returns straight out of the getter, so the first matching constant ends the
      // lookup. For every constant traced in these comments, the value here is the opposite of the
      // one isSingular gives, e.g. TEST_NUMERIC false here and true there.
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
        return true
      }
      // Here TEST_MAX_READ comes before TEST_MAX_READ_ARRAY, the reverse of isSingular. Enum
      // matching ignores order, so the swap changes nothing.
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
      // IMPLANT_IMPEDANCE_MEASUREMENT_DATA is placed ahead of STOP_IMPLANT_MEASUREMENT_ACTION here
      // but after IMPLANT_MEASUREMENT_INFO in isSingular. The answer, true, does not depend on
      // position.
      IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> {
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
      // EXCEPTION_LOG_BLOB_SPD returns true here, matching false in isSingular and true in
      // isReadable, so it is a readable array.
      EXCEPTION_LOG_BLOB_SPD -> {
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
      // IMPLANT_BACK_TELEMETRY_RSSI_TABLE returns true, like the other table entries in this
      // getter.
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
      // VOLUME_STEP_TABLE_V2 returns true here, and so does VOLUME_STEP_TABLE further down. The
      // two versions share the array shape.
      VOLUME_STEP_TABLE_V2 -> {
        return true
      }
      CONNECTION -> {
        return false
      }
      RESET_CONNECTION_RELATED_DATA_ACTION -> {
        return false
      }
      // SET_NOTIFICATION_REGISTRATION_TABLE_ACTION returns true, one of two entries named as
      // actions that this getter reports as arrays. The other is SET_X_DOM_EQ_ACTION.
      SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> {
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
      // All four HD tables return true, in the same order as in isSingular.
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
      // EXCEPTION_LOG and EXCEPTION_LOG_BLOB return true, and their status entries false.
      EXCEPTION_LOG -> {
        return true
      }
      // Here EXCEPTION_LOG_STATUS precedes EXCEPTION_LOG_BLOB, while isSingular and isReadable
      // list the blob first. The order has no effect.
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
      // The four USAGE_LOGGING tables return true regardless of write access.
      // USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE is read-only, while the ADJUSTMENTS, CORRECTION
      // and USAGE_TIME tables are writable through writeReadList.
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
        return false
      }
      CHARGING_PERIODS_TIME_TABLE -> {
        return true
      }
      CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> {
        return true
      }
      USAGE_PERIODS -> {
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
        return false
      }
      // Every INTERVAL_LOGGING table from here to HISTOGRAM_SNR returns true. INTERVAL_LOGGING and
      // its interval duration above return false.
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
      // HEART_RATE_STREAM_DATA returns false, so the stream data reports as one value, in line
      // with true in isSingular.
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
      // AUTOMATES and AUTOMAT_PROPORTION_STATES return true. The working point actions after them
      // return false.
      AUTOMATES -> {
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
      // The three program tables all return true, whichever of them is writable.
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
      // The five SERVICE_STATE tables return true, as do the BT classic and BLE device tables that
      // follow.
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
      // FITTING_DELTA_INDEX_TABLE and the INPUT_GAIN_DELTA20 tables return true, while their SET
      // actions return false.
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
      // BT_CLASSIC_RX_STATISTICS_V4 is the only BT classic statistics version answering true. V1
      // through V3 return false.
      BT_CLASSIC_RX_STATISTICS_V4 -> {
        return true
      }
      BT_LOW_ENERGY_RX_STATISTICS -> {
        return false
      }
      // BLE_RX_STATISTICS returns true while BT_LOW_ENERGY_RX_STATISTICS above returns false.
      BLE_RX_STATISTICS -> {
        return true
      }
      DM_RX_STATISTICS -> {
        return false
      }
      DM_RX_STATISTICS_V2 -> {
        return true
      }
      SBP_RX_STATISTICS -> {
        return false
      }
      SBP_CTRL_DATA_RX_STATISTICS -> {
        return false
      }
      // SBP_STATISTICS returns true, unlike SBP_RX_STATISTICS and SBP_CTRL_DATA_RX_STATISTICS.
      SBP_STATISTICS -> {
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
        return false
      }
      // AUTOMAT_CLASS_TO_SITUATION_MAPPING returns true, and
      // GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING just above returns false.
      AUTOMAT_CLASS_TO_SITUATION_MAPPING -> {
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
      // The six FEATURE_ACTIVITIES, MAIN_CLASSIFIER_RAW_PROPORTIONS and
      // AMBIENT_BROADBAND_SIGNAL_LEVELS entries return true. SELF_TEST_INFO after them returns
      // false.
      FEATURE_ACTIVITIES -> {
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
      // X_DOM_SITUATION_DELTA_TABLE is the only X_DOM entry before the EQ group returning true.
      X_DOM_SITUATION_DELTA_TABLE -> {
        return true
      }
      SET_X_DOM_BASE_CHAR_OFFSET_ACTION -> {
        return false
      }
      X_DOM_BASE_CHAR_OFFSET -> {
        return false
      }
      AAS_BROADBAND_SIGNAL_LEVELS -> {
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
      // All five X_DOM_EQ entries return true here. That includes SET_X_DOM_EQ_ACTION, which
      // isReadable reports as unreadable.
      X_DOM_EQ_RANGE -> {
        return true
      }
      X_DOM_EQ -> {
        return true
      }
      // SET_X_DOM_EQ_ACTION answering true means a caller that branches on isArray treats this
      // action's payload as a sequence.
      SET_X_DOM_EQ_ACTION -> {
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
      // STEERING_OVERRIDE_CONFIG_TABLE returns true, while STEERING_OVERRIDE and its SET action
      // return false.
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
      // Here INFORMATION and SCENARIO_CONTEXTS come before the correlation entries, and isSingular
      // lists them after. Both keep the same false answer.
      TRANSFER_FUNCTION_MEASUREMENT_INFORMATION -> {
        return false
      }
      TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS -> {
        return false
      }
      // The five correlation entries return true, each matching false in isSingular.
      TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1 -> {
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
      // The last branch returns true. A constant added to the enum needs a branch here as well as
      // in the other two tables.
      SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> {
        return true
      }
    }
  }

// Whether the device object can be read; actions are write-only.
val DeviceObjectId.isReadable: Boolean
    get() = when (this) {
        // This getter uses qualified DeviceObjectId names, and the first two tables use the star
        // import; both forms name the same constants. isReadWriteable calls this getter first and
        // only consults the write lists when it yields true.
        DeviceObjectId.TEST_NUMERIC -> true
        DeviceObjectId.TEST_NUMERIC_ARRAY -> true
        DeviceObjectId.TEST_STRUCT1 -> true
        DeviceObjectId.TEST_STRUCT1_ARRAY -> true
        DeviceObjectId.TEST_STRUCT2 -> true
        DeviceObjectId.TEST_STRUCT2_ARRAY -> true
        DeviceObjectId.TEST_NUMERIC_QUANTIZED -> true
        DeviceObjectId.TEST_NUMERIC_ARRAY_QUANTIZED -> true
        DeviceObjectId.TEST_DYNAMIC_ARRAY -> true
        // This table keeps TEST_MAX_READ_ARRAY before TEST_MAX_READ, matching isSingular rather
        // than isArray. Both return true.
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
        // RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION is the first false in this table.
        // Every false traced in these comments belongs to an entry that also appears in
        // writeOnlyList.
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
        DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION -> false
        DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION -> false
        DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION -> false
        DeviceObjectId.IMPLANT_MEASUREMENT_INFO -> true
        DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> true
        DeviceObjectId.START_NRI_ACTION -> false
        DeviceObjectId.IMPLANT_TANK_VOLTAGE -> true
        DeviceObjectId.NRI_MEASUREMENT_DATA -> true
        DeviceObjectId.ELECTRIC_MUTE_ACTION -> false
        DeviceObjectId.ELECTRIC_MUTE -> true
        DeviceObjectId.ACOUSTIC_MUTE_ACTION -> false
        DeviceObjectId.ACOUSTIC_MUTE -> true
        DeviceObjectId.MUTE_CI_ACTION -> false
        DeviceObjectId.MUTE_CI -> true
        DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION -> false
        DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION -> false
        DeviceObjectId.ELECTRIC_VOLUME -> true
        DeviceObjectId.ELECTRIC_VOLUME_RANGE -> true
        DeviceObjectId.SET_ELECTRIC_VOLUME_ACTION -> false
        // EXCEPTION_LOG_BLOB_SPD returns true, so the readable-array combination holds for it
        // across isArray and this table.
        DeviceObjectId.EXCEPTION_LOG_BLOB_SPD -> true
        DeviceObjectId.T_MIC_SIGNAL_STATUS -> true
        DeviceObjectId.PROGRESSIVE_LEVEL -> true
        DeviceObjectId.PROGRESSIVE_LEVEL_RANGE -> true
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
        // SET_NOTIFICATION_REGISTRATION_TABLE_ACTION returns false even though isArray reports it
        // as an array. Shape and readability are independent here.
        DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> false
        DeviceObjectId.PERSISTENT_ACCESS_ID_STATE -> true
        DeviceObjectId.VOLATILE_ACCESS_ID_STATE -> true
        DeviceObjectId.SERVER_LOCK_ACTION -> false
        DeviceObjectId.SERVER_LOCK_STATE -> true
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
        // TOGGLE_ACTION and TOGGLE_ACTION_V2 are placed before DYNAMIC_TOGGLE_SEQUENCE here, the
        // reverse of isSingular. The order has no effect.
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
        // The exception and event log entries, both tables and statuses, all return true here.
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
        DeviceObjectId.RESET_ACTIVITY_LOGGING_DATA_ACTION -> false
        // RESET_ROLLING_LOGS returns false although its name has no ACTION suffix. This table, not
        // the name, decides readability.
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
        // HEART_RATE_STREAM_START_ACTION returns false and HEART_RATE_STREAM_DATA on the next
        // entry returns true.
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
        // SET_VOLUME_ACTION returns false, so isReadWriteable stops here with false without
        // scanning the write lists.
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
        DeviceObjectId.DELETE_WIRELESS_PAIRINGS_ACTION -> false
        DeviceObjectId.DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION -> false
        DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION -> false
        DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> true
        DeviceObjectId.SERVICE_PAIRING_WRITE_BEGIN_ACTION -> false
        DeviceObjectId.SERVICE_PAIRING_WRITE_END_ACTION -> false
        // FITTING_DELTA_INDEX_TABLE returns true, so isReadWriteable goes on to isWriteable. That
        // finds it in writeReadList and returns true.
        DeviceObjectId.FITTING_DELTA_INDEX_TABLE -> true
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
        // REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION is placed before
        // BLE_MEASURED_BEACON_POWER here but after it in the other two tables. The order has no
        // effect.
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
        DeviceObjectId.RESET_BIG_DATA_STATISTICS_ACTION -> false
        DeviceObjectId.TIME_SINCE_REBOOT -> true
        DeviceObjectId.HAS_SBP_CONFIG_CHANGED -> true
        DeviceObjectId.DISABLED_SECURITY_MECHANISMS -> true
        DeviceObjectId.ENABLE_SECURITY_MECHANISMS_ACTION -> false
        DeviceObjectId.DELETE_SECURITY_ASSOCIATIONS_ACTION -> false
        // SSMP_GESTURE_AUTH_STATE comes first here and last in isSingular. It returns true, and
        // the two TRIGGER actions return false.
        DeviceObjectId.SSMP_GESTURE_AUTH_STATE -> true
        DeviceObjectId.TRIGGER_SSMP_GESTURE_AUTH_ACTION -> false
        DeviceObjectId.TRIGGER_SSMP_NLW2_AUTH_ACTION -> false
        // In this table each X_DOM value precedes its SET action, the reverse of isSingular.
        // Values return true and actions false.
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
        // SET_X_DOM_EQ_ACTION is the only X_DOM_EQ entry returning false here.
        DeviceObjectId.SET_X_DOM_EQ_ACTION -> false
        DeviceObjectId.X_DOM_EQ_STEP_TABLE -> true
        DeviceObjectId.X_DOM_EQ_BAND_MAPPING -> true
        DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE -> true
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
        // The two TRANSFER_FUNCTION_MEASUREMENT actions return false. Every other transfer
        // function entry returns true.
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
        // The last branch returns true, and a new enum constant needs a branch here to compile.
        DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> true
    }

/** Contains lists of objects grouped by their access attributes */

fun DeviceObjectId.isWriteable() =
    writeOnlyList.contains(this) ||
            writeReadList.contains(this)

/**
 * isReadable && isWriteable() short-circuits. For an unreadable constant such as
 * SET_VOLUME_ACTION, the result is false without any list scan. For FITTING_DELTA_INDEX_TABLE,
 * isReadable is true and isWriteable finds it in writeReadList, so the result is true. isWriteable
 * above it also short-circuits, scanning writeOnlyList first and writeReadList only on a miss.
 */
fun DeviceObjectId.isReadWriteable() =
    isReadable && isWriteable()

private val readOnlyList = listOf(
    DeviceObjectId.TEST_MAX_READ_ARRAY,
    DeviceObjectId.TEST_MAX_READ,
    DeviceObjectId.BATTERY_STATE,
    DeviceObjectId.BATTERY_STATE_V2,
    DeviceObjectId.BATTERY_STATE_ESTIMATE,
    DeviceObjectId.BATTERY_STATE_OF_CHARGE,
    DeviceObjectId.BATTERY_CHARGING_STATE,
    DeviceObjectId.BATTERY_STATE_OF_CHARGE_AT_CHARGING_START,
    DeviceObjectId.BATTERY_ID,
    DeviceObjectId.BATTERY_GAUGE,
    DeviceObjectId.RECHARGEABLE_BATTERY_VOLTAGE,
    DeviceObjectId.BATTERY_REMAINING_USAGE_TIME,
    DeviceObjectId.MINSKY_STATE,
    DeviceObjectId.RECEIVER_ID_DATA,
    DeviceObjectId.RECEIVER_ACTIVE_VENT,
    DeviceObjectId.RECEIVER_SENSOR_IDENTIFICATION,
    DeviceObjectId.ACCELEROMETER_SELF_TEST_RESULT,
    DeviceObjectId.IMPLANT_LOCK_STATE,
    DeviceObjectId.IMPLANT_LOCK_INFO,
    DeviceObjectId.ICS_ID,
    DeviceObjectId.IMPLANT_MEASUREMENT_INFO,
    DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA,
    DeviceObjectId.IMPLANT_TANK_VOLTAGE,
    DeviceObjectId.NRI_MEASUREMENT_DATA,
    DeviceObjectId.ELECTRIC_MUTE,
    DeviceObjectId.ACOUSTIC_MUTE,
    DeviceObjectId.MUTE_CI,
    DeviceObjectId.ELECTRIC_VOLUME,
    DeviceObjectId.ELECTRIC_VOLUME_RANGE,
    DeviceObjectId.EXCEPTION_LOG_BLOB_SPD,
    DeviceObjectId.T_MIC_SIGNAL_STATUS,
    DeviceObjectId.PROGRESSIVE_LEVEL_RANGE,
    DeviceObjectId.DEVICE_LOG_BLOB_SPD,
    DeviceObjectId.ATTACHED_POWER_SOURCE,
    DeviceObjectId.BATTERY_MEASUREMENT_DATA,
    DeviceObjectId.ATTACHED_HEAD_PIECE,
    DeviceObjectId.IMPLANT_CONFIGURATION,
    DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE,
    DeviceObjectId.HELIOS_PIF_ADDRESS,
    DeviceObjectId.VOLUME_OFFSET,
    DeviceObjectId.BASS_TREBLE,
    DeviceObjectId.ACTIVE_SITUATION,
    DeviceObjectId.PERSISTENT_ACCESS_ID_STATE,
    DeviceObjectId.VOLATILE_ACCESS_ID_STATE,
    DeviceObjectId.SERVER_LOCK_STATE,
    DeviceObjectId.CONFIG_TRANSACTION_STATE,
    DeviceObjectId.ATOMIC_ACCESS_STATE,
    DeviceObjectId.RECHARGEABLE_BATTERY_VOLTAGE,
    DeviceObjectId.BATTERY_REMAINING_USAGE_TIME,
    DeviceObjectId.BOOT_CYCLE_ID,
    DeviceObjectId.FITTING_DELTA_CYCLE_ID,
    DeviceObjectId.FITTING_ID,
    DeviceObjectId.CONFIGURATION_TYPE,
    DeviceObjectId.ACTIVITY_TUNING_SECRET,
    DeviceObjectId.RENDEZVOUS_ID,
    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
    DeviceObjectId.HD_SCENARIO_TABLE,
    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
    DeviceObjectId.HD_SITUATION_TABLE,
    DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
    DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
    DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
    DeviceObjectId.HOME_SCENARIO_CONTEXT,
    DeviceObjectId.STREAMING_TYPE_TABLE,
    DeviceObjectId.DATA_LOGGING_ENABLE,
    DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
    DeviceObjectId.DATA_LOGGING_DEVICE,
    DeviceObjectId.DATA_LOGGING_USER,
    DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE,
    DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE,
    DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE,
    DeviceObjectId.DATA_LOGGING_PROGRESSIVE_LEVEL,
    DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE,
    DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE,
    DeviceObjectId.EXCEPTION_LOG,
    DeviceObjectId.EXCEPTION_LOG_BLOB,
    DeviceObjectId.EXCEPTION_LOG_STATUS,
    DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS,
    DeviceObjectId.EVENT_LOG_STATUS,
    DeviceObjectId.EVENT_LOG_TABLE,
    DeviceObjectId.USAGE_LOGGING_STATE,
    DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE,
    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE,
    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE,
    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE,
    DeviceObjectId.AUTO_ACCLIMATIZATION_SETUP,
    DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE,
    DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE,
    DeviceObjectId.USAGE_LOGGING_TRIAL_BOOT_COUNT,
    DeviceObjectId.CHARGING_PERIODS,
    DeviceObjectId.CHARGING_PERIODS_TIME_TABLE,
    DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE,
    DeviceObjectId.USAGE_PERIODS,
    DeviceObjectId.USAGE_PERIODS_TIME_TABLE,
    DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE,
    DeviceObjectId.USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE,
    DeviceObjectId.DOUBLE_TAP_LATENCY,
    DeviceObjectId.ACTIVE_VENT_SWITCHES,
    DeviceObjectId.INTERVAL_LOGGING,
    DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2,
    DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3,
    DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE,
    DeviceObjectId.LIVE_STREAMING_USAGE,
    DeviceObjectId.LIVE_STREAMING_USAGE_V2,
    DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION,
    DeviceObjectId.LIVE_ACTIVITY_TIME,
    DeviceObjectId.LIVE_STEP_COUNT,
    DeviceObjectId.LIVE_DOUBLE_TAP_STATS,
    DeviceObjectId.LIVE_SINGLE_TAP_STATS,
    DeviceObjectId.LIVE_WALKING_DISTANCE,
    DeviceObjectId.LIVE_RUNNING_DISTANCE,
    DeviceObjectId.HEART_RATE_STREAM_DATA,
    DeviceObjectId.LIVE_EXERCISE_MINUTES,
    DeviceObjectId.LIVE_ENERGY_EXPENDITURE,
    DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2,
    DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE,
    DeviceObjectId.USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE,
    DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE,
    DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS,
    DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE,
    DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE,
    DeviceObjectId.BATTERY_DATA_LOG_STATUS,
    DeviceObjectId.BATTERY_DATA_LOG_TABLE,
    DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS,
    DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE,
    DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE,
    DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_ACC_PPG,
    DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_RESULT_PPG_RAW,
    DeviceObjectId.MAIN_CLASSIFIER_LEVEL_DEPENDENT_PROPORTION_STATE,
    DeviceObjectId.NOISE_CANCELLER_ACTIVITY,
    DeviceObjectId.WIND_NOISE_CANCELLER_ACTIVITY,
    DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_ACTIVITY,
    DeviceObjectId.BEAM_FORMER_ACTIVITY,
    DeviceObjectId.REVERBERATION_CANCELLER_ACTIVITY,
    DeviceObjectId.SHOCK_CONTROL_ACTIVITY,
    DeviceObjectId.AUTOMATES,
    DeviceObjectId.AUTOMAT_PROPORTION_STATES,
    DeviceObjectId.BINAURAL_CONNECTION_STATUS,
    DeviceObjectId.BINAURAL_ROLE,
    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
    DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE,
    DeviceObjectId.VOLUME,
    DeviceObjectId.VOLUME_RANGE,
    DeviceObjectId.VOLUME_BEHAVIOR,
    DeviceObjectId.T_NOISER_VOLUME,
    DeviceObjectId.T_NOISER_VOLUME_RANGE,
    DeviceObjectId.CROS_BALANCE,
    DeviceObjectId.CROS_BALANCE_RANGE,
    DeviceObjectId.AMBIENT_BALANCE,
    DeviceObjectId.AMBIENT_BALANCE_RANGE,
    DeviceObjectId.CROS_MUTE,
    DeviceObjectId.ZOOM_CONTROL,
    DeviceObjectId.MIC_ATTENUATION,
    DeviceObjectId.HFP_SERVICE_STATE_TABLE,
    DeviceObjectId.DM_SERVICE_STATE_TABLE,
    DeviceObjectId.DM30_SERVICE_STATE_TABLE,
    DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
    DeviceObjectId.HFP_VOICE_ASSISTANT_SERVICE_STATE_TABLE,
    DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
    DeviceObjectId.BT_CLASSIC_PAIRING_INFO_TABLE,
    DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE,
    DeviceObjectId.BLE_PAIRED_DEVICE_INFO_TABLE,
    DeviceObjectId.MY_REMOTE_DEVICE_ID,
    DeviceObjectId.PHONE_EAR_SIDE,
    DeviceObjectId.DM_DEVICE_TABLE,
    DeviceObjectId.DM30_DEVICE_TABLE,
    DeviceObjectId.DM_GROUPED_DEVICE_INFO_TABLE,
    DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE,
    DeviceObjectId.FITTING_DELTA_INDEX_TABLE,
    DeviceObjectId.INPUT_GAIN_DELTA20_TABLE,
    DeviceObjectId.INPUT_GAIN_DELTA20_TABLE_V2,
    DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE,
    DeviceObjectId.BEAM_FORMER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE,
    DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE,
    DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE,
    DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE,
    DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE,
    DeviceObjectId.ROGER_LICENSES,
    DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS,
    DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS_V2,
    DeviceObjectId.BT_CLASSIC_RX_STATISTICS,
    DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V2,
    DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V3,
    DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V4,
    DeviceObjectId.BT_LOW_ENERGY_RX_STATISTICS,
    DeviceObjectId.BLE_RX_STATISTICS,
    DeviceObjectId.DM_RX_STATISTICS,
    DeviceObjectId.DM_RX_STATISTICS_V2,
    DeviceObjectId.SBP_RX_STATISTICS,
    DeviceObjectId.SBP_CTRL_DATA_RX_STATISTICS,
    DeviceObjectId.SBP_STATISTICS,
    DeviceObjectId.BLE_MEASURED_BEACON_POWER,
    DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
    DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
    DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
    DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
    DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE,
    DeviceObjectId.BT_CLASSIC_HFP_ALLOWED,
    DeviceObjectId.FEATURE_ACTIVITIES,
    DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY,
    DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS,
    DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY,
    DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS,
    DeviceObjectId.AMBIENT_BROADBAND_SIGNAL_LEVELS_SHORT_TERM_HISTORY,
    DeviceObjectId.SELF_TEST_INFO,
    DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY,
    DeviceObjectId.TIME_SINCE_REBOOT,
    DeviceObjectId.HAS_SBP_CONFIG_CHANGED,
    DeviceObjectId.DISABLED_SECURITY_MECHANISMS,
    DeviceObjectId.SSMP_GESTURE_AUTH_STATE,
    DeviceObjectId.X_DOM_BASE_CHAR,
    DeviceObjectId.X_DOM_MAX_CHAR,
    DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE,
    DeviceObjectId.X_DOM_BASE_CHAR_OFFSET,
    DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS,
    DeviceObjectId.VOLUME_STEP_TABLE,
    DeviceObjectId.BAS_SPATIAL_STATE,
    DeviceObjectId.CONVERSATIONAL_CLASSIFIER_PROPORTION_STATE,
    DeviceObjectId.X_DOM_EQ_RANGE,
    DeviceObjectId.X_DOM_EQ,
    DeviceObjectId.STEERING_OVERRIDE,
    DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE,
    DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.COMFORT_CONTROL,
    DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.CLARITY_CONTROL,
    DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.DIRECTIONALITY_CONTROL,
    DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE,
    DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE,
    DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE,
    DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS,
    DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS,
    DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2,
    DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V3,
    DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE,
    DeviceObjectId.CROS_STREAM_MODE,
    DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_STATUS,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION1,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT2,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_INFORMATION,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_SCENARIO_CONTEXTS,
    DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE,
    DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL,
    DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE,
)
/**
 * Membership here alone makes isWriteable return true, and writeReadList is then never scanned.
 * listOf gives a read-only list and contains is a linear scan using enum equality, so each lookup
 * walks this list from the start. Listing a constant twice changes no result.
 */
private val writeOnlyList = listOf(
    DeviceObjectId.TEST_NUMERIC,
    DeviceObjectId.TEST_NUMERIC_ARRAY,
    DeviceObjectId.TEST_STRUCT1,
    DeviceObjectId.TEST_STRUCT1_ARRAY,
    DeviceObjectId.TEST_STRUCT2,
    DeviceObjectId.TEST_STRUCT2_ARRAY,
    DeviceObjectId.TEST_NUMERIC_QUANTIZED,
    DeviceObjectId.TEST_NUMERIC_ARRAY_QUANTIZED,
    DeviceObjectId.TEST_DYNAMIC_ARRAY,
    DeviceObjectId.TEST_CRASH,
    DeviceObjectId.BATTERY_STATE_OF_HEALTH,
    DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2,
    DeviceObjectId.RESET_BATTERY_REMAINING_USAGE_TIME_STATISTICS_ACTION,
    DeviceObjectId.ACCELEROMETER_SELF_TEST_ACTION,
    DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION,
    DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION,
    DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION,
    DeviceObjectId.START_NRI_ACTION,
    DeviceObjectId.ELECTRIC_MUTE_ACTION,
    DeviceObjectId.ACOUSTIC_MUTE_ACTION,
    DeviceObjectId.MUTE_CI_ACTION,
    DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION,
    DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION,
    DeviceObjectId.SET_ELECTRIC_VOLUME_ACTION,
    DeviceObjectId.PROGRESSIVE_LEVEL,
    DeviceObjectId.APPLY_PROGRESSIVE_LEVEL_ACTION,
    DeviceObjectId.SET_PROGRESSIVE_LEVEL_ACTION,
    DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION,
    DeviceObjectId.STIMULATION_CONTROL_ACTION,
    DeviceObjectId.START_BATTERY_ESTIMATION_MEASUREMENT_ACTION,
    DeviceObjectId.SET_CI_FITTING_SESSION_TYPE_ACTION,
    DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION,
    DeviceObjectId.PHONE_EAR_SIDE_CONFIG,
    DeviceObjectId.SET_VOLUME_OFFSET_ACTION,
    DeviceObjectId.VOLUME_OFFSET_TABLE,
    DeviceObjectId.AMBIENT_BALANCE_TABLE,
    DeviceObjectId.RESET_USER_PARAMETERS_ACTION,
    DeviceObjectId.SET_BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_ACTION,
    DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE,
    DeviceObjectId.SET_BINAURAL_BEAMFORMER_ENABLE_ACTION,
    DeviceObjectId.BINAURAL_BEAMFORMER_ENABLE_TABLE,
    DeviceObjectId.SET_BASS_TREBLE_ACTION,
    DeviceObjectId.BASS_TREBLE_TABLE,
    DeviceObjectId.SET_BASS_TREBLE_OFFSET_ACTION,
    DeviceObjectId.BASS_TREBLE_OFFSET_TABLE,
    DeviceObjectId.VOLUME_STEP_TABLE_V2,
    DeviceObjectId.CONNECTION,
    DeviceObjectId.RESET_CONNECTION_RELATED_DATA_ACTION,
    DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION,
    DeviceObjectId.SERVER_LOCK_ACTION,
    DeviceObjectId.CONFIG_TRANSACTION_ACTION,
    DeviceObjectId.ATOMIC_ACCESS_ACTION,
    DeviceObjectId.REBOOT_ACTION,
    DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
    DeviceObjectId.TOGGLE_ACTION,
    DeviceObjectId.TOGGLE_ACTION_V2,
    DeviceObjectId.DIRECT_ACTIVATION_ACTION,
    DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2,
    DeviceObjectId.HOME_SCENARIO_CONTEXT_V2,
    DeviceObjectId.HOME_ACTION,
    DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION,
    DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME,
    DeviceObjectId.USAGE_LOGGING_BASELINE,
    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION,
    DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
    DeviceObjectId.RESET_ACTIVITY_LOGGING_DATA_ACTION,
    DeviceObjectId.RESET_ROLLING_LOGS,
    DeviceObjectId.SET_ROLLING_LOG_STATE_ACTION,
    DeviceObjectId.UNIX_TIME_OF_BOOT,
    DeviceObjectId.LOGGED_DOUBLE_TAP_LATENCY,
    DeviceObjectId.LOGGED_ACTIVE_VENT_SWITCHES,
    DeviceObjectId.INTERVAL_LOGGING_INTERVAL_DURATION,
    DeviceObjectId.HEART_RATE_STREAM_START_ACTION,
    DeviceObjectId.MANUAL_EXERCISE_MINUTES_START_ACTION,
    DeviceObjectId.HEART_RATE_THRESHOLDS,
    DeviceObjectId.HEART_RATE_MEASUREMENT_DURATION_AND_INTERVAL,
    DeviceObjectId.SET_HEART_RATE_DSP_DEMO_MODE_ACTION,
    DeviceObjectId.RECEIVER_SENSOR_SELF_TEST_ACTION,
    DeviceObjectId.BASAL_METABOLIC_RATE,
    DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION,
    DeviceObjectId.RELEASE_AUTOMAT_WORKING_POINT_ACTION,
    DeviceObjectId.DOUBLE_TAP_DEMO_MODE,
    DeviceObjectId.PLAY_BEEP_ACTION,
    DeviceObjectId.DISABLE_WIRELESS_COMMUNICATION_ACTION,
    DeviceObjectId.DISABLED_WIRELESS_PROTOCOLS,
    DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION,
    DeviceObjectId.DOUBLE_TAP_CONFIGURATION,
    DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION,
    DeviceObjectId.TAP_SENSITIVITY,
    DeviceObjectId.SINGLE_TAP_SENSITIVITY,
    DeviceObjectId.BINAURAL_CONFIG,
    DeviceObjectId.ENABLE_WIRELESS_PROTOCOLS_ACTION,
    DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION,
    DeviceObjectId.BT_CLASSIC_PERSISTENT_ON_OFF_CONFIG,
    DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG,
    DeviceObjectId.CLEAR_BLE_AUDIO_BROADCAST_ACTION,
    DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE,
    DeviceObjectId.SET_VOLUME_ACTION,
    DeviceObjectId.SET_VOLUME_ACTION_V2,
    DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION,
    DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION_V2,
    DeviceObjectId.SET_T_NOISER_VOLUME_ACTION,
    DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2,
    DeviceObjectId.SET_CROS_BALANCE_ACTION,
    DeviceObjectId.SET_CROS_BALANCE_ACTION_V2,
    DeviceObjectId.SET_AMBIENT_BALANCE_ACTION,
    DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2,
    DeviceObjectId.SET_MIC_ATTENUATION_ACTION,
    DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2,
    DeviceObjectId.SET_CROS_MUTE_ACTION,
    DeviceObjectId.SET_ZOOM_DIRECTION_ACTION,
    DeviceObjectId.SET_ZOOM_DIRECTION_ACTION_V2,
    DeviceObjectId.DYNAMIC_SERVICE_ACCEPT_ACTION,
    DeviceObjectId.DYNAMIC_SERVICE_ACTION_V2,
    DeviceObjectId.DYNAMIC_SERVICE_REJECT_ACTION,
    DeviceObjectId.DEVICE_NAMES,
    DeviceObjectId.DEVICE_NAMES_V2,
    DeviceObjectId.DEVICE_NAME,
    DeviceObjectId.BLE_AUDIO_COORDINATED_SET_NAME,
    DeviceObjectId.SET_BT_CLASSIC_PAIRABLE_MODE_ACTION,
    DeviceObjectId.DELETE_WIRELESS_PAIRINGS_ACTION,
    DeviceObjectId.DELETE_BLE_PAIRINGS_FOR_CATEGORY_ACTION,
    DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION,
    DeviceObjectId.SERVICE_PAIRING_WRITE_BEGIN_ACTION,
    DeviceObjectId.SERVICE_PAIRING_WRITE_END_ACTION,
    DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION,
    DeviceObjectId.SET_INPUT_GAIN_DELTA20_ACTION_V2,
    DeviceObjectId.SET_NOISE_CANCELLER_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_BEAM_FORMER_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION,
    DeviceObjectId.SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_SHOCK_CONTROL_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION,
    DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION,
    DeviceObjectId.BLE_ADVERTISING_CONTENT,
    DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION,
    DeviceObjectId.BT_CLASSIC_HFP_TX_SIDE_SWITCH_THRESHOLDS,
    DeviceObjectId.AUTO_ON_OUT_OF_CHARGER,
    DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH,
    DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION,
    DeviceObjectId.RESET_BIG_DATA_STATISTICS_ACTION,
    DeviceObjectId.DISABLED_SECURITY_MECHANISMS,
    DeviceObjectId.ENABLE_SECURITY_MECHANISMS_ACTION,
    DeviceObjectId.DELETE_SECURITY_ASSOCIATIONS_ACTION,
    DeviceObjectId.TRIGGER_SSMP_GESTURE_AUTH_ACTION,
    DeviceObjectId.TRIGGER_SSMP_NLW2_AUTH_ACTION,
    DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION,
    DeviceObjectId.X_DOM_BASE_CHAR,
    DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION,
    DeviceObjectId.X_DOM_MAX_CHAR,
    DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE,
    DeviceObjectId.SET_X_DOM_BASE_CHAR_OFFSET_ACTION,
    DeviceObjectId.X_DOM_BASE_CHAR_OFFSET,
    DeviceObjectId.DISABLED_GESTURE_ACTION_CATEGORIES,
    DeviceObjectId.OTC_FACTORY_STATE,
    DeviceObjectId.VOLUME_STEP_TABLE,
    DeviceObjectId.SET_X_DOM_EQ_ACTION,
    DeviceObjectId.X_DOM_EQ_STEP_TABLE,
    DeviceObjectId.X_DOM_EQ_BAND_MAPPING,
    DeviceObjectId.WIND_NOISE_CANCELLER_GLOBAL_DISABLE,
    DeviceObjectId.SET_STEERING_OVERRIDE_ACTION,
    DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION,
    DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION,
    DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION,
    DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE,
    DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE,
    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT,
    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2,
    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3,
    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION,
    DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2,
    DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR,
    DeviceObjectId.USAGE_LOGGING_AMBIENT_LEVELS,
    DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS,
    DeviceObjectId.PRINCE_DP1_SOUND_RECOVER3_PARAMETERS,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_START_ACTION,
    DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION,
    DeviceObjectId.SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION,
    DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION,
)
/**
 * Scanned only when writeOnlyList lacks the constant. Entries found here but not there, such as
 * FITTING_DELTA_INDEX_TABLE, AUTO_ACCLIMATIZATION_SETUP and the STRENGTH_DELTA tables, depend on
 * this list for isWriteable to return true. Removing one of them makes it non-writable.
 */
private val writeReadList = listOf(
    DeviceObjectId.TEST_MAX_READ_WRITE_ARRAY,
    DeviceObjectId.TEST_MAX_READ_WRITE,
    DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
    DeviceObjectId.TOGGLE_ACTION,
    DeviceObjectId.TOGGLE_ACTION_V2,
    DeviceObjectId.DIRECT_ACTIVATION_ACTION,
    DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2,
    DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE,
    DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE,
    DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE,
    DeviceObjectId.AUTO_ACCLIMATIZATION_SETUP,
    DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE,
    DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE,
    DeviceObjectId.USAGE_LOGGING_TRIAL_BOOT_COUNT,
    DeviceObjectId.LOGGED_DOUBLE_TAP_LATENCY,
    DeviceObjectId.LOGGED_ACTIVE_VENT_SWITCHES,
    DeviceObjectId.INTERVAL_LOGGING_INTERVAL_DURATION,
    DeviceObjectId.DOUBLE_TAP_DEMO_MODE,
    DeviceObjectId.BINAURAL_STATE_RECOVERY_ACTION,
    DeviceObjectId.DOUBLE_TAP_CONFIGURATION,
    DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION,
    DeviceObjectId.TAP_SENSITIVITY,
    DeviceObjectId.SINGLE_TAP_SENSITIVITY,
    DeviceObjectId.CLEAR_BLE_AUDIO_BROADCAST_ACTION,
    DeviceObjectId.USER_PROGRAM_INSTANCE_NUMBER_TABLE,
    DeviceObjectId.SET_VOLUME_ACTION_V2,
    DeviceObjectId.SET_END_USER_ADJUSTMENT_ACTION_V2,
    DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2,
    DeviceObjectId.SET_CROS_BALANCE_ACTION_V2,
    DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2,
    DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2,
    DeviceObjectId.SET_ZOOM_DIRECTION_ACTION_V2,
    DeviceObjectId.DYNAMIC_SERVICE_ACTION_V2,
    DeviceObjectId.DEVICE_NAMES_V2,
    DeviceObjectId.DEVICE_NAME,
    DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION,
    DeviceObjectId.FITTING_DELTA_INDEX_TABLE,
    DeviceObjectId.INPUT_GAIN_DELTA20_TABLE,
    DeviceObjectId.INPUT_GAIN_DELTA20_TABLE_V2,
    DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE,
    DeviceObjectId.BEAM_FORMER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.BEAM_FORMER_BINAURAL_STRENGTH_DELTA_TABLE,
    DeviceObjectId.BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_TABLE,
    DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.SHOCK_CONTROL_STRENGTH_DELTA_TABLE,
    DeviceObjectId.SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_TABLE,
    DeviceObjectId.SPATIAL_NOISE_CANCELLER_STRENGTH_DELTA_TABLE,
    DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE,
    DeviceObjectId.AUTO_ON_OUT_OF_CHARGER,
    DeviceObjectId.X_DOM_BASE_CHAR,
    DeviceObjectId.X_DOM_MAX_CHAR,
    DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE,
    DeviceObjectId.X_DOM_BASE_CHAR_OFFSET,
    DeviceObjectId.VOLUME_STEP_TABLE,
    DeviceObjectId.X_DOM_EQ_STEP_TABLE,
    DeviceObjectId.X_DOM_EQ_BAND_MAPPING,
    DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE,
    DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE,
    DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE,
    DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS,
    DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE,
    DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE,
)
