package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One row of the signal processing control availability table, one per scenario context (written from
 * its reader, SignalProcessingControlAvailabilityFeatureImpl)
 *
 * @property availabilityType The signal processing controls a scenario context offers, a bit each
 * @property reserved The row's second byte
 */
@Serializable
data class SignalProcessingControlAvailabilityConfig(
    val availabilityType: Short,
    val reserved: Short,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_availabilityType)
        stream.serialize(_reserved)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 2

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SignalProcessingControlAvailabilityConfig {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val availabilityType = UInt8.deserializeFrom(stream).get()
            val reserved = UInt8.deserializeFrom(stream).get()
            return SignalProcessingControlAvailabilityConfig(
                availabilityType = availabilityType,
                reserved = reserved,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SignalProcessingControlAvailabilityConfig> {
            val returnValue = ArrayList<SignalProcessingControlAvailabilityConfig>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _availabilityType: UInt8 = UInt8(availabilityType)
    @Transient
    private val _reserved: UInt8 = UInt8(reserved)
}
