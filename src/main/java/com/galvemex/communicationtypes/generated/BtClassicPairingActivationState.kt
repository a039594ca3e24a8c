package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property remoteDeviceId Automatically generated from updating a messages file
 * @property activationState Automatically generated from updating a messages file
 */
@Serializable
data class BtClassicPairingActivationState(
    val remoteDeviceId: Array<Short>,
    val activationState: PairingActivationState,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        _remoteDeviceId.forEach { stream.serialize(it) }
        stream.serialize(_activationState)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 9

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BtClassicPairingActivationState {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val remoteDeviceId = Array(8) { UInt8.deserializeFrom(stream).get() }
            val activationState = PairingActivationState.createFromValue(Enum8.deserializeFrom(stream).get())
            return BtClassicPairingActivationState(
                remoteDeviceId = remoteDeviceId,
                activationState = activationState,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BtClassicPairingActivationState> {
            val returnValue = ArrayList<BtClassicPairingActivationState>()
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
    private val _activationState: Enum8 = Enum8(activationState.value)
}
