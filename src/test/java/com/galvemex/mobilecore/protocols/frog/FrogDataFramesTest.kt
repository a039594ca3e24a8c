/*
 * Frames a 50-byte message for an MTU of 23, feeds the frames one by one into FrogResponseBuffer
 * and merges them back. It then checks that a message above the FroG payload size is refused
 * before framing, and that a frame overrunning the announced size is refused by the buffer.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError
import com.galvemex.mobilecore.protocols.errors.FrogResponseUnexpectedSizeError
import com.galvemex.mobilecore.protocols.frog.frames.DataFrame
import com.galvemex.mobilecore.protocols.frog.frames.DataFrame.Companion.splitInDataFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// A FroG message is cut into frames that fit the MTU and put together again from them
@OptIn(ExperimentalUnsignedTypes::class)
class FrogDataFramesTest {

    @Test
    fun messageSplitToTheMtuIsReassembled() {
        val message = UByteArray(50) { it.toUByte() }
        // The 50 message bytes plus the one size byte make 51, cut into 20 + 20 + 11.
        val frames = message.splitInDataFrames(mtu = 23)
        // 3 bytes of each write go to the ATT header; the first frame starts with the message size.
        assertEquals(listOf(20, 20, 11), frames.map { it.size })
        assertEquals(50, frames.first().data.first().toInt())

        val buffer = FrogResponseBuffer()
        frames.forEach {
            // Checked before each add, so the buffer must not call the response complete until the
            // last frame's bytes are in.
            assertFalse(buffer.isResponseComplete)
            assertTrue(buffer.add(it.data).isSuccess)
        }
        assertTrue(buffer.isResponseComplete)
        assertEquals(message.toList(), with(DataFrame) { buffer.frames.merge() }.toList())
    }

    @Test
    fun tooLongMessagesAndFramesAreRejected() {
        try {
            // MTU 247 leaves plenty of room per frame, so the refusal comes from the payload limit
            // and not from the frame size.
            UByteArray(DataFrame.MAX_PAYLOAD_SIZE_V1 + 1).splitInDataFrames(mtu = 247)
            throw AssertionError("a message above the FroG payload size must not be framed")
        } catch (expected: FrogResponsePduTooBigError) {
        }

        val buffer = FrogResponseBuffer()
        // The first byte announces 3 bytes and 1, 2 leave one missing; the next frame brings two
        // more, one too many.
        assertTrue(buffer.add(ubyteArrayOf(3u, 1u, 2u)).isSuccess)
        assertTrue(buffer.add(ubyteArrayOf(3u, 4u)).exceptionOrNull() is FrogResponseUnexpectedSizeError)
    }
}
