/*
 * Enumerates the kinds of streaming source known to the preset kit.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

enum class StreamingSourceType {
    TV_CONNECTOR,
    A_2_DP,
    HFP,
    MEDIA_STREAMER,
    ROGER_ADULT_03,
    ROGER_SCHOOL_02,
    AIR_STREAM_MIC,
    AUDIO_BROADCAST,
}
