/*
 * Checks how groupForDataLakeEvents splits stored connection events into groups and how
 * buildDataLakeFailureReasonDescription joins a group's failure texts.
 */
package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test

/** How stored connection events are grouped into data-lake events, and how a group's failure text is built. */
class ConnectionAnalyticsEventGroupingTest {
    private val device = UUID.randomUUID()
    private val pairing = UUID.randomUUID()
    private val session = UUID.randomUUID()
    private val appState = AnalyticsAppState(1, true, true, true, LocationServicePermission.ALLOWED)

    /**
     * The second is both the event id and its time, so id order and time order agree; every other
     * field stays fixed unless a test overrides reason or ext.
     */
    private fun event(second: Long, status: EventStatus, ext: String? = null, reason: String? = "timeout") = ConnectionAnalyticsEvent(
        second, device, EventType.CONNECT, EventOrigin.SDK, Instant.ofEpochSecond(second), Instant.ofEpochSecond(second),
        status, reason, "Connection failed", ext, null, appState, pairing, session, null,
    )

    @Test
    fun consecutiveAlikeFailuresFormOneGroupAndASuccessEndsIt() {
        val groups = listOf(
            event(4, EventStatus.FAILURE), event(1, EventStatus.FAILURE), event(2, EventStatus.FAILURE),
            event(3, EventStatus.SUCCESS), event(5, EventStatus.FAILURE, reason = "refused"),
        ).groupForDataLakeEvents()
        // After sorting, failures 1 and 2 share a group; success 3 ends it and stands alone; 4
        // starts a new group, and 5 differs in reason from 4, so it cannot join it.
        assertEquals(listOf(listOf(1L, 2L), listOf(3L), listOf(4L), listOf(5L)), groups.map { group -> group.map { it.id } })
    }

    @Test
    fun failureTextKeepsTheLastOfEachDistinctMessageUpToFive() {
        val messages = listOf("gatt error 133 at step one", "gatt error 133 at step two") + (1..6).map { "error number $it" }
        val text = messages.mapIndexed { i, ext -> event(i.toLong(), EventStatus.FAILURE, ext) }.buildDataLakeFailureReasonDescription()
        // Both gatt messages count as one and keep the later text; with error numbers 1 to 4 that
        // makes five entries, so 5 and 6 are dropped.
        assertEquals(
            "Connection failed:gatt error 133 at step two;error number 1;error number 2;error number 3;error number 4",
            text
        )
    }
}
