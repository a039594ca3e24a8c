package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property moderateExerciseAutomatic Automatically generated from updating a messages file
 * @property moderateExerciseManual Automatically generated from updating a messages file
 * @property vigorousExerciseAutomatic Automatically generated from updating a messages file
 * @property vigorousExerciseManual Automatically generated from updating a messages file
 */
@Serializable
data class UsagePeriodsExerciseMinutes(
    val moderateExerciseAutomatic: Int,
    val moderateExerciseManual: Int,
    val vigorousExerciseAutomatic: Int,
    val vigorousExerciseManual: Int,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_moderateExerciseAutomatic)
        stream.serialize(_moderateExerciseManual)
        stream.serialize(_vigorousExerciseAutomatic)
        stream.serialize(_vigorousExerciseManual)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 8

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsagePeriodsExerciseMinutes {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val moderateExerciseAutomatic = UInt16.deserializeFrom(stream).get()
            val moderateExerciseManual = UInt16.deserializeFrom(stream).get()
            val vigorousExerciseAutomatic = UInt16.deserializeFrom(stream).get()
            val vigorousExerciseManual = UInt16.deserializeFrom(stream).get()
            return UsagePeriodsExerciseMinutes(
                moderateExerciseAutomatic = moderateExerciseAutomatic,
                moderateExerciseManual = moderateExerciseManual,
                vigorousExerciseAutomatic = vigorousExerciseAutomatic,
                vigorousExerciseManual = vigorousExerciseManual,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsagePeriodsExerciseMinutes> {
            val returnValue = ArrayList<UsagePeriodsExerciseMinutes>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _moderateExerciseAutomatic: UInt16 = UInt16(moderateExerciseAutomatic)
    @Transient
    private val _moderateExerciseManual: UInt16 = UInt16(moderateExerciseManual)
    @Transient
    private val _vigorousExerciseAutomatic: UInt16 = UInt16(vigorousExerciseAutomatic)
    @Transient
    private val _vigorousExerciseManual: UInt16 = UInt16(vigorousExerciseManual)
}
