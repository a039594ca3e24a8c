/*
 * Enumerates the kinds of streaming source, with NONE meaning no source is active.
 */
package com.galvemex.mobilesdk.services.remotecontrol

/**
 * Active streaming source.
 */
enum class StreamingSourceType {
    TV_CONNECTOR,
    BLUETOOTH_A2DP,
    MEDIA_STREAMER,
    ROGER_ADULT_03,
    ROGER_SCHOOL_02,
    AIR_STREAM_MIC,
    BLUETOOTH_HFP,
    AUDIO_BROADCAST,
    NONE;
}
