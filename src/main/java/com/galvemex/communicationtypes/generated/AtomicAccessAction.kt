package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property aaAction Automatically generated from updating a messages file
 * @property data Automatically generated from updating a messages file
 * @property reference Automatically generated from updating a messages file
 */
@Serializable
data class AtomicAccessAction(
    val aaAction: AaActionType,
    val data: Int,
    val reference: Int,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_aaAction)
        stream.serialize(_data)
        stream.serialize(_reference)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 5

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): AtomicAccessAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val aaAction = AaActionType.createFromValue(Enum8.deserializeFrom(stream).get())
            val data = UInt16.deserializeFrom(stream).get()
            val reference = UInt16.deserializeFrom(stream).get()
            return AtomicAccessAction(
                aaAction = aaAction,
                data = data,
                reference = reference,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<AtomicAccessAction> {
            val returnValue = ArrayList<AtomicAccessAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _aaAction: Enum8 = Enum8(aaAction.value)
    @Transient
    private val _data: UInt16 = UInt16(data)
    @Transient
    private val _reference: UInt16 = UInt16(reference)
}
