/*
 * Wraps an LDS program as an SDK Program, and maps LDS program types to SDK FittedProgramType
 * values. Most properties are read live from the wrapped ldsProgram on each access. The ambient
 * balance and tinnitus flags are the exception: they are looked up once in the
 * SupportedAdjustmentsFeature when the object is built. getProgramType splits programs into
 * optional app programs and fitted programs, and both kinds rely on toSdk to name their type.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.logandevicesupport.features.interfaces.SupportedAdjustmentsFeature
import com.galvemex.logandevicesupport.features.model.programService.DynamicProgram
import com.galvemex.logandevicesupport.features.model.programService.Program as LDSProgram
import com.galvemex.mobilesdk.common.internal.lds.extensions.toStreamingSourceType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.Program
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo
import com.galvemex.logandevicesupport.features.model.programService.ProgramType as LdsProgramType

/**
 * The adjustments feature is used only during construction and is not kept as a field.
 */
internal class LdsProgram(
        internal val ldsProgram: LDSProgram,
        ldsSupportedFeature: SupportedAdjustmentsFeature
) : Program() {

    /**
     * Captured once at construction, so a later change in supported features is not reflected.
     * Each flag calls getSupportedFeatures separately.
     */
    private var _hasAmbientBalance: Boolean = ldsSupportedFeature.getSupportedFeatures(ldsProgram).supportsAmbientBalance
    private var _hasTinnitusNoiser: Boolean = ldsSupportedFeature.getSupportedFeatures(ldsProgram).supportsTinnitus

    /**
     * The raw value of the LDS identifier.
     */
    override val id: Int
        get() = ldsProgram.identifier.value

    override val type: ProgramType
        get() = ldsProgram.getProgramType()

    /**
     * A program of this class is its own base, so this always equals id.
     */
    override val baseProgramId: Int
        get() = id

    /**
     * Ignores whether the program is an optional app program and always returns the mapped fitted
     * type.
     */
    override val baseProgramType: FittedProgramType
        get() = ldsProgram.programType.toSdk()

    /**
     * Non-null only for a DynamicProgram whose streamingType is set. A missing instance number
     * becomes 255; for example, a dynamic program with a streaming type but a null instance number
     * yields StreamingSourceInfo(converted type, 255).
     */
    override val streamingSourceInfo: StreamingSourceInfo?
        get() = if (ldsProgram is DynamicProgram) {
                    (ldsProgram as DynamicProgram).streamingType?.let {
                        streamingSourceType -> streamingSourceType.toStreamingSourceType().let {
                                StreamingSourceInfo(it,
                                        (ldsProgram as DynamicProgram).streamingSourceInstanceNumber ?: UNDEFINED_STREAM_SOURCE_INSTANCE)
                            }
                    }
                } else null

    /**
     * Returns the value captured at construction.
     */
    override val hasAmbientBalance: Boolean
        get() = _hasAmbientBalance

    override val hasTinnitusNoiser: Boolean
        get() = _hasTinnitusNoiser

    /**
     * Passed through unchanged, so it is null whenever the LDS program has no custom name.
     */
    override val customName: String?
        get() = ldsProgram.customName

    /**
     * Programs of this class are never deletable.
     */
    override val canDelete: Boolean
        get() = false

    companion object {
        /**
         * Substituted when a dynamic program gives no streaming source instance number.
         */
        private const val UNDEFINED_STREAM_SOURCE_INSTANCE = 255
    }
}

/**
 * Optional app programs become OptionalApp, named by the string form of their mapped
 * FittedProgramType and carrying their isAdded flag. Every other program becomes Fitted with the
 * mapped type.
 */
internal fun LDSProgram.getProgramType(): ProgramType {
    return if (this.isOptionalAppProgram) {
        ProgramType.OptionalApp(
            programType.toSdk().toString(),
            isAdded,
        )
    } else {
        ProgramType.Fitted(programType.toSdk())
    }
}

/**
 * A one-to-one mapping by name. The when is the returned expression and has no else branch, so
 * every LdsProgramType value needs its own branch here.
 */
internal fun LdsProgramType.toSdk(): FittedProgramType {
    return when (this) {
        // Undefined keeps its own SDK constant rather than being folded into another value.
        LdsProgramType.Undefined -> FittedProgramType.UNDEFINED
        LdsProgramType.Auto -> FittedProgramType.AUTO
        LdsProgramType.Mute -> FittedProgramType.MUTE
        LdsProgramType.SpeechInQuiet -> FittedProgramType.SPEECH_IN_QUIET
        LdsProgramType.SpeechTvIComFmMic -> FittedProgramType.SPEECH_TV_I_COM_FM_MIC
        LdsProgramType.SpeechTvIComMic -> FittedProgramType.SPEECH_TV_I_COM_MIC
        LdsProgramType.SpeechInNoise -> FittedProgramType.SPEECH_IN_NOISE
        LdsProgramType.SpeechInVeryLoudNoise -> FittedProgramType.SPEECH_IN_VERY_LOUD_NOISE
        LdsProgramType.Music -> FittedProgramType.MUSIC
        LdsProgramType.MusicIComMic -> FittedProgramType.MUSIC_I_COM_MIC
        LdsProgramType.MusicFmMic -> FittedProgramType.MUSIC_FM_MIC
        LdsProgramType.Phone -> FittedProgramType.PHONE
        LdsProgramType.PhoneTCoilMic -> FittedProgramType.PHONE_T_COIL_MIC
        LdsProgramType.PhoneClickNTalkMic -> FittedProgramType.PHONE_CLICK_N_TALK_MIC
        LdsProgramType.SchoolFmMic -> FittedProgramType.SCHOOL_FM_MIC
        LdsProgramType.CalmSituationFm -> FittedProgramType.CALM_SITUATION_FM
        LdsProgramType.PhoneFmMic -> FittedProgramType.PHONE_FM_MIC
        LdsProgramType.TvFmMic -> FittedProgramType.TV_FM_MIC
        LdsProgramType.ComfortInNoise -> FittedProgramType.COMFORT_IN_NOISE
        LdsProgramType.ManualDirection -> FittedProgramType.MANUAL_DIRECTION
        LdsProgramType.ReverberantRoomQuiet -> FittedProgramType.REVERBERANT_ROOM_QUIET
        // Custom maps straight to CUSTOM; any custom name is carried separately by the program's
        // customName.
        LdsProgramType.Custom -> FittedProgramType.CUSTOM
        LdsProgramType.TvTCoilMic -> FittedProgramType.TV_T_COIL_MIC
        LdsProgramType.PublicBuildingsTCoilMic -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC
        LdsProgramType.Measurement -> FittedProgramType.MEASUREMENT
        // NoProgram is a value of its own, separate from UNDEFINED.
        LdsProgramType.NoProgram -> FittedProgramType.NO_PROGRAM
        LdsProgramType.ComfortInVeryLoudNoise -> FittedProgramType.COMFORT_IN_VERY_LOUD_NOISE
        LdsProgramType.PhoneICom -> FittedProgramType.PHONE_I_COM
        LdsProgramType.AutoStereoZoom -> FittedProgramType.AUTO_STEREO_ZOOM
        LdsProgramType.BinauralWindNoiseCanceller -> FittedProgramType.BINAURAL_WIND_NOISE_CANCELLER
        LdsProgramType.ScenarioTest -> FittedProgramType.SCENARIO_TEST
        LdsProgramType.SpeechInNoiseWithOmniNoiseFloor -> FittedProgramType.SPEECH_IN_NOISE_WITH_OMNI_NOISE_FLOOR
        // MuteProgram and Mute stay distinct: they map to MUTE_PROGRAM and MUTE respectively.
        LdsProgramType.MuteProgram -> FittedProgramType.MUTE_PROGRAM
        LdsProgramType.Quiet -> FittedProgramType.QUIET
        LdsProgramType.ReverberantSpeech -> FittedProgramType.REVERBERANT_SPEECH
        LdsProgramType.InCar -> FittedProgramType.IN_CAR
        LdsProgramType.Car -> FittedProgramType.CAR
        LdsProgramType.Conv1On1 -> FittedProgramType.CONV1ON1
        LdsProgramType.ConvInSmallGroup -> FittedProgramType.CONV_IN_SMALL_GROUP
        LdsProgramType.ConvInLargeGroup -> FittedProgramType.CONV_IN_LARGE_GROUP
        LdsProgramType.ConvInNoise -> FittedProgramType.CONV_IN_NOISE
        // The four Cros variants each keep a separate SDK constant.
        LdsProgramType.CrosMute -> FittedProgramType.CROS_MUTE
        LdsProgramType.CrosOmni -> FittedProgramType.CROS_OMNI
        LdsProgramType.CrosBf -> FittedProgramType.CROS_BF
        LdsProgramType.CrosBinBf -> FittedProgramType.CROS_BIN_BF
        LdsProgramType.NoiseNoSpeech -> FittedProgramType.NOISE_NO_SPEECH
        LdsProgramType.OffEar -> FittedProgramType.OFF_EAR
        LdsProgramType.PhoneHfpMonaural -> FittedProgramType.PHONE_HFP_MONAURAL
        LdsProgramType.SpeechMediaStream -> FittedProgramType.SPEECH_MEDIA_STREAM
        LdsProgramType.MusicMediaStream -> FittedProgramType.MUSIC_MEDIA_STREAM
        LdsProgramType.MediaSenseOs -> FittedProgramType.MEDIA_SENSE_OS
        LdsProgramType.SpeechInMediaSenseOs -> FittedProgramType.SPEECH_IN_MEDIA_SENSE_OS
        LdsProgramType.MusicInMediaSenseOs -> FittedProgramType.MUSIC_IN_MEDIA_SENSE_OS
        LdsProgramType.PhoneHfpBinaural -> FittedProgramType.PHONE_HFP_BINAURAL
        LdsProgramType.RogerDm -> FittedProgramType.ROGER_DM
        // Ambient balance variants of the telecoil types map to their own constants, separate from
        // PHONE_T_COIL_MIC and PUBLIC_BUILDINGS_T_COIL_MIC.
        LdsProgramType.PhoneTCoilMicAmbientBalance -> FittedProgramType.PHONE_T_COIL_MIC_AMBIENT_BALANCE
        LdsProgramType.PublicBuildingsTCoilMicAmbientBalance -> FittedProgramType.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
        LdsProgramType.AirStreamMic -> FittedProgramType.AIR_STREAM_MIC
        LdsProgramType.SpeechFromMask -> FittedProgramType.SPEECH_FROM_MASK
        LdsProgramType.AcousticTelevision -> FittedProgramType.ACOUSTIC_TELEVISION
        LdsProgramType.Transportation -> FittedProgramType.TRANSPORTATION
        // Versioned LDS types such as MusicV2 map to their own _V2 constants, separate from the
        // unversioned ones.
        LdsProgramType.MusicV2 -> FittedProgramType.MUSIC_V2
        LdsProgramType.LoudRestaurant -> FittedProgramType.LOUD_RESTAURANT
        LdsProgramType.QuietRestaurant -> FittedProgramType.QUIET_RESTAURANT
        LdsProgramType.Outdoors -> FittedProgramType.OUTDOORS
        LdsProgramType.SelfTest -> FittedProgramType.SELF_TEST
        // In the SDK names each capital of the abbreviation becomes its own word, as in
        // LEAKAGE_TEST_A_V_OPENED.
        LdsProgramType.LeakageTestAVOpened -> FittedProgramType.LEAKAGE_TEST_A_V_OPENED
        LdsProgramType.LeakageTestAVClosed -> FittedProgramType.LEAKAGE_TEST_A_V_CLOSED
        LdsProgramType.DnnNoiseReduction -> FittedProgramType.DNN_NOISE_REDUCTION
        LdsProgramType.SpeechPro -> FittedProgramType.SPEECH_PRO
        LdsProgramType.ConvInLoudNoise -> FittedProgramType.CONV_IN_LOUD_NOISE
        LdsProgramType.ConvInLoudNoiseV2 -> FittedProgramType.CONV_IN_LOUD_NOISE_V2
        LdsProgramType.DynamicCar -> FittedProgramType.DYNAMIC_CAR
        LdsProgramType.DynamicCarV2 -> FittedProgramType.DYNAMIC_CAR_V2
        LdsProgramType.InCarBf -> FittedProgramType.IN_CAR_BF
        // Here the abbreviation stays whole, as in FEEDBACK_TEST_TFM_AV_OPEN, so the SDK names do
        // not follow one splitting rule.
        LdsProgramType.FeedbackTestTfmAvOpen -> FittedProgramType.FEEDBACK_TEST_TFM_AV_OPEN
        LdsProgramType.FeedbackTestTfmAvClosed -> FittedProgramType.FEEDBACK_TEST_TFM_AV_CLOSED
        LdsProgramType.Tinnitus -> FittedProgramType.TINNITUS
        LdsProgramType.InCarDnnNr -> FittedProgramType.IN_CAR_DNN_NR
        LdsProgramType.DnnNoiseReductionNoSpeech -> FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH
        // Each DNN noise reduction variant, versioned or not, keeps its own constant.
        LdsProgramType.DnnNoiseReductionV2 -> FittedProgramType.DNN_NOISE_REDUCTION_V2
        LdsProgramType.DnnNoiseReductionNoSpeechV2 -> FittedProgramType.DNN_NOISE_REDUCTION_NO_SPEECH_V2
        LdsProgramType.DnnNoiseReductionSpeech -> FittedProgramType.DNN_NOISE_REDUCTION_SPEECH
        LdsProgramType.HyperFocusConvInLoudNoise -> FittedProgramType.HYPER_FOCUS_CONV_IN_LOUD_NOISE
        // The last branch; any LdsProgramType value added later needs a matching FittedProgramType
        // constant and a branch here.
        LdsProgramType.SpeechInNoiseDnnNr -> FittedProgramType.SPEECH_IN_NOISE_DNN_NR
    }
}
