package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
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
data class LiveStreamingUsageV2(
    val mediaStreamer: Long,
    val bleAudioBroadcast: Long,
    val btA2dp: Long,
    val btHfpPhone: Long,
    val btHfpVoiceAssistant: Long,
    val rogerSchool: Long,
    val rogerAdult: Long,
    val airstreamMic: Long,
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
        const val SERIALIZED_BYTE_COUNT = 32

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): LiveStreamingUsageV2 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val mediaStreamer = UInt32.deserializeFrom(stream).get()
            val bleAudioBroadcast = UInt32.deserializeFrom(stream).get()
            val btA2dp = UInt32.deserializeFrom(stream).get()
            val btHfpPhone = UInt32.deserializeFrom(stream).get()
            val btHfpVoiceAssistant = UInt32.deserializeFrom(stream).get()
            val rogerSchool = UInt32.deserializeFrom(stream).get()
            val rogerAdult = UInt32.deserializeFrom(stream).get()
            val airstreamMic = UInt32.deserializeFrom(stream).get()
            return LiveStreamingUsageV2(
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
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<LiveStreamingUsageV2> {
            val returnValue = ArrayList<LiveStreamingUsageV2>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _mediaStreamer: UInt32 = UInt32(mediaStreamer)
    @Transient
    private val _bleAudioBroadcast: UInt32 = UInt32(bleAudioBroadcast)
    @Transient
    private val _btA2dp: UInt32 = UInt32(btA2dp)
    @Transient
    private val _btHfpPhone: UInt32 = UInt32(btHfpPhone)
    @Transient
    private val _btHfpVoiceAssistant: UInt32 = UInt32(btHfpVoiceAssistant)
    @Transient
    private val _rogerSchool: UInt32 = UInt32(rogerSchool)
    @Transient
    private val _rogerAdult: UInt32 = UInt32(rogerAdult)
    @Transient
    private val _airstreamMic: UInt32 = UInt32(airstreamMic)
}
