package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property temperatureBte Automatically generated from updating a messages file
 * @property temperatureIte Automatically generated from updating a messages file
 */
@Serializable
data class HeartRateMeasurementsTemperatureTable(
    val temperatureBte: Short,
    val temperatureIte: Short,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_temperatureBte)
        stream.serialize(_temperatureIte)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 4

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): HeartRateMeasurementsTemperatureTable {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val temperatureBte = SInt16.deserializeFrom(stream).get()
            val temperatureIte = SInt16.deserializeFrom(stream).get()
            return HeartRateMeasurementsTemperatureTable(
                temperatureBte = temperatureBte,
                temperatureIte = temperatureIte,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<HeartRateMeasurementsTemperatureTable> {
            val returnValue = ArrayList<HeartRateMeasurementsTemperatureTable>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _temperatureBte: SInt16 = SInt16(temperatureBte)
    @Transient
    private val _temperatureIte: SInt16 = SInt16(temperatureIte)
}
