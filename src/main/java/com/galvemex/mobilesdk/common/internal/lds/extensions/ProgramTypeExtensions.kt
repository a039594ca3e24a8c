/*
 * Translates each program type from the log-and-device-support model into the SDK's
 * FittedProgramType through one exhaustive when expression, so the SDK layer never hands the
 * internal type to its callers. Each branch pairs a value with the SDK constant of the same name
 * written in upper snake case, and no branch computes anything, falls back or throws. The function
 * holds no state and can be called in any order.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.programService.ProgramType as LdsProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

/**
 * Convert internal type to SDK type
 */
fun LdsProgramType.toFittedProgramType(): FittedProgramType {
    // The when is used as an expression and has no else branch, so the compiler demands a branch
    // for every LdsProgramType value; a value added to that type stops this file compiling until
    // it is mapped here, rather than silently landing in a default.
    return when (this) {
        // Undefined stays distinct as UNDEFINED, while the streaming-source conversion in this
        // package folds its own UNDEFINED into NONE, so the two conversions treat the unset case
        // differently.
        LdsProgramType.Undefined -> FittedProgramType.UNDEFINED
        LdsProgramType.Auto -> FittedProgramType.AUTO
        LdsProgramType.InCar -> FittedProgramType.IN_CAR
        LdsProgramType.Car -> FittedProgramType.CAR
        LdsProgramType.Phone -> FittedProgramType.PHONE
        LdsProgramType.PhoneICom -> FittedProgramType.PHONE_I_COM
        // Names are converted by splitting at each capital letter: PhoneTCoilMic becomes
        // PHONE_T_COIL_MIC, with the single-letter T getting its own segment.
        LdsProgramType.PhoneTCoilMic -> FittedProgramType.PHONE_T_COIL_MIC
        LdsProgramType.PhoneClickNTalkMic -> FittedProgramType.PHONE_CLICK_N_TALK_MIC
        LdsProgramType.PhoneFmMic -> FittedProgramType.PHONE_FM_MIC
        LdsProgramType.PublicBuildingsTCoilMic -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
        LdsProgramType.SpeechInQuiet -> FittedProgramType.SPEECH_IN_QUIET
        LdsProgramType.SpeechTvIComFmMic -> FittedProgramType.SPEECH_TV_I_COM_FM_MIC
        LdsProgramType.SpeechTvIComMic -> FittedProgramType.SPEECH_TV_I_COM_MIC
        LdsProgramType.SpeechInNoise -> FittedProgramType.SPEECH_IN_NOISE
        LdsProgramType.ComfortInNoise -> FittedProgramType.COMFORT_IN_NOISE
        LdsProgramType.SpeechInVeryLoudNoise -> FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE
        LdsProgramType.ComfortInVeryLoudNoise -> FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE
        // Monaural and binaural phone variants, here and PhoneHfpBinaural further down, map to
        // separate SDK constants, so callers can still tell them apart.
        LdsProgramType.PhoneHfpMonaural -> FittedProgramType.PHONE_HFP_MONAURAL
        LdsProgramType.Music -> FittedProgramType.MUSIC
        LdsProgramType.MusicIComMic -> FittedProgramType.MUSIC_I_COM_MIC
        LdsProgramType.MusicFmMic -> FittedProgramType.MUSIC_FM_MIC
        LdsProgramType.SchoolFmMic -> FittedProgramType.SCHOOL_FM_MIC
        LdsProgramType.CalmSituationFm -> FittedProgramType.CALM_SITUATION_FM
        LdsProgramType.TvFmMic -> FittedProgramType.TV_FM_MIC
        LdsProgramType.TvTCoilMic -> FittedProgramType.TV_T_COIL_MIC
        LdsProgramType.Quiet -> FittedProgramType.QUIET
        LdsProgramType.ReverberantRoomQuiet -> FittedProgramType.REVERBERANT_ROOM_QUIET
        LdsProgramType.ReverberantSpeech -> FittedProgramType.REVERBERANT_SPEECH
        LdsProgramType.AutoStereoZoom -> FittedProgramType.AUTO_STEREO_ZOOM
        LdsProgramType.ManualDirection -> FittedProgramType.MANUAL_DIRECTION
        LdsProgramType.BinauralWindNoiseCanceller -> FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER
        LdsProgramType.Custom -> FittedProgramType.CUSTOM
        LdsProgramType.Measurement -> FittedProgramType.MEASUREMENT
        // NoProgram, Mute and MuteProgram each keep their own SDK constant; none is merged into
        // another or into UNDEFINED.
        LdsProgramType.NoProgram -> FittedProgramType.NO_PROGRAM
        LdsProgramType.Mute -> FittedProgramType.MUTE
        LdsProgramType.MuteProgram -> FittedProgramType.MUTE_PROGRAM
        LdsProgramType.ScenarioTest -> FittedProgramType.SCENARIO_TEST
        LdsProgramType.SpeechInNoiseWithOmniNoiseFloor -> FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
        LdsProgramType.ConvInNoise -> FittedProgramType.CONV_IN_NOISE
        LdsProgramType.ConvInSmallGroup -> FittedProgramType.CONV_IN_SMALL_GROUP
        LdsProgramType.ConvInLargeGroup -> FittedProgramType.CONV_IN_LARGE_GROUP
        // Digits break the pattern: Conv1On1 becomes CONV1ON1 with no underscores around the
        // numbers, so the SDK spelling of a new name containing digits has to be checked by hand.
        LdsProgramType.Conv1On1 -> FittedProgramType.CONV1ON1
        LdsProgramType.CrosMute -> FittedProgramType.CROS_MUTE
        LdsProgramType.CrosOmni -> FittedProgramType.CROS_OMNI
        LdsProgramType.CrosBf -> FittedProgramType.CROS_BF
        LdsProgramType.CrosBinBf -> FittedProgramType.CROS_BIN_BF
        LdsProgramType.NoiseNoSpeech -> FittedProgramType.NOISE_NO_SPEECH
        LdsProgramType.OffEar -> FittedProgramType.OFF_EAR
        LdsProgramType.SpeechMediaStream -> FittedProgramType.SPEECH_MEDIA_STREAM
        LdsProgramType.MusicMediaStream -> FittedProgramType.MUSIC_MEDIA_STREAM
        LdsProgramType.MediaSenseOs -> FittedProgramType.MEDIA_SENSE_OS
        LdsProgramType.SpeechInMediaSenseOs -> FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS
        LdsProgramType.MusicInMediaSenseOs -> FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS
        LdsProgramType.PhoneHfpBinaural -> FittedProgramType.PHONE_HFP_BINAURAL
        LdsProgramType.RogerDm -> FittedProgramType.ROGER_DM
        LdsProgramType.PhoneTCoilMicAmbientBalance -> FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
        LdsProgramType.PublicBuildingsTCoilMicAmbientBalance -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
        LdsProgramType.AirStreamMic -> FittedProgramType.AIR_STREAM_MIC
        LdsProgramType.SpeechFromMask -> FittedProgramType.SPEECH_FROM_MASK
        LdsProgramType.AcousticTelevision -> FittedProgramType.ACOUSTIC_TELEVISION
        LdsProgramType.Transportation -> FittedProgramType.TRANSPORTATION
        // Versioned values such as MusicV2 map to their own _V2 constant instead of the
        // unversioned one, so Music and MusicV2 stay distinguishable.
        LdsProgramType.MusicV2 -> FittedProgramType.MUSIC_V2
        LdsProgramType.LoudRestaurant -> FittedProgramType.LOUD_RESTAURANT
        LdsProgramType.QuietRestaurant -> FittedProgramType.QUIET_RESTAURANT
        LdsProgramType.Outdoors -> FittedProgramType.OUTDOORS
        LdsProgramType.SelfTest -> FittedProgramType.SELF_TEST
        // Consecutive capitals are split letter by letter: AVOpened yields A_V_OPENED, whereas the
        // mixed-case AvOpen in the feedback tests below yields AV_OPEN.
        LdsProgramType.LeakageTestAVOpened -> FittedProgramType.LEAKAGE_TEST_A_V_OPENED
        LdsProgramType.LeakageTestAVClosed -> FittedProgramType.LEAKAGE_TEST_A_V_CLOSED
        LdsProgramType.DnnNoiseReduction -> FittedProgramType.DNN_NOISE_REDUCTION
        LdsProgramType.SpeechPro -> FittedProgramType.SPEECH_PRO
        LdsProgramType.ConvInLoudNoise -> FittedProgramType.CONV_IN_LOUD_NOISE
        LdsProgramType.ConvInLoudNoiseV2 -> FittedProgramType.CONV_IN_LOUD_NOISE_V2
        LdsProgramType.DynamicCar -> FittedProgramType.DYNAMIC_CAR
        LdsProgramType.DynamicCarV2 -> FittedProgramType.DYNAMIC_CAR_V2
        LdsProgramType.InCarBf -> FittedProgramType.IN_CAR_BF
        LdsProgramType.FeedbackTestTfmAvOpen -> FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN
        LdsProgramType.FeedbackTestTfmAvClosed -> FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
        LdsProgramType.Tinnitus -> FittedProgramType.TINNITUS
        LdsProgramType.InCarDnnNr -> FittedProgramType.IN_CAR_DNN_NR
        LdsProgramType.DnnNoiseReductionNoSpeech -> FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH
        LdsProgramType.DnnNoiseReductionV2 -> FittedProgramType.DNN_NOISE_REDUCTION_V2
        LdsProgramType.DnnNoiseReductionNoSpeechV2 -> FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2
        LdsProgramType.DnnNoiseReductionSpeech -> FittedProgramType.DNN_NOISE_REDUCTION_SPEECH
        LdsProgramType.HyperFocusConvInLoudNoise -> FittedProgramType.HYPER_FOCUS_CONV_IN_LOUD_NOISE
        // The branches have to grow together with LdsProgramType and FittedProgramType, and a
        // FittedProgramType constant with no branch here is never returned by this function.
        LdsProgramType.SpeechInNoiseDnnNr -> FittedProgramType.SPEECH_IN_NOISE_DNN_NR
    }
}
