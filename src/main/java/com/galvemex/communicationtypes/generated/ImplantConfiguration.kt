package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property implantGround Automatically generated from updating a messages file
 * @property intelliLinkEnabled Automatically generated from updating a messages file
 */
@Serializable
data class ImplantConfiguration(
    val implantGround: ImplantGround,
    val intelliLinkEnabled: Boolean,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_implantGround)
        stream.serialize(_intelliLinkEnabled)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantConfiguration {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val implantGround = ImplantGround.createFromValue(Enum8.deserializeFrom(stream).get())
            val intelliLinkEnabled = Bool8.deserializeFrom(stream).get()
            return ImplantConfiguration(
                implantGround = implantGround,
                intelliLinkEnabled = intelliLinkEnabled,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ImplantConfiguration> {
            val returnValue = ArrayList<ImplantConfiguration>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _implantGround: Enum8 = Enum8(implantGround.value)
    @Transient
    private val _intelliLinkEnabled: Bool8 = Bool8(intelliLinkEnabled)
}
