package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property frontDirEngagedLowCoherence Automatically generated from updating a messages file
 * @property frontDirEngaged Automatically generated from updating a messages file
 * @property leftDirEngaged Automatically generated from updating a messages file
 * @property rightDirEngaged Automatically generated from updating a messages file
 * @property backDirEngaged Automatically generated from updating a messages file
 * @property noTargetDirEngaged Automatically generated from updating a messages file
 * @property dirNotEngaged Automatically generated from updating a messages file
 */
@Serializable
data class IntervalLoggingDirectionalityEngagement(
    val frontDirEngagedLowCoherence: Short,
    val frontDirEngaged: Short,
    val leftDirEngaged: Short,
    val rightDirEngaged: Short,
    val backDirEngaged: Short,
    val noTargetDirEngaged: Short,
    val dirNotEngaged: Short,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_frontDirEngagedLowCoherence)
        stream.serialize(_frontDirEngaged)
        stream.serialize(_leftDirEngaged)
        stream.serialize(_rightDirEngaged)
        stream.serialize(_backDirEngaged)
        stream.serialize(_noTargetDirEngaged)
        stream.serialize(_dirNotEngaged)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 7

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingDirectionalityEngagement {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val frontDirEngagedLowCoherence = UInt8.deserializeFrom(stream).get()
            val frontDirEngaged = UInt8.deserializeFrom(stream).get()
            val leftDirEngaged = UInt8.deserializeFrom(stream).get()
            val rightDirEngaged = UInt8.deserializeFrom(stream).get()
            val backDirEngaged = UInt8.deserializeFrom(stream).get()
            val noTargetDirEngaged = UInt8.deserializeFrom(stream).get()
            val dirNotEngaged = UInt8.deserializeFrom(stream).get()
            return IntervalLoggingDirectionalityEngagement(
                frontDirEngagedLowCoherence = frontDirEngagedLowCoherence,
                frontDirEngaged = frontDirEngaged,
                leftDirEngaged = leftDirEngaged,
                rightDirEngaged = rightDirEngaged,
                backDirEngaged = backDirEngaged,
                noTargetDirEngaged = noTargetDirEngaged,
                dirNotEngaged = dirNotEngaged,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingDirectionalityEngagement> {
            val returnValue = ArrayList<IntervalLoggingDirectionalityEngagement>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _frontDirEngagedLowCoherence: UInt8 = UInt8(frontDirEngagedLowCoherence)
    @Transient
    private val _frontDirEngaged: UInt8 = UInt8(frontDirEngaged)
    @Transient
    private val _leftDirEngaged: UInt8 = UInt8(leftDirEngaged)
    @Transient
    private val _rightDirEngaged: UInt8 = UInt8(rightDirEngaged)
    @Transient
    private val _backDirEngaged: UInt8 = UInt8(backDirEngaged)
    @Transient
    private val _noTargetDirEngaged: UInt8 = UInt8(noTargetDirEngaged)
    @Transient
    private val _dirNotEngaged: UInt8 = UInt8(dirNotEngaged)
}
