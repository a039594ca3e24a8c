package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property lowActivity Automatically generated from updating a messages file
 * @property mediumActivity Automatically generated from updating a messages file
 * @property highActivity Automatically generated from updating a messages file
 * @property noActivity Automatically generated from updating a messages file
 * @property uprightPosition Automatically generated from updating a messages file
 * @property recumbentPosition Automatically generated from updating a messages file
 * @property offBodyDetection Automatically generated from updating a messages file
 */
@Serializable
data class LiveActivityTime(
    val lowActivity: Long,
    val mediumActivity: Long,
    val highActivity: Long,
    val noActivity: Long,
    val uprightPosition: Long,
    val recumbentPosition: Long,
    val offBodyDetection: Long,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lowActivity)
        stream.serialize(_mediumActivity)
        stream.serialize(_highActivity)
        stream.serialize(_noActivity)
        stream.serialize(_uprightPosition)
        stream.serialize(_recumbentPosition)
        stream.serialize(_offBodyDetection)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 28

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveActivityTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val lowActivity = UInt32.deserializeFrom(stream).get()
            val mediumActivity = UInt32.deserializeFrom(stream).get()
            val highActivity = UInt32.deserializeFrom(stream).get()
            val noActivity = UInt32.deserializeFrom(stream).get()
            val uprightPosition = UInt32.deserializeFrom(stream).get()
            val recumbentPosition = UInt32.deserializeFrom(stream).get()
            val offBodyDetection = UInt32.deserializeFrom(stream).get()
            return LiveActivityTime(
                lowActivity = lowActivity,
                mediumActivity = mediumActivity,
                highActivity = highActivity,
                noActivity = noActivity,
                uprightPosition = uprightPosition,
                recumbentPosition = recumbentPosition,
                offBodyDetection = offBodyDetection,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<LiveActivityTime> {
            val returnValue = ArrayList<LiveActivityTime>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _lowActivity: UInt32 = UInt32(lowActivity)
    @Transient
    private val _mediumActivity: UInt32 = UInt32(mediumActivity)
    @Transient
    private val _highActivity: UInt32 = UInt32(highActivity)
    @Transient
    private val _noActivity: UInt32 = UInt32(noActivity)
    @Transient
    private val _uprightPosition: UInt32 = UInt32(uprightPosition)
    @Transient
    private val _recumbentPosition: UInt32 = UInt32(recumbentPosition)
    @Transient
    private val _offBodyDetection: UInt32 = UInt32(offBodyDetection)
}
