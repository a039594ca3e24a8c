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
 * @property lastLoggingResetTime Automatically generated from updating a messages file
 * @property secondsOfOperationSinceLastLoggingReset Automatically generated from updating a messages file
 * @property bootCountSinceLastLoggingReset Automatically generated from updating a messages file
 */
@Serializable
data class DataLoggingUser(
    val lastLoggingResetTime: TimeStampGuid,
    val secondsOfOperationSinceLastLoggingReset: Long,
    val bootCountSinceLastLoggingReset: Int,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lastLoggingResetTime)
        stream.serialize(_secondsOfOperationSinceLastLoggingReset)
        stream.serialize(_bootCountSinceLastLoggingReset)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingUser {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val lastLoggingResetTime = TimeStampGuid.deserializeFrom(stream.getBytes(TimeStampGuid.SERIALIZED_BYTE_COUNT), byteOrder)
            val secondsOfOperationSinceLastLoggingReset = UInt32.deserializeFrom(stream).get()
            val bootCountSinceLastLoggingReset = UInt16.deserializeFrom(stream).get()
            return DataLoggingUser(
                lastLoggingResetTime = lastLoggingResetTime,
                secondsOfOperationSinceLastLoggingReset = secondsOfOperationSinceLastLoggingReset,
                bootCountSinceLastLoggingReset = bootCountSinceLastLoggingReset,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingUser> {
            val returnValue = ArrayList<DataLoggingUser>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _lastLoggingResetTime: TimeStampGuid = lastLoggingResetTime
    @Transient
    private val _secondsOfOperationSinceLastLoggingReset: UInt32 = UInt32(secondsOfOperationSinceLastLoggingReset)
    @Transient
    private val _bootCountSinceLastLoggingReset: UInt16 = UInt16(bootCountSinceLastLoggingReset)
}
