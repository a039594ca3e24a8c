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
 */
@Serializable
data class UsageLoggingGhostAutomat(
    val conversationOneOnOne: Long,
    val conversationSmallGroup: Long,
    val conversationLargeGroup: Long,
    val conversationNoise: Long,
    val noise: Long,
    val music: Long,
    val quiet: Long,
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
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 28

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomat {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val conversationOneOnOne = UInt32.deserializeFrom(stream).get()
            val conversationSmallGroup = UInt32.deserializeFrom(stream).get()
            val conversationLargeGroup = UInt32.deserializeFrom(stream).get()
            val conversationNoise = UInt32.deserializeFrom(stream).get()
            val noise = UInt32.deserializeFrom(stream).get()
            val music = UInt32.deserializeFrom(stream).get()
            val quiet = UInt32.deserializeFrom(stream).get()
            return UsageLoggingGhostAutomat(
                conversationOneOnOne = conversationOneOnOne,
                conversationSmallGroup = conversationSmallGroup,
                conversationLargeGroup = conversationLargeGroup,
                conversationNoise = conversationNoise,
                noise = noise,
                music = music,
                quiet = quiet,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingGhostAutomat> {
            val returnValue = ArrayList<UsageLoggingGhostAutomat>()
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
}
