/*
 * Converts one classifier-proportion record to and from a fixed six-field byte layout. The
 * constructor derives private wire fields from the public properties. serialize writes those
 * fields in a fixed order. deserializeFrom reads them back in the same order and rebuilds the
 * public values. deserializeArrayFrom splits a buffer into consecutive fixed-size records and
 * decodes each one separately.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Classifier proportion information for a single classifier class. All values are expressed
 * as a percentage.
 *
 * @property classifierClass Class of the classifier the values apply for.
 * @property actualProportion Proportion of incoming sound (in %) detected as belonging to the indicated
 *     classifier class.
 * @property averageProportion Average proportion of incoming sound (in %) detected as belonging to the
 *     indicated classifier class.
 * @property varianceOfAverageProportion Statistical variance of the averaged proportion of the
 *     indicated classifier class (in %).
 * @property minProportion Minimum proportion of the indicated classifier class.
 * @property maxProportion Maximum proportion of the indicated classifier class.
 */
@Serializable
data class ClassifierProportion(
    val classifierClass: ClassifierClass,
    val actualProportion: Percent,
    val averageProportion: Percent,
    val varianceOfAverageProportion: Percent,
    val minProportion: Percent,
    val maxProportion: Percent
) : StructureType {
    /**
     * @suppress
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // A fresh stream is created for each call, so repeated serialization never appends to
        // earlier output.
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The write order is the wire layout: class first, then actual, average, variance, minimum
        // and maximum. deserializeFrom reads in exactly this order, so reordering either side
        // breaks the round trip.
        stream.serialize(_classifierClass)
        stream.serialize(_actualProportion)
        stream.serialize(_averageProportion)
        stream.serialize(_varianceOfAverageProportion)
        stream.serialize(_minProportion)
        stream.serialize(_maxProportion)
        return stream.bytes
    }

    /**
     * @suppress
     */
    @Transient
    private val _classifierClass = Enum8(classifierClass.value)

    /**
     * @suppress
     */
    @Transient
    private val _actualProportion = actualProportion.rawValue

    /**
     * @suppress
     */
    @Transient
    private val _averageProportion = averageProportion.rawValue

    /**
     * @suppress
     */
    @Transient
    private val _varianceOfAverageProportion = varianceOfAverageProportion.rawValue

    /**
     * @suppress
     */
    @Transient
    private val _minProportion = minProportion.rawValue

    /**
     * @suppress
     */
    @Transient
    private val _maxProportion = maxProportion.rawValue

    companion object {
        /**
         * This is the record stride used by deserializeArrayFrom, and it must equal the bytes
         * serialize writes for the six fields. If a field is added without updating it, every
         * record after the first is misaligned.
         */
        const val SERIALIZED_BYTE_COUNT = 6
        /**
         * The byte order defaults to little-endian when the caller does not pass one.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ClassifierProportion {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // The first field is read as a raw enum byte and mapped to a ClassifierClass through
            // createFromValue.
            val classifierClass = Enum8.deserializeFrom(stream).get().let {
                ClassifierClass.createFromValue(it)
            }
            // Each percentage is rebuilt from its raw unsigned byte, in the same order serialize
            // wrote them.
            val actualProportion = Percent(UInt8.deserializeFrom(stream))
            val averageProportion = Percent(UInt8.deserializeFrom(stream))
            val varianceOfAverageProportion = Percent(UInt8.deserializeFrom(stream))
            val minProportion = Percent(UInt8.deserializeFrom(stream))
            val maxProportion = Percent(UInt8.deserializeFrom(stream))
            return ClassifierProportion(
                classifierClass = classifierClass,
                actualProportion = actualProportion,
                averageProportion = averageProportion,
                varianceOfAverageProportion = varianceOfAverageProportion,
                minProportion = minProportion,
                maxProportion = maxProportion
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ClassifierProportion> {
            val list = mutableListOf<ClassifierProportion>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // All iterations share one stream, so records are taken back to back: with count 3,
            // the bytes used are 0–5, 6–11 and 12–17. A count of zero returns an empty array.
            repeat(count) {
                // Each slice is decoded in its own stream with the same byte order passed through.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
