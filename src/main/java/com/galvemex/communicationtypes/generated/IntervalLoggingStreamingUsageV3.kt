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
 * @property mediaStreamer Automatically generated from updating a messages file
 * @property bleAudioBroadcast Automatically generated from updating a messages file
 * @property btA2dp Automatically generated from updating a messages file
 * @property btHfpPhone Automatically generated from updating a messages file
 * @property btHfpVoiceAssistant Automatically generated from updating a messages file
 * @property rogerSchool Automatically generated from updating a messages file
 * @property rogerAdult Automatically generated from updating a messages file
 * @property airstreamMic Automatically generated from updating a messages file
 */
@Serializable
data class IntervalLoggingStreamingUsageV3(
    val mediaStreamer: Int,
    val bleAudioBroadcast: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistant: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_mediaStreamer)
        stream.serialize(_bleAudioBroadcast)
        stream.serialize(_btA2dp)
        stream.serialize(_btHfpPhone)
        stream.serialize(_btHfpVoiceAssistant)
        stream.serialize(_rogerSchool)
        stream.serialize(_rogerAdult)
        stream.serialize(_airstreamMic)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 16

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): IntervalLoggingStreamingUsageV3 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val mediaStreamer = UInt16.deserializeFrom(stream).get()
            val bleAudioBroadcast = UInt16.deserializeFrom(stream).get()
            val btA2dp = UInt16.deserializeFrom(stream).get()
            val btHfpPhone = UInt16.deserializeFrom(stream).get()
            val btHfpVoiceAssistant = UInt16.deserializeFrom(stream).get()
            val rogerSchool = UInt16.deserializeFrom(stream).get()
            val rogerAdult = UInt16.deserializeFrom(stream).get()
            val airstreamMic = UInt16.deserializeFrom(stream).get()
            return IntervalLoggingStreamingUsageV3(
                mediaStreamer = mediaStreamer,
                bleAudioBroadcast = bleAudioBroadcast,
                btA2dp = btA2dp,
                btHfpPhone = btHfpPhone,
                btHfpVoiceAssistant = btHfpVoiceAssistant,
                rogerSchool = rogerSchool,
                rogerAdult = rogerAdult,
                airstreamMic = airstreamMic,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<IntervalLoggingStreamingUsageV3> {
            val returnValue = ArrayList<IntervalLoggingStreamingUsageV3>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _mediaStreamer: UInt16 = UInt16(mediaStreamer)
    @Transient
    private val _bleAudioBroadcast: UInt16 = UInt16(bleAudioBroadcast)
    @Transient
    private val _btA2dp: UInt16 = UInt16(btA2dp)
    @Transient
    private val _btHfpPhone: UInt16 = UInt16(btHfpPhone)
    @Transient
    private val _btHfpVoiceAssistant: UInt16 = UInt16(btHfpVoiceAssistant)
    @Transient
    private val _rogerSchool: UInt16 = UInt16(rogerSchool)
    @Transient
    private val _rogerAdult: UInt16 = UInt16(rogerAdult)
    @Transient
    private val _airstreamMic: UInt16 = UInt16(airstreamMic)
}
