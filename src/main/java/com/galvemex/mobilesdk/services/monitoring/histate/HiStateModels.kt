package com.galvemex.mobilesdk.services.monitoring.histate

/** Value of the Op System Selector parameter for the selected platform or data stream. */
enum class MediaSenseOsType { A2dp, Dm30 }

/** The kind of audio the hearing instrument streams. */
enum class StreamingType {
    NONE, BT_A2DP, BT_HFP_PHONE, BT_HFP_VOICE_ASSISTANCE, DM_AIR_STREAM_MIC, DM_MEDIA_STREAMER, DM_ROGER_ADULT,
    DM_ROGER_SCHOOL, BLE_AUDIO_BROADCAST,
}

enum class Validity { Invalid, Valid }

/** Array of foreign keys. */
data class ForeignKeyArray(val keys: List<Short>)
