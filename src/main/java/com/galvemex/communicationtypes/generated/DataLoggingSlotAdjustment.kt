package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.AdjustmentCount
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property situationForeignKey Automatically generated from updating a messages file
 * @property scenarioContextForeignKey Automatically generated from updating a messages file
 * @property adjustmentsSinceLastLoggingReset Automatically generated from updating a messages file
 */
@Serializable
data class DataLoggingSlotAdjustment(
    val situationForeignKey: ForeignKey,
    val scenarioContextForeignKey: ForeignKey,
    val adjustmentsSinceLastLoggingReset: AdjustmentCount,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_situationForeignKey)
        stream.serialize(_scenarioContextForeignKey)
        stream.serialize(_adjustmentsSinceLastLoggingReset)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 5

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingSlotAdjustment {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val situationForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            val scenarioContextForeignKey = ForeignKey(UInt8.deserializeFrom(stream))
            val adjustmentsSinceLastLoggingReset = AdjustmentCount(UInt24.deserializeFrom(stream))
            return DataLoggingSlotAdjustment(
                situationForeignKey = situationForeignKey,
                scenarioContextForeignKey = scenarioContextForeignKey,
                adjustmentsSinceLastLoggingReset = adjustmentsSinceLastLoggingReset,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DataLoggingSlotAdjustment> {
            val returnValue = ArrayList<DataLoggingSlotAdjustment>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _situationForeignKey: UInt8 = situationForeignKey.rawValue
    @Transient
    private val _scenarioContextForeignKey: UInt8 = scenarioContextForeignKey.rawValue
    @Transient
    private val _adjustmentsSinceLastLoggingReset: UInt24 = adjustmentsSinceLastLoggingReset.rawValue
}
