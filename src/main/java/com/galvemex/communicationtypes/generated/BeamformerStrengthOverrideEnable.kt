/*
 * Carries a single on/off flag as a one-byte structure. The constructor wraps the Boolean in a
 * private Bool8. serialize writes that Bool8 into a new stream using the caller's byte order, and
 * deserializeFrom reads one Bool8 back and unwraps it with get(). deserializeArrayFrom walks a
 * packed buffer, handing deserializeFrom one SERIALIZED_BYTE_COUNT slice per element, so a buffer
 * of n flags yields n instances in order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property enabled Automatically generated from updating a messages file
 */
@Serializable
data class BeamformerStrengthOverrideEnable(
    val enabled: Boolean,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Only the Bool8 wrapper is written. The output length is expected to equal
        // SERIALIZED_BYTE_COUNT so that deserializeArrayFrom can step through packed data one byte
        // per flag.
        stream.serialize(_enabled)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BeamformerStrengthOverrideEnable {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Decodes a single Bool8 from the start of the given bytes, and this method reads
            // nothing after it.
            val enabled = com.galvemex.communicationtypes.controller.internal.Bool8.deserializeFrom(stream).get()
            return BeamformerStrengthOverrideEnable(
                enabled = enabled,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BeamformerStrengthOverrideEnable> {
            val returnValue = ArrayList<BeamformerStrengthOverrideEnable>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each iteration pulls the next slice from the same stream. For count 2 the first
                // element decodes byte 0 and the second decodes byte 1, while count 0 skips the
                // loop and returns an empty array.
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _enabled: com.galvemex.communicationtypes.controller.internal.Bool8 = com.galvemex.communicationtypes.controller.internal.Bool8(enabled)
}
