/*
 * Builds the asynchronous remote support service by hand over a NativeConnectionService to the
 * session's paired device. It checks that the service refuses a fitting while not running and
 * reaches RUNNING after start. The parts share one IO scope on a SupervisorJob and a main-looper
 * Handler, so callbacks on that looper only run while runUntil idles it. tearDown cancels the
 * scope and closes the session. The RequiredInterface grants no consents, and reading its token
 * configuration, user agent or auth token throws.
 */
package com.galvemex.mobilesdk.services.asyncremotesupport

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.lds.LdsManager
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.DefaultInfoRepository
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.requiredinterface.internal.InfoRepositoryForwardCompatibilityDecorator
import com.galvemex.mobilesdk.services.asyncremotesupport.internal.LdsAsynchronousRemoteSupportServiceImpl
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.ClientIdProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionService
import com.galvemex.mobilesdk.services.common.internal.devicestorage.DeviceStorageWrapper
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The asynchronous remote support service over a connection to the paired stand-in hearing device. */
@RunWith(RobolectricTestRunner::class)
class AsynchronousRemoteSupportServiceTest {
    private val session = MobileCoreSession().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The paired device is bound to the same main-looper handler that the connection and the
     * service use below.
     */
    private val paired = session.pairedDevice().toPairedDevice(handler)
    private val service: LdsAsynchronousRemoteSupportServiceImpl

    init {
        // LdsManager is reached through its type rather than an instance, so the check configures
        // it only when no earlier test instance has done so.
        if (!LdsManager.configured) {
            LdsManager.configure(
                session.context,
                InfoRepositoryForwardCompatibilityDecorator(DefaultInfoRepository(session.context)),
                object : DeviceStorageWrapper {
                    // A fixed flow that reports exactly one paired device, the session's.
                    override val pairedDevices = MutableStateFlow(setOf(paired))
                },
            )
        }
        // The client id comes from the sdk-test preferences; the null leaves the manager without a
        // connection analytics tracker.
        val manager = NativeConnectionManager(
            ClientIdProvider(session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)).clientId, scope, null,
        )
        val connection = NativeConnectionService(
            session.context, setOf(paired), "AsynchronousRemoteSupport", manager, handler, DeviceCombinationValidatorImpl(), null, scope,
        )
        service = LdsAsynchronousRemoteSupportServiceImpl(setOf(paired), requiredInterfaceOf(session.context, handler), connection)
    }

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    @Test
    fun `a fitting is refused until the service runs, and the service runs once the device is connected`() {
        var refused: AsyncResult<Unit, SMError>? = null
        // Sent before start, so the service is not running and answers InvalidState through the
        // callback.
        service.applyFitting(FittingInfos(emptyList(), emptyList())) { refused = it }
        runUntil { refused != null }
        assertTrue(((refused as AsyncResult.Failure).error as SMError.InvalidRequest).reason is InvalidRequestReason.InvalidState)

        service.start({}, {})
        runUntil { service.serviceState.value == ServiceState.RUNNING }

        // runUntil returns quietly at its deadline, so this assertion is what fails if RUNNING was
        // never reached.
        assertEquals(ServiceState.RUNNING, service.serviceState.value)
    }

    /**
     * Same shape as offlineRequiredInterface, but with the test's handler passed in.
     */
    private fun requiredInterfaceOf(context: Context, handler: Handler) = RequiredInterface(
        context = context,
        handler = handler,
        fittingStateClientConfiguration = object : FittingStateClientConfiguration {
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
            override val userAgent get() = error("not used")
            override val authToken get() = error("not used")
        },
    )

    /**
     * Advances the main looper in 20 ms steps until the condition holds or 20 s of wall time pass,
     * while the IO work runs on its own threads.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
