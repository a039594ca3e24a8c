package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.BtAddress
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property remoteDeviceId Automatically generated from updating a messages file
 * @property btAddress Automatically generated from updating a messages file
 * @property deviceName Automatically generated from updating a messages file
 */
@Serializable
data class BtClassicPairedDeviceInfo(
    val remoteDeviceId: Array<Short>,
    val btAddress: BtAddress,
    val deviceName: Array<Short>,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        _remoteDeviceId.forEach { stream.serialize(it) }
        stream.serialize(_btAddress)
        _deviceName.forEach { stream.serialize(it) }
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 59

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtClassicPairedDeviceInfo {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val remoteDeviceId = Array(8) { UInt8.deserializeFrom(stream).get() }
            val btAddress = BtAddress.deserializeFrom(stream.getBytes(BtAddress.SERIALIZED_BYTE_COUNT), byteOrder)
            val deviceName = Array(45) { UInt8.deserializeFrom(stream).get() }
            return BtClassicPairedDeviceInfo(
                remoteDeviceId = remoteDeviceId,
                btAddress = btAddress,
                deviceName = deviceName,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BtClassicPairedDeviceInfo> {
            val returnValue = ArrayList<BtClassicPairedDeviceInfo>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _remoteDeviceId: Array<UInt8> = Array(8) { UInt8(remoteDeviceId.getOrElse(it) { 0.toShort() }) }
    @Transient
    private val _btAddress: BtAddress = btAddress
    @Transient
    private val _deviceName: Array<UInt8> = Array(45) { UInt8(deviceName.getOrElse(it) { 0.toShort() }) }
}
