/*
 * Starts a NativeConnectionService for the session's paired device and follows its state flows.
 * start must report one success, connect the device and raise no error, and stop must leave the
 * link disconnected with reason LOCAL_TERMINATED. A second test clears the core device from the
 * paired device, and start then fails with InvalidRequest. All services share the field-level
 * NativeConnectionManager and IO scope. Results come through callbacks into thread-safe lists,
 * while runUntil idles the main looper so that looper's work can proceed.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidatorImpl
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A device service's connection to the paired stand-in hearing device, opened and closed by the SDK. */
@RunWith(RobolectricTestRunner::class)
class NativeConnectionServiceTest {
    private val session = MobileCoreSession().also { PrivacyLoggerImpl.setLogger(DefaultLogger()) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One manager per test instance, with a client id read through the sdk-test preferences and no
     * analytics tracker.
     */
    private val manager = NativeConnectionManager(
        clientId = ClientIdProvider(session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)).clientId,
        scope = scope,
        connectionAnalyticsTracker = null,
    )

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun service(devices: Set<PairedDevice>) = NativeConnectionService(
        session.context, devices, "Test", manager, handler, DeviceCombinationValidatorImpl(), null, scope
    )

    @Test
    fun connectsThePairedDeviceAndDisconnectsOnStop() {
        val paired = session.pairedDevice().toPairedDevice(handler)
        val service = service(setOf(paired))
        val results = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        val errors = CopyOnWriteArrayList<SMError>()
        service.start({ results.add(it) }, { errors.add(it) })
        // Both the service-wide state and the device's own state are awaited, since either may
        // settle first.
        runUntil { service.state.value is ServiceConnectionState.Connected && service.deviceStates.value[paired] == DeviceConnectionState.Connected }

        // single() also fails if start reported more than once.
        assertTrue(results.single() is AsyncResult.Success)
        assertEquals(DeviceConnectionState.Connected, service.deviceStates.value[paired])
        assertTrue(errors.isEmpty())

        service.stop()
        // The core device's connection is read after stop, so the wait below follows the link
        // itself and not only the service's view of it.
        val link = paired.mobileCoreDevice!!.connection
        runUntil { link.state.value == Connection.ConnectionState.Disconnected && service.deviceStates.value[paired] != DeviceConnectionState.Connected }
        // LOCAL_TERMINATED shows that the disconnect came from stop and not from the device's
        // side.
        assertEquals(
            DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.LOCAL_TERMINATED),
            service.deviceStates.value[paired]
        )
        assertEquals(Connection.ConnectionState.Disconnected, link.state.value)
    }

    @Test
    fun startWithoutACoreDeviceFailsAsInvalidRequest() {
        // mobileCoreDevice is cleared before start, so the service has no core device to connect.
        val paired = session.pairedDevice().toPairedDevice(handler).apply { mobileCoreDevice = null }
        val results = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        service(setOf(paired)).start({ results.add(it) }, {})
        runUntil { results.isNotEmpty() }
        // The failure arrives through the result callback as the only result, not as a thrown
        // exception.
        assertTrue((results.single() as AsyncResult.Failure).error is SMError.InvalidRequest)
    }
}
