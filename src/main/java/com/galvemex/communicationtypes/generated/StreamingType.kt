package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class StreamingType(val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    BT_A2DP(1),
    @SerialName("2")
    BT_HFP_PHONE(2),
    @SerialName("3")
    BT_HFP_VOICE_ASSISTANCE(3),
    @SerialName("4")
    DM_AIR_STREAM_MIC(4),
    @SerialName("5")
    DM_MEDIA_STREAMER(5),
    @SerialName("6")
    DM_ROGER_ADULT(6),
    @SerialName("7")
    DM_ROGER_SCHOOL(7),
    @SerialName("8")
    BLE_AUDIO_BROADCAST(8),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): StreamingType = StreamingType.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<StreamingType> = values.map { createFromValue(it) }.toTypedArray()
    }
}
