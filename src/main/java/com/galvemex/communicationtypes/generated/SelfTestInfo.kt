package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property feedbackGain Automatically generated from updating a messages file
 * @property microphoneMismatch Automatically generated from updating a messages file
 * @property beamformerDeltaRollOff Automatically generated from updating a messages file
 */
@Serializable
data class SelfTestInfo(
    val feedbackGain: Byte,
    val microphoneMismatch: Byte,
    val beamformerDeltaRollOff: Byte,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_feedbackGain)
        stream.serialize(_microphoneMismatch)
        stream.serialize(_beamformerDeltaRollOff)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 3

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SelfTestInfo {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val feedbackGain = SInt8.deserializeFrom(stream).get()
            val microphoneMismatch = SInt8.deserializeFrom(stream).get()
            val beamformerDeltaRollOff = SInt8.deserializeFrom(stream).get()
            return SelfTestInfo(
                feedbackGain = feedbackGain,
                microphoneMismatch = microphoneMismatch,
                beamformerDeltaRollOff = beamformerDeltaRollOff,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SelfTestInfo> {
            val returnValue = ArrayList<SelfTestInfo>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _feedbackGain: SInt8 = SInt8(feedbackGain)
    @Transient
    private val _microphoneMismatch: SInt8 = SInt8(microphoneMismatch)
    @Transient
    private val _beamformerDeltaRollOff: SInt8 = SInt8(beamformerDeltaRollOff)
}
