package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property clientId Automatically generated from updating a messages file
 * @property lockTimeout Automatically generated from updating a messages file
 * @property accessTimeout Automatically generated from updating a messages file
 * @property confidentiality Automatically generated from updating a messages file
 * @property integrity Automatically generated from updating a messages file
 */
@Serializable
data class Connection(
    val clientId: ULong,
    val lockTimeout: UShort,
    val accessTimeout: UShort,
    val confidentiality: ConfidentialityLevel,
    val integrity: IntegrityLevel,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_clientId)
        stream.serialize(_lockTimeout)
        stream.serialize(_accessTimeout)
        stream.serialize(_confidentiality)
        stream.serialize(_integrity)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Connection {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val clientId = UInt32.deserializeFrom(stream).get().toULong()
            val lockTimeout = UInt16.deserializeFrom(stream).get().toUShort()
            val accessTimeout = UInt16.deserializeFrom(stream).get().toUShort()
            val confidentiality = ConfidentialityLevel.createFromValue(Enum8.deserializeFrom(stream).get())
            val integrity = IntegrityLevel.createFromValue(Enum8.deserializeFrom(stream).get())
            return Connection(
                clientId = clientId,
                lockTimeout = lockTimeout,
                accessTimeout = accessTimeout,
                confidentiality = confidentiality,
                integrity = integrity,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Connection> {
            val returnValue = ArrayList<Connection>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _clientId: UInt32 = UInt32(clientId.toLong())
    @Transient
    private val _lockTimeout: UInt16 = UInt16(lockTimeout.toInt())
    @Transient
    private val _accessTimeout: UInt16 = UInt16(accessTimeout.toInt())
    @Transient
    private val _confidentiality: Enum8 = Enum8(confidentiality.value)
    @Transient
    private val _integrity: Enum8 = Enum8(integrity.value)
}
