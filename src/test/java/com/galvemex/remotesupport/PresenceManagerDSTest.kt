/*
 * Tests the presence manager against a local signalling server, recording every general and room
 * status through one listener. A session starts with a token, enters a room, learns a peer from a
 * message a second client publishes there, and then leaves and stops. A second case checks that an
 * empty token gets the start refused with the server's reason.
 */
package com.galvemex.remotesupport

import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STARTED
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STARTING
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STOPPED
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STOPPING
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus.PresenceRoomState
import com.galvemex.remotesupport.manager.ds.presence.PresenceManagerDS
import com.galvemex.remotesupport.manager.presence.PresenceListener
import com.galvemex.remotesupport.standin.SignallingServer
import fm.websync.Client
import fm.websync.ConnectArgs
import fm.websync.PublishArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

// The presence of a remote-support session on the signalling server stand-in
@RunWith(RobolectricTestRunner::class)
class PresenceManagerDSTest {
    private val server = SignallingServer()
    /**
     * Listener callbacks append while the test thread polls these lists. CopyOnWriteArrayList
     * gives each read a consistent snapshot.
     */
    private val states = CopyOnWriteArrayList<GeneralStatus>()
    private val rooms = CopyOnWriteArrayList<PresenceRoomStatus>()
    private val presence = PresenceManagerDS().apply {
        addListener(object : PresenceListener {
            override fun didChangeState(status: GeneralStatus) {
                states += status
            }

            override fun didChangeRoomState(status: PresenceRoomStatus) {
                rooms += status
            }
        })
    }

    /**
     * The channel prefix "rid" builds room channels such as "/rid/room-7". The instance id names
     * this app to the server.
     */
    private fun parameters() = mapOf<String, Any>(
        "ESOL_SIGNALING_URL" to server.url(),
        "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "app-1",
        "ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX" to "rid",
    )

    /**
     * Polls every 10 ms for up to 10 seconds. On timeout, check throws with the recorded states
     * and rooms so the failure shows how far the session got.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; states $states, rooms $rooms" }
            Thread.sleep(10)
        }
    }

    /**
     * Closes the server after each test so no connection or subscription is left for the next one.
     */
    @After
    fun tearDown() = server.close()

    @Test
    fun sessionPresenceGoesConnectedMeetsTheCareProfessionalAndBack() {
        presence.start(parameters(), "token-1")
        waitFor("started") { states.map { it.state } == listOf(STARTING, STARTED) }

        presence.enterRoom("room-7")
        // Entering the room must subscribe the session to the room's peerinfo channel before a
        // peer publishes, or the announcement would be missed.
        waitFor("subscriptions") { server.subscribers("/rid/room-7/peerinfo") == 1 }
        // The care professional announces itself in the room; the session learns who it is.
        val professional = Client(server.url() + "?access_token=hcp").apply { connect(ConnectArgs()) }
        professional.publish(PublishArgs("/rid/room-7", """{"sessionId":"s-1","firstName":"Ada","lastName":"Lee","anonymous":false}"""))
        // A remote room status is only produced once the published JSON has been read as peer
        // info.
        waitFor("peer") { rooms.any { it.isRemote } }
        val peer = rooms.first { it.isRemote }
        assertEquals(PresenceRoomState.ENTERED, peer.presenceRoomState)
        assertEquals("Ada", peer.info["PRESENCE_INFO_FIRST_NAME"])
        // The session's own room status passes through ENTERING to ENTERED.
        assertEquals(listOf(PresenceRoomState.ENTERING, PresenceRoomState.ENTERED), rooms.filter { !it.isRemote }.map { it.presenceRoomState })

        presence.leaveRoom("room-7")
        presence.stop()
        waitFor("stopped") { states.lastOrNull()?.state == STOPPED }
        // A normal stop reports each of the four states once, in order.
        assertEquals(listOf(STARTING, STARTED, STOPPING, STOPPED), states.map { it.state })
        // Leaving the room removes the session's subscription from the room channel.
        assertEquals(0, server.subscribers("/rid/room-7"))
    }

    @Test
    fun aRefusedConnectionStopsWithTheServersReason() {
        // An empty token makes the server refuse the connection.
        presence.start(parameters(), "")
        waitFor("refusal") { states.size == 2 }
        // The refusal moves the state from STARTING to STOPPING, carrying the server's message.
        // Reaching STOPPED still needs an explicit stop().
        assertEquals(listOf(STARTING, STOPPING), states.map { it.state })
        assertEquals("access token missing", states[1].error.errorMsg)
        presence.stop()
        waitFor("stopped") { states.lastOrNull()?.state == STOPPED }
    }
}
