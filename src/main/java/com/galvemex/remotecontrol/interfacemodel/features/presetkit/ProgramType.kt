/*
 * Lists the program types a preset or its base program can have, and maps an integer to a type by
 * its position in this declaration. Because the lookup uses ordinals, the order of the constants
 * is the encoding: inserting, removing or reordering entries changes which type each integer
 * resolves to.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Type of the program.
 */


enum class ProgramType {
    /**
     * Ordinal 0, so getByValue(0) returns UNDEFINED and getByValue(2) returns MUTE.
     */
    UNDEFINED,
    AUTO,
    MUTE,
    SPEECH_IN_QUIET,
    SPEECH_TV_ICOM_FM_MIC,
    SPEECH_TV_ICOM_MIC,
    SPEECH_IN_NOISE,
    SPEECH_IN_VERY_LOUD_NOISE,
    MUSIC,
    MUSIC_ICOM_MIC,
    MUSIC_FM_MIC,
    PHONE,
    PHONE_T_COIL_MIC,
    PHONE_CLICK_N_TALK_MIC,
    SCHOOL_FM_MIC,
    CALM_SITUATION_FM,
    PHONE_FM_MIC,
    TV_FM_MIC,
    COMFORT_IN_NOISE,
    MANUAL_DIRECTION,
    REVERBERANT_ROOM_QUIET,
    CUSTOM,
    TV_T_COIL_MIC,
    PUBLIC_BUILDINGS_T_COIL_MIC,
    MEASUREMENT,
    NO_PROGRAM,
    COMFORT_IN_VERY_LOUD_NOISE,
    PHONE_ICOM,
    AUTO_STEREO_ZOOM,
    BINAURAL_WIND_NOISE_CANCELLER,
    SCENARIO_TEST,
    SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR,
    MUTE_PROGRAM,
    QUIET,
    REVERBERANT_SPEECH,
    IN_CAR,
    CAR,
    CONV_1_ON_1,
    CONV_IN_SMALL_GROUP,
    CONV_IN_LARGE_GROUP,
    CONV_IN_NOISE,
    CROS_MUTE,
    CROS_OMNI,
    CROS_BF,
    CROS_BIN_BF,
    NOISE_NO_SPEECH,
    OFF_EAR,
    PHONE_HFP_MONAURAL,
    SPEECH_MEDIA_STREAM,
    MUSIC_MEDIA_STREAM,
    MEDIA_SENSE_OS,
    SPEECH_IN_MEDIA_SENSE_OS,
    MUSIC_IN_MEDIA_SENSE_OS,
    PHONE_HFP_BINAURAL,
    ROGER_DM,
    PHONE_T_COIL_MIC_AMBIENT_BALANCE,
    PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE,
    AIR_STREAM_MIC,
    SPEECH_FROM_MASK,
    ACOUSTIC_TELEVISION,
    TRANSPORTATION,
    MUSIC_V2,
    LOUD_RESTAURANT,
    QUIET_RESTAURANT,
    OUTDOORS,
    SELF_TEST,
    LEAKAGE_TEST_A_V_OPENED,
    LEAKAGE_TEST_A_V_CLOSED,
    DNN_NOISE_REDUCTION,
    SPEECH_PRO,
    CONV_IN_LOUD_NOISE,
    CONV_IN_LOUD_NOISE_V2,
    DYNAMIC_CAR,
    DYNAMIC_CAR_V2,
    IN_CAR_BF,
    FEEDBACK_TEST_TFM_AV_OPEN,
    FEEDBACK_TEST_TFM_AV_CLOSED,
    /**
     * Last constant, at ordinal 77; appending new constants after it leaves existing integer
     * mappings unchanged.
     */
    TINNITUS;

    companion object {

        /**
         * Scans every constant for a matching ordinal, so a value outside 0..77, including a
         * negative one, yields null rather than throwing.
         */
        fun getByValue(value: Int): ProgramType? =
            values().find { it.ordinal == value }
    }
}
