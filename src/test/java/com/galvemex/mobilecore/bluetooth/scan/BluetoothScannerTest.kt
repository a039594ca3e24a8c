package com.galvemex.mobilecore.bluetooth.scan

import android.bluetooth.BluetoothManager
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.discovery.DiscoveryLogger
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.MessageSeverity
import com.galvemex.mobilecore.standin.StandInHearingDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Discovering hearing devices with the scanner of the mobile core
@RunWith(RobolectricTestRunner::class)
class BluetoothScannerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    /**
     * Every reading returns 1_000, which is why the first advertisement's lastTimeSeenMillis
     * equals exactly that value.
     */
    private val clock = Clock { 1_000L }
    private val logger = object : Logger {
        override fun log(severity: MessageSeverity, messageBlock: () -> String?) = Unit
    }

    /**
     * Each call builds a new scanner. The scan callback and the discovery logger both read the
     * same fixed clock.
     */
    private fun scanner(): BluetoothScanner = BluetoothScanner_Factory.newInstance(
        GalvemexBluetoothAdapter(context, adapter, CoroutineScope(Dispatchers.Unconfined)),
        WatchScanCallbackFactory_Impl.createFactoryProvider(WatchScanCallback_Factory.create { clock }).get(),
        DiscoveryLogger(logger, clock),
    )

    @Test
    fun findsAdvertisingHearingDevicesOnly() = runBlocking {
        shadowOf(adapter).setEnabled(true)
        val left = StandInHearingDevice(context, "C0:FF:EE:00:00:01", "HD Left").apply { rssi = -48 }
        val right = StandInHearingDevice(context, "C0:FF:EE:00:00:02", "HD Right").apply { buttonPressed = true }
        // This device advertises before the scan, yet the two advertisements taken below are the
        // left and right ones only, so advertisements from non-hearing devices are not emitted.
        StandInHearingDevice(context, "C0:FF:EE:00:00:03", "Headphones", isHearingDevice = false).advertise()
        left.advertise()

        val seen = mutableListOf<GalvemexBluetoothAdvertisement>()
        // take(2) ends collection after two advertisements, and that stops the upstream scan. The
        // activeScans check at the end relies on this.
        val scan = launch(Dispatchers.Unconfined) { scanner().startScan().take(2).toList(seen) }
        // The right device starts advertising while the scan runs.
        yield()
        right.advertise()
        scan.join()

        assertEquals(listOf(left.address, right.address), seen.map { it.address })
        // The left device sets -48 explicitly. The right device sets no rssi and is reported at
        // -60.
        assertEquals(listOf(-48, -60), seen.map { it.rssi })
        assertEquals(listOf(false, true), seen.map { it.isButtonPressed })
        // lastTimeSeenMillis is the fixed clock's 1_000.
        assertEquals(1_000L, seen.first().lastTimeSeenMillis)
        // The scan is stopped once the flow is no longer collected.
        assertTrue(shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
    }

    @Test
    fun scanFailsWhileBluetoothIsOff() = runBlocking {
        shadowOf(adapter).setEnabled(false)
        try {
            // The error is expected to come from the flow itself. fail() is reached only if an
            // advertisement is emitted instead.
            scanner().startScan().first()
            fail("a scan with Bluetooth off must fail")
        } catch (expected: BluetoothDisabledError) {
        }
    }
}
