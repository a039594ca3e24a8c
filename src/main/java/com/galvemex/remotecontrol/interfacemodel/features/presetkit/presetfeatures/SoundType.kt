/*
 * Lists the sound types of the preset features, with Undefined as the first constant; a constant
 * added anywhere but the end shifts every later ordinal.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

enum class SoundType {
    Undefined, Measure, SpQuiet, SpQuietRev, SpNoise, Noise, Music, Phone, Quiet, InCar, SpSmGrp, SpLrgGrp,
    CrosMute, CrosOmni, CrosBf, CrosBinBf, SpeechFromMask, AcousticTelevision, Transportation, MusicV2,
    LoudRestaurant, QuietRestaurant, Outdoors, SelfTest, LeakageTestAVOpened, LeakageTestAVClosed, DynamicCar,
    FeedbackTestTfmAvOpen, FeedbackTestTfmAvClosed, Tinnitus,
}
