/*
 * Holds twenty-six Long counters and converts them to and from a fixed-length binary record. The
 * constructor wraps each counter in a UInt32, and serialize writes those wrappers in declared
 * order through a StreamSerializableStream using the caller's byte order. The companion reads the
 * counters back in the same order and rebuilds the data class. It can also split a buffer into
 * consecutive 104-byte records to decode several at once. Reading and writing must use the same
 * field order and the same byte order, or every value after the first mismatch is misread.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The constructor parameters are the public, kotlinx-serializable view of the record, and their
 * order is the wire order used by serialize and deserializeFrom.
 */
@Serializable
data class UsageLoggingGhostAutomatVoiceDetection(val conversationOneOnOneOwnVoice: Long,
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
                             val algorithmOutputInvalid: Long,
                             val algorithmDisabled: Long) : StructureType {
    // Each UInt32 wrapper is built once when the object is created and is marked Transient so
    // kotlinx.serialization ignores it. Only the Long properties appear in kotlinx output, while
    // the binary form uses these wrappers.
    @Transient
    private val _conversationOneOnOneOwnVoice = UInt32(conversationOneOnOneOwnVoice)
    @Transient
    private val _conversationOneOnOneOtherVoice = UInt32(conversationOneOnOneOtherVoice)
    @Transient
    private val _conversationOneOnOneNoVoice = UInt32(conversationOneOnOneNoVoice)
    @Transient
    private val _conversationSmallGroupOwnVoice = UInt32(conversationSmallGroupOwnVoice)
    @Transient
    private val _conversationSmallGroupOtherVoice = UInt32(conversationSmallGroupOtherVoice)
    @Transient
    private val _conversationSmallGroupNoVoice = UInt32(conversationSmallGroupNoVoice)
    @Transient
    private val _conversationLargeGroupOwnVoice = UInt32(conversationLargeGroupOwnVoice)
    @Transient
    private val _conversationLargeGroupOtherVoice = UInt32(conversationLargeGroupOtherVoice)
    @Transient
    private val _conversationLargeGroupNoVoice = UInt32(conversationLargeGroupNoVoice)
    @Transient
    private val _conversationNoiseOwnVoice = UInt32(conversationNoiseOwnVoice)
    @Transient
    private val _conversationNoiseOtherVoice = UInt32(conversationNoiseOtherVoice)
    @Transient
    private val _conversationNoiseNoVoice = UInt32(conversationNoiseNoVoice)
    @Transient
    private val _noiseOwnVoice = UInt32(noiseOwnVoice)
    @Transient
    private val _noiseOtherVoice = UInt32(noiseOtherVoice)
    @Transient
    private val _noiseNoVoice = UInt32(noiseNoVoice)
    @Transient
    private val _musicOwnVoice = UInt32(musicOwnVoice)
    @Transient
    private val _musicOtherVoice = UInt32(musicOtherVoice)
    @Transient
    private val _musicNoVoice = UInt32(musicNoVoice)
    @Transient
    private val _quietOwnVoice = UInt32(quietOwnVoice)
    @Transient
    private val _quietOtherVoice = UInt32(quietOtherVoice)
    @Transient
    private val _quietNoVoice = UInt32(quietNoVoice)
    @Transient
    private val _autoStereoZoomOwnVoice = UInt32(autoStereoZoomOwnVoice)
    @Transient
    private val _autoStereoZoomOtherVoice = UInt32(autoStereoZoomOtherVoice)
    @Transient
    private val _autoStereoZoomNoVoice = UInt32(autoStereoZoomNoVoice)
    // The last two wrappers follow the twenty-four category counters, so they occupy the final
    // eight bytes of the 104-byte record.
    @Transient
    private val _algorithmOutputInvalid = UInt32(algorithmOutputInvalid)
    @Transient
    private val _algorithmDisabled = UInt32(algorithmDisabled)

    // Builds the binary record by pushing all twenty-six wrappers into one stream and returning
    // whatever the stream has accumulated. No default byte order is given here, unlike
    // deserializeFrom, so callers must pass the order the reader will use.
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // A stream created with only a byte order is used for writing, unlike the readers below,
        // which also pass a byte array.
        val os = StreamSerializableStream(byteOrder = byteOrder)
        // The write sequence must match the read sequence in deserializeFrom exactly. Swapping two
        // lines here without swapping them there silently exchanges the two values after a round
        // trip.
        os.serialize(_conversationOneOnOneOwnVoice)
        os.serialize(_conversationOneOnOneOtherVoice)
        os.serialize(_conversationOneOnOneNoVoice)
        os.serialize(_conversationSmallGroupOwnVoice)
        os.serialize(_conversationSmallGroupOtherVoice)
        os.serialize(_conversationSmallGroupNoVoice)
        os.serialize(_conversationLargeGroupOwnVoice)
        os.serialize(_conversationLargeGroupOtherVoice)
        os.serialize(_conversationLargeGroupNoVoice)
        os.serialize(_conversationNoiseOwnVoice)
        os.serialize(_conversationNoiseOtherVoice)
        os.serialize(_conversationNoiseNoVoice)
        os.serialize(_noiseOwnVoice)
        os.serialize(_noiseOtherVoice)
        os.serialize(_noiseNoVoice)
        os.serialize(_musicOwnVoice)
        os.serialize(_musicOtherVoice)
        os.serialize(_musicNoVoice)
        os.serialize(_quietOwnVoice)
        os.serialize(_quietOtherVoice)
        os.serialize(_quietNoVoice)
        os.serialize(_autoStereoZoomOwnVoice)
        os.serialize(_autoStereoZoomOtherVoice)
        os.serialize(_autoStereoZoomNoVoice)
        os.serialize(_algorithmOutputInvalid)
        os.serialize(_algorithmDisabled)
        // With twenty-six four-byte fields, the returned array should be SERIALIZED_BYTE_COUNT
        // bytes long.
        return os.bytes
    }

    companion object {
        /**
         * 104 equals 26 fields times 4 bytes. Adding or removing a field requires changing this
         * value, or deserializeArrayFrom will slice records at the wrong boundaries.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 104

        /**
         * Reads one record from the start of the supplied bytes and defaults to little-endian
         * order. Each UInt32.deserializeFrom call advances the shared stream, so the order of the
         * following lines defines which bytes land in which property.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingGhostAutomatVoiceDetection {
            // This single stream is shared by every read below, and its read position is what
            // moves the decoder from one field to the next.
            val streamInput = StreamSerializableStream(bytes, byteOrder)
            // get() unwraps the UInt32 into the Long that the constructor expects, and the
            // constructor then wraps it again in its own UInt32.
            val conversationOneOnOneOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationOneOnOneOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationOneOnOneNoVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationSmallGroupOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationSmallGroupOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationSmallGroupNoVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationLargeGroupOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationLargeGroupOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationLargeGroupNoVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationNoiseOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationNoiseOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val conversationNoiseNoVoice = UInt32.deserializeFrom(streamInput).get()
            val noiseOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val noiseOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val noiseNoVoice = UInt32.deserializeFrom(streamInput).get()
            val musicOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val musicOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val musicNoVoice = UInt32.deserializeFrom(streamInput).get()
            val quietOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val quietOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val quietNoVoice = UInt32.deserializeFrom(streamInput).get()
            val autoStereoZoomOwnVoice = UInt32.deserializeFrom(streamInput).get()
            val autoStereoZoomOtherVoice = UInt32.deserializeFrom(streamInput).get()
            val autoStereoZoomNoVoice = UInt32.deserializeFrom(streamInput).get()
            val algorithmOutputInvalid = UInt32.deserializeFrom(streamInput).get()
            val algorithmDisabled = UInt32.deserializeFrom(streamInput).get()
            // Arguments are passed positionally, so their order must match the constructor's
            // parameter list. A misplaced name here would compile without error and store values
            // under the wrong counters.
            return UsageLoggingGhostAutomatVoiceDetection(conversationOneOnOneOwnVoice, conversationOneOnOneOtherVoice, conversationOneOnOneNoVoice, conversationSmallGroupOwnVoice, conversationSmallGroupOtherVoice, conversationSmallGroupNoVoice, conversationLargeGroupOwnVoice, conversationLargeGroupOtherVoice, conversationLargeGroupNoVoice, conversationNoiseOwnVoice, conversationNoiseOtherVoice, conversationNoiseNoVoice, noiseOwnVoice, noiseOtherVoice, noiseNoVoice, musicOwnVoice, musicOtherVoice, musicNoVoice, quietOwnVoice, quietOtherVoice, quietNoVoice, autoStereoZoomOwnVoice, autoStereoZoomOtherVoice, autoStereoZoomNoVoice, algorithmOutputInvalid, algorithmDisabled)
        }

        /**
         * Decodes count consecutive records from one buffer. For example, count = 3 consumes bytes
         * 0–103, 104–207 and 208–311, in that order. With count = 0, the loop does not run and an
         * empty array is returned.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<UsageLoggingGhostAutomatVoiceDetection> {
            val elements = ArrayList<UsageLoggingGhostAutomatVoiceDetection>()
            // The outer stream is used only to hand out fixed-size slices. Each slice is then
            // decoded by its own stream inside deserializeFrom.
            val os = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each iteration takes the next SERIALIZED_BYTE_COUNT bytes, so the records must
                // be packed back to back with no padding, and the same byte order is forwarded to
                // every element.
                elements.add(deserializeFrom(os.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            // The list preserves read order, so element i of the result comes from bytes i*104
            // through i*104+103.
            return elements.toTypedArray()
        }

    }
}
