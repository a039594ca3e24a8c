package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class Feature(val value: Short) {
    @SerialName("0")
    NOISE_CANCELLER(0),
    @SerialName("1")
    WIND_NOISE_CANCELLER(1),
    @SerialName("2")
    FEEDBACK_CANCELLER(2),
    @SerialName("3")
    SHOCK_CONTROL(3),
    @SerialName("4")
    SOFT_SPEECH_ENHANCEMENT(4),
    @SerialName("5")
    SPATIAL_NOISE_CANCELLER(5),
    @SerialName("6")
    REVERBERATION_CANCELLER(6),
    @SerialName("7")
    BEAM_FORMER(7),
    @SerialName("8")
    DNN_NOISE_REDUCTION(8),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): Feature = Feature.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<Feature> = values.map { createFromValue(it) }.toTypedArray()
    }
}
