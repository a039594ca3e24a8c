/*
 * Starts the remote support service against a SignallingServer, then plays the other side of the
 * call. A signalling client publishes a join message on the room channel, and a CareProfessional
 * connects on the session channel. The service dispatches on the main looper through the handler,
 * so waitFor idles that looper between checks and fails the test with the name of the awaited step
 * after 10 s. RequiredInterface is built by hand, and the members the service must not touch throw
 * on access.
 */
package com.galvemex.mobilesdk.services.remotesupport

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.ProductName
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.factories.remotesupport.RemoteSupportServiceFactory
import com.galvemex.remotesupport.model.factory.Factory
import com.galvemex.remotesupport.standin.CareProfessional
import com.galvemex.remotesupport.standin.SignallingServer
import fm.websync.Client
import fm.websync.ConnectArgs
import fm.websync.PublishArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

// Remote support through the SDK: the service started with its rendezvous ids takes the care professional's
// call into the view container set beforehand, and stops when the client hangs up
@RunWith(RobolectricTestRunner::class)
class RemoteSupportServiceImplTest {
    /**
     * A signalling server on which every client in the test connects through url(); tearDown
     * closes it.
     */
    private val server = SignallingServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
    }

    /**
     * Unlike the polling helpers in the other tests, this one throws through check once 10 000 ms
     * have passed, naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun theCallIsTakenIntoTheViewContainerAndTheClientHangsUp() {
        val context = RuntimeEnvironment.getApplication()
        val handler = Handler(Looper.getMainLooper())
        val requiredInterface = RequiredInterface(
            context = context, handler = handler,
            fittingStateClientConfiguration = object : FittingStateClientConfiguration {
                // Throws if read, so any use of the token configuration fails the test.
                override val tokenConfiguration get() = error("not used")
                override val totalTimeout = 60.0
                override val singleTimeout = 30.0
                override var pollingInterval = 0.15
                override val fittingStateUrl = ""
            },
            consentProvider = object : ConsentProvider {
                override fun getConsents(): List<Consent> = emptyList()
                override fun registerConsentObserver(observer: ConsentObserver) = Unit
                override fun unregisterConsentObserver(observer: ConsentObserver) = Unit
            },
            networkConfig = object : NetworkConfig {
                override val apiBaseUrl = ""
                override val apiKey = ""
                override val userAgent = UserAgent(ProductName("HearingApp"), "1.0")
                // Reading authToken throws as well.
                override val authToken get() = error("not used")
            },
        )
        // The configuration carries the server URL, a key, a token and two ids, one blank and one
        // "42"; only the room for "42" is waited on below.
        val service = RemoteSupportServiceFactory.create(
            emptySet(), NativeConnectionManager(1u, scope, null), requiredInterface,
            RemoteSupportConfiguration(server.url(), "key-1", "token-1", listOf(" ", "42")), handler.asCoroutineDispatcher(),
        )
        // Signalling parameters go into Factory.configuration before start, with the value as the
        // first argument and the key as the second. The awaited channel /rid/42/peerinfo uses the
        // same "rid" prefix with the id "42".
        mapOf(
            "DSM_PARAM_PRESENCE_INSTANCE_ID_KEY" to "app-1",
            "ESOL_SIGNALING_RID_CHANNEL_NAME_PREFIX" to "rid",
            "ESOL_SIGNALING_RID_SESSION_ID_PREFIX" to "/session/",
        ).forEach { (key, value) -> Factory.configuration.setParameter(value, key) }
        service.setViewContainer(FrameLayout(context), audioMuted = false, videoMuted = false)
        service.start({}, {})
        // One subscriber on the peerinfo channel shows that the service has joined the room.
        waitFor("room") { server.subscribers("/rid/42/peerinfo") == 1 }
        assertEquals(ServiceState.RUNNING, service.serviceState.value)

        // A second client, connecting with an access_token query, publishes the session info on
        // the room channel; these JSON fields are what hcpInfo reports later.
        Client(server.url() + "?access_token=hcp").apply { connect(ConnectArgs()) }
            .publish(PublishArgs("/rid/42", """{"sessionId":"s-1","firstName":"Ada","lastName":"Lee","anonymous":false}"""))
        // The professional joins on the session channel made of the "/session/" prefix and the id
        // 42.
        val professional = CareProfessional(server, "/session/42")
        // Both sides must be up: the conference has started with audio and video, and the
        // professional is connected.
        waitFor("conference") { service.conferenceState.value == ConferenceState.Started(ConferenceType.AUDIO_VIDEO) && professional.isConnected }
        // HcpInfo takes the first name, last name and session id from the published JSON; its
        // fourth value is null here.
        assertEquals(HcpInfo("Ada", "Lee", "s-1", null), service.hcpInfo.value)

        var stopped: AsyncResult<Unit, SMError>? = null
        service.stop { stopped = it }
        waitFor("stopped") { stopped != null }
        assertTrue(stopped is AsyncResult.Success)
        // Once the stop callback arrives, both the conference and the service must already report
        // stopped.
        assertEquals(ConferenceState.Stopped, service.conferenceState.value)
        assertEquals(ServiceState.STOPPED, service.serviceState.value)

        // The same service starts again after a completed stop.
        var restarted: AsyncResult<Unit, SMError>? = null
        // Only this start's callback is recorded; the first start's callbacks were ignored.
        service.start({ restarted = it }, {})
        waitFor("restarted") { restarted != null }
        assertTrue("$restarted", restarted is AsyncResult.Success)
    }
}
