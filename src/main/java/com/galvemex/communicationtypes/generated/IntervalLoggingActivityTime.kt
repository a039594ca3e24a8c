package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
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
data class IntervalLoggingActivityTime(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val noActivity: Int,
    val uprightPosition: Int,
    val recumbentPosition: Int,
    val offBodyDetection: Int,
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
        const val SERIALIZED_BYTE_COUNT = 14

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingActivityTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val lowActivity = UInt16.deserializeFrom(stream).get()
            val mediumActivity = UInt16.deserializeFrom(stream).get()
            val highActivity = UInt16.deserializeFrom(stream).get()
            val noActivity = UInt16.deserializeFrom(stream).get()
            val uprightPosition = UInt16.deserializeFrom(stream).get()
            val recumbentPosition = UInt16.deserializeFrom(stream).get()
            val offBodyDetection = UInt16.deserializeFrom(stream).get()
            return IntervalLoggingActivityTime(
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
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingActivityTime> {
            val returnValue = ArrayList<IntervalLoggingActivityTime>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _lowActivity: UInt16 = UInt16(lowActivity)
    @Transient
    private val _mediumActivity: UInt16 = UInt16(mediumActivity)
    @Transient
    private val _highActivity: UInt16 = UInt16(highActivity)
    @Transient
    private val _noActivity: UInt16 = UInt16(noActivity)
    @Transient
    private val _uprightPosition: UInt16 = UInt16(uprightPosition)
    @Transient
    private val _recumbentPosition: UInt16 = UInt16(recumbentPosition)
    @Transient
    private val _offBodyDetection: UInt16 = UInt16(offBodyDetection)
}
