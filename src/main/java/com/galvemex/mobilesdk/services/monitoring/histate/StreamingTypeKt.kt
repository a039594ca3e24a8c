/*
 * Two mirror-image mappings between the SDK's StreamingType and the library's LdsStreamingType,
 * matching each constant to the one with the identical name. Because each when is used as an
 * expression with no else branch, a constant added to either enum fails compilation here until a
 * matching arm is written, which keeps the two functions exact inverses.
 */
@file:JvmName("StreamingTypeKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsStreamingType

/**
 * Used when an SDK value is handed to the library; for example StreamingType.DM_ROGER_SCHOOL
 * becomes LdsStreamingType.DM_ROGER_SCHOOL.
 */
fun StreamingType.toLdsStreamingType(): LdsStreamingType {
    return when (this) {
        StreamingType.NONE -> LdsStreamingType.NONE
        StreamingType.BT_A2DP -> LdsStreamingType.BT_A2DP
        StreamingType.BT_HFP_PHONE -> LdsStreamingType.BT_HFP_PHONE
        StreamingType.BT_HFP_VOICE_ASSISTANCE -> LdsStreamingType.BT_HFP_VOICE_ASSISTANCE
        StreamingType.DM_AIR_STREAM_MIC -> LdsStreamingType.DM_AIR_STREAM_MIC
        StreamingType.DM_MEDIA_STREAMER -> LdsStreamingType.DM_MEDIA_STREAMER
        StreamingType.DM_ROGER_ADULT -> LdsStreamingType.DM_ROGER_ADULT
        StreamingType.DM_ROGER_SCHOOL -> LdsStreamingType.DM_ROGER_SCHOOL
        StreamingType.BLE_AUDIO_BROADCAST -> LdsStreamingType.BLE_AUDIO_BROADCAST
    }
}

/**
 * Inverse of toLdsStreamingType, so converting any value there and back returns the same constant,
 * NONE included.
 */
fun LdsStreamingType.toSdkStreamingType(): StreamingType {
    return when (this) {
        LdsStreamingType.NONE -> StreamingType.NONE
        LdsStreamingType.BT_A2DP -> StreamingType.BT_A2DP
        LdsStreamingType.BT_HFP_PHONE -> StreamingType.BT_HFP_PHONE
        LdsStreamingType.BT_HFP_VOICE_ASSISTANCE -> StreamingType.BT_HFP_VOICE_ASSISTANCE
        LdsStreamingType.DM_AIR_STREAM_MIC -> StreamingType.DM_AIR_STREAM_MIC
        LdsStreamingType.DM_MEDIA_STREAMER -> StreamingType.DM_MEDIA_STREAMER
        LdsStreamingType.DM_ROGER_ADULT -> StreamingType.DM_ROGER_ADULT
        LdsStreamingType.DM_ROGER_SCHOOL -> StreamingType.DM_ROGER_SCHOOL
        LdsStreamingType.BLE_AUDIO_BROADCAST -> StreamingType.BLE_AUDIO_BROADCAST
    }
}
