package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property bootCycleId Automatically generated from updating a messages file
 * @property startTime Automatically generated from updating a messages file
 * @property duration Automatically generated from updating a messages file
 */
@Serializable
data class IntervalLoggingTime(
    val bootCycleId: Long,
    val startTime: Long,
    val duration: Short,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_bootCycleId)
        stream.serialize(_startTime)
        stream.serialize(_duration)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 9

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val bootCycleId = UInt32.deserializeFrom(stream).get()
            val startTime = UInt32.deserializeFrom(stream).get()
            val duration = UInt8.deserializeFrom(stream).get()
            return IntervalLoggingTime(
                bootCycleId = bootCycleId,
                startTime = startTime,
                duration = duration,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingTime> {
            val returnValue = ArrayList<IntervalLoggingTime>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _bootCycleId: UInt32 = UInt32(bootCycleId)
    @Transient
    private val _startTime: UInt32 = UInt32(startTime)
    @Transient
    private val _duration: UInt8 = UInt8(duration)
}
