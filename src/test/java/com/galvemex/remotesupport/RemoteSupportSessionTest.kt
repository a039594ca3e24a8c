/*
 * Runs a whole remote-support session against a local signalling server. Presence signs in first
 * and leaves its connected client in WebSyncClientHolder, and the conference then uses that client
 * to meet the care professional in the session channel. The fitting manager then serves that
 * professional's data to device handle 1, and the professional's hang-up ends the conference and
 * closes the fitting channel. Statuses and device data are collected from listener threads and
 * awaited by polling or by a blocking queue. A second case shows the conference stopping when no
 * signed-in client is held.
 */
package com.galvemex.remotesupport

import android.view.View
import android.widget.FrameLayout
import com.galvemex.mobileapps.fittingchannel.MobileAppException
import com.galvemex.remotesupport.common.dto.FittingStatus
import com.galvemex.remotesupport.common.dto.FittingStatus.FittingEntity.SERVER_TRANSPORT
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STARTED
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STARTING
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STOPPED
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState.STOPPING
import com.galvemex.remotesupport.manager.conference.ConferenceListener
import com.galvemex.remotesupport.manager.ds.conference.ConferenceManagerDS
import com.galvemex.remotesupport.manager.ds.fitting.FittingManagerDS
import com.galvemex.remotesupport.manager.ds.presence.PresenceManagerDS
import com.galvemex.remotesupport.manager.ds.presence.PresenceResponse
import com.galvemex.remotesupport.manager.ds.shared.WebSyncClientHolder
import com.galvemex.remotesupport.manager.fitting.FittingServerListener
import com.galvemex.remotesupport.standin.CareProfessional
import com.galvemex.remotesupport.standin.SignallingServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

// A live remote-support session: the conference meets the care professional on the signalling
// server stand-in and the fitting software reaches the hearing devices through the fitting channel
@RunWith(RobolectricTestRunner::class)
class RemoteSupportSessionTest {
    private val server = SignallingServer()
    private val context = RuntimeEnvironment.getApplication()
    private val conferenceStates = CopyOnWriteArrayList<GeneralStatus>()
    private val fittingStates = CopyOnWriteArrayList<FittingStatus>()
    /**
     * A blocking queue lets the test wait for device data with a timeout rather than polling.
     */
    private val deviceData = LinkedBlockingQueue<Pair<Int, ByteArray>>()
    /**
     * The session id prefix joins with the id "42" into the channel "/session/42" that the care
     * professional uses.
     */
    private val parameters = mapOf<String, Any>(
        "ESOL_SIGNALING_URL" to server.url(),
        "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "app-1",
        "ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX" to "rid",
        "ESOL_SIGNALING_RID_SESSION_ID_PREFIX" to "/session/",
    )
    /**
     * The payload carries the session id and one ICE server. Both the conference and the fitting
     * server receive it.
     */
    private val payload = PresenceResponse.fromString("""{"sessionId":"s-1","iceServers":[{"url":"turn:127.0.0.1:3478"}]}""")
    private val conference = ConferenceManagerDS(context).apply {
        // Only state changes are recorded. Mute callbacks are ignored.
        addListener(object : ConferenceListener {
            override fun didChangeState(status: GeneralStatus, stoppedReason: GeneralStatus.StoppedReason) {
                conferenceStates += status
            }

            override fun didMuteAudio(muted: Boolean) = Unit

            override fun didMuteVideo(muted: Boolean, view: View?) = Unit
        })
    }

    /**
     * Polls every 10 ms for up to 10 seconds. The timeout message lists the conference and fitting
     * states seen so far.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; conference $conferenceStates, fitting $fittingStates" }
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun theCareProfessionalJoinsAndTheFittingSoftwareReachesTheDevice() {
        val presence = PresenceManagerDS()
        presence.start(parameters, "token-1")
        // The conference needs the client that presence stores here, so it may only start once
        // that client is connected.
        waitFor("presence") { WebSyncClientHolder.getClient()?.isConnected == true }
        conference.start(parameters, payload, "", "42", FrameLayout(context), false, false)
        val professional = CareProfessional(server, "/session/42")
        // Both ends must be ready: the conference reports STARTED and the professional is
        // connected.
        waitFor("conference") { conferenceStates.lastOrNull()?.state == STARTED && professional.isConnected }

        val fitting = FittingManagerDS()
        fitting.addServerListener(object : FittingServerListener {
            override fun didChangeState(status: FittingStatus) {
                fittingStates += status
            }

            override fun didReceiveData(deviceHandle: Int, data: ByteArray) {
                deviceData += deviceHandle to data
            }

            override fun rebootHd(deviceHandle: Int) = Unit

            // The fitting server offers exactly one device, handle 1, which the professional
            // addresses below.
            override fun deviceHandles() = listOf(1)
        })
        fitting.startServer(parameters, "", payload, "42")
        // Only a STARTED status from the server transport shows the fitting channel is ready for
        // negotiation.
        waitFor("fitting server") { fittingStates.any { it.fittingEntity == SERVER_TRANSPORT && it.fittingEntityState == STARTED } }

        // The fitting software must offer the notification and from-HI services to be served.
        assertThrows(MobileAppException::class.java) { professional.negotiateServices(listOf("FHI")) }
        // With both required services offered, the negotiation answers with these four services in
        // this order.
        assertEquals(listOf("CA", "CO", "THI", "RB"), professional.negotiateServices(listOf("NO", "FHI")))
        professional.sendDataToDevice(1, byteArrayOf(0x0A, 0x0B))
        // poll returns null after 10 seconds without data, and the !! then fails the test.
        val (handle, data) = deviceData.poll(10, TimeUnit.SECONDS)!!
        assertEquals(1, handle)
        // The bytes reach the listener unchanged, under the handle the professional used.
        assertArrayEquals(byteArrayOf(0x0A, 0x0B), data)

        // The care professional hangs up: the conference leaves and the fitting channel closes.
        professional.leave()
        waitFor("stopped") { conferenceStates.last().state == STOPPED }
        // STARTED may be told once for each connection event that finds the connection up.
        assertEquals(listOf(STARTING, STARTED, STOPPED), conferenceStates.map { it.state }.distinct())
        // The fitting channel closes on its own after the hang-up, without a call to stop it.
        waitFor("channel closed") { fittingStates.last().fittingEntityState == STOPPED }
        presence.stop()
        // Stopping presence clears the shared client holder.
        waitFor("signed out") { WebSyncClientHolder.getClient() == null }
    }

    @Test
    fun withoutASignedInClientTheJoinFailsAndTheConferenceStops() {
        // Clears any client that another test may have left in the shared holder.
        WebSyncClientHolder.setClient(null)
        conference.start(parameters, payload, "", "42", FrameLayout(context), false, false)
        waitFor("stopped") { conferenceStates.lastOrNull()?.state == STOPPED }
        // The failed join skips STARTED and goes straight from STARTING to STOPPING.
        assertEquals(listOf(STARTING, STOPPING, STOPPED), conferenceStates.map { it.state })
        assertEquals("signalling client not connected", conferenceStates[1].error.errorMsg)
    }
}
