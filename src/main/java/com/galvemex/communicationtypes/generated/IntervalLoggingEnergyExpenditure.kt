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
 * @property normal Automatically generated from updating a messages file
 * @property exerciseMinutesAutomatic Automatically generated from updating a messages file
 * @property exerciseMinutesManual Automatically generated from updating a messages file
 * @property basalMetabolicRate Automatically generated from updating a messages file
 */
@Serializable
data class IntervalLoggingEnergyExpenditure(
    val normal: Int,
    val exerciseMinutesAutomatic: Int,
    val exerciseMinutesManual: Int,
    val basalMetabolicRate: Int,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_normal)
        stream.serialize(_exerciseMinutesAutomatic)
        stream.serialize(_exerciseMinutesManual)
        stream.serialize(_basalMetabolicRate)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingEnergyExpenditure {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val normal = UInt16.deserializeFrom(stream).get()
            val exerciseMinutesAutomatic = UInt16.deserializeFrom(stream).get()
            val exerciseMinutesManual = UInt16.deserializeFrom(stream).get()
            val basalMetabolicRate = UInt16.deserializeFrom(stream).get()
            return IntervalLoggingEnergyExpenditure(
                normal = normal,
                exerciseMinutesAutomatic = exerciseMinutesAutomatic,
                exerciseMinutesManual = exerciseMinutesManual,
                basalMetabolicRate = basalMetabolicRate,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingEnergyExpenditure> {
            val returnValue = ArrayList<IntervalLoggingEnergyExpenditure>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _normal: UInt16 = UInt16(normal)
    @Transient
    private val _exerciseMinutesAutomatic: UInt16 = UInt16(exerciseMinutesAutomatic)
    @Transient
    private val _exerciseMinutesManual: UInt16 = UInt16(exerciseMinutesManual)
    @Transient
    private val _basalMetabolicRate: UInt16 = UInt16(basalMetabolicRate)
}
