package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property eventType Automatically generated from updating a messages file
 * @property eventCode Automatically generated from updating a messages file
 * @property timeSinceBoot Automatically generated from updating a messages file
 */
@Serializable
data class EventLogEntry(
    val eventType: EventLogType,
    val eventCode: Long,
    val timeSinceBoot: Long,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_eventType)
        stream.serialize(_eventCode)
        stream.serialize(_timeSinceBoot)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): EventLogEntry {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val eventType = EventLogType.createFromValue(Enum16.deserializeFrom(stream).get())
            val eventCode = UInt32.deserializeFrom(stream).get()
            val timeSinceBoot = UInt32.deserializeFrom(stream).get()
            return EventLogEntry(
                eventType = eventType,
                eventCode = eventCode,
                timeSinceBoot = timeSinceBoot,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<EventLogEntry> {
            val returnValue = ArrayList<EventLogEntry>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _eventType: Enum16 = Enum16(eventType.value)
    @Transient
    private val _eventCode: UInt32 = UInt32(eventCode)
    @Transient
    private val _timeSinceBoot: UInt32 = UInt32(timeSinceBoot)
}
