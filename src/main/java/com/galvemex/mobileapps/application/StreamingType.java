package com.galvemex.mobileapps.application;

/**
 * Declaration order sets ordinal() and compareTo, so inserting or reordering constants changes
 * those values for existing code.
 */
public enum StreamingType {
    /** no streaming source active */
    NONE,

    /** Bluetooth A2DP streaming */
    BT_A2DP,

    /** Bluetooth HFP streaming, phone */
    BT_HFP_PHONE,

    /** Bluetooth HFP streaming, voice assistance */
    BT_HFP_VOICE_ASSISTANCE,

    /** Roger AirStream microphone streaming */
    DM_AIR_STREAM_MIC,

    /** Roger media streamer streaming */
    DM_MEDIA_STREAMER,

    /** Roger streaming, adult mode */
    DM_ROGER_ADULT,

    /** Roger streaming, school mode */
    DM_ROGER_SCHOOL
}
