package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property front Automatically generated from updating a messages file
 * @property left Automatically generated from updating a messages file
 * @property right Automatically generated from updating a messages file
 * @property back Automatically generated from updating a messages file
 * @property noTarget Automatically generated from updating a messages file
 */
@Serializable
data class UsageLoggingSpeechLocator(
    val front: Long,
    val left: Long,
    val right: Long,
    val back: Long,
    val noTarget: Long,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_front)
        stream.serialize(_left)
        stream.serialize(_right)
        stream.serialize(_back)
        stream.serialize(_noTarget)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 20

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingSpeechLocator {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val front = UInt32.deserializeFrom(stream).get()
            val left = UInt32.deserializeFrom(stream).get()
            val right = UInt32.deserializeFrom(stream).get()
            val back = UInt32.deserializeFrom(stream).get()
            val noTarget = UInt32.deserializeFrom(stream).get()
            return UsageLoggingSpeechLocator(
                front = front,
                left = left,
                right = right,
                back = back,
                noTarget = noTarget,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingSpeechLocator> {
            val returnValue = ArrayList<UsageLoggingSpeechLocator>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _front: UInt32 = UInt32(front)
    @Transient
    private val _left: UInt32 = UInt32(left)
    @Transient
    private val _right: UInt32 = UInt32(right)
    @Transient
    private val _back: UInt32 = UInt32(back)
    @Transient
    private val _noTarget: UInt32 = UInt32(noTarget)
}
