/*
 * Runs the lifecycle of the GalvemexMobile singleton against the device of a MobileCoreSession. It
 * configures the SDK once, obtains the discovery service and finds the session's advertising
 * device. It then disposes the SDK and checks that the old instance and the global accessor both
 * refuse further use, even after a new configure.
 */
package com.galvemex.mobilesdk

import android.os.Looper
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK is configured, serves its discovery over the stand-in device, and is disposed. */
@RunWith(RobolectricTestRunner::class)
class GalvemexMobileTest {
    private val session = MobileCoreSession()
    private val requiredInterface = offlineRequiredInterface(session.context)

    @After
    fun tearDown() {
        // runCatching because the test may already have disposed the SDK, or failed before
        // configuring it.
        runCatching { GalvemexMobile.shared.dispose() }
        session.close()
    }

    @Test
    fun configuresServesDiscoveryAndDisposes() {
        GalvemexMobile.configure(requiredInterface)
        assertThrows(SMException::class.java) { GalvemexMobile.configure(requiredInterface) }
        val sdk = GalvemexMobile.shared
        val discovery = sdk.getDiscoveryService()
        assertTrue(discovery === sdk.getDiscoveryService())

        // A thread-safe list, since the loop reads it while discovery callbacks add to it.
        val found = CopyOnWriteArrayList<DiscoveryEvent.DeviceDiscovered>()
        discovery.start({ if (it is DiscoveryEvent.DeviceDiscovered) found.add(it) })
        // Advertises and pumps the main looper every 50 ms for up to 60 s; found.first() below
        // throws if nothing arrived by then.
        val deadline = System.currentTimeMillis() + 60_000
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            session.device.advertise()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertEquals(session.device.address, found.first().bluetoothAddress)

        sdk.dispose()
        assertTrue(sdk.disposed && discovery.disposed)
        assertThrows(SMException::class.java) { GalvemexMobile.shared }
        assertThrows(SMException::class.java) { sdk.getPairingService() }
        // Configuring again gives the global accessor a new SDK, but the disposed instance still
        // refuses its services.
        GalvemexMobile.configure(requiredInterface)
        assertThrows(SMException::class.java) { sdk.getDiscoveryService() }
    }
}
