package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class DmDeviceType(val value: Short) {
    @SerialName("0")
    MEDIA_STREAMER(0),
    @SerialName("1")
    ROGER_ADULT(1),
    @SerialName("2")
    ROGER_SCHOOL(2),
    @SerialName("3")
    AIR_STREAM_MIC(3),
    ;

    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): DmDeviceType = DmDeviceType.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<DmDeviceType> = values.map { createFromValue(it) }.toTypedArray()
    }
}
