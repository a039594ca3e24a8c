package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property actualCapacity Automatically generated from updating a messages file
 * @property fullChargeCyclesFromEmpty Automatically generated from updating a messages file
 * @property partialChargeCycles Automatically generated from updating a messages file
 */
@Serializable
data class BatteryStateOfHealthV2(
    val actualCapacity: Int,
    val fullChargeCyclesFromEmpty: Long,
    val partialChargeCycles: Long,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_actualCapacity)
        stream.serialize(_fullChargeCyclesFromEmpty)
        stream.serialize(_partialChargeCycles)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 10

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryStateOfHealthV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val actualCapacity = UInt16.deserializeFrom(stream).get()
            val fullChargeCyclesFromEmpty = UInt32.deserializeFrom(stream).get()
            val partialChargeCycles = UInt32.deserializeFrom(stream).get()
            return BatteryStateOfHealthV2(
                actualCapacity = actualCapacity,
                fullChargeCyclesFromEmpty = fullChargeCyclesFromEmpty,
                partialChargeCycles = partialChargeCycles,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryStateOfHealthV2> {
            val returnValue = ArrayList<BatteryStateOfHealthV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _actualCapacity: UInt16 = UInt16(actualCapacity)
    @Transient
    private val _fullChargeCyclesFromEmpty: UInt32 = UInt32(fullChargeCyclesFromEmpty)
    @Transient
    private val _partialChargeCycles: UInt32 = UInt32(partialChargeCycles)
}
