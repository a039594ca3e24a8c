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
 * @property classConvOneOnOne Automatically generated from updating a messages file
 * @property classConvSmallGroup Automatically generated from updating a messages file
 * @property classConvLargeGroup Automatically generated from updating a messages file
 * @property classConvNoise Automatically generated from updating a messages file
 * @property classNoise Automatically generated from updating a messages file
 * @property classMusic Automatically generated from updating a messages file
 * @property classQuiet Automatically generated from updating a messages file
 * @property classAutoStereoZoom Automatically generated from updating a messages file
 * @property backgroundMusic Automatically generated from updating a messages file
 * @property mixedClass Automatically generated from updating a messages file
 */
@Serializable
data class IntervalLoggingConversationalClassificationV2(
    val classConvOneOnOne: Short,
    val classConvSmallGroup: Short,
    val classConvLargeGroup: Short,
    val classConvNoise: Short,
    val classNoise: Short,
    val classMusic: Short,
    val classQuiet: Short,
    val classAutoStereoZoom: Short,
    val backgroundMusic: Short,
    val mixedClass: Short,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_classConvOneOnOne)
        stream.serialize(_classConvSmallGroup)
        stream.serialize(_classConvLargeGroup)
        stream.serialize(_classConvNoise)
        stream.serialize(_classNoise)
        stream.serialize(_classMusic)
        stream.serialize(_classQuiet)
        stream.serialize(_classAutoStereoZoom)
        stream.serialize(_backgroundMusic)
        stream.serialize(_mixedClass)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingConversationalClassificationV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val classConvOneOnOne = UInt8.deserializeFrom(stream).get()
            val classConvSmallGroup = UInt8.deserializeFrom(stream).get()
            val classConvLargeGroup = UInt8.deserializeFrom(stream).get()
            val classConvNoise = UInt8.deserializeFrom(stream).get()
            val classNoise = UInt8.deserializeFrom(stream).get()
            val classMusic = UInt8.deserializeFrom(stream).get()
            val classQuiet = UInt8.deserializeFrom(stream).get()
            val classAutoStereoZoom = UInt8.deserializeFrom(stream).get()
            val backgroundMusic = UInt8.deserializeFrom(stream).get()
            val mixedClass = UInt8.deserializeFrom(stream).get()
            return IntervalLoggingConversationalClassificationV2(
                classConvOneOnOne = classConvOneOnOne,
                classConvSmallGroup = classConvSmallGroup,
                classConvLargeGroup = classConvLargeGroup,
                classConvNoise = classConvNoise,
                classNoise = classNoise,
                classMusic = classMusic,
                classQuiet = classQuiet,
                classAutoStereoZoom = classAutoStereoZoom,
                backgroundMusic = backgroundMusic,
                mixedClass = mixedClass,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingConversationalClassificationV2> {
            val returnValue = ArrayList<IntervalLoggingConversationalClassificationV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _classConvOneOnOne: UInt8 = UInt8(classConvOneOnOne)
    @Transient
    private val _classConvSmallGroup: UInt8 = UInt8(classConvSmallGroup)
    @Transient
    private val _classConvLargeGroup: UInt8 = UInt8(classConvLargeGroup)
    @Transient
    private val _classConvNoise: UInt8 = UInt8(classConvNoise)
    @Transient
    private val _classNoise: UInt8 = UInt8(classNoise)
    @Transient
    private val _classMusic: UInt8 = UInt8(classMusic)
    @Transient
    private val _classQuiet: UInt8 = UInt8(classQuiet)
    @Transient
    private val _classAutoStereoZoom: UInt8 = UInt8(classAutoStereoZoom)
    @Transient
    private val _backgroundMusic: UInt8 = UInt8(backgroundMusic)
    @Transient
    private val _mixedClass: UInt8 = UInt8(mixedClass)
}
