/*
 * Runs DiscoveryBridge against an SDK DiscoveryServiceImpl built over a MobileCoreSession, whose
 * device does the advertising. The test registers a recording observer, starts discovery through a
 * blocking call, and then advertises until a descriptor arrives or twenty seconds pass. It checks
 * the descriptor's serial number and fitting side, and that DiscoveredDeviceRepository holds the
 * device. Blocking calls run on a worker thread while the test thread keeps Robolectric's main
 * looper going, because the call only returns once the main looper has run. Teardown cancels the
 * SDK scope and closes the session.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import android.content.Context
import android.os.Looper
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceDescriptorBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingSideBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryObserverBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DiscoveryStateBridge
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilesdk.offlineRequiredInterface
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLoggerImpl
import com.galvemex.mobilesdk.services.discovery.internal.DiscoveryServiceImpl
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The native core's discovery calls reach the hearing device through the mobile-core bridge:
// start and stop block until the SDK discovery changes state, found devices reach the native
// observer as bridge descriptors and are kept for pairing
@RunWith(RobolectricTestRunner::class)
class DiscoveryBridgeTest {
    private val session = MobileCoreSession()
    /**
     * The IO scope for the SDK service's coroutines; tearDown cancels it so none of them outlive
     * the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val repository = DiscoveredDeviceRepository()
    /**
     * service is set right after construction, before any test calls start.
     */
    private val bridge = DiscoveryBridge(repository).apply {
        service = DiscoveryServiceImpl(
            session.lib.discoveryService,
            DeviceContextLoggerImpl(DefaultAnalyticsLogger(), session.context.getSharedPreferences("sdk-test", Context.MODE_PRIVATE)),
            scope,
            offlineRequiredInterface(session.context),
        )
    }

    @After
    fun tearDown() {
        scope.cancel()
        session.close()
    }

    /** Runs a blocking bridge call as the native core's queue does, while the main looper runs. */
    private fun <T> blocking(call: () -> T): T {
        var result: Result<T>? = null
        // The worker keeps its outcome as a Result, so an exception thrown on that thread is
        // rethrown on the test thread by getOrThrow.
        val worker = thread { result = runCatching(call) }
        // Each round runs 20 ms of main-looper time and sleeps 10 ms of real time; the loop ends
        // only when the worker has finished, so result is set by the next line.
        while (worker.isAlive) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)).also { Thread.sleep(10) }
        return result!!.getOrThrow()
    }

    @Test
    fun nativeDiscoveryFindsTheAdvertisingDevice() {
        // A copy-on-write list, because descriptors are added from another thread while the test
        // thread polls the list.
        val found = CopyOnWriteArrayList<DeviceDescriptorBridge>()
        bridge.registerObserver(object : DiscoveryObserverBridge() {
            override fun discoveryStateChanged(oldState: DiscoveryStateBridge, newState: DiscoveryStateBridge) = Unit
            override fun deviceDiscoveredFromBridge(descriptor: DeviceDescriptorBridge) { found += descriptor }
            override fun deviceDisappeared(descriptor: DeviceDescriptorBridge) = Unit
            override fun deviceButtonPressed(descriptor: DeviceDescriptorBridge) = Unit
        })
        assertTrue(bridge.canStart())
        // start returns null here; the call blocks until the discovery state changes.
        assertNull(blocking { bridge.start() })

        // The device re-advertises about every 100 ms (50 ms of looper time plus 50 ms of sleep)
        // until a device is found or the 20 s deadline passes.
        val deadline = System.currentTimeMillis() + 20_000
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            session.device.advertise()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // first() throws if the deadline passed with nothing found, so the test fails here.
        val device = found.first()
        // The bridge descriptor carries the session device's serial number as a string.
        assertEquals(session.device.descriptor.serialNumber.toString(), device.serialNumber)
        assertEquals(DeviceFittingSideBridge.LEFT, device.fittingSide)
        // The found device is also kept in the repository, and it is the only entry there.
        assertEquals(listOf(device.serialNumber), repository.discoveredDevices.map { it.serialNumber })

        assertTrue(bridge.canStop())
        blocking { bridge.stop() }
        // stop returns on the first state change (STOPPING may come before STOPPED)
        val stopDeadline = System.currentTimeMillis() + 5_000
        // canStart is polled for up to 5 s with the looper running, until discovery can start
        // again.
        while (!bridge.canStart() && System.currentTimeMillis() < stopDeadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertTrue(bridge.canStart())
    }
}
