/*
 * Eight required Int durations, one per audio source key; for example, the JSON key BtA2dp maps to
 * the property btA2dp, and a missing key for any source fails the whole record rather than
 * defaulting to zero.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItemIntervalLoggingStreamingTime(
    @SerialName(value = "MediaStreamer") val mediaStreamer: Int,
    @SerialName(value = "BleAudioBroadcast") val bleAudioBroadcast: Int,
    @SerialName(value = "BtA2dp") val btA2dp: Int,
    @SerialName(value = "BtHfpPhone") val btHfpPhone: Int,
    @SerialName(value = "BtHfpVoiceAssistance") val btHfpVoiceAssistance: Int,
    @SerialName(value = "RogerSchool") val rogerSchool: Int,
    @SerialName(value = "RogerAdult") val rogerAdult: Int,
    @SerialName(value = "AirstreamMic") val airstreamMic: Int,
)
