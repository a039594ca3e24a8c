/*
 * Tests drive a PresenceManager against a local ConfigurationBackend that has opened only room-7,
 * and record every room status the manager's listener reports. Each test calls enterRoom, polls
 * until two statuses have arrived, and then checks their order, payload or error. The listener is
 * added before start, so the manager has it from the first status it reports. The list is a
 * CopyOnWriteArrayList so the test thread can read it safely while statuses are added from
 * wherever the manager calls back.
 */
package com.galvemex.remotesupport.manager.liveswitch.presence

import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus.PresenceRoomState.ENTERED
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus.PresenceRoomState.LEFT
import com.galvemex.remotesupport.common.logging.LogAll
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationManager
import com.galvemex.remotesupport.manager.liveswitch.configuration.ConfigurationResponse
import com.galvemex.remotesupport.manager.liveswitch.fitting.FittingApp
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReporter
import com.galvemex.remotesupport.manager.liveswitch.report.FittingSessionReportingFacility
import com.galvemex.remotesupport.manager.presence.PresenceListener
import com.galvemex.remotesupport.standin.ConfigurationBackend
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

// The LiveSwitch stack: entering the session's room fetches its configuration from the backend
@RunWith(RobolectricTestRunner::class)
class PresenceManagerTest {
    /**
     * Only room-7 is opened, with these two parameters, so room-9 in the second test has no room.
     * The key matches the BACKEND_API_KEY passed to start below.
     */
    private val backend = ConfigurationBackend("key-1").apply {
        openRoom("room-7", mapOf("CHANNEL_ID" to "ch-7", "ICE_SERVERS" to arrayOf("turn:127.0.0.1:3478")))
    }
    private val rooms = CopyOnWriteArrayList<PresenceRoomStatus>()
    private val facility = object : FittingSessionReportingFacility {
        override fun logParticipantEventStarted(participant: String) = Unit

        override fun logParticipantEventStopped(participant: String) = Unit
    }
    private val fittingApp = object : FittingApp {
        override fun sendMessage(message: String) = Unit
    }
    private val presence = PresenceManager(
        LogAll(), FittingSessionReporter(facility, LogAll()), fittingApp, ConfigurationManager(),
        RuntimeEnvironment.getApplication().contentResolver,
    ).apply {
        addListener(object : PresenceListener {
            override fun didChangeState(status: GeneralStatus) = Unit

            override fun didChangeRoomState(status: PresenceRoomStatus) {
                rooms += status
            }
        })
        start(mapOf("ESOL_SIGNALING_URL" to backend.url, "BACKEND_API_KEY" to "key-1", "USER_AGENT" to "app/1"), "token-1")
    }

    /**
     * Polls every 10 ms for up to 10 s; on timeout, check throws IllegalStateException with the
     * statuses collected so far.
     */
    private fun waitForRooms(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (rooms.size < count) {
            check(System.currentTimeMillis() < end) { "timed out; rooms $rooms" }
            Thread.sleep(10)
        }
    }

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend and manager,
     * and this closes that backend.
     */
    @After
    fun tearDown() = backend.close()

    @Test
    fun enteringTheRoomBringsItsConfiguration() {
        presence.enterRoom("room-7")
        waitForRooms(2)
        // The first status is the local entry (isRemote false); the second is the remote one,
        // which carries the configuration.
        assertEquals(listOf(false to ENTERED, true to ENTERED), rooms.map { it.isRemote to it.presenceRoomState })
        val parameters = (rooms[1].payload as ConfigurationResponse).parameters
        assertEquals("ch-7", parameters["CHANNEL_ID"])
        assertArrayEquals(arrayOf("turn:127.0.0.1:3478"), parameters["ICE_SERVERS"] as Array<*>)
    }

    @Test
    fun aRoomNobodyOpenedIsLeftWithTheBackendsAnswerAndTheRoomIdHidden() {
        presence.enterRoom("room-9")
        waitForRooms(2)
        assertEquals(LEFT, rooms[1].presenceRoomState)
        // The backend's 404 reaches the error message with the room id replaced by ***, so
        // "room-9" does not appear in it.
        assertEquals("roomId: ***, code: 404, message: room not found", rooms[1].error.errorMsg)
    }
}
