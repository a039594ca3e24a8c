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
 * @property conversationOneOnOne Automatically generated from updating a messages file
 * @property conversationSmallGroup Automatically generated from updating a messages file
 * @property conversationLargeGroup Automatically generated from updating a messages file
 * @property conversationNoise Automatically generated from updating a messages file
 * @property noise Automatically generated from updating a messages file
 * @property music Automatically generated from updating a messages file
 * @property quiet Automatically generated from updating a messages file
 * @property autoStereoZoom Automatically generated from updating a messages file
 * @property speechInLoudNoiseDnnNr Automatically generated from updating a messages file
 */
@Serializable
data class UsageLoggingGhostAutomatV3(
    val conversationOneOnOne: Long,
    val conversationSmallGroup: Long,
    val conversationLargeGroup: Long,
    val conversationNoise: Long,
    val noise: Long,
    val music: Long,
    val quiet: Long,
    val autoStereoZoom: Long,
    val speechInLoudNoiseDnnNr: Long,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_conversationOneOnOne)
        stream.serialize(_conversationSmallGroup)
        stream.serialize(_conversationLargeGroup)
        stream.serialize(_conversationNoise)
        stream.serialize(_noise)
        stream.serialize(_music)
        stream.serialize(_quiet)
        stream.serialize(_autoStereoZoom)
        stream.serialize(_speechInLoudNoiseDnnNr)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 36

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomatV3 {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val conversationOneOnOne = UInt32.deserializeFrom(stream).get()
            val conversationSmallGroup = UInt32.deserializeFrom(stream).get()
            val conversationLargeGroup = UInt32.deserializeFrom(stream).get()
            val conversationNoise = UInt32.deserializeFrom(stream).get()
            val noise = UInt32.deserializeFrom(stream).get()
            val music = UInt32.deserializeFrom(stream).get()
            val quiet = UInt32.deserializeFrom(stream).get()
            val autoStereoZoom = UInt32.deserializeFrom(stream).get()
            val speechInLoudNoiseDnnNr = UInt32.deserializeFrom(stream).get()
            return UsageLoggingGhostAutomatV3(
                conversationOneOnOne = conversationOneOnOne,
                conversationSmallGroup = conversationSmallGroup,
                conversationLargeGroup = conversationLargeGroup,
                conversationNoise = conversationNoise,
                noise = noise,
                music = music,
                quiet = quiet,
                autoStereoZoom = autoStereoZoom,
                speechInLoudNoiseDnnNr = speechInLoudNoiseDnnNr,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingGhostAutomatV3> {
            val returnValue = ArrayList<UsageLoggingGhostAutomatV3>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _conversationOneOnOne: UInt32 = UInt32(conversationOneOnOne)
    @Transient
    private val _conversationSmallGroup: UInt32 = UInt32(conversationSmallGroup)
    @Transient
    private val _conversationLargeGroup: UInt32 = UInt32(conversationLargeGroup)
    @Transient
    private val _conversationNoise: UInt32 = UInt32(conversationNoise)
    @Transient
    private val _noise: UInt32 = UInt32(noise)
    @Transient
    private val _music: UInt32 = UInt32(music)
    @Transient
    private val _quiet: UInt32 = UInt32(quiet)
    @Transient
    private val _autoStereoZoom: UInt32 = UInt32(autoStereoZoom)
    @Transient
    private val _speechInLoudNoiseDnnNr: UInt32 = UInt32(speechInLoudNoiseDnnNr)
}
