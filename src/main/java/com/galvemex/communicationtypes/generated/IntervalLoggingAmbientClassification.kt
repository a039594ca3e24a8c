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
 * @property classSpeechInQuiet Automatically generated from updating a messages file
 * @property classQuiet Automatically generated from updating a messages file
 * @property classSpeechInNoise Automatically generated from updating a messages file
 * @property classNoise Automatically generated from updating a messages file
 * @property classReverberantSpeech Automatically generated from updating a messages file
 * @property classInCar Automatically generated from updating a messages file
 * @property classMusic Automatically generated from updating a messages file
 * @property inputLevel Automatically generated from updating a messages file
 */
@Serializable
data class IntervalLoggingAmbientClassification(
    val classSpeechInQuiet: Short,
    val classQuiet: Short,
    val classSpeechInNoise: Short,
    val classNoise: Short,
    val classReverberantSpeech: Short,
    val classInCar: Short,
    val classMusic: Short,
    val inputLevel: Short,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_classSpeechInQuiet)
        stream.serialize(_classQuiet)
        stream.serialize(_classSpeechInNoise)
        stream.serialize(_classNoise)
        stream.serialize(_classReverberantSpeech)
        stream.serialize(_classInCar)
        stream.serialize(_classMusic)
        stream.serialize(_inputLevel)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 8

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingAmbientClassification {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val classSpeechInQuiet = UInt8.deserializeFrom(stream).get()
            val classQuiet = UInt8.deserializeFrom(stream).get()
            val classSpeechInNoise = UInt8.deserializeFrom(stream).get()
            val classNoise = UInt8.deserializeFrom(stream).get()
            val classReverberantSpeech = UInt8.deserializeFrom(stream).get()
            val classInCar = UInt8.deserializeFrom(stream).get()
            val classMusic = UInt8.deserializeFrom(stream).get()
            val inputLevel = UInt8.deserializeFrom(stream).get()
            return IntervalLoggingAmbientClassification(
                classSpeechInQuiet = classSpeechInQuiet,
                classQuiet = classQuiet,
                classSpeechInNoise = classSpeechInNoise,
                classNoise = classNoise,
                classReverberantSpeech = classReverberantSpeech,
                classInCar = classInCar,
                classMusic = classMusic,
                inputLevel = inputLevel,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingAmbientClassification> {
            val returnValue = ArrayList<IntervalLoggingAmbientClassification>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _classSpeechInQuiet: UInt8 = UInt8(classSpeechInQuiet)
    @Transient
    private val _classQuiet: UInt8 = UInt8(classQuiet)
    @Transient
    private val _classSpeechInNoise: UInt8 = UInt8(classSpeechInNoise)
    @Transient
    private val _classNoise: UInt8 = UInt8(classNoise)
    @Transient
    private val _classReverberantSpeech: UInt8 = UInt8(classReverberantSpeech)
    @Transient
    private val _classInCar: UInt8 = UInt8(classInCar)
    @Transient
    private val _classMusic: UInt8 = UInt8(classMusic)
    @Transient
    private val _inputLevel: UInt8 = UInt8(inputLevel)
}
