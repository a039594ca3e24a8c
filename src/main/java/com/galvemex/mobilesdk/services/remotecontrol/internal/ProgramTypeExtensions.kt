/*
 * Translates the preset kit's program type into the SDK's FittedProgramType, one constant for one
 * constant, so preset data can be shown through the SDK's program model. The single extension is a
 * `when` expression with no else branch, so the compiler requires a branch for every source
 * constant, and a constant added to the preset kit enum stops the build until it is mapped here.
 * RcProgram uses it for the base program type, and getProgramType uses it for the type of a fitted
 * preset.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType.*

internal fun ProgramType.toProgramType() =
    when(this) {
        // All branches but five keep the constant name unchanged; the five that differ are the
        // ICOM spellings and CONV_1_ON_1, so a rename in either enum surfaces as a compile error
        // on just that line.
        AUTO -> FittedProgramType.AUTO
        UNDEFINED -> FittedProgramType.UNDEFINED
        // MUTE and MUTE_PROGRAM further down are separate constants on both sides and stay
        // separate rather than being merged into one target.
        MUTE -> FittedProgramType.MUTE
        SPEECH_IN_QUIET -> FittedProgramType.SPEECH_IN_QUIET
        // ICOM in the source becomes I_COM in the target, as it also does for MUSIC_ICOM_MIC and
        // PHONE_ICOM, so a search for one spelling misses the matching constant in the other enum.
        SPEECH_TV_ICOM_FM_MIC -> FittedProgramType.SPEECH_TV_I_COM_FM_MIC
        SPEECH_TV_ICOM_MIC -> FittedProgramType.SPEECH_TV_I_COM_MIC
        SPEECH_IN_NOISE -> FittedProgramType.SPEECH_IN_NOISE
        SPEECH_IN_VERY_LOUD_NOISE -> FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE
        MUSIC -> FittedProgramType.MUSIC
        MUSIC_ICOM_MIC -> FittedProgramType.MUSIC_I_COM_MIC
        MUSIC_FM_MIC -> FittedProgramType.MUSIC_FM_MIC
        PHONE -> FittedProgramType.PHONE
        PHONE_T_COIL_MIC -> FittedProgramType.PHONE_T_COIL_MIC
        PHONE_CLICK_N_TALK_MIC -> FittedProgramType.PHONE_CLICK_N_TALK_MIC
        SCHOOL_FM_MIC -> FittedProgramType.SCHOOL_FM_MIC
        CALM_SITUATION_FM -> FittedProgramType.CALM_SITUATION_FM
        PHONE_FM_MIC -> FittedProgramType.PHONE_FM_MIC
        TV_FM_MIC -> FittedProgramType.TV_FM_MIC
        COMFORT_IN_NOISE -> FittedProgramType.COMFORT_IN_NOISE
        MANUAL_DIRECTION -> FittedProgramType.MANUAL_DIRECTION
        REVERBERANT_ROOM_QUIET -> FittedProgramType.REVERBERANT_ROOM_QUIET
        CUSTOM -> FittedProgramType.CUSTOM
        TV_T_COIL_MIC -> FittedProgramType.TV_T_COIL_MIC
        PUBLIC_BUILDINGS_T_COIL_MIC -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
        MEASUREMENT -> FittedProgramType.MEASUREMENT
        NO_PROGRAM -> FittedProgramType.NO_PROGRAM
        COMFORT_IN_VERY_LOUD_NOISE -> FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE
        PHONE_ICOM -> FittedProgramType.PHONE_I_COM
        AUTO_STEREO_ZOOM -> FittedProgramType.AUTO_STEREO_ZOOM
        BINAURAL_WIND_NOISE_CANCELLER -> FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER
        SCENARIO_TEST -> FittedProgramType.SCENARIO_TEST
        SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
        MUTE_PROGRAM -> FittedProgramType.MUTE_PROGRAM
        QUIET -> FittedProgramType.QUIET
        REVERBERANT_SPEECH -> FittedProgramType.REVERBERANT_SPEECH
        IN_CAR -> FittedProgramType.IN_CAR
        // CAR, IN_CAR, IN_CAR_BF, DYNAMIC_CAR and DYNAMIC_CAR_V2 each keep their own target, and
        // versioned constants such as MUSIC_V2 map to their own V2 target, not to the unversioned
        // one.
        CAR -> FittedProgramType.CAR
        // This is the only branch that drops underscores: CONV_1_ON_1 maps to CONV1ON1.
        CONV_1_ON_1 -> FittedProgramType.CONV1ON1
        CONV_IN_SMALL_GROUP -> FittedProgramType.CONV_IN_SMALL_GROUP
        CONV_IN_LARGE_GROUP -> FittedProgramType.CONV_IN_LARGE_GROUP
        CONV_IN_NOISE -> FittedProgramType.CONV_IN_NOISE
        CROS_MUTE -> FittedProgramType.CROS_MUTE
        CROS_OMNI -> FittedProgramType.CROS_OMNI
        CROS_BF -> FittedProgramType.CROS_BF
        CROS_BIN_BF -> FittedProgramType.CROS_BIN_BF
        NOISE_NO_SPEECH -> FittedProgramType.NOISE_NO_SPEECH
        OFF_EAR -> FittedProgramType.OFF_EAR
        PHONE_HFP_MONAURAL -> FittedProgramType.PHONE_HFP_MONAURAL
        SPEECH_MEDIA_STREAM -> FittedProgramType.SPEECH_MEDIA_STREAM
        MUSIC_MEDIA_STREAM -> FittedProgramType.MUSIC_MEDIA_STREAM
        MEDIA_SENSE_OS -> FittedProgramType.MEDIA_SENSE_OS
        SPEECH_IN_MEDIA_SENSE_OS -> FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS
        MUSIC_IN_MEDIA_SENSE_OS -> FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS
        PHONE_HFP_BINAURAL -> FittedProgramType.PHONE_HFP_BINAURAL
        ROGER_DM -> FittedProgramType.ROGER_DM
        PHONE_T_COIL_MIC_AMBIENT_BALANCE -> FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
        PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
        AIR_STREAM_MIC -> FittedProgramType.AIR_STREAM_MIC
        SPEECH_FROM_MASK -> FittedProgramType.SPEECH_FROM_MASK
        ACOUSTIC_TELEVISION -> FittedProgramType.ACOUSTIC_TELEVISION
        TRANSPORTATION -> FittedProgramType.TRANSPORTATION
        MUSIC_V2 -> FittedProgramType.MUSIC_V2
        LOUD_RESTAURANT -> FittedProgramType.LOUD_RESTAURANT
        QUIET_RESTAURANT -> FittedProgramType.QUIET_RESTAURANT
        OUTDOORS -> FittedProgramType.OUTDOORS
        SELF_TEST -> FittedProgramType.SELF_TEST
        LEAKAGE_TEST_A_V_OPENED -> FittedProgramType.LEAKAGE_TEST_A_V_OPENED
        LEAKAGE_TEST_A_V_CLOSED -> FittedProgramType.LEAKAGE_TEST_A_V_CLOSED
        DNN_NOISE_REDUCTION -> FittedProgramType.DNN_NOISE_REDUCTION
        SPEECH_PRO -> FittedProgramType.SPEECH_PRO
        CONV_IN_LOUD_NOISE -> FittedProgramType.CONV_IN_LOUD_NOISE
        CONV_IN_LOUD_NOISE_V2 -> FittedProgramType.CONV_IN_LOUD_NOISE_V2
        DYNAMIC_CAR -> FittedProgramType.DYNAMIC_CAR
        DYNAMIC_CAR_V2 -> FittedProgramType.DYNAMIC_CAR_V2
        IN_CAR_BF -> FittedProgramType.IN_CAR_BF
        FEEDBACK_TEST_TFM_AV_OPEN -> FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN
        FEEDBACK_TEST_TFM_AV_CLOSED -> FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
        // The whole `when` is the function body, so the inferred return type is the non-null
        // FittedProgramType, and no input makes this mapping return null or throw.
        TINNITUS -> FittedProgramType.TINNITUS
    }
