/*
 * Converts one record of 29 voice-detection usage counters to and from a fixed-size binary form.
 * Each Long property has a matching transient UInt32 wrapper that is built when the object is
 * constructed. serialize writes those wrappers one after another into a StreamSerializableStream
 * in the chosen byte order. The companion's deserializeFrom reads the same 29 values back in the
 * same order to rebuild the record, and deserializeArrayFrom repeats that decoding over a buffer
 * holding several records back to back. The declaration order of the properties is the wire order,
 * so both directions must be changed together.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The 29 constructor properties are the only state that kotlinx.serialization encodes, and the
 * only values the data class uses for equals, hashCode, copy and toString; the underscored
 * wrappers are left out of both. The counters are Long, which can hold every unsigned 32-bit
 * value; what happens to a value outside that range is decided by UInt32, not here.
 */
@Serializable
public data class UsageLoggingGhostAutomatVoiceDetectionV2(
	val conversationOneOnOneOwnVoice: Long,
	val conversationOneOnOneOtherVoice: Long,
	val conversationOneOnOneNoVoice: Long,
	val conversationSmallGroupOwnVoice: Long,
	val conversationSmallGroupOtherVoice: Long,
	val conversationSmallGroupNoVoice: Long,
	val conversationLargeGroupOwnVoice: Long,
	val conversationLargeGroupOtherVoice: Long,
	val conversationLargeGroupNoVoice: Long,
	val conversationNoiseOwnVoice: Long,
	val conversationNoiseOtherVoice: Long,
	val conversationNoiseNoVoice: Long,
	val noiseOwnVoice: Long,
	val noiseOtherVoice: Long,
	val noiseNoVoice: Long,
	val musicOwnVoice: Long,
	val musicOtherVoice: Long,
	val musicNoVoice: Long,
	val quietOwnVoice: Long,
	val quietOtherVoice: Long,
	val quietNoVoice: Long,
	val autoStereoZoomOwnVoice: Long,
	val autoStereoZoomOtherVoice: Long,
	val autoStereoZoomNoVoice: Long,
	val speechInLoudNoiseDnnNrOwnVoice: Long,
	val speechInLoudNoiseDnnNrOtherVoice: Long,
	val speechInLoudNoiseDnnNrNoVoice: Long,
	val algorithmOutputInvalid: Long,
	val algorithmDisabled: Long
) : StructureType {

    // Unsigned 32-bit wire representations of the counters, used for binary serialization
    @Transient
    private val _conversationOneOnOneOwnVoice: UInt32 = UInt32(conversationOneOnOneOwnVoice)
    /**
     * Each wrapper is computed from its property when an instance is built, so copy with a changed
     * counter gets a freshly computed wrapper for it.
     */
    @Transient
    private val _conversationOneOnOneOtherVoice: UInt32 = UInt32(conversationOneOnOneOtherVoice)
    @Transient
    private val _conversationOneOnOneNoVoice: UInt32 = UInt32(conversationOneOnOneNoVoice)
    @Transient
    private val _conversationSmallGroupOwnVoice: UInt32 = UInt32(conversationSmallGroupOwnVoice)
    @Transient
    private val _conversationSmallGroupOtherVoice: UInt32 = UInt32(conversationSmallGroupOtherVoice)
    @Transient
    private val _conversationSmallGroupNoVoice: UInt32 = UInt32(conversationSmallGroupNoVoice)
    @Transient
    private val _conversationLargeGroupOwnVoice: UInt32 = UInt32(conversationLargeGroupOwnVoice)
    @Transient
    private val _conversationLargeGroupOtherVoice: UInt32 = UInt32(conversationLargeGroupOtherVoice)
    @Transient
    private val _conversationLargeGroupNoVoice: UInt32 = UInt32(conversationLargeGroupNoVoice)
    @Transient
    private val _conversationNoiseOwnVoice: UInt32 = UInt32(conversationNoiseOwnVoice)
    @Transient
    private val _conversationNoiseOtherVoice: UInt32 = UInt32(conversationNoiseOtherVoice)
    @Transient
    private val _conversationNoiseNoVoice: UInt32 = UInt32(conversationNoiseNoVoice)
    @Transient
    private val _noiseOwnVoice: UInt32 = UInt32(noiseOwnVoice)
    @Transient
    private val _noiseOtherVoice: UInt32 = UInt32(noiseOtherVoice)
    @Transient
    private val _noiseNoVoice: UInt32 = UInt32(noiseNoVoice)
    @Transient
    private val _musicOwnVoice: UInt32 = UInt32(musicOwnVoice)
    @Transient
    private val _musicOtherVoice: UInt32 = UInt32(musicOtherVoice)
    @Transient
    private val _musicNoVoice: UInt32 = UInt32(musicNoVoice)
    @Transient
    private val _quietOwnVoice: UInt32 = UInt32(quietOwnVoice)
    @Transient
    private val _quietOtherVoice: UInt32 = UInt32(quietOtherVoice)
    @Transient
    private val _quietNoVoice: UInt32 = UInt32(quietNoVoice)
    @Transient
    private val _autoStereoZoomOwnVoice: UInt32 = UInt32(autoStereoZoomOwnVoice)
    @Transient
    private val _autoStereoZoomOtherVoice: UInt32 = UInt32(autoStereoZoomOtherVoice)
    @Transient
    private val _autoStereoZoomNoVoice: UInt32 = UInt32(autoStereoZoomNoVoice)
    @Transient
    private val _speechInLoudNoiseDnnNrOwnVoice: UInt32 = UInt32(speechInLoudNoiseDnnNrOwnVoice)
    @Transient
    private val _speechInLoudNoiseDnnNrOtherVoice: UInt32 = UInt32(speechInLoudNoiseDnnNrOtherVoice)
    @Transient
    private val _speechInLoudNoiseDnnNrNoVoice: UInt32 = UInt32(speechInLoudNoiseDnnNrNoVoice)
    /**
     * These last two wrappers are written after all the per-scene triples, so they occupy the
     * final 8 bytes of the record.
     */
    @Transient
    private val _algorithmOutputInvalid: UInt32 = UInt32(algorithmOutputInvalid)
    @Transient
    private val _algorithmDisabled: UInt32 = UInt32(algorithmDisabled)

    /**
     * Writes the wrappers in declaration order: 29 values of 4 bytes each, 29 × 4 = 116 bytes,
     * which is SERIALIZED_BYTE_COUNT. Unlike the decoders, this method has no default byteOrder,
     * so the caller must choose one and should decode with the same one.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> { 
        // A new stream is made on every call, so repeated serialize calls do not share buffered
        // bytes.
        val byteArrayHelper =  StreamSerializableStream(byteOrder = byteOrder)
        byteArrayHelper.serialize(_conversationOneOnOneOwnVoice)
        byteArrayHelper.serialize(_conversationOneOnOneOtherVoice)
        byteArrayHelper.serialize(_conversationOneOnOneNoVoice)
        byteArrayHelper.serialize(_conversationSmallGroupOwnVoice)
        byteArrayHelper.serialize(_conversationSmallGroupOtherVoice)
        byteArrayHelper.serialize(_conversationSmallGroupNoVoice)
        byteArrayHelper.serialize(_conversationLargeGroupOwnVoice)
        byteArrayHelper.serialize(_conversationLargeGroupOtherVoice)
        byteArrayHelper.serialize(_conversationLargeGroupNoVoice)
        byteArrayHelper.serialize(_conversationNoiseOwnVoice)
        byteArrayHelper.serialize(_conversationNoiseOtherVoice)
        byteArrayHelper.serialize(_conversationNoiseNoVoice)
        byteArrayHelper.serialize(_noiseOwnVoice)
        byteArrayHelper.serialize(_noiseOtherVoice)
        byteArrayHelper.serialize(_noiseNoVoice)
        byteArrayHelper.serialize(_musicOwnVoice)
        byteArrayHelper.serialize(_musicOtherVoice)
        byteArrayHelper.serialize(_musicNoVoice)
        byteArrayHelper.serialize(_quietOwnVoice)
        byteArrayHelper.serialize(_quietOtherVoice)
        byteArrayHelper.serialize(_quietNoVoice)
        byteArrayHelper.serialize(_autoStereoZoomOwnVoice)
        byteArrayHelper.serialize(_autoStereoZoomOtherVoice)
        byteArrayHelper.serialize(_autoStereoZoomNoVoice)
        byteArrayHelper.serialize(_speechInLoudNoiseDnnNrOwnVoice)
        byteArrayHelper.serialize(_speechInLoudNoiseDnnNrOtherVoice)
        byteArrayHelper.serialize(_speechInLoudNoiseDnnNrNoVoice)
        byteArrayHelper.serialize(_algorithmOutputInvalid)
        byteArrayHelper.serialize(_algorithmDisabled)
        // Returns everything written to this call's stream, which is the whole encoded record.
        return byteArrayHelper.getBytes()
    }

    /**
     * The decoders work from raw bytes rather than from an instance, so they live on the
     * companion.
     */
    public companion object {
    
        /**
         * 29 counters × 4 bytes per UInt32 = 116. deserializeArrayFrom uses this value as the
         * stride between records, so it must change whenever a field is added or removed.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 116

        /**
         * Reads the counters from the start of bytes in the order serialize writes them. The byte
         * order defaults to LITTLE_ENDIAN; decoding with a different order from the one used to
         * write swaps each value, so a 1 written little-endian as 01 00 00 00 reads back
         * big-endian as 16777216.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomatVoiceDetectionV2 {
            val byteArrayHelper =  StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Kotlin evaluates arguments in the order they appear at the call site, so each
            // UInt32.deserializeFrom call reads the next value from the shared stream. The names
            // only label the values; reordering these lines would move data into the wrong fields.
            return UsageLoggingGhostAutomatVoiceDetectionV2(
            	conversationOneOnOneOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationOneOnOneOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationOneOnOneNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationSmallGroupOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationSmallGroupOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationSmallGroupNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationLargeGroupOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationLargeGroupOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationLargeGroupNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationNoiseOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationNoiseOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	conversationNoiseNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	noiseOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	noiseOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	noiseNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	musicOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	musicOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	musicNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	quietOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	quietOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	quietNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	autoStereoZoomOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	autoStereoZoomOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	autoStereoZoomNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	speechInLoudNoiseDnnNrOwnVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	speechInLoudNoiseDnnNrOtherVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	speechInLoudNoiseDnnNrNoVoice = UInt32.deserializeFrom(byteArrayHelper).get(),
            	algorithmOutputInvalid = UInt32.deserializeFrom(byteArrayHelper).get(),
            	algorithmDisabled = UInt32.deserializeFrom(byteArrayHelper).get(),
            ) 
        }

        /**
         * Decodes count consecutive records from one buffer, each SERIALIZED_BYTE_COUNT bytes
         * long, in buffer order; for example, a count of 3 covers the first 348 bytes. A count of
         * zero or less runs the loop no times and yields an empty array.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<UsageLoggingGhostAutomatVoiceDetectionV2> {
            val result = mutableListOf<UsageLoggingGhostAutomatVoiceDetectionV2>()

            // One stream serves every iteration. Each record comes from the block this stream
            // returns for SERIALIZED_BYTE_COUNT bytes, and deserializeFrom then decodes that block
            // with its own stream.
            val byteArrayHelper = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            for (i in 0 until count) {
                // byteOrder is passed through so each record is read in the order the caller asked
                // for, rather than deserializeFrom's LITTLE_ENDIAN default.
                result.add(deserializeFrom(byteArrayHelper.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            // The list is turned into an array to match the return type; its length equals count
            // when every record decodes.
            return result.toTypedArray()
        }
    }
}
