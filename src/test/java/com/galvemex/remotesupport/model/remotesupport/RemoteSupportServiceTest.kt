/*
 * Builds a RemoteSupportService from the DS presence, conference and fitting managers plus
 * emulated connection and pairing, and points it at a local SignallingServer through
 * Factory.configuration. An observer records each status change together with its error. The tests
 * start the service, play the care professional's side through a websync Client and a
 * CareProfessional, and wait for states by polling. The configuration is set at the top of init,
 * before any model object is built from it.
 */
package com.galvemex.remotesupport.model.remotesupport

import android.widget.FrameLayout
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.manager.ds.conference.ConferenceManagerDS
import com.galvemex.remotesupport.manager.ds.fitting.FittingManagerDS
import com.galvemex.remotesupport.manager.ds.presence.PresenceManagerDS
import com.galvemex.remotesupport.manager.liveswitch.emulator.ConnectionManagerEmulator
import com.galvemex.remotesupport.manager.liveswitch.emulator.PairingManagerEmulator
import com.galvemex.remotesupport.model.authentication.RSAuthentication
import com.galvemex.remotesupport.model.conference.Conference
import com.galvemex.remotesupport.model.connection.Connection
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.model.fitting.Fitting
import com.galvemex.remotesupport.model.fitting.FittingClient
import com.galvemex.remotesupport.model.fitting.FittingMediator
import com.galvemex.remotesupport.model.pairing.Pairing
import com.galvemex.remotesupport.model.presence.Presence
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState.CALLING_HCP
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState.CONFERENCE
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState.LOOKING_FOR_HCP
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState.STARTING
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState.STOPPED
import com.galvemex.remotesupport.model.remotesupport.RemoteSupportState.STOPPING
import com.galvemex.remotesupport.model.room.Room
import com.galvemex.remotesupport.standin.CareProfessional
import com.galvemex.remotesupport.standin.SignallingServer
import fm.websync.Client
import fm.websync.ConnectArgs
import fm.websync.PublishArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

// The remote support session's state machine over the signalling server stand-in: looking for
// the care professional, its call, the accepted conference, and its end
@RunWith(RobolectricTestRunner::class)
class RemoteSupportServiceTest {
    private val server = SignallingServer()
    private val context = RuntimeEnvironment.getApplication()
    private val changes = mutableListOf<Pair<RemoteSupportStatus, RemoteSupportError?>>()
    private val service: RemoteSupportService

    init {
        // setParameter takes the value first and the key second. The channel prefix "rid" and
        // session prefix "/session/" combine with the id "42" passed to start, giving "/rid/42"
        // and "/session/42" in the tests.
        mapOf(
            "ESOL_SIGNALING_URL" to server.url(),
            "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "app-1",
            "ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX" to "rid",
            "ESOL_SIGNALING_RID_SESSION_ID_PREFIX" to "/session/",
        ).forEach { (key, value) -> Factory.configuration.setParameter(value, key) }
        val authentication = RSAuthentication()
        // One Room and one RSAuthentication are shared by the presence, fitting client,
        // conference, fitting and service, so they all act on the same room.
        val room = Room(Presence(PresenceManagerDS(), authentication, Factory.configuration))
        val fittingManager = FittingManagerDS()
        val connection = Connection(ConnectionManagerEmulator(), Pairing(PairingManagerEmulator(context)))
        val mediator = FittingMediator(connection, FittingClient(fittingManager, room))
        service = RemoteSupportService(authentication, room, Conference(ConferenceManagerDS(context), room, Factory.configuration),
            Fitting(fittingManager, mediator, room))
        service.registerObserver(object : RemoteSupportObserver {
            // Returns true when the initial status is offered; only later changes are recorded.
            override fun initializeRemoteSupportStatus(status: RemoteSupportStatus) = true
            override fun didChangeRemoteSupportStatus(status: RemoteSupportStatus, error: RemoteSupportError?) {
                changes += status to error
            }
            override fun dataOnlyStatus(isDataOnly: Boolean) = Unit
            override fun verificationCodeGenerated(verificationCode: String) = Unit
        })
    }

    /**
     * Each round idles the Robolectric main looper, so work posted to the main thread actually
     * runs. Without that, such callbacks would never fire and the wait would time out after 10 s,
     * reporting the changes recorded so far.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; changes $changes" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun states() = changes.map { it.first.state }

    @After
    fun tearDown() = server.close()

    @Test
    fun theCareProfessionalCallsIsAcceptedAndHangsUp() {
        service.start("token-1", "42")
        // The call is published only after the service has subscribed to its peerinfo channel;
        // otherwise the message could be sent before anyone listens.
        waitFor("room") { server.subscribers("/rid/42/peerinfo") == 1 }
        // This second client acts as the care professional, signing in with the token "hcp".
        val hcp = Client(server.url() + "?access_token=hcp").apply { connect(ConnectArgs()) }
        // A call on the service's channel. Its sessionId and names become the HcpInfo checked
        // below, whose last field is null.
        hcp.publish(PublishArgs("/rid/42", """{"sessionId":"s-1","firstName":"Ada","lastName":"Lee","anonymous":false,""" +
                """"iceServers":[{"url":"turn:127.0.0.1:3478"}]}"""))
        waitFor("call") { states().lastOrNull() == CALLING_HCP }
        assertEquals(RemoteSupportStatus.HcpInfo("Ada", "Lee", "s-1", null), changes.last().first.hcpInfo)

        // Accepting moves the service from CALLING_HCP through STARTING to CONFERENCE.
        service.acceptHcpWithViewAndMedia(FrameLayout(context), false, false)
        val professional = CareProfessional(server, "/session/42")
        // The wait needs both the CONFERENCE state and the professional's connection.
        waitFor("conference") { states().lastOrNull() == CONFERENCE && professional.isConnected }

        professional.leave()
        waitFor("stopped") { states().lastOrNull() == STOPPED }
        // This checks the whole sequence, so any extra or missing state fails the test, not only
        // the final one.
        assertEquals(listOf(LOOKING_FOR_HCP, CALLING_HCP, STARTING, CONFERENCE, STOPPING, STOPPED), states())
        // After stopping, the service has unsubscribed from "/rid/42".
        waitFor("room left") { server.subscribers("/rid/42") == 0 }
    }

    @Test
    fun aRefusedSignInEndsTheSessionWithTheServersReason() {
        // An empty token is refused by the server, so the session never reaches CALLING_HCP.
        service.start("", "42")
        waitFor("stopped") { states().lastOrNull() == STOPPED }
        assertEquals(listOf(LOOKING_FOR_HCP, STOPPING, STOPPED), states())
        // With the states LOOKING_FOR_HCP, STOPPING and STOPPED, index 1 is the STOPPING change,
        // which carries the server's reason.
        assertEquals("access token missing", changes[1].second?.errorMsg)
    }
}
