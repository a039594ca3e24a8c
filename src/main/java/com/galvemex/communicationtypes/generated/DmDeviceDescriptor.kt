package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property deviceType Automatically generated from updating a messages file
 * @property networkId Automatically generated from updating a messages file
 * @property validity Automatically generated from updating a messages file
 */
@Serializable
data class DmDeviceDescriptor(
    val deviceType: DmDeviceType,
    val networkId: Long,
    val validity: Validity,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_deviceType)
        stream.serialize(_networkId)
        stream.serialize(_validity)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 6

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DmDeviceDescriptor {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val deviceType = DmDeviceType.createFromValue(Enum8.deserializeFrom(stream).get())
            val networkId = UInt32.deserializeFrom(stream).get()
            val validity = Validity.createFromValue(Enum8.deserializeFrom(stream).get())
            return DmDeviceDescriptor(
                deviceType = deviceType,
                networkId = networkId,
                validity = validity,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DmDeviceDescriptor> {
            val returnValue = ArrayList<DmDeviceDescriptor>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _deviceType: Enum8 = Enum8(deviceType.value)
    @Transient
    private val _networkId: UInt32 = UInt32(networkId)
    @Transient
    private val _validity: Enum8 = Enum8(validity.value)
}
