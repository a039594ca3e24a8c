/*
 * Maps the wire codes 0 to 14 onto classifier classes, with lookup helpers that turn received
 * numbers into entries.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Auto generated class based on a messages definition file
 */
@Serializable
enum class ClassifierClass(val value: Short) {
    /**
     * Each serial name is the decimal text of the code, so JSON encodes SPEECH_IN_NOISE as "3".
     */
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    SPEECH_IN_QUIET(1),
    @SerialName("2")
    QUIET(2),
    @SerialName("3")
    SPEECH_IN_NOISE(3),
    @SerialName("4")
    NOISE(4),
    @SerialName("5")
    REVERBERANT_SPEECH(5),
    @SerialName("6")
    IN_CAR(6),
    @SerialName("7")
    MUSIC(7),
    @SerialName("8")
    AUTO_STEREO_ZOOM(8),
    @SerialName("9")
    CONVERSATION_ONE_ON_ONE(9),
    @SerialName("10")
    CONVERSATION_SMALL_GROUP(10),
    @SerialName("11")
    CONVERSATION_LARGE_GROUP(11),
    @SerialName("12")
    CONVERSATION_NOISE(12),
    @SerialName("13")
    NOISE_NO_SPEECH(13),
    @SerialName("14")
    SPEECH_IN_LOUD_NOISE_DNN_NR(14),
    ;

    /**
     * createFromValue scans the entries in order and takes the first matching code, so an unknown
     * code such as 15 throws NoSuchElementException. A single such code makes createFromValues
     * fail for the whole array.
     */
    companion object {
        /** Returns corresponding enum for the provided value. */
        fun createFromValue(value: Short): ClassifierClass = ClassifierClass.values().first { it.value == value }

        /** Returns corresponding enums for the provided values. */
        fun createFromValues(values: Array<Short>): Array<ClassifierClass> = values.map { createFromValue(it) }.toTypedArray()
    }
}
