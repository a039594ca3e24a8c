/*
 * Drives DiscoveryServiceImpl, built on the session library's discovery service, against the
 * session's device. runUntil is the shared pump: it keeps the device advertising and lets queued
 * main-looper work run until a condition holds, so results delivered through callbacks can be
 * awaited. The tests check discovery followed by a clean stop, and the refusals for a second start
 * and for a stop when already stopped.
 */
package com.galvemex.mobilesdk.services.discovery

import android.content.Context
import android.os.Looper
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.offlineRequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLoggerImpl
import com.galvemex.mobilesdk.services.discovery.internal.DiscoveryServiceImpl
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK discovery reports the advertising stand-in hearing device. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryServiceTest {
    private val session = MobileCoreSession()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val requiredInterface = offlineRequiredInterface(session.context)
    private val service = DiscoveryServiceImpl(
        session.lib.discoveryService,
        DeviceContextLoggerImpl(
            DefaultAnalyticsLogger(),
            session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)
        ),
        scope,
        requiredInterface,
    )

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    /**
     * Each pass re-advertises, runs 50 ms of main-looper work and sleeps 50 ms so IO threads can
     * progress; after 60 seconds it returns without failing, leaving the asserts to fail.
     */
    private fun runUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            session.device.advertise()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun discoversTheAdvertisingDeviceAndStops() {
        // Callbacks may arrive on other threads, so results go into CopyOnWriteArrayList.
        val events = CopyOnWriteArrayList<DiscoveryEvent>()
        val started = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        service.start({ events.add(it) }, { started.add(it) })
        runUntil { events.any { it is DiscoveryEvent.DeviceDiscovered } }

        // Exactly one start result arrived, and it succeeded.
        assertTrue(started.single() is AsyncResult.Success)
        val discovered = events.filterIsInstance<DiscoveryEvent.DeviceDiscovered>().first()
        // The reported address and serial number must be those of the session's device.
        assertEquals(session.device.address, discovered.bluetoothAddress)
        assertEquals(session.device.descriptor.serialNumber.toString(), discovered.device.serialNumber)
        assertEquals(ServiceState.RUNNING, service.state.value)

        val stopped = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        service.stop { stopped.add(it) }
        runUntil { stopped.isNotEmpty() }
        assertTrue(stopped.single() is AsyncResult.Success)
        assertEquals(ServiceState.STOPPED, service.state.value)
    }

    @Test
    fun secondStartIsRefusedWhileRunningAndStopWhenStoppedFails() {
        val results = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        service.start({}, { results.add(it) })
        // This start comes before the first has been awaited, and exactly one of the two results
        // must be a failure with reason InvalidState.
        service.start({}, { results.add(it) })
        runUntil { results.size == 2 }
        val refused = results.filterIsInstance<AsyncResult.Failure<Unit, SMError>>().single().error
        assertTrue((refused as SMError.InvalidRequest).reason is InvalidRequestReason.InvalidState)

        // Stopped without a callback, so the state flow is polled instead.
        service.stop()
        runUntil { service.state.value == ServiceState.STOPPED }
        val again = CopyOnWriteArrayList<AsyncResult<Unit, SMError>>()
        // A stop once the service is STOPPED must report a failure.
        service.stop { again.add(it) }
        runUntil { again.isNotEmpty() }
        assertTrue(again.single() is AsyncResult.Failure)
    }
}
