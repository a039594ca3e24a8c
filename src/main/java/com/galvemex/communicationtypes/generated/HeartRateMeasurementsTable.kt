package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property bootCycleId Automatically generated from updating a messages file
 * @property startTime Automatically generated from updating a messages file
 * @property heartRate Automatically generated from updating a messages file
 * @property qualityFactor Automatically generated from updating a messages file
 * @property measurementMode Automatically generated from updating a messages file
 */
@Serializable
data class HeartRateMeasurementsTable(
    val bootCycleId: Long,
    val startTime: Int,
    val heartRate: Short,
    val qualityFactor: Percent,
    val measurementMode: HeartRateMeasurementMode,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_bootCycleId)
        stream.serialize(_startTime)
        stream.serialize(_heartRate)
        stream.serialize(_qualityFactor)
        stream.serialize(_measurementMode)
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
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HeartRateMeasurementsTable {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val bootCycleId = UInt32.deserializeFrom(stream).get()
            val startTime = UInt24.deserializeFrom(stream).get()
            val heartRate = UInt8.deserializeFrom(stream).get()
            val qualityFactor = Percent(UInt8.deserializeFrom(stream))
            val measurementMode = HeartRateMeasurementMode.createFromValue(Enum8.deserializeFrom(stream).get())
            return HeartRateMeasurementsTable(
                bootCycleId = bootCycleId,
                startTime = startTime,
                heartRate = heartRate,
                qualityFactor = qualityFactor,
                measurementMode = measurementMode,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HeartRateMeasurementsTable> {
            val returnValue = ArrayList<HeartRateMeasurementsTable>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _bootCycleId: UInt32 = UInt32(bootCycleId)
    @Transient
    private val _startTime: UInt24 = UInt24(startTime)
    @Transient
    private val _heartRate: UInt8 = UInt8(heartRate)
    @Transient
    private val _qualityFactor: UInt8 = qualityFactor.rawValue
    @Transient
    private val _measurementMode: Enum8 = Enum8(measurementMode.value)
}
