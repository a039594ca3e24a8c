package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property lowerLimit Automatically generated from updating a messages file
 * @property upperLimit Automatically generated from updating a messages file
 * @property nominal Automatically generated from updating a messages file
 */
@Serializable
data class VolumeRange(
    val lowerLimit: Byte,
    val upperLimit: Byte,
    val nominal: Byte,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lowerLimit)
        stream.serialize(_upperLimit)
        stream.serialize(_nominal)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 3

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): VolumeRange {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val lowerLimit = SInt8.deserializeFrom(stream).get()
            val upperLimit = SInt8.deserializeFrom(stream).get()
            val nominal = SInt8.deserializeFrom(stream).get()
            return VolumeRange(
                lowerLimit = lowerLimit,
                upperLimit = upperLimit,
                nominal = nominal,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<VolumeRange> {
            val returnValue = ArrayList<VolumeRange>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _lowerLimit: SInt8 = SInt8(lowerLimit)
    @Transient
    private val _upperLimit: SInt8 = SInt8(upperLimit)
    @Transient
    private val _nominal: SInt8 = SInt8(nominal)
}
