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
 * @property totalSecondsOfOperation Automatically generated from updating a messages file
 * @property secondsOfOperationPerLevel Automatically generated from updating a messages file
 */
@Serializable
data class UsageLoggingProgressiveLevelUsage(
    val totalSecondsOfOperation: Long,
    val secondsOfOperationPerLevel: Array<Long>,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_totalSecondsOfOperation)
        _secondsOfOperationPerLevel.forEach { stream.serialize(it) }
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingProgressiveLevelUsage {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val totalSecondsOfOperation = UInt32.deserializeFrom(stream).get()
            val secondsOfOperationPerLevel = Array(4) { UInt32.deserializeFrom(stream).get() }
            return UsageLoggingProgressiveLevelUsage(
                totalSecondsOfOperation = totalSecondsOfOperation,
                secondsOfOperationPerLevel = secondsOfOperationPerLevel,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingProgressiveLevelUsage> {
            val returnValue = ArrayList<UsageLoggingProgressiveLevelUsage>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _totalSecondsOfOperation: UInt32 = UInt32(totalSecondsOfOperation)
    @Transient
    private val _secondsOfOperationPerLevel: Array<UInt32> = Array(4) { UInt32(secondsOfOperationPerLevel.getOrElse(it) { 0L }) }
}
