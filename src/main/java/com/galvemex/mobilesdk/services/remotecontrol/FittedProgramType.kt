/*
 * Lists the fitted program kinds a program can report and gives each a fixed PascalCase label. The
 * label comes from getDescription, which ProgramType.Fitted returns as its description. That
 * description is where Program.getDescription and toString start, and Program.equals and hashCode
 * compare and hash it too, so changing a label here also changes how Program instances compare.
 */
package com.galvemex.mobilesdk.services.remotecontrol

/**
 * Ordinal and compareTo follow this declaration order, so inserting or reordering constants
 * changes them. Anything that stores or sends ordinals would then see different values.
 */
enum class FittedProgramType {
    UNDEFINED,
    AUTO,
    MUTE,
    SPEECH_IN_QUIET,
    SPEECH_TV_I_COM_FM_MIC,
    SPEECH_TV_I_COM_MIC,
    SPEECH_IN_NOISE,
    SPEECH_IN_VERY_LOUD_NOISE,
    MUSIC,
    MUSIC_I_COM_MIC,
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
    /**
     * NO_PROGRAM is a separate constant from UNDEFINED, with its own label NoProgram, so a check
     * for one does not match the other.
     */
    NO_PROGRAM,
    COMFORT_IN_VERY_LOUD_NOISE,
    PHONE_I_COM,
    AUTO_STEREO_ZOOM,
    BINAURAL_WIND_NOISE_CANCELLER,
    SCENARIO_TEST,
    SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR,
    /**
     * MUTE_PROGRAM and MUTE are separate constants with the labels MuteProgram and Mute. The same
     * holds for CAR and IN_CAR, and for each V2 constant and its base, so comparisons must name
     * the exact constant.
     */
    MUTE_PROGRAM,
    QUIET,
    REVERBERANT_SPEECH,
    IN_CAR,
    CAR,
    CONV1ON1,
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
    TINNITUS,
    IN_CAR_DNN_NR,
    DNN_NOISE_REDUCTION_NO_SPEECH,
    DNN_NOISE_REDUCTION_V2,
    DNN_NOISE_REDUCTION_NO_SPEECH_V2,
    DNN_NOISE_REDUCTION_SPEECH,
    HYPER_FOCUS_CONV_IN_LOUD_NOISE,
    SPEECH_IN_NOISE_DNN_NR;

    /**
     * The when has no else branch and is exhaustive, so adding a constant without a label here
     * fails to compile. Branches are matched by constant, so their order does not have to follow
     * the declaration order. Each label is the constant name with underscores dropped and each
     * word capitalized: SPEECH_IN_QUIET gives SpeechInQuiet. Every label in this mapping is
     * distinct.
     */
    fun getDescription() = when(this) {
        UNDEFINED -> "Undefined"
        AUTO -> "Auto"
        MUTE -> "Mute"
        SPEECH_TV_I_COM_FM_MIC -> "SpeechTvIComFmMic"
        SPEECH_IN_QUIET -> "SpeechInQuiet"
        SPEECH_TV_I_COM_MIC -> "SpeechTvIComMic"
        SPEECH_IN_NOISE -> "SpeechInNoise"
        SPEECH_IN_VERY_LOUD_NOISE -> "SpeechInVeryLoudNoise"
        MUSIC -> "Music"
        MUSIC_I_COM_MIC -> "MusicIComMic"
        MUSIC_FM_MIC -> "MusicFmMic"
        PHONE -> "Phone"
        PHONE_T_COIL_MIC -> "PhoneTCoilMic"
        PHONE_CLICK_N_TALK_MIC -> "PhoneClickNTalkMic"
        SCHOOL_FM_MIC -> "SchoolFmMic"
        CALM_SITUATION_FM -> "CalmSituationFm"
        PHONE_FM_MIC -> "PhoneFmMic"
        TV_FM_MIC -> "TvFmMic"
        COMFORT_IN_NOISE -> "ComfortInNoise"
        MANUAL_DIRECTION -> "ManualDirection"
        REVERBERANT_ROOM_QUIET -> "ReverberantRoomQuiet"
        CUSTOM -> "Custom"
        TV_T_COIL_MIC -> "TvTCoilMic"
        PUBLIC_BUILDINGS_T_COIL_MIC -> "PublicBuildingsTCoilMic"
        MEASUREMENT -> "Measurement"
        NO_PROGRAM -> "NoProgram"
        COMFORT_IN_VERY_LOUD_NOISE -> "ComfortInVeryLoudNoise"
        PHONE_I_COM -> "PhoneICom"
        AUTO_STEREO_ZOOM -> "AutoStereoZoom"
        BINAURAL_WIND_NOISE_CANCELLER -> "BinauralWindNoiseCanceller"
        SCENARIO_TEST -> "ScenarioTest"
        SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> "SpeechInNoiseWithOmniNoiseFloor"
        MUTE_PROGRAM -> "MuteProgram"
        QUIET -> "Quiet"
        REVERBERANT_SPEECH -> "ReverberantSpeech"
        IN_CAR -> "InCar"
        CAR -> "Car"
        // CONV1ON1 has no underscore before ON, yet its label capitalizes it as Conv1On1, so
        // labels cannot be rebuilt mechanically from name().
        CONV1ON1 -> "Conv1On1"
        CONV_IN_SMALL_GROUP -> "ConvInSmallGroup"
        CONV_IN_LARGE_GROUP -> "ConvInLargeGroup"
        CONV_IN_NOISE -> "ConvInNoise"
        CROS_MUTE -> "CrosMute"
        CROS_OMNI -> "CrosOmni"
        CROS_BF -> "CrosBf"
        CROS_BIN_BF -> "CrosBinBf"
        NOISE_NO_SPEECH -> "NoiseNoSpeech"
        OFF_EAR -> "OffEar"
        PHONE_HFP_MONAURAL -> "PhoneHfpMonaural"
        SPEECH_MEDIA_STREAM -> "SpeechMediaStream"
        MUSIC_MEDIA_STREAM -> "MusicMediaStream"
        MEDIA_SENSE_OS -> "MediaSenseOs"
        SPEECH_IN_MEDIA_SENSE_OS -> "SpeechInMediaSenseOs"
        MUSIC_IN_MEDIA_SENSE_OS -> "MusicInMediaSenseOs"
        PHONE_HFP_BINAURAL -> "PhoneHfpBinaural"
        ROGER_DM -> "RogerDm"
        PHONE_T_COIL_MIC_AMBIENT_BALANCE -> "PhoneTCoilMicAmbientBalance"
        PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> "PublicBuildingsTCoilMicAmbientBalance"
        AIR_STREAM_MIC -> "AirStreamMic"
        SPEECH_FROM_MASK -> "SpeechFromMask"
        ACOUSTIC_TELEVISION -> "AcousticTelevision"
        TRANSPORTATION -> "Transportation"
        MUSIC_V2 -> "MusicV2"
        LOUD_RESTAURANT -> "LoudRestaurant"
        QUIET_RESTAURANT -> "QuietRestaurant"
        OUTDOORS -> "Outdoors"
        SELF_TEST -> "SelfTest"
        // Single-letter words stay as separate capitals, so LEAKAGE_TEST_A_V_OPENED gives
        // LeakageTestAVOpened.
        LEAKAGE_TEST_A_V_OPENED -> "LeakageTestAVOpened"
        LEAKAGE_TEST_A_V_CLOSED -> "LeakageTestAVClosed"
        DNN_NOISE_REDUCTION -> "DnnNoiseReduction"
        SPEECH_PRO -> "SpeechPro"
        CONV_IN_LOUD_NOISE -> "ConvInLoudNoise"
        CONV_IN_LOUD_NOISE_V2 -> "ConvInLoudNoiseV2"
        DYNAMIC_CAR -> "DynamicCar"
        DYNAMIC_CAR_V2 -> "DynamicCarV2"
        IN_CAR_BF -> "InCarBf"
        FEEDBACK_TEST_TFM_AV_OPEN -> "FeedbackTestTfmAvOpen"
        FEEDBACK_TEST_TFM_AV_CLOSED -> "FeedbackTestTfmAvClosed"
        TINNITUS -> "Tinnitus"
        IN_CAR_DNN_NR -> "InCarDnnNr"
        DNN_NOISE_REDUCTION_NO_SPEECH -> "DnnNoiseReductionNoSpeech"
        DNN_NOISE_REDUCTION_V2 -> "DnnNoiseReductionV2"
        DNN_NOISE_REDUCTION_NO_SPEECH_V2 -> "DnnNoiseReductionNoSpeechV2"
        DNN_NOISE_REDUCTION_SPEECH -> "DnnNoiseReductionSpeech"
        HYPER_FOCUS_CONV_IN_LOUD_NOISE -> "HyperFocusConvInLoudNoise"
        SPEECH_IN_NOISE_DNN_NR -> "SpeechInNoiseDnnNr"
    }
}
