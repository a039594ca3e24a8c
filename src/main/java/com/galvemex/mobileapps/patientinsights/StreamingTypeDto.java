package com.galvemex.mobileapps.patientinsights;

/**
 * ordinal() follows declaration order, so inserting or reordering constants changes the ordinal of
 * every constant after that point.
 */
public enum StreamingTypeDto {
    /**
     * No streaming used
     */
     NONE,
    /**
     * Bluetooth A2DP
     */
     BT_A2DP,
    /**
     * Bluetooth HFP phone
     */
     BT_HFP_PHONE,
    /**
     * Bluetooth HFP voice assistance device
     */
     BT_HFP_VOICE_ASSISTANCE,
    /**
     * AirStreamMic
     */
     DM_AIR_STREAM_MIC,
    /**
     * MediaStreamer
     */
     DM_MEDIA_STREAMER,
    /**
     * RogerAdult
     */
     DM_ROGER_ADULT,
    /**
     * RogerSchool
     */
     DM_ROGER_SCHOOL,
}
