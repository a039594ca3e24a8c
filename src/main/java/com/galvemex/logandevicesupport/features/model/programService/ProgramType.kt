/*
 * Maps each numeric program code to a named program type, so integer codes from device data can be
 * handled as enum values. Serialization is delegated to ProgramTypeSerializer. The companion
 * converts an Int or a ProgramInstanceKey back into an entry and falls back to Undefined for any
 * code with no entry.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.logandevicesupport.features.model.eMonitoring.serializer.ProgramTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProgramTypeSerializer::class)
enum class ProgramType(val intValue: Int) {
    Undefined(0),
    Auto(1),
    Mute(2),
    SpeechInQuiet(3),
    SpeechTvIComFmMic(4),
    SpeechTvIComMic(5),
    SpeechInNoise(6),
    SpeechInVeryLoudNoise(7),
    Music(8),
    MusicIComMic(9),
    MusicFmMic(10),
    Phone(11),
    PhoneTCoilMic(12),
    PhoneClickNTalkMic(13),
    SchoolFmMic(14),
    CalmSituationFm(15),
    PhoneFmMic(16),
    TvFmMic(17),
    ComfortInNoise(18),
    ManualDirection(19),
    ReverberantRoomQuiet(20),
    Custom(21),
    TvTCoilMic(22),
    PublicBuildingsTCoilMic(23),
    Measurement(24),
    NoProgram(25),
    ComfortInVeryLoudNoise(26),
    PhoneICom(27),
    AutoStereoZoom(28),
    BinauralWindNoiseCanceller(29),
    ScenarioTest(30),
    SpeechInNoiseWithOmniNoiseFloor(31),
    MuteProgram(32),
    Quiet(33),
    ReverberantSpeech(34),
    InCar(35),
    Car(36),
    Conv1On1(37),
    ConvInSmallGroup(38),
    ConvInLargeGroup(39),
    ConvInNoise(40),
    CrosMute(41),
    CrosOmni(42),
    CrosBf(43),
    CrosBinBf(44),
    NoiseNoSpeech(45),
    OffEar(46),
    PhoneHfpMonaural(47),
    SpeechMediaStream(48),
    MusicMediaStream(49),
    MediaSenseOs(50),
    SpeechInMediaSenseOs(51),
    MusicInMediaSenseOs(52),
    PhoneHfpBinaural(53),
    RogerDm(54),
    PhoneTCoilMicAmbientBalance(55),
    PublicBuildingsTCoilMicAmbientBalance(56),
    AirStreamMic(57),
    SpeechFromMask(58),
    AcousticTelevision(59),
    Transportation(60),
    MusicV2(61),
    LoudRestaurant(62),
    QuietRestaurant(63),
    Outdoors(64),
    SelfTest(65),
    LeakageTestAVOpened(66),
    LeakageTestAVClosed(67),
    DnnNoiseReduction(68),
    SpeechPro(69),
    ConvInLoudNoise(70),
    ConvInLoudNoiseV2(71),
    DynamicCar(72),
    DynamicCarV2(73),
    InCarBf(74),
    FeedbackTestTfmAvOpen(75),
    FeedbackTestTfmAvClosed(76),
    Tinnitus(77),
    InCarDnnNr(78),
    DnnNoiseReductionNoSpeech(79),
    DnnNoiseReductionV2(80),
    DnnNoiseReductionNoSpeechV2(81),
    DnnNoiseReductionSpeech(82),
    HyperFocusConvInLoudNoise(83),
    SpeechInNoiseDnnNr(84);

    companion object {
        /**
         * Scans the entries in order for a matching intValue. For example, 8 gives Music, while -1
         * or 85 gives Undefined, so callers never receive null.
         */
        fun fromInt(value: Int) = ProgramType.entries.firstOrNull { it.intValue == value } ?: Undefined

        /**
         * Takes the numeric value of the key's programType and resolves it through fromInt, so
         * unknown codes here also become Undefined.
         */
        internal fun fromProgramInstanceKey(programInstanceKey: ProgramInstanceKey): ProgramType {
            return ProgramType.fromInt(programInstanceKey.programType.value)
        }
    }
}
