/*
 * Tests SeqNumbers, built from the oldest and newest sequence numbers of a device's rolling log
 * and the ring buffer's slot count. It turns these into SamReadRequestPointer windows, or into the
 * sequence number a read starts from.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.device.samaccess.SamReadRequestPointer
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the rolling-log sequence numbers of a device turn into reads of its ring buffer. */
class SeqNumbersTest {
    /**
     * 18 mod 10 = 8, so the tail window is slots 8 and 9 (count 2), followed by slots 0 to 2
     * (count 3). That makes 5 entries, 18 through 22.
     */
    @Test
    fun `a log that wrapped around the ring buffer is read in two windows, the tail first`() {
        // Slots 0..9; entries 18..22 sit in slots 8, 9, 0, 1, 2.
        assertEquals(
            listOf(SamReadRequestPointer(offset = 8, count = 2), SamReadRequestPointer(offset = 0, count = 3)),
            SeqNumbers(oldest = 18, newest = 22, count = 10).toArrayContext(),
        )
    }

    @Test
    fun `a read resumes after the last read entry, or at the oldest kept one if that was overwritten`() {
        val seqNumbers = SeqNumbers(oldest = 7, newest = 30, count = 24)
        // 12 is still kept (7 ≤ 12 ≤ 30), so the read resumes at 13.
        assertEquals(13, seqNumbers.getInitialSeqNumber(lastReadSeqNo = 12))
        // 4 is older than the oldest kept entry 7, so it was overwritten and the read starts at 7.
        assertEquals(7, seqNumbers.getInitialSeqNumber(lastReadSeqNo = 4))
        // When nothing has been read yet, SEQ_NO_DEFAULT comes back unchanged.
        assertEquals(SEQ_NO_DEFAULT, SeqNumbers(0, 3, 24).getInitialSeqNumber(SEQ_NO_DEFAULT))
    }

    @Test(expected = IllegalArgumentException::class)
    fun `more entries than the ring buffer holds are refused`() {
        // 0 through 10 is 11 entries, one more than the 10 slots.
        SeqNumbers(oldest = 0, newest = 10, count = 10).toArrayContext()
    }
}
