/*
 * Converts values from the glue-layer types in com.galvemex.remotecontrol into the interface-model
 * types used elsewhere in the remote control, through a set of extension properties that are all
 * named deglued. Each property is a getter built on a when expression with no else branch, so it
 * computes its answer on every read and shares no state with the other getters. Program types are
 * the only pair mapped in both directions. The device-info and log-message getters wrap a value
 * instead of choosing a constant. Most branches keep the constant's name, and the comments below
 * mark the branches that rename or merge a value.
 */
package com.galvemex.remotecontrol.glue.helper

import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.DevicePrivateLabel
import com.galvemex.remotecontrol.MessagePrivacy
import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarningCode
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPresetType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.ProgramType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.SoundType
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseCategory
import com.galvemex.remotecontrol.interfacemodel.features.roger.RogerLicenseStatus
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber

/**
 * Maps a glue program type to the interface-model program type. The when has no else, so if the
 * glue type gains a constant, this getter fails to compile until a branch is added here; nothing
 * falls back to UNDEFINED on its own.
 */
val com.galvemex.remotecontrol.ProgramType.deglued: ProgramType
    get() = when (this) {
        com.galvemex.remotecontrol.ProgramType.UNDEFINED                                   -> ProgramType.UNDEFINED
        com.galvemex.remotecontrol.ProgramType.AUTO                                        -> ProgramType.AUTO
        // MUTE is the target of two branches in this getter, this one and the CROS_MUTE branch
        // further down. Every other interface value is produced by exactly one glue constant.
        com.galvemex.remotecontrol.ProgramType.MUTE                                        -> ProgramType.MUTE
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_QUIET                             -> ProgramType.SPEECH_IN_QUIET
        // The glue side spells I_COM and the interface side spells ICOM, in four branches: this
        // one, SPEECH_TV_I_COM_MIC, MUSIC_I_COM_MIC and PHONE_I_COM. A lookup by constant name
        // would not pair these values, so each pair has to be written out by hand.
        com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_FM_MIC                      -> ProgramType.SPEECH_TV_ICOM_FM_MIC
        com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_MIC                         -> ProgramType.SPEECH_TV_ICOM_MIC
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE                             -> ProgramType.SPEECH_IN_NOISE
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_VERY_LOUD_NOISE                   -> ProgramType.SPEECH_IN_VERY_LOUD_NOISE
        com.galvemex.remotecontrol.ProgramType.MUSIC                                       -> ProgramType.MUSIC
        // Renamed pair: glue MUSIC_I_COM_MIC becomes interface MUSIC_ICOM_MIC, and the reverse
        // getter turns it back into MUSIC_I_COM_MIC. Keep both branches in step if either name
        // changes.
        com.galvemex.remotecontrol.ProgramType.MUSIC_I_COM_MIC                             -> ProgramType.MUSIC_ICOM_MIC
        com.galvemex.remotecontrol.ProgramType.MUSIC_FM_MIC                                -> ProgramType.MUSIC_FM_MIC
        com.galvemex.remotecontrol.ProgramType.PHONE                                       -> ProgramType.PHONE
        com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC                            -> ProgramType.PHONE_T_COIL_MIC
        com.galvemex.remotecontrol.ProgramType.PHONE_CLICK_N_TALK_MIC                      -> ProgramType.PHONE_CLICK_N_TALK_MIC
        com.galvemex.remotecontrol.ProgramType.SCHOOL_FM_MIC                               -> ProgramType.SCHOOL_FM_MIC
        com.galvemex.remotecontrol.ProgramType.CALM_SITUATION_FM                           -> ProgramType.CALM_SITUATION_FM
        com.galvemex.remotecontrol.ProgramType.PHONE_FM_MIC                                -> ProgramType.PHONE_FM_MIC
        // From UNDEFINED through here, apart from the ICOM renames, each branch maps a constant to
        // the one with the same name on the other side.
        com.galvemex.remotecontrol.ProgramType.TV_FM_MIC                                   -> ProgramType.TV_FM_MIC
        com.galvemex.remotecontrol.ProgramType.COMFORT_IN_NOISE                            -> ProgramType.COMFORT_IN_NOISE
        com.galvemex.remotecontrol.ProgramType.MANUAL_DIRECTION                            -> ProgramType.MANUAL_DIRECTION
        com.galvemex.remotecontrol.ProgramType.REVERBERANT_ROOM_QUIET                      -> ProgramType.REVERBERANT_ROOM_QUIET
        com.galvemex.remotecontrol.ProgramType.CUSTOM                                      -> ProgramType.CUSTOM
        com.galvemex.remotecontrol.ProgramType.TV_T_COIL_MIC                               -> ProgramType.TV_T_COIL_MIC
        com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC                 -> ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
        com.galvemex.remotecontrol.ProgramType.MEASUREMENT                                 -> ProgramType.MEASUREMENT
        // NO_PROGRAM and UNDEFINED are separate results in both directions, so code reading the
        // interface value can still tell which of the two glue constants arrived.
        com.galvemex.remotecontrol.ProgramType.NO_PROGRAM                                  -> ProgramType.NO_PROGRAM
        com.galvemex.remotecontrol.ProgramType.COMFORT_IN_VERY_LOUD_NOISE                  -> ProgramType.COMFORT_IN_VERY_LOUD_NOISE
        // Worked round trip: glue PHONE_I_COM becomes PHONE_ICOM here, and the reverse getter maps
        // PHONE_ICOM back to PHONE_I_COM. This renamed pair therefore survives a full round trip
        // unchanged.
        com.galvemex.remotecontrol.ProgramType.PHONE_I_COM                                 -> ProgramType.PHONE_ICOM
        com.galvemex.remotecontrol.ProgramType.AUTO_STEREO_ZOOM                            -> ProgramType.AUTO_STEREO_ZOOM
        com.galvemex.remotecontrol.ProgramType.BINAURAL_WIND_NOISE_CANCELLER               -> ProgramType.BINAURAL_WIND_NOISE_CANCELLER
        com.galvemex.remotecontrol.ProgramType.SCENARIO_TEST                               -> ProgramType.SCENARIO_TEST
        // This branch ends the first group of branches. The groups that follow, split by blank
        // lines, follow the same one-to-one pattern except for the CROS_MUTE branch.
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR       -> ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR

        // MUTE_PROGRAM keeps its own value in both directions and is never merged with MUTE. Only
        // CROS_MUTE is folded into MUTE.
        com.galvemex.remotecontrol.ProgramType.MUTE_PROGRAM                                -> ProgramType.MUTE_PROGRAM
        com.galvemex.remotecontrol.ProgramType.QUIET                                       -> ProgramType.QUIET
        com.galvemex.remotecontrol.ProgramType.REVERBERANT_SPEECH                          -> ProgramType.REVERBERANT_SPEECH
        com.galvemex.remotecontrol.ProgramType.IN_CAR                                      -> ProgramType.IN_CAR
        com.galvemex.remotecontrol.ProgramType.CAR                                         -> ProgramType.CAR
        // The glue constant CONV1ON1 has no separators, while its interface counterpart is
        // CONV_1_ON_1. This branch and its mirror in the reverse getter are the only places where
        // the two spellings are linked.
        com.galvemex.remotecontrol.ProgramType.CONV1ON1                                    -> ProgramType.CONV_1_ON_1
        com.galvemex.remotecontrol.ProgramType.CONV_IN_SMALL_GROUP                         -> ProgramType.CONV_IN_SMALL_GROUP
        com.galvemex.remotecontrol.ProgramType.CONV_IN_LARGE_GROUP                         -> ProgramType.CONV_IN_LARGE_GROUP
        com.galvemex.remotecontrol.ProgramType.CONV_IN_NOISE                               -> ProgramType.CONV_IN_NOISE

        // This is the only branch where two glue constants end on one interface value. Glue
        // CROS_MUTE becomes MUTE, so code on the interface side cannot tell it apart from plain
        // MUTE, and this getter never returns the interface CROS_MUTE constant.
        com.galvemex.remotecontrol.ProgramType.CROS_MUTE                                   -> ProgramType.MUTE
        // The remaining CROS constants keep their own names. CROS_OMNI, CROS_BF and CROS_BIN_BF
        // each map to the interface constant of the same name.
        com.galvemex.remotecontrol.ProgramType.CROS_OMNI                                   -> ProgramType.CROS_OMNI
        com.galvemex.remotecontrol.ProgramType.CROS_BF                                     -> ProgramType.CROS_BF
        com.galvemex.remotecontrol.ProgramType.CROS_BIN_BF                                 -> ProgramType.CROS_BIN_BF
        com.galvemex.remotecontrol.ProgramType.NOISE_NO_SPEECH                             -> ProgramType.NOISE_NO_SPEECH
        com.galvemex.remotecontrol.ProgramType.OFF_EAR                                     -> ProgramType.OFF_EAR

        // From here to the end of the getter, every branch keeps its name. A constant added to
        // both program types under the same name needs one such line here and one in the reverse
        // getter.
        com.galvemex.remotecontrol.ProgramType.PHONE_HFP_MONAURAL                          -> ProgramType.PHONE_HFP_MONAURAL
        com.galvemex.remotecontrol.ProgramType.SPEECH_MEDIA_STREAM                         -> ProgramType.SPEECH_MEDIA_STREAM
        com.galvemex.remotecontrol.ProgramType.MUSIC_MEDIA_STREAM                          -> ProgramType.MUSIC_MEDIA_STREAM
        com.galvemex.remotecontrol.ProgramType.MEDIA_SENSE_OS                              -> ProgramType.MEDIA_SENSE_OS
        com.galvemex.remotecontrol.ProgramType.SPEECH_IN_MEDIA_SENSE_OS                    -> ProgramType.SPEECH_IN_MEDIA_SENSE_OS
        com.galvemex.remotecontrol.ProgramType.MUSIC_IN_MEDIA_SENSE_OS                     -> ProgramType.MUSIC_IN_MEDIA_SENSE_OS
        com.galvemex.remotecontrol.ProgramType.PHONE_HFP_BINAURAL                          -> ProgramType.PHONE_HFP_BINAURAL
        com.galvemex.remotecontrol.ProgramType.ROGER_DM                                    -> ProgramType.ROGER_DM

        // Ambient-balance constants stay separate from the plain PHONE_T_COIL_MIC and
        // PUBLIC_BUILDINGS_T_COIL_MIC values, so the interface side can still tell them apart.
        com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE            -> ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
        com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
        com.galvemex.remotecontrol.ProgramType.AIR_STREAM_MIC                              -> ProgramType.AIR_STREAM_MIC
        com.galvemex.remotecontrol.ProgramType.SPEECH_FROM_MASK                            -> ProgramType.SPEECH_FROM_MASK
        com.galvemex.remotecontrol.ProgramType.ACOUSTIC_TELEVISION                         -> ProgramType.ACOUSTIC_TELEVISION
        com.galvemex.remotecontrol.ProgramType.TRANSPORTATION                              -> ProgramType.TRANSPORTATION
        com.galvemex.remotecontrol.ProgramType.MUSIC_V2                                    -> ProgramType.MUSIC_V2
        com.galvemex.remotecontrol.ProgramType.LOUD_RESTAURANT                             -> ProgramType.LOUD_RESTAURANT
        com.galvemex.remotecontrol.ProgramType.QUIET_RESTAURANT                            -> ProgramType.QUIET_RESTAURANT
        com.galvemex.remotecontrol.ProgramType.OUTDOORS                                    -> ProgramType.OUTDOORS
        com.galvemex.remotecontrol.ProgramType.SELF_TEST                                   -> ProgramType.SELF_TEST
        // The opened and closed leakage-test constants map to two distinct values, and so do the
        // two feedback-test constants further down. None of these pairs is merged.
        com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_OPENED                     -> ProgramType.LEAKAGE_TEST_A_V_OPENED
        com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_CLOSED                     -> ProgramType.LEAKAGE_TEST_A_V_CLOSED
        com.galvemex.remotecontrol.ProgramType.DNN_NOISE_REDUCTION                         -> ProgramType.DNN_NOISE_REDUCTION
        com.galvemex.remotecontrol.ProgramType.SPEECH_PRO                                  -> ProgramType.SPEECH_PRO
        com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE                          -> ProgramType.CONV_IN_LOUD_NOISE
        // Versioned constants such as CONV_IN_LOUD_NOISE_V2 and DYNAMIC_CAR_V2 are separate from
        // their unversioned forms, so a V2 value never reads as the older one.
        com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE_V2                       -> ProgramType.CONV_IN_LOUD_NOISE_V2
        com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR                                 -> ProgramType.DYNAMIC_CAR
        com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR_V2                              -> ProgramType.DYNAMIC_CAR_V2
        com.galvemex.remotecontrol.ProgramType.IN_CAR_BF                                   -> ProgramType.IN_CAR_BF
        com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_OPEN                   -> ProgramType.FEEDBACK_TEST_TFM_AV_OPEN
        com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED                 -> ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
        // TINNITUS is the last branch. The sound type mapping further down also has a tinnitus
        // constant, but the two getters are independent and neither calls the other.
        com.galvemex.remotecontrol.ProgramType.TINNITUS                                    -> ProgramType.TINNITUS
    }



/**
 * Reverse of the mapping above, but not its exact inverse. Example: glue CROS_MUTE becomes MUTE
 * and comes back as MUTE. This direction is also exhaustive with no else branch, so a
 * new interface-model constant must be added here before the code compiles.
 */
val ProgramType.deglued: com.galvemex.remotecontrol.ProgramType
    get() = when (this) {
        // This getter has the same property name as the glue-to-interface getter above. Kotlin
        // chooses between them by the receiver's static type, so reading deglued on an
        // interface-model ProgramType runs this getter and returns a glue value.
        ProgramType.UNDEFINED                                  -> com.galvemex.remotecontrol.ProgramType.UNDEFINED
        ProgramType.AUTO                                       -> com.galvemex.remotecontrol.ProgramType.AUTO
        ProgramType.MUTE                                       -> com.galvemex.remotecontrol.ProgramType.MUTE
        ProgramType.SPEECH_IN_QUIET                            -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_QUIET
        // Renamed pairs run in reverse here, for example SPEECH_TV_ICOM_FM_MIC back to
        // SPEECH_TV_I_COM_FM_MIC. The other three ICOM constants and CONV_1_ON_1 are mapped
        // further down in this getter.
        ProgramType.SPEECH_TV_ICOM_FM_MIC                      -> com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_FM_MIC
        ProgramType.SPEECH_IN_NOISE                            -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE
        ProgramType.SPEECH_IN_VERY_LOUD_NOISE                  -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_VERY_LOUD_NOISE
        ProgramType.MUSIC                                      -> com.galvemex.remotecontrol.ProgramType.MUSIC
        // MUSIC_FM_MIC keeps its name. Its ICOM neighbour, MUSIC_ICOM_MIC, is handled near the end
        // of this getter.
        ProgramType.MUSIC_FM_MIC                               -> com.galvemex.remotecontrol.ProgramType.MUSIC_FM_MIC
        ProgramType.PHONE                                      -> com.galvemex.remotecontrol.ProgramType.PHONE
        ProgramType.PHONE_T_COIL_MIC                           -> com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC
        ProgramType.PHONE_CLICK_N_TALK_MIC                     -> com.galvemex.remotecontrol.ProgramType.PHONE_CLICK_N_TALK_MIC
        ProgramType.SCHOOL_FM_MIC                              -> com.galvemex.remotecontrol.ProgramType.SCHOOL_FM_MIC
        ProgramType.CALM_SITUATION_FM                          -> com.galvemex.remotecontrol.ProgramType.CALM_SITUATION_FM
        ProgramType.PHONE_FM_MIC                               -> com.galvemex.remotecontrol.ProgramType.PHONE_FM_MIC
        ProgramType.TV_FM_MIC                                  -> com.galvemex.remotecontrol.ProgramType.TV_FM_MIC
        ProgramType.COMFORT_IN_NOISE                           -> com.galvemex.remotecontrol.ProgramType.COMFORT_IN_NOISE
        ProgramType.MANUAL_DIRECTION                 		   ->  com.galvemex.remotecontrol.ProgramType.MANUAL_DIRECTION
        ProgramType.REVERBERANT_ROOM_QUIET                 	   ->  com.galvemex.remotecontrol.ProgramType.REVERBERANT_ROOM_QUIET
        ProgramType.CUSTOM                                     -> com.galvemex.remotecontrol.ProgramType.CUSTOM
        ProgramType.TV_T_COIL_MIC                              ->  com.galvemex.remotecontrol.ProgramType.TV_T_COIL_MIC
        ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC                ->  com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
        ProgramType.MEASUREMENT              				   -> 	com.galvemex.remotecontrol.ProgramType.MEASUREMENT
        ProgramType.NO_PROGRAM              				   -> 	com.galvemex.remotecontrol.ProgramType.NO_PROGRAM
        ProgramType.COMFORT_IN_VERY_LOUD_NOISE                 -> com.galvemex.remotecontrol.ProgramType.COMFORT_IN_VERY_LOUD_NOISE
        // PHONE_ICOM goes back to the glue spelling PHONE_I_COM, which closes the round trip that
        // starts in the forward getter.
        ProgramType.PHONE_ICOM                                 -> com.galvemex.remotecontrol.ProgramType.PHONE_I_COM
        ProgramType.AUTO_STEREO_ZOOM                           -> com.galvemex.remotecontrol.ProgramType.AUTO_STEREO_ZOOM
        ProgramType.BINAURAL_WIND_NOISE_CANCELLER              -> com.galvemex.remotecontrol.ProgramType.BINAURAL_WIND_NOISE_CANCELLER
        ProgramType.SCENARIO_TEST              				   -> 	com.galvemex.remotecontrol.ProgramType.SCENARIO_TEST
        ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR      -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
        // MUTE_PROGRAM returns to its own glue constant and is not merged with MUTE in this
        // direction either.
        ProgramType.MUTE_PROGRAM                               -> com.galvemex.remotecontrol.ProgramType.MUTE_PROGRAM
		ProgramType.QUIET                               	   -> com.galvemex.remotecontrol.ProgramType.QUIET
		ProgramType.REVERBERANT_SPEECH                         -> com.galvemex.remotecontrol.ProgramType.REVERBERANT_SPEECH
		ProgramType.IN_CAR                                 	   -> com.galvemex.remotecontrol.ProgramType.IN_CAR
		ProgramType.CAR                               		   -> com.galvemex.remotecontrol.ProgramType.CAR
		// CONV_1_ON_1 goes back to the glue spelling CONV1ON1, with no separators.
		ProgramType.CONV_1_ON_1                                -> com.galvemex.remotecontrol.ProgramType.CONV1ON1
		ProgramType.CONV_IN_SMALL_GROUP                        -> com.galvemex.remotecontrol.ProgramType.CONV_IN_SMALL_GROUP
	    ProgramType.CONV_IN_LARGE_GROUP                        -> com.galvemex.remotecontrol.ProgramType.CONV_IN_LARGE_GROUP
	    ProgramType.CONV_IN_NOISE                              -> com.galvemex.remotecontrol.ProgramType.CONV_IN_NOISE
	    // The interface CROS_MUTE also becomes glue MUTE, so interface MUTE and CROS_MUTE both
	    // send the same glue value. No branch of this getter yields the glue CROS_MUTE constant.
	    ProgramType.CROS_MUTE                                  -> com.galvemex.remotecontrol.ProgramType.MUTE
	    // The other CROS constants map back by name, so CROS_OMNI, CROS_BF and CROS_BIN_BF each
	    // keep their own glue values.
	    ProgramType.CROS_OMNI                               -> com.galvemex.remotecontrol.ProgramType.CROS_OMNI
	    ProgramType.CROS_BF                               -> com.galvemex.remotecontrol.ProgramType.CROS_BF
	    ProgramType.CROS_BIN_BF                            	-> com.galvemex.remotecontrol.ProgramType.CROS_BIN_BF
	    ProgramType.NOISE_NO_SPEECH                            	-> com.galvemex.remotecontrol.ProgramType.NOISE_NO_SPEECH
	    ProgramType.OFF_EAR                                 -> com.galvemex.remotecontrol.ProgramType.OFF_EAR

        // From this branch onward, every branch is a same-name pair, apart from the two ICOM
        // constants that come after AIR_STREAM_MIC.
        ProgramType.PHONE_HFP_MONAURAL                         -> com.galvemex.remotecontrol.ProgramType.PHONE_HFP_MONAURAL
        ProgramType.SPEECH_MEDIA_STREAM                         -> com.galvemex.remotecontrol.ProgramType.SPEECH_MEDIA_STREAM
        ProgramType.MUSIC_MEDIA_STREAM                         -> com.galvemex.remotecontrol.ProgramType.MUSIC_MEDIA_STREAM
        ProgramType.MEDIA_SENSE_OS                         -> com.galvemex.remotecontrol.ProgramType.MEDIA_SENSE_OS
        ProgramType.SPEECH_IN_MEDIA_SENSE_OS                         -> com.galvemex.remotecontrol.ProgramType.SPEECH_IN_MEDIA_SENSE_OS
        ProgramType.MUSIC_IN_MEDIA_SENSE_OS                         -> com.galvemex.remotecontrol.ProgramType.MUSIC_IN_MEDIA_SENSE_OS
        ProgramType.PHONE_HFP_BINAURAL                         -> com.galvemex.remotecontrol.ProgramType.PHONE_HFP_BINAURAL
        ProgramType.ROGER_DM                         -> com.galvemex.remotecontrol.ProgramType.ROGER_DM

        ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE           -> 	com.galvemex.remotecontrol.ProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
	    ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> 	com.galvemex.remotecontrol.ProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
	    ProgramType.AIR_STREAM_MIC                            	-> 	com.galvemex.remotecontrol.ProgramType.AIR_STREAM_MIC
	    // Branch order does not matter because each constant appears once.
	    ProgramType.SPEECH_TV_ICOM_MIC                          -> 	com.galvemex.remotecontrol.ProgramType.SPEECH_TV_I_COM_MIC
	    // Worked round trip: glue MUSIC_I_COM_MIC becomes interface MUSIC_ICOM_MIC in the forward
	    // getter, and this branch turns it back into MUSIC_I_COM_MIC.
	    ProgramType.MUSIC_ICOM_MIC                              -> 	com.galvemex.remotecontrol.ProgramType.MUSIC_I_COM_MIC
	    ProgramType.SPEECH_FROM_MASK                          	-> 	com.galvemex.remotecontrol.ProgramType.SPEECH_FROM_MASK
	    ProgramType.ACOUSTIC_TELEVISION                         -> 	com.galvemex.remotecontrol.ProgramType.ACOUSTIC_TELEVISION
	    ProgramType.TRANSPORTATION                              -> 	com.galvemex.remotecontrol.ProgramType.TRANSPORTATION
	    ProgramType.MUSIC_V2                                    -> 	com.galvemex.remotecontrol.ProgramType.MUSIC_V2
	    ProgramType.LOUD_RESTAURANT                             -> 	com.galvemex.remotecontrol.ProgramType.LOUD_RESTAURANT
	    ProgramType.QUIET_RESTAURANT                            -> 	com.galvemex.remotecontrol.ProgramType.QUIET_RESTAURANT
	    ProgramType.OUTDOORS                                    -> 	com.galvemex.remotecontrol.ProgramType.OUTDOORS
	    ProgramType.SELF_TEST                                   -> 	com.galvemex.remotecontrol.ProgramType.SELF_TEST
	    ProgramType.LEAKAGE_TEST_A_V_OPENED                     -> 	com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_OPENED
	    ProgramType.LEAKAGE_TEST_A_V_CLOSED                     -> 	com.galvemex.remotecontrol.ProgramType.LEAKAGE_TEST_A_V_CLOSED
	    ProgramType.DNN_NOISE_REDUCTION                     	-> 	com.galvemex.remotecontrol.ProgramType.DNN_NOISE_REDUCTION
	    // The remaining branches mirror the forward getter name for name, so the two mappings
	    // agree on every constant from SPEECH_FROM_MASK to TINNITUS.
	    ProgramType.SPEECH_PRO                                  -> 	com.galvemex.remotecontrol.ProgramType.SPEECH_PRO
	    ProgramType.CONV_IN_LOUD_NOISE                          -> 	com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE
	    ProgramType.CONV_IN_LOUD_NOISE_V2                       -> 	com.galvemex.remotecontrol.ProgramType.CONV_IN_LOUD_NOISE_V2
	    ProgramType.DYNAMIC_CAR                                 -> 	com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR
	    ProgramType.DYNAMIC_CAR_V2                              -> 	com.galvemex.remotecontrol.ProgramType.DYNAMIC_CAR_V2
	    ProgramType.IN_CAR_BF                                   -> 	com.galvemex.remotecontrol.ProgramType.IN_CAR_BF
        ProgramType.FEEDBACK_TEST_TFM_AV_OPEN                   -> 	com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_OPEN
        ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED                 -> 	com.galvemex.remotecontrol.ProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
        ProgramType.TINNITUS                                    -> 	com.galvemex.remotecontrol.ProgramType.TINNITUS
    }


/**
 * Translates the glue private-label constant into HiPrivateLabel, with one branch for each of the
 * sixteen labels and no merging. As elsewhere, there is no else branch, so a new glue label fails
 * to compile until it is mapped here.
 */
val DevicePrivateLabel.deglued: HiPrivateLabel
    get() = when(this) {
        // NO and UNKNOWN each map to their own interface constant and never to a shared default,
        // so code reading the result can still tell these two glue values apart.
        DevicePrivateLabel.NO -> HiPrivateLabel.NO
        DevicePrivateLabel.NHS -> HiPrivateLabel.NHS
        DevicePrivateLabel.LAPPERRE -> HiPrivateLabel.LAPPERRE
        DevicePrivateLabel.SPEC_SAVER -> HiPrivateLabel.SPEC_SAVER
        DevicePrivateLabel.UNITRON_GENERIC_PL -> HiPrivateLabel.UNITRON_GENERIC_PL
        // The interface-side constant has an extra underscore compared with the glue name. This
        // pair is spelled differently, so a lookup by name would miss it, and this branch is the
        // only link between the two.
        DevicePrivateLabel.COSTCO -> HiPrivateLabel.COST_CO
        DevicePrivateLabel.ARGOSY -> HiPrivateLabel.ARGOSY
        DevicePrivateLabel.ISTOK -> HiPrivateLabel.ISTOK
        DevicePrivateLabel.BALANCE -> HiPrivateLabel.BALANCE
        DevicePrivateLabel.SELECTIC -> HiPrivateLabel.SELECTIC
        DevicePrivateLabel.NOVA_SENSE -> HiPrivateLabel.NOVA_SENSE
        DevicePrivateLabel.AMPLIFON -> HiPrivateLabel.AMPLIFON
        // Apart from the branch above, every label keeps its exact glue name on the interface
        // side.
        DevicePrivateLabel.COSTCO_KIRKLAND -> HiPrivateLabel.COSTCO_KIRKLAND
        DevicePrivateLabel.RELATE -> HiPrivateLabel.RELATE
        DevicePrivateLabel.MIRACLE_EAR -> HiPrivateLabel.MIRACLE_EAR
        DevicePrivateLabel.UNKNOWN -> HiPrivateLabel.UNKNOWN
    }

/**
 * Maps the glue streaming-source type one to one over its eight constants. All of them keep their
 * names except A2DP.
 */
val com.galvemex.remotecontrol.StreamingSourceType.deglued: StreamingSourceType
	get() = when(this) {
		com.galvemex.remotecontrol.StreamingSourceType.TV_CONNECTOR -> StreamingSourceType.TV_CONNECTOR
		// A2DP becomes A_2_DP, the only streaming source whose name changes.
		com.galvemex.remotecontrol.StreamingSourceType.A2DP -> StreamingSourceType.A_2_DP
		com.galvemex.remotecontrol.StreamingSourceType.HFP -> StreamingSourceType.HFP
		com.galvemex.remotecontrol.StreamingSourceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
		// The numeric suffixes stay in these streaming-source names. The license category mapping
		// below drops them instead.
		com.galvemex.remotecontrol.StreamingSourceType.ROGER_ADULT_03 -> StreamingSourceType.ROGER_ADULT_03
		com.galvemex.remotecontrol.StreamingSourceType.ROGER_SCHOOL_02 -> StreamingSourceType.ROGER_SCHOOL_02
		com.galvemex.remotecontrol.StreamingSourceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
		com.galvemex.remotecontrol.StreamingSourceType.AUDIO_BROADCAST -> StreamingSourceType.AUDIO_BROADCAST
	}


/**
 * Maps four factory preset kinds with identical names on both sides. An unmatched new glue
 * constant stops compilation here instead of picking a default.
 */
val com.galvemex.remotecontrol.FactoryPresetType.deglued: FactoryPresetType get() = when(this) {
	com.galvemex.remotecontrol.FactoryPresetType.RESTAURANT -> FactoryPresetType.RESTAURANT
	com.galvemex.remotecontrol.FactoryPresetType.MUSIC -> FactoryPresetType.MUSIC
	com.galvemex.remotecontrol.FactoryPresetType.TV -> FactoryPresetType.TV
	com.galvemex.remotecontrol.FactoryPresetType.DNN_NOISE_REDUCTION -> FactoryPresetType.DNN_NOISE_REDUCTION
}


/**
 * Converts upper-case glue license states to mixed-case interface values, for example
 * NOT_INSTALLED to NotInstalled. The four states map one to one, so no state is merged with
 * another.
 */
val com.galvemex.remotecontrol.RogerLicenseStatus.deglued: RogerLicenseStatus get() = when(this) {
	com.galvemex.remotecontrol.RogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NotInstalled
	com.galvemex.remotecontrol.RogerLicenseStatus.INSTALLED -> RogerLicenseStatus.Installed
	com.galvemex.remotecontrol.RogerLicenseStatus.LOCKED -> RogerLicenseStatus.Locked
	com.galvemex.remotecontrol.RogerLicenseStatus.BOOKED -> RogerLicenseStatus.Booked
}


/**
 * The glue type has two license categories, and the interface values drop their numeric suffixes:
 * SCHOOL_02 reads as School and ADULT_03 as Adult. The two results are distinct, so the mapping
 * stays one to one.
 */
val com.galvemex.remotecontrol.RogerLicenseCategory.deglued: RogerLicenseCategory get() = when(this) {
	com.galvemex.remotecontrol.RogerLicenseCategory.SCHOOL_02 -> RogerLicenseCategory.School
	com.galvemex.remotecontrol.RogerLicenseCategory.ADULT_03 -> RogerLicenseCategory.Adult
}


/**
 * Converts sound types one to one from upper-case glue constants to mixed-case interface values.
 * Run-together names are split at their word parts, so SPQUIETREV becomes SpQuietRev, and
 * underscore names are joined, so LEAKAGE_TEST_A_V_OPENED becomes LeakageTestAVOpened.
 */
val com.galvemex.remotecontrol.SoundType.deglued: SoundType get() = when(this) {
	com.galvemex.remotecontrol.SoundType.UNDEFINED -> SoundType.Undefined
	com.galvemex.remotecontrol.SoundType.MEASURE -> SoundType.Measure
	com.galvemex.remotecontrol.SoundType.SPQUIET -> SoundType.SpQuiet
	com.galvemex.remotecontrol.SoundType.SPQUIETREV -> SoundType.SpQuietRev
	// SPNOISE and NOISE map to two distinct values, SpNoise and Noise, and so do SPSMGRP and
	// SPLRGGRP further down.
	com.galvemex.remotecontrol.SoundType.SPNOISE -> SoundType.SpNoise
	com.galvemex.remotecontrol.SoundType.NOISE -> SoundType.Noise
	com.galvemex.remotecontrol.SoundType.MUSIC -> SoundType.Music
	com.galvemex.remotecontrol.SoundType.PHONE -> SoundType.Phone
	com.galvemex.remotecontrol.SoundType.QUIET -> SoundType.Quiet
	com.galvemex.remotecontrol.SoundType.INCAR -> SoundType.InCar
	com.galvemex.remotecontrol.SoundType.SPSMGRP -> SoundType.SpSmGrp
	com.galvemex.remotecontrol.SoundType.SPLRGGRP -> SoundType.SpLrgGrp
	// Unlike the program type mapping, CROSMUTE keeps its own value here, CrosMute, and is not
	// folded into a mute value.
	com.galvemex.remotecontrol.SoundType.CROSMUTE -> SoundType.CrosMute
	com.galvemex.remotecontrol.SoundType.CROSOMNI -> SoundType.CrosOmni
	com.galvemex.remotecontrol.SoundType.CROSBF -> SoundType.CrosBf
	com.galvemex.remotecontrol.SoundType.CROSBINBF -> SoundType.CrosBinBf
	com.galvemex.remotecontrol.SoundType.SPEECH_FROM_MASK -> SoundType.SpeechFromMask
	com.galvemex.remotecontrol.SoundType.ACOUSTIC_TELEVISION -> SoundType.AcousticTelevision
	com.galvemex.remotecontrol.SoundType.TRANSPORTATION -> SoundType.Transportation
	// MUSIC_V2 is the only versioned sound type. The glue sound type has DYNAMIC_CAR but no V2
	// form of it, so this getter has nothing to map for one.
	com.galvemex.remotecontrol.SoundType.MUSIC_V2 -> SoundType.MusicV2
	com.galvemex.remotecontrol.SoundType.LOUD_RESTAURANT -> SoundType.LoudRestaurant
	com.galvemex.remotecontrol.SoundType.QUIET_RESTAURANT -> SoundType.QuietRestaurant
	com.galvemex.remotecontrol.SoundType.OUTDOORS -> SoundType.Outdoors
	com.galvemex.remotecontrol.SoundType.SELF_TEST -> SoundType.SelfTest
	com.galvemex.remotecontrol.SoundType.LEAKAGE_TEST_A_V_OPENED -> SoundType.LeakageTestAVOpened
	com.galvemex.remotecontrol.SoundType.LEAKAGE_TEST_A_V_CLOSED -> SoundType.LeakageTestAVClosed
	com.galvemex.remotecontrol.SoundType.DYNAMIC_CAR -> SoundType.DynamicCar
	com.galvemex.remotecontrol.SoundType.FEEDBACK_TEST_TFM_AV_OPEN -> SoundType.FeedbackTestTfmAvOpen
	com.galvemex.remotecontrol.SoundType.FEEDBACK_TEST_TFM_AV_CLOSED -> SoundType.FeedbackTestTfmAvClosed
	// TINNITUS is the last sound type. If a glue constant is added after it, it needs a branch
	// here before the file compiles.
	com.galvemex.remotecontrol.SoundType.TINNITUS -> SoundType.Tinnitus
}

/**
 * Internal, so only code in the same module can convert glue error codes. The block-bodied getter
 * returns the result of a when over all 21 glue error codes, each mapped to the interface constant
 * with the matching name.
 */
internal val com.galvemex.remotecontrol.RemoteControlErrorCode.deglued: RemoteControlErrorCode
	get() {
	return when (this) {
		com.galvemex.remotecontrol.RemoteControlErrorCode.BATTERY_LOW -> RemoteControlErrorCode.BATTERY_LOW
		com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED
		com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY
		com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED -> RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED
		com.galvemex.remotecontrol.RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED -> RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED
		com.galvemex.remotecontrol.RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES -> RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES
		com.galvemex.remotecontrol.RemoteControlErrorCode.INTERNAL_ERROR -> RemoteControlErrorCode.INTERNAL_ERROR
		com.galvemex.remotecontrol.RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR -> RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR
		// The four UNKNOWN_FITTING_STATE codes map to four distinct interface codes, so a caller
		// still receives whichever one the glue layer reported.
		com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
		com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT
		com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE
		com.galvemex.remotecontrol.RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR -> RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR
		com.galvemex.remotecontrol.RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED -> RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED
		// The interface constant is spelled ACCES where the glue constant has ACCESS. A search of
		// the interface type for the glue name will not find it, and this branch is what connects
		// the two.
		com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_PERSISTENT_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_PERSISTENT_ACCES_ID_ASSUMPTION
		com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION
		com.galvemex.remotecontrol.RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION -> RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION
		com.galvemex.remotecontrol.RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET -> RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET
		com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE -> RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE
		com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE -> RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE
		com.galvemex.remotecontrol.RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN -> RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN
		// This is the last error code. Because the when has no else, a new glue error code fails
		// to compile until it is listed here.
		com.galvemex.remotecontrol.RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS -> RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS
	}
}


/**
 * Also internal. It maps eight warning codes by identical names. PRESETS_PERSISTENCY_READ_FAILURE
 * exists in both the error and the warning types, and each getter keeps it within its own type, so
 * an error is never turned into a warning here.
 */
internal val com.galvemex.remotecontrol.RemoteControlWarningCode.deglued: RemoteControlWarningCode
	get() {
	return when (this) {
		com.galvemex.remotecontrol.RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION -> RemoteControlWarningCode.BINAURAL_MISMATCH_RESOLUTION
		com.galvemex.remotecontrol.RemoteControlWarningCode.TOGGLE_FULL -> RemoteControlWarningCode.TOGGLE_FULL
		com.galvemex.remotecontrol.RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE -> RemoteControlWarningCode.PRESETS_PERSISTENCY_READ_FAILURE
		// CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM and CUSTOM_PRESETS_FULL stay separate warnings, so
		// the more specific case is not lost in conversion.
		com.galvemex.remotecontrol.RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM -> RemoteControlWarningCode.CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM
		com.galvemex.remotecontrol.RemoteControlWarningCode.CUSTOM_PRESETS_FULL -> RemoteControlWarningCode.CUSTOM_PRESETS_FULL
		com.galvemex.remotecontrol.RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED -> RemoteControlWarningCode.EXCEEDING_PRESETS_DELETED
		com.galvemex.remotecontrol.RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS -> RemoteControlWarningCode.EXTERNAL_DEVICE_MODIFIED_PRESETS
		com.galvemex.remotecontrol.RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED -> RemoteControlWarningCode.INITIALIZATION_FROM_FITTING_FAILED
	}
}

/**
 * Public, unlike the error and warning getters, so log severities can be converted outside this
 * module. The five levels keep their names.
 */
val com.galvemex.remotecontrol.MessageSeverity.deglued: MessageSeverity
	get() {
	return when (this) {
		com.galvemex.remotecontrol.MessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
		com.galvemex.remotecontrol.MessageSeverity.DEBUG -> MessageSeverity.DEBUG
		com.galvemex.remotecontrol.MessageSeverity.INFO -> MessageSeverity.INFO
		com.galvemex.remotecontrol.MessageSeverity.WARNING -> MessageSeverity.WARNING
		com.galvemex.remotecontrol.MessageSeverity.ERROR -> MessageSeverity.ERROR
	}
}

/**
 * Every stop reason becomes a STOPPED_ adjustment state, so this getter never returns a state
 * outside that group. The blank lines group the user requests, the preset change, changes to the
 * active preset's settings, and the remaining stop causes.
 */
internal val AdjustmentStoppedReason.deglued: AdjustmentState get() = when (this) {
	// USER_REQUEST_SUCCESS and USER_REQUEST become two distinct states, so the interface side
	// keeps the difference between them.
	AdjustmentStoppedReason.USER_REQUEST_SUCCESS -> AdjustmentState.STOPPED_USER_REQUEST_SUCCESS
	AdjustmentStoppedReason.USER_REQUEST -> AdjustmentState.STOPPED_USER_REQUEST

	AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED

	// Changes to the active preset's volume, progressive levels, tinnitus noiser or balance each
	// get their own STOPPED_ACTIVE_PRESET_ state. The VC prefix of VC_VOLUME_CHANGE does not
	// appear in the target name.
	AdjustmentStoppedReason.VC_VOLUME_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED
	AdjustmentStoppedReason.PROGRESSIVE_LEVELS_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED
	AdjustmentStoppedReason.TINNITUS_NOISER_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_TINNITUS_NOISER_CHANGED
	AdjustmentStoppedReason.CROS_BALANCE_CHANGE -> AdjustmentState.STOPPED_ACTIVE_PRESET_CROS_BALANCE_CHANGED

	// CONNECTION_FAILURE keeps its noun, while GENERIC_FAILURE below becomes
	// STOPPED_GENERIC_FAULT. Search for both spellings when tracing these states.
	AdjustmentStoppedReason.CONNECTION_FAILURE -> AdjustmentState.STOPPED_CONNECTION_FAILURE
	AdjustmentStoppedReason.FITTING_TRANSLATION_FAILED -> AdjustmentState.STOPPED_FITTING_TRANSLATION_FAILED
	AdjustmentStoppedReason.HI_IS_CHARGING -> AdjustmentState.STOPPED_HI_IS_CHARGING
	AdjustmentStoppedReason.GENERIC_FAILURE -> AdjustmentState.STOPPED_GENERIC_FAULT
	// UNDEFINED also becomes a stopped state, STOPPED_UNDEFINED, and not a neutral or running
	// state.
	AdjustmentStoppedReason.UNDEFINED -> AdjustmentState.STOPPED_UNDEFINED
}

/**
 * Calls HearingDeviceInfo with the whole DeviceInfo on every read of the property. Nothing is
 * cached, so each access makes a new call.
 */
val DeviceInfo.deglued: HearingDeviceInfo get() = HearingDeviceInfo(this)

/**
 * Picks the LogMessage subtype from the glue message's privacyLevel and passes message on
 * unchanged: PUBLIC gives Public, PRIVATE gives Private, and SERIALNUMBER gives SerialNumber. Only
 * message goes into the wrapper, and privacyLevel survives only as the choice of subtype.
 */
val com.galvemex.remotecontrol.LogMessage.deglued: LogMessage
	get() = when (privacyLevel) {
		MessagePrivacy.PUBLIC -> Public(message)
		MessagePrivacy.PRIVATE -> Private(message)
		MessagePrivacy.SERIALNUMBER -> SerialNumber(message)
	}
