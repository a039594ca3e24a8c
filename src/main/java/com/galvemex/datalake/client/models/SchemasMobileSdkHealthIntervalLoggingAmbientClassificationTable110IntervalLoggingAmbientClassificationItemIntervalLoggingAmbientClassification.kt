/*
 * Eight required Int values, seven keyed by sound class plus InputLevel; each is decoded on its
 * own, and a fractional JSON number such as 3.5 fails because every field is Int.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification(
    @SerialName(value = "SpeechInQuiet") val speechInQuiet: Int,
    @SerialName(value = "Quiet") val quiet: Int,
    @SerialName(value = "SpeechInNoise") val speechInNoise: Int,
    @SerialName(value = "Noise") val noise: Int,
    @SerialName(value = "ReverberantSpeech") val reverberantSpeech: Int,
    @SerialName(value = "InCar") val inCar: Int,
    @SerialName(value = "Music") val music: Int,
    @SerialName(value = "InputLevel") val inputLevel: Int,
)
