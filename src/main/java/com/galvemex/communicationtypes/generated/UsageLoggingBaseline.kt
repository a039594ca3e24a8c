package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property startTime Automatically generated from updating a messages file
 * @property secondsOfUsage Automatically generated from updating a messages file
 * @property bootCount Automatically generated from updating a messages file
 */
@Serializable
data class UsageLoggingBaseline(
    val startTime: TimeStampGuid,
    val secondsOfUsage: Long,
    val bootCount: Int,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_startTime)
        stream.serialize(_secondsOfUsage)
        stream.serialize(_bootCount)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 11

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingBaseline {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val startTime = TimeStampGuid.deserializeFrom(stream.getBytes(TimeStampGuid.SERIALIZED_BYTE_COUNT), byteOrder)
            val secondsOfUsage = UInt32.deserializeFrom(stream).get()
            val bootCount = UInt16.deserializeFrom(stream).get()
            return UsageLoggingBaseline(
                startTime = startTime,
                secondsOfUsage = secondsOfUsage,
                bootCount = bootCount,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingBaseline> {
            val returnValue = ArrayList<UsageLoggingBaseline>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _startTime: TimeStampGuid = startTime
    @Transient
    private val _secondsOfUsage: UInt32 = UInt32(secondsOfUsage)
    @Transient
    private val _bootCount: UInt16 = UInt16(bootCount)
}
