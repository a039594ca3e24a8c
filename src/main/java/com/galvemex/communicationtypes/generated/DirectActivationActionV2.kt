package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property persistent Automatically generated from updating a messages file
 * @property scenarioContextForeignKey Automatically generated from updating a messages file
 */
@Serializable
data class DirectActivationActionV2(
    val persistent: Boolean,
    val scenarioContextForeignKey: ForeignKey,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_persistent)
        stream.serialize(_scenarioContextForeignKey)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DirectActivationActionV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val persistent = Bool8.deserializeFrom(stream).get()
            val scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            return DirectActivationActionV2(
                persistent = persistent,
                scenarioContextForeignKey = scenarioContextForeignKey,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DirectActivationActionV2> {
            val returnValue = ArrayList<DirectActivationActionV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _persistent: Bool8 = Bool8(persistent)
    @Transient
    private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue
}
