/*
 * Converts a feature-activity record to and from a fixed six-byte binary form: one Enum8 feature
 * code followed by five SInt8 activity values. deserializeFrom reads the fields from one stream,
 * and deserializeArrayFrom decodes consecutive six-byte slices. serialize writes the cached raw
 * values, and all three must keep the same field order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.ActivityValue
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FeatureActivityEx(val featureType: Feature, val actualValue: ActivityValue, val averageValue: ActivityValue, val variance: ActivityValue, val minValue: ActivityValue, val maxValue: ActivityValue): StructureType {

    companion object {
        /**
         * Equals one Enum8 plus five SInt8 fields, and deserializeArrayFrom slices by it; e.g. a
         * count of 3 reads bytes 0 to 17.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 6

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): FeatureActivityEx {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Reads follow declaration order; swapping two lines would put bytes into the wrong
            // fields.
            val featureType = Feature.createFromValue(Enum8.deserializeFrom(stream).get())
            val actualValue = ActivityValue(SInt8.deserializeFrom(stream))
            val averageValue = ActivityValue(SInt8.deserializeFrom(stream))
            val variance = ActivityValue(SInt8.deserializeFrom(stream))
            val minValue = ActivityValue(SInt8.deserializeFrom(stream))
            val maxValue = ActivityValue(SInt8.deserializeFrom(stream))

            return FeatureActivityEx(featureType, actualValue, averageValue, variance, minValue, maxValue)
        }

        /**
         * Every slice is decoded with the same byteOrder, and a count of zero returns an empty
         * array.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<FeatureActivityEx> {
            val list = ArrayList<FeatureActivityEx>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each element occupies a fixed-size slice of the input
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }

    /**
     * Raw values are built once at construction and marked Transient, so kotlinx.serialization
     * leaves them out of its own encoding.
     */
    @Transient private val _featureType = Enum8(featureType.value)
    @Transient private val _actualValue = actualValue.rawValue
    @Transient private val _averageValue = averageValue.rawValue
    @Transient private val _variance = variance.rawValue
    @Transient private val _minValue = minValue.rawValue
    @Transient private val _maxValue = maxValue.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // A fresh stream collects the writes, and its bytes are returned after the last field.
        return with(StreamSerializableStream(byteOrder = byteOrder)) {
            serialize(_featureType)
            serialize(_actualValue)
            serialize(_averageValue)
            serialize(_variance)
            serialize(_minValue)
            serialize(_maxValue)
            bytes
        }
    }

}
