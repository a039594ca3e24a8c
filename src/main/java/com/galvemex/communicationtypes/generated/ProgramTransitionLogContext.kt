/*
 * Lists program transition log contexts, each tied to a Short wire value, and maps raw values back
 * to constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ProgramTransitionLogContext(val value: Short) {
    /**
     * Serial names repeat the numeric value as text, so kotlinx encodes DYNAMIC_HFP as "5" rather
     * than as its constant name.
     */
    @SerialName("0")
    STATIC_MAIN_AUTOMAT(0),
    @SerialName("1")
    STATIC_MANUAL(1),
    @SerialName("2")
    STATIC_CUSTOM_SCENARIO(2),
    @SerialName("3")
    DYNAMIC_MEDIA_STREAMER(3),
    @SerialName("4")
    DYNAMIC_A2DP(4),
    @SerialName("5")
    DYNAMIC_HFP(5),
    @SerialName("6")
    DYNAMIC_VOICE_ASSIST(6),
    @SerialName("7")
    DYNAMIC_AIR_STREAM_MIC(7),
    @SerialName("8")
    DYNAMIC_ROGER_ADULT(8),
    @SerialName("9")
    DYNAMIC_ROGER_SCHOOL(9),
    @SerialName("10")
    NON_TOGGLE_OAP(10),
    @SerialName("11")
    NON_TOGGLE_TFM(11),
    @SerialName("12")
    DYNAMIC_BLE_AUDIO_BROADCAST(12),
    ;

    /**
     * createFromValue scans values() for the first match and throws NoSuchElementException when
     * none matches, e.g. 13; createFromValues fails on the first such element.
     */
    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ProgramTransitionLogContext = ProgramTransitionLogContext.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ProgramTransitionLogContext> = values.map { createFromValue(it) }.toTypedArray()
    }
}
