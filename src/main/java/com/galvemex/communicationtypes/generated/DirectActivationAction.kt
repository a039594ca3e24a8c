package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property sequenceTag Automatically generated from updating a messages file
 * @property persistent Automatically generated from updating a messages file
 * @property scenarioContextForeignKey Automatically generated from updating a messages file
 */
@Serializable
data class DirectActivationAction(
    val sequenceTag: Int,
    val persistent: Boolean,
    val scenarioContextForeignKey: ForeignKey,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_sequenceTag)
        stream.serialize(_persistent)
        stream.serialize(_scenarioContextForeignKey)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 4

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DirectActivationAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val sequenceTag = UInt16.deserializeFrom(stream).get()
            val persistent = Bool8.deserializeFrom(stream).get()
            val scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            return DirectActivationAction(
                sequenceTag = sequenceTag,
                persistent = persistent,
                scenarioContextForeignKey = scenarioContextForeignKey,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DirectActivationAction> {
            val returnValue = ArrayList<DirectActivationAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _sequenceTag: UInt16 = UInt16(sequenceTag)
    @Transient
    private val _persistent: Bool8 = Bool8(persistent)
    @Transient
    private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue
}
