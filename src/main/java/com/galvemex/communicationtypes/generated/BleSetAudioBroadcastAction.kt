package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.BtAddress
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property broadcastCode Automatically generated from updating a messages file
 * @property broadcastCodePresent Automatically generated from updating a messages file
 * @property broadcastId Automatically generated from updating a messages file
 * @property broadcastName Automatically generated from updating a messages file
 * @property broadcastNameLength Automatically generated from updating a messages file
 * @property sourceAddress Automatically generated from updating a messages file
 * @property sourceAddressPresent Automatically generated from updating a messages file
 * @property sourceAddressType Automatically generated from updating a messages file
 * @property subgroupIndex Automatically generated from updating a messages file
 * @property syncImmediately Automatically generated from updating a messages file
 */
@Serializable
data class BleSetAudioBroadcastAction(
    val broadcastCode: Array<Short>,
    val broadcastCodePresent: Boolean,
    val broadcastId: Long,
    val broadcastName: Array<Short>,
    val broadcastNameLength: Short,
    val sourceAddress: BtAddress,
    val sourceAddressPresent: Boolean,
    val sourceAddressType: BleIdentityAddressType,
    val subgroupIndex: Short,
    val syncImmediately: Boolean,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        _broadcastCode.forEach { stream.serialize(it) }
        stream.serialize(_broadcastCodePresent)
        stream.serialize(_broadcastId)
        _broadcastName.forEach { stream.serialize(it) }
        stream.serialize(_broadcastNameLength)
        stream.serialize(_sourceAddress)
        stream.serialize(_sourceAddressPresent)
        stream.serialize(_sourceAddressType)
        stream.serialize(_subgroupIndex)
        stream.serialize(_syncImmediately)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 160

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BleSetAudioBroadcastAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val broadcastCode = Array(16) { UInt8.deserializeFrom(stream).get() }
            val broadcastCodePresent = Bool8.deserializeFrom(stream).get()
            val broadcastId = UInt32.deserializeFrom(stream).get()
            val broadcastName = Array(128) { UInt8.deserializeFrom(stream).get() }
            val broadcastNameLength = UInt8.deserializeFrom(stream).get()
            val sourceAddress = BtAddress.deserializeFrom(stream.getBytes(BtAddress.SERIALIZED_BYTE_COUNT), byteOrder)
            val sourceAddressPresent = Bool8.deserializeFrom(stream).get()
            val sourceAddressType = BleIdentityAddressType.createFromValue(Enum8.deserializeFrom(stream).get())
            val subgroupIndex = UInt8.deserializeFrom(stream).get()
            val syncImmediately = Bool8.deserializeFrom(stream).get()
            return BleSetAudioBroadcastAction(
                broadcastCode = broadcastCode,
                broadcastCodePresent = broadcastCodePresent,
                broadcastId = broadcastId,
                broadcastName = broadcastName,
                broadcastNameLength = broadcastNameLength,
                sourceAddress = sourceAddress,
                sourceAddressPresent = sourceAddressPresent,
                sourceAddressType = sourceAddressType,
                subgroupIndex = subgroupIndex,
                syncImmediately = syncImmediately,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BleSetAudioBroadcastAction> {
            val returnValue = ArrayList<BleSetAudioBroadcastAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _broadcastCode: Array<UInt8> = Array(16) { UInt8(broadcastCode.getOrElse(it) { 0.toShort() }) }
    @Transient
    private val _broadcastCodePresent: Bool8 = Bool8(broadcastCodePresent)
    @Transient
    private val _broadcastId: UInt32 = UInt32(broadcastId)
    @Transient
    private val _broadcastName: Array<UInt8> = Array(128) { UInt8(broadcastName.getOrElse(it) { 0.toShort() }) }
    @Transient
    private val _broadcastNameLength: UInt8 = UInt8(broadcastNameLength)
    @Transient
    private val _sourceAddress: BtAddress = sourceAddress
    @Transient
    private val _sourceAddressPresent: Bool8 = Bool8(sourceAddressPresent)
    @Transient
    private val _sourceAddressType: Enum8 = Enum8(sourceAddressType.value)
    @Transient
    private val _subgroupIndex: UInt8 = UInt8(subgroupIndex)
    @Transient
    private val _syncImmediately: Bool8 = Bool8(syncImmediately)
}
