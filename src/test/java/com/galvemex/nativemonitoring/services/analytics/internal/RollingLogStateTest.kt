/*
 * Tests how RollingLogState places sequence numbers in a ring of slots and splits a read into
 * requests, and which states it refuses. Each case compares the start slots and counts of the
 * requests, and the number sequenceNumber gives for each start slot.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Which slots of a device's rolling log array are read, and which sequence numbers they hold
class RollingLogStateTest {
    private val table = DeviceObjectId.EVENT_LOG_TABLE

    @Test
    fun `reads start at the stored sequence number, stop at the array end and map back to their numbers`() {
        val state = RollingLogState(oldestSequenceNumber = 8, newestSequenceNumber = 12, arrayCount = 5)

        // With 8 to 12 in 5 slots, number n sits in slot n mod 5, so 9 is in slot 4. The expected
        // requests cover 9–10 and then 11–12, and the first pair is cut at the array end into slot
        // 4 and slot 0.
        val requests = state.translateIntoArrayDeviceObjectRequests(table, storedSequenceNumber = 9, readoutSize = 2)
        assertEquals(listOf(4 to 1, 0 to 1, 1 to 2), requests.map { it.startIndex to it.count })
        assertEquals(listOf(9, 10, 11), requests.map { state.sequenceNumber(it.startIndex) })

        // A stored number older than the oldest starts the read at 8. Numbers 8 to 12 fill slots
        // 3, 4, 0, 1 and 2, which gives two requests split at the array end.
        val overwritten = state.translateIntoArrayDeviceObjectRequests(table, storedSequenceNumber = 3, readoutSize = 10)
        assertEquals(listOf(8, 10), overwritten.map { state.sequenceNumber(it.startIndex) })
        // A stored number past the newest gives no requests, and so does an empty log where both
        // ends are -1.
        assertEquals(emptyList<ArrayDeviceObjectRequest>(), state.translateIntoArrayDeviceObjectRequests(table, 13, 10))
        assertEquals(emptyList<ArrayDeviceObjectRequest>(), RollingLogState(-1, -1, 5).translateIntoArrayDeviceObjectRequests(table, null, 10))
    }

    @Test
    fun `inconsistent log states and slots outside the array are refused`() {
        // These are refused: only one end is set, the oldest is above the newest, or the array has
        // no slots.
        listOf(Triple(3, -1, 5), Triple(-1, 3, 5), Triple(6, 5, 5), Triple(0, 0, 0)).forEach { (oldest, newest, count) ->
            assertThrows(MonitoringError.InvalidArgument::class.java) { RollingLogState(oldest, newest, count) }
        }
        // Slot 5 lies outside slots 0 to 4.
        assertThrows(MonitoringError.InvalidArgument::class.java) { RollingLogState(0, 4, 5).sequenceNumber(5) }
    }
}
