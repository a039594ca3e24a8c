/*
 * Wraps one BatteryStateV2 value as a one-byte structure for binary transfer. The constructor
 * copies the enum's value into a private Enum8. serialize writes that Enum8 to a fresh stream, and
 * the companion's deserializeFrom reverses this by reading an Enum8 and mapping its value back
 * through BatteryStateV2.createFromValue. deserializeArrayFrom slices a packed buffer into
 * SERIALIZED_BYTE_COUNT chunks and decodes each chunk in turn.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property batteryStateV2 Automatically generated from updating a messages file
 */
@Serializable
data class BatteryStateV2Box(
    val batteryStateV2: BatteryStateV2,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Writes the Enum8 wrapper rather than the enum itself. The stream still receives the byte
        // order, even though this single field fills only SERIALIZED_BYTE_COUNT (one) byte.
        stream.serialize(_batteryStateV2)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 1

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryStateV2Box {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Reads one Enum8 from the start of the bytes and turns its raw value back into the
            // enum through createFromValue.
            val batteryStateV2 = BatteryStateV2.createFromValue(com.galvemex.communicationtypes.controller.internal.Enum8.deserializeFrom(stream).get())
            return BatteryStateV2Box(
                batteryStateV2 = batteryStateV2,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryStateV2Box> {
            val returnValue = ArrayList<BatteryStateV2Box>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream and
                // decodes them on their own. With count 3 the loop consumes bytes 0 to 2, and
                // count 0 returns an empty array.
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _batteryStateV2: com.galvemex.communicationtypes.controller.internal.Enum8 = com.galvemex.communicationtypes.controller.internal.Enum8(batteryStateV2.value)
}
