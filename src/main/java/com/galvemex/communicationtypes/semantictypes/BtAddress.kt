package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property lap Automatically generated from updating a messages file
 * @property uap Automatically generated from updating a messages file
 * @property nap Automatically generated from updating a messages file
 */
@Serializable
data class BtAddress(
    val lap: Int,
    val uap: Short,
    val nap: Int,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lap)
        stream.serialize(_uap)
        stream.serialize(_nap)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 6

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtAddress {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val lap = UInt24.deserializeFrom(stream).get()
            val uap = UInt8.deserializeFrom(stream).get()
            val nap = UInt16.deserializeFrom(stream).get()
            return BtAddress(
                lap = lap,
                uap = uap,
                nap = nap,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BtAddress> {
            val returnValue = ArrayList<BtAddress>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _lap: UInt24 = UInt24(lap)
    @Transient
    private val _uap: UInt8 = UInt8(uap)
    @Transient
    private val _nap: UInt16 = UInt16(nap)
}
