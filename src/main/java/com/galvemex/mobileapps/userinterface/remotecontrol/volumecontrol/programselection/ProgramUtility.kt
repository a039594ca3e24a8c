/*
 * Maps Program, ProgramType, FittedProgramType and StreamingSourceType values to Android string
 * and drawable resource ids and to Compose text sizes for showing programs. The Program-level
 * name, drawable, card and icon properties resolve in a fixed order. A non-null streaming source
 * type wins; otherwise the program type is reduced to a FittedProgramType (Fitted directly,
 * OptionalApp by exact constant name, anything else as UNDEFINED), and the per-enum tables below
 * supply the value. Display names come from ProgramNameTranslationManager, and the boolean checks
 * come from the application's util predicates. Every member is a stateless extension, with no
 * shared state and no required call order.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.application.remotecontrol.program.Program
import com.galvemex.mobileapps.application.util.isAirStreamMicProgram
import com.galvemex.mobileapps.application.util.isBluetoothHfp
import com.galvemex.mobileapps.application.util.isMediaSenseOsProgram
import com.galvemex.mobileapps.application.util.isRogerProgram
import com.galvemex.mobileapps.application.util.isTCoilProgram
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.programhelper.ProgramNameTranslationManager
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType

/**
 * Delegates to ProgramNameTranslationManager.getProgramNameWithInstanceNumber and passes this
 * program. How the name and the instance number are combined is decided by the manager, not here.
 */
fun Program.getProgramNameWithInstanceNumber(programNameTranslationManager: ProgramNameTranslationManager) =
    programNameTranslationManager.getProgramNameWithInstanceNumber(this)

/**
 * Same delegation as above, for the manager's original-name variant. No lookup or formatting
 * happens in this file.
 */
fun Program.getOriginalProgramNameWithInstanceNumber(programNameTranslationManager: ProgramNameTranslationManager) =
    programNameTranslationManager.getOriginalProgramNameWithInstanceNumber(this)

/**
 * A program is expandable unless isBluetoothHfp() reports true. Every other program, streaming or
 * not, counts as expandable.
 */
val Program.isExpandable: Boolean
    get() = !isBluetoothHfp()

/**
 * True when either isRogerProgram() or isAirStreamMicProgram() reports true.
 * mediaStringResourceAbbreviation uses it to pick the mic abbreviation.
 */
val Program.isMicInputProgram: Boolean
    get() = isRogerProgram() || isAirStreamMicProgram()

/**
 * The receiver is nullable, and a null program makes each `this?.… == true` test false, so it
 * lands on advancedcontrol_tv. Branches are tested top to bottom, and a program matching several
 * predicates takes the first one. For example, a MediaSenseOS program that is also a mic input
 * gets its source abbreviation, not advancedcontrol_mic.
 */
val Program?.mediaStringResourceAbbreviation: Int
    get() = when {
        // For a MediaSenseOS program the abbreviation comes from its streaming source type. If
        // streamingSourceInfo or sourceType is null this branch yields null, and the trailing
        // elvis turns that into advancedcontrol_tv. Examples: BLUETOOTH_A2DP gives
        // advancedcontrol_audio, BLUETOOTH_HFP gives advancedcontrol_phone, and any other source
        // gives advancedcontrol_tv.
        this?.isMediaSenseOsProgram() == true ->
            streamingSourceInfo?.sourceType?.originalNameAbbreviation
        // Checked before the t-coil and HFP tests, so a program that is both a Roger or AirStream
        // mic program and a t-coil program shows the mic abbreviation.
        this?.isMicInputProgram == true ->
            R.string.advancedcontrol_mic
        this?.isTCoilProgram() == true ->
            R.string.advancedcontrol_tcoil
        // Reached only when the three earlier checks all fail. A program matching none of the four
        // predicates, or a null one, gets the tv abbreviation from the else branch.
        this?.isBluetoothHfp() == true ->
            R.string.advancedcontrol_phone
        else -> R.string.advancedcontrol_tv
    } ?: R.string.advancedcontrol_tv

/**
 * A non-null streaming source type decides the name string even when it is NONE, which gives the
 * no-program string. The fitted type is used only when streamingSourceInfo or sourceType is null.
 * Examples with no source: Fitted MUSIC gives enum_programtype_music, an OptionalApp named
 * "TINNITUS" gives enum_programtype_tinnitus, and an OptionalApp with an unmatched name gives
 * enum_programtype_undefined.
 */
val Program.originalName: Int
    get() = streamingSourceInfo?.sourceType?.originalName ?: programType.fittedProgramType.originalName

// Optional app programs are mapped to a fitted type by their name
val ProgramType.fittedProgramType: FittedProgramType
    get() = when (this) {
        is ProgramType.Fitted -> type
        is ProgramType.OptionalApp -> {
            // Enum valueOf needs an exact, case-sensitive constant name and throws
            // IllegalArgumentException otherwise. The name "MUSIC_V2" gives MUSIC_V2, while
            // "Music_V2" throws and ends in the catch below.
            try {
                FittedProgramType.valueOf(name)
            } catch (exception: IllegalArgumentException) {
                // UNDEFINED has an entry in every table of this file: programs_p, automatic_card,
                // icon_card_unidentified, enum_programtype_undefined and 22.sp. An unmatched
                // OptionalApp name therefore still renders, with the catch-all values.
                FittedProgramType.UNDEFINED
            }
        }
        else -> FittedProgramType.UNDEFINED
    }

/**
 * The font size ignores the streaming source and depends only on the program type, resolved the
 * same way as fittedProgramType. Examples: Fitted CONV_IN_NOISE gives 20.sp, an OptionalApp named
 * "CONV1ON1" gives 17.sp, and an unmatched OptionalApp name becomes UNDEFINED and gives 22.sp.
 */
val Program.fontSize: TextUnit
    get() {
        // Like fittedProgramType, an OptionalApp name with no matching constant gives UNDEFINED.
        // Every branch always produces a value.
        val fittedProgramType = (when (val programTypeValue = programType) {
            is ProgramType.Fitted -> programTypeValue.type
            is ProgramType.OptionalApp -> programTypeValue.fittedProgramType
            else -> FittedProgramType.UNDEFINED
        })
        // Dispatches to FittedProgramType?.fontSize. The value here is never null, so only the
        // enum cases of that when, or its else, apply.
        return fittedProgramType.fontSize
    }

/**
 * A non-null streaming source type always decides the icon. The program type is only consulted
 * when streamingSourceInfo or its sourceType is null. On that path an OptionalApp name that matches
 * no FittedProgramType constant gives UNDEFINED's icon, as in fittedProgramType.
 */
val Program.drawable: Int
    get() = streamingSourceInfo?.sourceType?.drawable
        ?: (when (val programTypeValue = programType) {
            is ProgramType.Fitted -> programTypeValue.type
            is ProgramType.OptionalApp -> programTypeValue.fittedProgramType
            else -> FittedProgramType.UNDEFINED
        }).drawable

/**
 * Only four of the source types listed exhaustively in drawableImage get their own program icon.
 * TV_CONNECTOR, MEDIA_STREAMER, AIR_STREAM_MIC, NONE and AUDIO_BROADCAST all take the else branch.
 * Program.drawable consults the source first, so a program whose sourceType is NONE shows
 * programs_tv_connector whatever its program type.
 */
val StreamingSourceType.drawable: Int
    get() {
        return when (this) {
            StreamingSourceType.BLUETOOTH_A2DP -> R.drawable.programs_bluetooth
            StreamingSourceType.BLUETOOTH_HFP -> R.drawable.programs_phone_hfp_binaural
            // Both Roger source types share one icon, the same programs_roger_dm that
            // FittedProgramType.ROGER_DM maps to.
            StreamingSourceType.ROGER_SCHOOL_02, StreamingSourceType.ROGER_ADULT_03 -> R.drawable.programs_roger_dm
            else -> R.drawable.programs_tv_connector
        }
    }

/**
 * The when lists FittedProgramType constants with no else branch and is returned as an expression,
 * so it must cover every constant. Adding one to the enum stops compilation here until it is
 * mapped, and the same holds for drawableImage, drawableIcon and originalName. programs_p is the
 * icon shared by many constants without a dedicated resource, UNDEFINED included. The Suppress
 * entries silence the static-analysis length and branch-count rules this long table would trip.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
val FittedProgramType.drawable: Int
    get() {
        return when (this) {
            FittedProgramType.ACOUSTIC_TELEVISION -> R.drawable.programs_tv
            FittedProgramType.AUTO -> R.drawable.programs_automaticprogram
            FittedProgramType.CONV1ON1 -> R.drawable.programs_conversation_in_quiet
            FittedProgramType.CONV_IN_LARGE_GROUP -> R.drawable.programs_conversation_in_a_crowd
            FittedProgramType.CONV_IN_NOISE -> R.drawable.programs_conversation_in_noise
            FittedProgramType.CONV_IN_SMALL_GROUP -> R.drawable.programs_conversation_in_small_group
            FittedProgramType.CAR -> R.drawable.programs_conversation_in_car
            // CAR and COMFORT_IN_VERY_LOUD_NOISE get different icons here but share car_plane_card
            // in drawableImage. Each table is independent and has to be edited on its own.
            FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE -> R.drawable.programs_car_plane
            FittedProgramType.REVERBERANT_SPEECH -> R.drawable.programs_p
            FittedProgramType.AUTO_STEREO_ZOOM -> R.drawable.programs_p
            FittedProgramType.SPEECH_IN_NOISE -> R.drawable.programs_p
            // COMFORT_IN_NOISE and NOISE_NO_SPEECH share programs_noise here. The same pairing
            // repeats as noise_card and icon_card_noise in the card and icon tables.
            FittedProgramType.COMFORT_IN_NOISE -> R.drawable.programs_noise
            FittedProgramType.NOISE_NO_SPEECH -> R.drawable.programs_noise
            FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE -> R.drawable.programs_p
            FittedProgramType.LOUD_RESTAURANT -> R.drawable.programs_restaurant
            FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> R.drawable.programs_automic
            FittedProgramType.QUIET_RESTAURANT -> R.drawable.programs_cafe
            FittedProgramType.SPEECH_IN_QUIET -> R.drawable.programs_quiet
            FittedProgramType.CALM_SITUATION_FM -> R.drawable.programs_p
            FittedProgramType.SCHOOL_FM_MIC -> R.drawable.programs_p
            FittedProgramType.OUTDOORS -> R.drawable.programs_outdoors
            FittedProgramType.SPEECH_FROM_MASK -> R.drawable.programs_speech_in_mask
            FittedProgramType.ROGER_DM -> R.drawable.programs_roger_dm
            FittedProgramType.MUSIC -> R.drawable.programs_music
            FittedProgramType.PHONE -> R.drawable.programs_acustic_phone
            FittedProgramType.PHONE_FM_MIC -> R.drawable.programs_p
            FittedProgramType.PHONE_I_COM -> R.drawable.programs_acustic_phone
            FittedProgramType.PHONE_T_COIL_MIC -> R.drawable.programs_acustic_phone
            FittedProgramType.IN_CAR -> R.drawable.programs_p
            FittedProgramType.TV_FM_MIC -> R.drawable.programs_p
            FittedProgramType.PHONE_CLICK_N_TALK_MIC -> R.drawable.programs_p
            FittedProgramType.QUIET -> R.drawable.programs_quiet
            FittedProgramType.MUTE_PROGRAM -> R.drawable.programs_mute
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> R.drawable.programs_loopsystem
            FittedProgramType.REVERBERANT_ROOM_QUIET -> R.drawable.programs_worship
            FittedProgramType.AIR_STREAM_MIC -> R.drawable.programs_partnermic
            FittedProgramType.CONV_IN_LOUD_NOISE_V2 -> R.drawable.programs_party
            FittedProgramType.SPEECH_PRO -> R.drawable.programs_p
            FittedProgramType.CONV_IN_LOUD_NOISE -> R.drawable.programs_conversation_in_loud_noise
            FittedProgramType.SPEECH_IN_NOISE_DNN_NR -> R.drawable.programs_p
            // HYPER_FOCUS_CONV_IN_LOUD_NOISE and the four suffixed DNN_NOISE_REDUCTION constants
            // use ic_*_small resources here. drawableIcon gives the same five their _large or
            // unsuffixed ic_ counterparts. Plain DNN_NOISE_REDUCTION stays on the generic entries
            // in both tables.
            FittedProgramType.HYPER_FOCUS_CONV_IN_LOUD_NOISE -> R.drawable.ic_hyper_focus_conv_in_loud_noise_small
            FittedProgramType.TINNITUS -> R.drawable.programs_tinnitus
            FittedProgramType.DNN_NOISE_REDUCTION_V2 -> R.drawable.ic_speech_sonic_oap_small
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH -> R.drawable.ic_noise_sonic_360_small
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2 -> R.drawable.ic_noise_sonic_oap_small
            FittedProgramType.DNN_NOISE_REDUCTION_SPEECH -> R.drawable.ic_speech_sonic_360_small
            // DYNAMIC_CAR_V2 and DYNAMIC_CAR share every image resource in the three drawable
            // tables. They differ only in originalName and fontSize: DYNAMIC_CAR gets 17.sp, and
            // DYNAMIC_CAR_V2 falls to the 22.sp default.
            FittedProgramType.DYNAMIC_CAR_V2 -> R.drawable.programs_car_360
            FittedProgramType.DYNAMIC_CAR -> R.drawable.programs_car_360
            FittedProgramType.IN_CAR_DNN_NR -> R.drawable.programs_p
            FittedProgramType.SELF_TEST -> R.drawable.programs_p
            FittedProgramType.CROS_OMNI -> R.drawable.programs_p
            FittedProgramType.CROS_BIN_BF -> R.drawable.programs_p
            FittedProgramType.SCENARIO_TEST -> R.drawable.programs_p
            FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS -> R.drawable.programs_p
            FittedProgramType.MUSIC_V2 -> R.drawable.programs_music
            FittedProgramType.IN_CAR_BF -> R.drawable.programs_p
            FittedProgramType.LEAKAGE_TEST_A_V_OPENED -> R.drawable.programs_p
            FittedProgramType.LEAKAGE_TEST_A_V_CLOSED -> R.drawable.programs_p
            FittedProgramType.PHONE_HFP_MONAURAL -> R.drawable.programs_p
            FittedProgramType.MUSIC_FM_MIC -> R.drawable.programs_p
            FittedProgramType.OFF_EAR -> R.drawable.programs_p
            FittedProgramType.NO_PROGRAM -> R.drawable.programs_p
            // Both media-stream program types reuse programs_tv_connector, the icon
            // StreamingSourceType.drawable gives in its else branch. Such a program looks the same
            // whether it is resolved by source or by fitted type.
            FittedProgramType.SPEECH_MEDIA_STREAM -> R.drawable.programs_tv_connector
            FittedProgramType.MUSIC_MEDIA_STREAM -> R.drawable.programs_tv_connector
            FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER -> R.drawable.programs_p
            FittedProgramType.DNN_NOISE_REDUCTION -> R.drawable.programs_p
            FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> R.drawable.programs_p
            FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> R.drawable.programs_p
            FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS -> R.drawable.programs_p
            FittedProgramType.MEDIA_SENSE_OS -> R.drawable.programs_p
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> R.drawable.programs_loopsystem
            FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> R.drawable.programs_acustic_phone
            FittedProgramType.MUSIC_I_COM_MIC -> R.drawable.programs_p
            FittedProgramType.SPEECH_TV_I_COM_MIC -> R.drawable.programs_p
            FittedProgramType.CROS_MUTE -> R.drawable.programs_p
            FittedProgramType.CUSTOM -> R.drawable.programs_p
            // PHONE_HFP_BINAURAL reuses the icon that StreamingSourceType.BLUETOOTH_HFP maps to.
            // The card and icon tables pair them the same way.
            FittedProgramType.PHONE_HFP_BINAURAL -> R.drawable.programs_phone_hfp_binaural
            FittedProgramType.SPEECH_TV_I_COM_FM_MIC -> R.drawable.programs_p
            FittedProgramType.MUTE -> R.drawable.programs_p
            FittedProgramType.MANUAL_DIRECTION -> R.drawable.programs_p
            // UNDEFINED is the result for OptionalApp names that match no constant and for program
            // types that are neither Fitted nor OptionalApp. This entry is what those programs
            // show when no streaming source is set.
            FittedProgramType.UNDEFINED -> R.drawable.programs_p
            FittedProgramType.MEASUREMENT -> R.drawable.programs_p
            FittedProgramType.CROS_BF -> R.drawable.programs_p
            FittedProgramType.TRANSPORTATION -> R.drawable.program_360_car
            FittedProgramType.TV_T_COIL_MIC -> R.drawable.programs_p
        }
    }

/**
 * Card image resolved in order: the streaming source type, then a Fitted program's own type, then
 * an OptionalApp name mapped to a fitted type, and finally UNDEFINED's card for any other
 * ProgramType. Each table returns a non-null Int, so a later step runs only when the source lookup
 * or the earlier cast produced null. Examples with no source: Fitted MUSIC_V2 gives
 * live_music_card, and an OptionalApp named "OUTDOORS" gives outdoor_card.
 */
val Program.drawableImage: Int
    get() = streamingSourceInfo?.sourceType?.drawableImage
        ?: (programType as? ProgramType.Fitted)?.type?.drawableImage
        ?: (programType as? ProgramType.OptionalApp)?.name?.let {
            // The OptionalApp name is mapped through fittedProgramType. A name that is not an exact,
            // case-sensitive FittedProgramType constant name gives UNDEFINED's card.
            programType.fittedProgramType.drawableImage
        } ?: FittedProgramType.UNDEFINED.drawableImage

/**
 * Exhaustive over the source types with no else, unlike the icon and abbreviation tables, so a new
 * source type must be added here. NONE maps to automatic_card, the same card as
 * FittedProgramType.AUTO. Because Program.drawableImage consults the source first, NONE overrides
 * the program type.
 */
val StreamingSourceType.drawableImage: Int
    get() {
        return when (this) {
            StreamingSourceType.BLUETOOTH_A2DP -> R.drawable.bluetooth_streaming_card
            StreamingSourceType.BLUETOOTH_HFP -> R.drawable.phone_hfp_binaural_card
            StreamingSourceType.ROGER_SCHOOL_02, StreamingSourceType.ROGER_ADULT_03 -> R.drawable.roger_card
            StreamingSourceType.TV_CONNECTOR,
            StreamingSourceType.MEDIA_STREAMER -> R.drawable.tv_connector_card
            // Shares partner_mic_card with FittedProgramType.AIR_STREAM_MIC, so such a program
            // gets the same card whether resolved by source or by program type.
            StreamingSourceType.AIR_STREAM_MIC -> R.drawable.partner_mic_card
            StreamingSourceType.NONE -> R.drawable.automatic_card
            // AUDIO_BROADCAST uses icon_card_unidentified, the same resource
            // FittedProgramType.drawableIcon returns for UNDEFINED.
            StreamingSourceType.AUDIO_BROADCAST -> R.drawable.icon_card_unidentified
        }
    }

/**
 * automatic_card is the shared default card. UNDEFINED and many other constants map to it, so
 * OptionalApp names that fail valueOf also end up with it. The table is exhaustive like drawable,
 * so each new FittedProgramType constant needs an entry.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
val FittedProgramType.drawableImage: Int
    get() {
        return when (this) {
            FittedProgramType.ACOUSTIC_TELEVISION -> R.drawable.television_card
            FittedProgramType.AUTO -> R.drawable.automatic_card
            FittedProgramType.CONV1ON1 -> R.drawable.in_quiet_card
            FittedProgramType.CONV_IN_LARGE_GROUP -> R.drawable.in_a_crowd_card
            FittedProgramType.CONV_IN_NOISE -> R.drawable.in_noise_card
            FittedProgramType.CONV_IN_SMALL_GROUP -> R.drawable.in_small_group_card
            // CAR and COMFORT_IN_VERY_LOUD_NOISE share car_plane_card. IN_CAR instead uses
            // car_with_speech_card.
            FittedProgramType.CAR -> R.drawable.car_plane_card
            FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE -> R.drawable.car_plane_card
            FittedProgramType.REVERBERANT_SPEECH -> R.drawable.automatic_card
            FittedProgramType.AUTO_STEREO_ZOOM -> R.drawable.automatic_card
            FittedProgramType.SPEECH_IN_NOISE -> R.drawable.in_noise_card
            FittedProgramType.COMFORT_IN_NOISE -> R.drawable.noise_card
            FittedProgramType.NOISE_NO_SPEECH -> R.drawable.noise_card
            FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE -> R.drawable.in_loud_noise_card
            FittedProgramType.LOUD_RESTAURANT -> R.drawable.restaurant_card
            FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> R.drawable.automatic_card
            FittedProgramType.QUIET_RESTAURANT -> R.drawable.cafe_card
            FittedProgramType.SPEECH_IN_QUIET -> R.drawable.quiet_card
            FittedProgramType.CALM_SITUATION_FM -> R.drawable.automatic_card
            FittedProgramType.SCHOOL_FM_MIC -> R.drawable.automatic_card
            FittedProgramType.OUTDOORS -> R.drawable.outdoor_card
            FittedProgramType.SPEECH_FROM_MASK -> R.drawable.speech_in_mask_card
            // ROGER_DM uses roger_card, the card both Roger source types map to in
            // StreamingSourceType.drawableImage.
            FittedProgramType.ROGER_DM -> R.drawable.roger_card
            FittedProgramType.MUSIC -> R.drawable.music_card
            FittedProgramType.PHONE -> R.drawable.acoustic_telephone_card
            FittedProgramType.PHONE_FM_MIC -> R.drawable.acoustic_telephone_card
            FittedProgramType.PHONE_I_COM -> R.drawable.acoustic_telephone_card
            FittedProgramType.PHONE_T_COIL_MIC -> R.drawable.acoustic_telephone_card
            FittedProgramType.IN_CAR -> R.drawable.car_with_speech_card
            FittedProgramType.TV_FM_MIC -> R.drawable.television_card
            FittedProgramType.PHONE_CLICK_N_TALK_MIC -> R.drawable.acoustic_telephone_card
            FittedProgramType.QUIET -> R.drawable.quiet_card
            // MUTE_PROGRAM and MUTE both use icon_card_mute here, a resource from the icon_card
            // family used as a card.
            FittedProgramType.MUTE_PROGRAM -> R.drawable.icon_card_mute
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> R.drawable.automatic_card
            FittedProgramType.REVERBERANT_ROOM_QUIET -> R.drawable.place_of_worship_card
            FittedProgramType.AIR_STREAM_MIC -> R.drawable.partner_mic_card
            FittedProgramType.CONV_IN_LOUD_NOISE_V2 -> R.drawable.in_loud_noise_card
            FittedProgramType.SPEECH_PRO -> R.drawable.automatic_card
            FittedProgramType.CONV_IN_LOUD_NOISE -> R.drawable.in_loud_noise_card
            FittedProgramType.SPEECH_IN_NOISE_DNN_NR -> R.drawable.automatic_card
            FittedProgramType.HYPER_FOCUS_CONV_IN_LOUD_NOISE -> R.drawable.image_hyper_focus_conv_in_loud_noise
            FittedProgramType.TINNITUS -> R.drawable.tinnitus_card
            FittedProgramType.DNN_NOISE_REDUCTION_V2 -> R.drawable.image_speech_sonic_oap
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH -> R.drawable.image_noise_sonic_360
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2 -> R.drawable.image_noise_sonic_oap
            FittedProgramType.DNN_NOISE_REDUCTION_SPEECH -> R.drawable.image_speech_sonic_360
            FittedProgramType.DYNAMIC_CAR_V2 -> R.drawable.car_360_card
            FittedProgramType.DYNAMIC_CAR -> R.drawable.car_360_card
            FittedProgramType.IN_CAR_DNN_NR -> R.drawable.automatic_card
            FittedProgramType.SELF_TEST -> R.drawable.automatic_card
            FittedProgramType.CROS_OMNI -> R.drawable.automatic_card
            FittedProgramType.CROS_BIN_BF -> R.drawable.automatic_card
            FittedProgramType.SCENARIO_TEST -> R.drawable.automatic_card
            FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS -> R.drawable.music_card
            // MUSIC_V2 is the only constant mapped to live_music_card. MUSIC and the other music
            // variants here use music_card.
            FittedProgramType.MUSIC_V2 -> R.drawable.live_music_card
            FittedProgramType.IN_CAR_BF -> R.drawable.automatic_card
            FittedProgramType.LEAKAGE_TEST_A_V_OPENED -> R.drawable.automatic_card
            FittedProgramType.LEAKAGE_TEST_A_V_CLOSED -> R.drawable.automatic_card
            FittedProgramType.PHONE_HFP_MONAURAL -> R.drawable.acoustic_telephone_card
            FittedProgramType.MUSIC_FM_MIC -> R.drawable.music_card
            FittedProgramType.OFF_EAR -> R.drawable.automatic_card
            FittedProgramType.NO_PROGRAM -> R.drawable.automatic_card
            FittedProgramType.SPEECH_MEDIA_STREAM -> R.drawable.automatic_card
            FittedProgramType.MUSIC_MEDIA_STREAM -> R.drawable.music_card
            FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER -> R.drawable.automatic_card
            FittedProgramType.DNN_NOISE_REDUCTION -> R.drawable.automatic_card
            FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> R.drawable.automatic_card
            FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> R.drawable.automatic_card
            FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS -> R.drawable.automatic_card
            FittedProgramType.MEDIA_SENSE_OS -> R.drawable.automatic_card
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> R.drawable.automatic_card
            FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> R.drawable.acoustic_telephone_card
            FittedProgramType.MUSIC_I_COM_MIC -> R.drawable.music_card
            FittedProgramType.SPEECH_TV_I_COM_MIC -> R.drawable.television_card
            FittedProgramType.CROS_MUTE -> R.drawable.automatic_card
            FittedProgramType.CUSTOM -> R.drawable.automatic_card
            FittedProgramType.PHONE_HFP_BINAURAL -> R.drawable.phone_hfp_binaural_card
            FittedProgramType.SPEECH_TV_I_COM_FM_MIC -> R.drawable.television_card
            FittedProgramType.MUTE -> R.drawable.icon_card_mute
            FittedProgramType.MANUAL_DIRECTION -> R.drawable.automatic_card
            FittedProgramType.UNDEFINED -> R.drawable.automatic_card
            FittedProgramType.MEASUREMENT -> R.drawable.automatic_card
            FittedProgramType.CROS_BF -> R.drawable.automatic_card
            FittedProgramType.TRANSPORTATION -> R.drawable.transportation_card
            FittedProgramType.TV_T_COIL_MIC -> R.drawable.television_card
        }
    }

/**
 * Same resolution order as drawableImage, over the icon tables. ROGER_ADULT_03 as the source type
 * gives icon_card_roger_mic whatever the program type. With no source, Fitted PHONE_I_COM gives
 * icon_card_phone, and a ProgramType that is neither Fitted nor OptionalApp gives
 * icon_card_unidentified.
 */
val Program.drawableIcon: Int
    get() = streamingSourceInfo?.sourceType?.drawableIcon
        ?: (programType as? ProgramType.Fitted)?.type?.drawableIcon
        ?: (programType as? ProgramType.OptionalApp)?.name?.let {
            // As in drawableImage, an OptionalApp name that is not an exact, case-sensitive
            // FittedProgramType constant name gives UNDEFINED's icon.
            programType.fittedProgramType.drawableIcon
        } ?: FittedProgramType.UNDEFINED.drawableIcon

/**
 * As in StreamingSourceType.drawable, four source types get their own icon. The rest, NONE
 * included, share icon_card_tv_connector.
 */
val StreamingSourceType.drawableIcon: Int
    get() {
        return when (this) {
            StreamingSourceType.BLUETOOTH_A2DP -> R.drawable.icon_card_bluetooth
            StreamingSourceType.BLUETOOTH_HFP -> R.drawable.icon_card_phone_hfp_binaural
            StreamingSourceType.ROGER_SCHOOL_02, StreamingSourceType.ROGER_ADULT_03 -> R.drawable.icon_card_roger_mic
            else -> R.drawable.icon_card_tv_connector
        }
    }

/**
 * icon_card_unidentified is the shared default icon, returned for UNDEFINED and many other
 * constants. The table is exhaustive like the other FittedProgramType tables.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
val FittedProgramType.drawableIcon: Int
    get() {
        return when (this) {
            FittedProgramType.ACOUSTIC_TELEVISION -> R.drawable.icon_card_tv
            FittedProgramType.AUTO -> R.drawable.icon_card_automatic
            FittedProgramType.CONV1ON1 -> R.drawable.icon_card_conv_in_quiet
            FittedProgramType.CONV_IN_LARGE_GROUP -> R.drawable.icon_card_conv_in_a_crowd
            FittedProgramType.CONV_IN_NOISE -> R.drawable.icon_card_conv_in_noise
            FittedProgramType.CONV_IN_SMALL_GROUP -> R.drawable.icon_card_conv_in_small_group
            FittedProgramType.CAR -> R.drawable.icon_card_car_with_speech
            FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE -> R.drawable.icon_card_car_plane
            FittedProgramType.REVERBERANT_SPEECH -> R.drawable.icon_card_unidentified
            FittedProgramType.AUTO_STEREO_ZOOM -> R.drawable.icon_card_automatic
            FittedProgramType.SPEECH_IN_NOISE -> R.drawable.icon_card_unidentified
            FittedProgramType.COMFORT_IN_NOISE -> R.drawable.icon_card_noise
            FittedProgramType.NOISE_NO_SPEECH -> R.drawable.icon_card_noise
            FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE -> R.drawable.icon_card_unidentified
            FittedProgramType.LOUD_RESTAURANT -> R.drawable.icon_card_restaurant
            FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> R.drawable.icon_card_unidentified
            FittedProgramType.QUIET_RESTAURANT -> R.drawable.icon_card_cafe
            FittedProgramType.SPEECH_IN_QUIET -> R.drawable.icon_card_quiet
            FittedProgramType.CALM_SITUATION_FM -> R.drawable.icon_card_unidentified
            FittedProgramType.SCHOOL_FM_MIC -> R.drawable.icon_card_unidentified
            FittedProgramType.OUTDOORS -> R.drawable.icon_card_outdoors
            FittedProgramType.SPEECH_FROM_MASK -> R.drawable.icon_card_speech_from_mask
            FittedProgramType.ROGER_DM -> R.drawable.icon_card_roger_mic
            FittedProgramType.MUSIC -> R.drawable.icon_card_music
            // PHONE, PHONE_I_COM, PHONE_T_COIL_MIC and PHONE_T_COIL_MIC_AMBIENT_BALANCE share
            // icon_card_phone. PHONE_FM_MIC, PHONE_CLICK_N_TALK_MIC and PHONE_HFP_MONAURAL get
            // icon_card_unidentified here, although all of them get acoustic_telephone_card in
            // drawableImage.
            FittedProgramType.PHONE -> R.drawable.icon_card_phone
            FittedProgramType.PHONE_FM_MIC -> R.drawable.icon_card_unidentified
            FittedProgramType.PHONE_I_COM -> R.drawable.icon_card_phone
            FittedProgramType.PHONE_T_COIL_MIC -> R.drawable.icon_card_phone
            FittedProgramType.IN_CAR -> R.drawable.icon_card_unidentified
            // ACOUSTIC_TELEVISION, TV_FM_MIC and TV_T_COIL_MIC share icon_card_tv. Both
            // SPEECH_TV_I_COM variants get icon_card_unidentified here, although drawableImage
            // gives them television_card.
            FittedProgramType.TV_FM_MIC -> R.drawable.icon_card_tv
            FittedProgramType.PHONE_CLICK_N_TALK_MIC -> R.drawable.icon_card_unidentified
            FittedProgramType.QUIET -> R.drawable.icon_card_quiet
            FittedProgramType.MUTE_PROGRAM -> R.drawable.icon_card_mute
            // PUBLIC_BUILDINGS_T_COIL_MIC and its AMBIENT_BALANCE variant share
            // icon_card_loop_system here and programs_loopsystem in drawable. Both take
            // automatic_card in drawableImage.
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> R.drawable.icon_card_loop_system
            FittedProgramType.REVERBERANT_ROOM_QUIET -> R.drawable.icon_card_worship
            FittedProgramType.AIR_STREAM_MIC -> R.drawable.icon_card_partner_mic
            FittedProgramType.CONV_IN_LOUD_NOISE_V2 -> R.drawable.icon_card_party
            FittedProgramType.SPEECH_PRO -> R.drawable.icon_card_unidentified
            FittedProgramType.CONV_IN_LOUD_NOISE -> R.drawable.icon_card_conv_in_loud_noise
            // SPEECH_IN_NOISE_DNN_NR and IN_CAR_DNN_NR get icon_card_automatic, matching the
            // automatic_card both receive in drawableImage.
            FittedProgramType.SPEECH_IN_NOISE_DNN_NR -> R.drawable.icon_card_automatic
            FittedProgramType.HYPER_FOCUS_CONV_IN_LOUD_NOISE -> R.drawable.ic_hyper_focus_conv_in_loud_noise_large
            FittedProgramType.TINNITUS -> R.drawable.icon_card_tinnitus
            FittedProgramType.DNN_NOISE_REDUCTION_V2 -> R.drawable.ic_speech_sonic_oap
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH -> R.drawable.ic_noise_sonic_360_large
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2 -> R.drawable.ic_noise_sonic_oap
            FittedProgramType.DNN_NOISE_REDUCTION_SPEECH -> R.drawable.ic_speech_sonic_360_large
            FittedProgramType.DYNAMIC_CAR_V2 -> R.drawable.icon_card_car_360
            FittedProgramType.DYNAMIC_CAR -> R.drawable.icon_card_car_360
            FittedProgramType.IN_CAR_DNN_NR -> R.drawable.icon_card_automatic
            FittedProgramType.SELF_TEST -> R.drawable.icon_card_unidentified
            FittedProgramType.CROS_OMNI -> R.drawable.icon_card_unidentified
            FittedProgramType.CROS_BIN_BF -> R.drawable.icon_card_unidentified
            FittedProgramType.SCENARIO_TEST -> R.drawable.icon_card_unidentified
            FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS -> R.drawable.icon_card_music
            FittedProgramType.MUSIC_V2 -> R.drawable.icon_card_music
            FittedProgramType.IN_CAR_BF -> R.drawable.icon_card_unidentified
            FittedProgramType.LEAKAGE_TEST_A_V_OPENED -> R.drawable.icon_card_unidentified
            FittedProgramType.LEAKAGE_TEST_A_V_CLOSED -> R.drawable.icon_card_unidentified
            FittedProgramType.PHONE_HFP_MONAURAL -> R.drawable.icon_card_unidentified
            FittedProgramType.MUSIC_FM_MIC -> R.drawable.icon_card_music
            FittedProgramType.OFF_EAR -> R.drawable.icon_card_unidentified
            FittedProgramType.NO_PROGRAM -> R.drawable.icon_card_unidentified
            FittedProgramType.SPEECH_MEDIA_STREAM -> R.drawable.icon_card_tv_connector
            FittedProgramType.MUSIC_MEDIA_STREAM -> R.drawable.icon_card_music
            FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER -> R.drawable.icon_card_unidentified
            FittedProgramType.DNN_NOISE_REDUCTION -> R.drawable.icon_card_unidentified
            FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> R.drawable.programs_p
            FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> R.drawable.programs_p
            FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS -> R.drawable.icon_card_unidentified
            FittedProgramType.MEDIA_SENSE_OS -> R.drawable.icon_card_unidentified
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> R.drawable.icon_card_loop_system
            FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> R.drawable.icon_card_phone
            FittedProgramType.MUSIC_I_COM_MIC -> R.drawable.icon_card_music
            FittedProgramType.SPEECH_TV_I_COM_MIC -> R.drawable.icon_card_unidentified
            FittedProgramType.CROS_MUTE -> R.drawable.icon_card_unidentified
            FittedProgramType.CUSTOM -> R.drawable.icon_card_unidentified
            FittedProgramType.PHONE_HFP_BINAURAL -> R.drawable.icon_card_phone_hfp_binaural
            FittedProgramType.SPEECH_TV_I_COM_FM_MIC -> R.drawable.icon_card_unidentified
            FittedProgramType.MUTE -> R.drawable.icon_card_unidentified
            FittedProgramType.MANUAL_DIRECTION -> R.drawable.icon_card_unidentified
            FittedProgramType.UNDEFINED -> R.drawable.icon_card_unidentified
            FittedProgramType.MEASUREMENT -> R.drawable.icon_card_unidentified
            FittedProgramType.CROS_BF -> R.drawable.icon_card_unidentified
            FittedProgramType.TRANSPORTATION -> R.drawable.icon_card_transportation
            FittedProgramType.TV_T_COIL_MIC -> R.drawable.icon_card_tv
        }
    }

/**
 * Exhaustive name table for source types, which Program.originalName uses ahead of the fitted
 * type. TV_CONNECTOR and MEDIA_STREAMER share one string. NONE shares enum_programtype_no_program
 * with FittedProgramType.NO_PROGRAM, and AUDIO_BROADCAST shares enum_programtype_undefined with
 * UNDEFINED.
 */
val StreamingSourceType.originalName: Int
    get() = when (this) {
        StreamingSourceType.BLUETOOTH_A2DP -> R.string.enum_mediasenseostype_a2dp
        StreamingSourceType.BLUETOOTH_HFP -> R.string.enum_bluetooth_hfp
        StreamingSourceType.ROGER_SCHOOL_02 -> R.string.enum_rogertype_school
        StreamingSourceType.ROGER_ADULT_03 -> R.string.enum_rogertype_adult
        StreamingSourceType.TV_CONNECTOR,
        StreamingSourceType.MEDIA_STREAMER -> R.string.enum_mediasenseostype_dm30
        // Uses the same string as FittedProgramType.AIR_STREAM_MIC, so the name is the same on
        // either resolution path.
        StreamingSourceType.AIR_STREAM_MIC -> R.string.enum_programtype_air_stream_mic
        StreamingSourceType.NONE -> R.string.enum_programtype_no_program
        StreamingSourceType.AUDIO_BROADCAST -> R.string.enum_programtype_undefined
    }

/**
 * In this file it is read only by mediaStringResourceAbbreviation, for MediaSenseOS programs.
 * BLUETOOTH_A2DP gives advancedcontrol_audio and BLUETOOTH_HFP gives advancedcontrol_phone.
 * ROGER_SCHOOL_02 and every other source fall to advancedcontrol_tv.
 */
val StreamingSourceType.originalNameAbbreviation: Int
    get() = when (this) {
        StreamingSourceType.BLUETOOTH_A2DP -> R.string.advancedcontrol_audio
        StreamingSourceType.BLUETOOTH_HFP -> R.string.advancedcontrol_phone
        else -> R.string.advancedcontrol_tv
    }

/**
 * Maps each constant to an enum_programtype_* string, in most cases one named after the constant.
 * Program.originalName falls back here when streamingSourceInfo or its sourceType is null.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
val FittedProgramType.originalName: Int
    get() {
        return when (this) {
            FittedProgramType.ACOUSTIC_TELEVISION -> R.string.enum_programtype_acoustic_television
            FittedProgramType.AUTO -> R.string.enum_programtype_auto
            FittedProgramType.CONV1ON1 -> R.string.enum_programtype_conv1_on1
            FittedProgramType.CONV_IN_LARGE_GROUP -> R.string.enum_programtype_conv_in_large_group
            FittedProgramType.CONV_IN_NOISE -> R.string.enum_programtype_conv_in_noise
            FittedProgramType.CONV_IN_SMALL_GROUP -> R.string.enum_programtype_conv_in_small_group
            FittedProgramType.CAR -> R.string.enum_programtype_car
            FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE -> R.string.enum_programtype_comfort_in_very_loud_noise
            FittedProgramType.REVERBERANT_SPEECH -> R.string.enum_programtype_reverberant_speech
            FittedProgramType.AUTO_STEREO_ZOOM -> R.string.enum_programtype_auto_stereo_zoom
            FittedProgramType.SPEECH_IN_NOISE -> R.string.enum_programtype_speech_in_noise
            FittedProgramType.COMFORT_IN_NOISE -> R.string.enum_programtype_comfort_in_noise
            FittedProgramType.NOISE_NO_SPEECH -> R.string.enum_programtype_noise_no_speech
            FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE -> R.string.enum_programtype_speech_in_very_loud_noise
            FittedProgramType.LOUD_RESTAURANT -> R.string.enum_programtype_loud_restaurant
            FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR -> R.string.enum_programtype_speech_in_noise_with_omni_noise_floor
            FittedProgramType.QUIET_RESTAURANT -> R.string.enum_programtype_quiet_restaurant
            FittedProgramType.SPEECH_IN_QUIET -> R.string.enum_programtype_speech_in_quiet
            FittedProgramType.CALM_SITUATION_FM -> R.string.enum_programtype_calm_situation_fm
            FittedProgramType.SCHOOL_FM_MIC -> R.string.enum_programtype_school_fm_mic
            FittedProgramType.OUTDOORS -> R.string.enum_programtype_outdoors
            FittedProgramType.SPEECH_FROM_MASK -> R.string.enum_programtype_speech_from_mask
            FittedProgramType.ROGER_DM -> R.string.enum_programtype_roger_dm
            FittedProgramType.MUSIC -> R.string.enum_programtype_music
            FittedProgramType.PHONE -> R.string.enum_programtype_phone
            FittedProgramType.PHONE_FM_MIC -> R.string.enum_programtype_phone_fm_mic
            FittedProgramType.PHONE_I_COM -> R.string.enum_programtype_phone_i_com
            FittedProgramType.PHONE_T_COIL_MIC -> R.string.enum_programtype_phone_t_coil_mic
            FittedProgramType.IN_CAR -> R.string.enum_programtype_in_car
            FittedProgramType.TV_FM_MIC -> R.string.enum_programtype_tv_fm_mic
            FittedProgramType.PHONE_CLICK_N_TALK_MIC -> R.string.enum_programtype_phone_click_n_talk_mic
            FittedProgramType.QUIET -> R.string.enum_programtype_quiet
            FittedProgramType.MUTE_PROGRAM -> R.string.enum_programtype_mute_program
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC -> R.string.enum_programtype_public_buildings_t_coil_mic
            FittedProgramType.REVERBERANT_ROOM_QUIET -> R.string.enum_programtype_reverberant_room_quiet
            FittedProgramType.AIR_STREAM_MIC -> R.string.enum_programtype_air_stream_mic
            FittedProgramType.CONV_IN_LOUD_NOISE_V2 -> R.string.enum_programtype_conv_in_loud_noise_v2
            FittedProgramType.SPEECH_PRO -> R.string.enum_programtype_speech_pro
            FittedProgramType.CONV_IN_LOUD_NOISE -> R.string.enum_programtype_conv_in_loud_noise
            FittedProgramType.SPEECH_IN_NOISE_DNN_NR -> R.string.enum_programtype_speech_in_noise_dnn_nr
            FittedProgramType.HYPER_FOCUS_CONV_IN_LOUD_NOISE -> R.string.enum_programtype_hyper_focus_conv_in_loud_noise
            FittedProgramType.TINNITUS -> R.string.enum_programtype_tinnitus
            FittedProgramType.DNN_NOISE_REDUCTION_V2 -> R.string.enum_programtype_dnn_noise_reduction_v2
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH -> R.string.enum_programtype_dnn_noise_reduction_no_speech
            FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2 -> R.string.enum_programtype_dnn_noise_reduction_no_speech_v2
            FittedProgramType.DNN_NOISE_REDUCTION_SPEECH -> R.string.enum_programtype_dnn_noise_reduction_speech
            FittedProgramType.DYNAMIC_CAR_V2 -> R.string.enum_programtype_dynamic_car_v2
            FittedProgramType.DYNAMIC_CAR -> R.string.enum_programtype_dynamic_car
            FittedProgramType.IN_CAR_DNN_NR -> R.string.enum_programtype_in_car_dnn_nr
            FittedProgramType.SELF_TEST -> R.string.enum_programtype_self_test
            FittedProgramType.CROS_OMNI -> R.string.enum_programtype_cros_omni
            FittedProgramType.CROS_BIN_BF -> R.string.enum_programtype_cros_bin_bf
            FittedProgramType.SCENARIO_TEST -> R.string.enum_programtype_scenario_test
            FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS -> R.string.enum_programtype_musicinmedia_sense_os
            FittedProgramType.MUSIC_V2 -> R.string.enum_programtype_music_v2
            FittedProgramType.IN_CAR_BF -> R.string.enum_programtype_in_car_bf
            FittedProgramType.LEAKAGE_TEST_A_V_OPENED -> R.string.enum_programtype_leakage_test_a_v_opened
            FittedProgramType.LEAKAGE_TEST_A_V_CLOSED -> R.string.enum_programtype_leakage_test_a_v_closed
            FittedProgramType.PHONE_HFP_MONAURAL -> R.string.enum_programtype_phone_hfp_monaural
            FittedProgramType.MUSIC_FM_MIC -> R.string.enum_programtype_music_fm_mic
            FittedProgramType.OFF_EAR -> R.string.enum_programtype_off_ear
            // NO_PROGRAM shares this string with StreamingSourceType.NONE.
            FittedProgramType.NO_PROGRAM -> R.string.enum_programtype_no_program
            FittedProgramType.SPEECH_MEDIA_STREAM -> R.string.enum_programtype_speech_media_stream
            FittedProgramType.MUSIC_MEDIA_STREAM -> R.string.enum_programtype_music_media_stream
            FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER -> R.string.enum_programtype_binaural_wind_noise_canceller
            FittedProgramType.DNN_NOISE_REDUCTION -> R.string.enum_programtype_dnn_noise_reduction
            FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN -> R.string.enum_programtype_in_car_bf
            FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED -> R.string.enum_programtype_in_car_bf
            FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS -> R.string.enum_programtype_speechinmedia_sense_os
            FittedProgramType.MEDIA_SENSE_OS -> R.string.enum_programtype_media_sense_os
            FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE -> R.string.enum_programtype_public_buildings_t_coil_mic_ambient_balance
            FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE -> R.string.enum_programtype_phone_t_coil_mic_ambient_balance
            FittedProgramType.MUSIC_I_COM_MIC -> R.string.enum_programtype_music_i_com_mic
            FittedProgramType.SPEECH_TV_I_COM_MIC -> R.string.enum_programtype_speech_tv_i_com_mic
            FittedProgramType.CROS_MUTE -> R.string.enum_programtype_cros_mute
            FittedProgramType.CUSTOM -> R.string.enum_programtype_custom
            FittedProgramType.PHONE_HFP_BINAURAL -> R.string.enum_programtype_phone_hfp_binaural
            FittedProgramType.SPEECH_TV_I_COM_FM_MIC -> R.string.enum_programtype_speech_tv_i_com_fm_mic
            FittedProgramType.MUTE -> R.string.enum_programtype_mute
            FittedProgramType.MANUAL_DIRECTION -> R.string.enum_programtype_manual_direction
            // Shown as the name of any OptionalApp program whose name matched no constant and that
            // has no streaming source type.
            FittedProgramType.UNDEFINED -> R.string.enum_programtype_undefined
            FittedProgramType.MEASUREMENT -> R.string.enum_programtype_measurement
            FittedProgramType.CROS_BF -> R.string.enum_programtype_cros_bf
            FittedProgramType.TRANSPORTATION -> R.string.enum_programtype_transportation
            FittedProgramType.TV_T_COIL_MIC -> R.string.enum_programtype_tv_t_coil_mic
        }
    }

/**
 * The receiver is nullable: null matches no listed constant and takes the else branch, giving
 * 22.sp, the same as UNDEFINED. Only the six listed constants get a smaller size.
 */
val FittedProgramType?.fontSize: TextUnit
    get() = when (this) {
        // 15.sp is the smallest size, given to CONV_IN_LOUD_NOISE and CONV_IN_SMALL_GROUP.
        // CONV_IN_LOUD_NOISE_V2 is not listed and gets 22.sp.
        FittedProgramType.CONV_IN_LOUD_NOISE,
        FittedProgramType.CONV_IN_SMALL_GROUP -> 15.sp
        // DYNAMIC_CAR gets 17.sp here, while DYNAMIC_CAR_V2 falls to 22.sp even though the two
        // share every image.
        FittedProgramType.DYNAMIC_CAR,
        FittedProgramType.CONV1ON1,
        FittedProgramType.CONV_IN_LARGE_GROUP -> 17.sp
        // CONV_IN_NOISE is the only constant at 20.sp. SPEECH_IN_NOISE and every other constant
        // not listed fall to 22.sp.
        FittedProgramType.CONV_IN_NOISE -> 20.sp
        else -> 22.sp
    }
