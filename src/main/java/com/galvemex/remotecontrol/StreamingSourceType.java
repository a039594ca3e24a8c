package com.galvemex.remotecontrol;

/**
 * @brief Streaming source of a program.
 */
public enum StreamingSourceType {
    TV_CONNECTOR,
    A2DP,
    HFP,
    MEDIA_STREAMER,
    ROGER_ADULT_03,
    ROGER_SCHOOL_02,
    AIR_STREAM_MIC,
    AUDIO_BROADCAST
}
