/*
 * Streaming kinds, each tied to a fixed Short code from 0 for NONE up to 7.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

enum class LdsStreamingType(val value: Short) {
    NONE(0), BT_A2DP(1), BT_HFP_PHONE(2), BT_HFP_VOICE_ASSISTANCE(3), DM_AIR_STREAM_MIC(4), DM_MEDIA_STREAMER(5), DM_ROGER_ADULT(
        6,
    ),
    DM_ROGER_SCHOOL(7), BLE_AUDIO_BROADCAST(8)
}
