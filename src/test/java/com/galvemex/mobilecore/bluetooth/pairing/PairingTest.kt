package com.galvemex.mobilecore.bluetooth.pairing

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.MobileCoreSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Pairing a discovered hearing device (bonding, stored as paired) and unpairing it
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val session = MobileCoreSession()

    @After
    fun tearDown() = session.close()

    @Test
    fun pairsTheDiscoveredDeviceAndUnpairsIt() {
        // An advertisement goes out before discovery starts. The loop below keeps re-advertising
        // every 50 ms, so a scan that starts later still sees the device.
        session.device.advertise()
        val discovered = session.await {
            val advertising = launch { while (true) session.device.advertise().also { delay(50) } }
            // The loop runs as a child of the await block, which cannot complete until the loop is
            // cancelled. single() fails if the first non-empty result holds more than one device.
            session.lib.discoveryService.startDiscovery().first { it.isNotEmpty() }.single().also { advertising.cancel() }
        }
        assertEquals(session.device.descriptor, discovered.deviceDescriptor)

        val paired = session.await { discovered.pair() }.getOrThrow()
        assertEquals(BluetoothDevice.BOND_BONDED, session.device.bluetoothDevice.bondState)
        assertEquals(setOf(session.device.address), session.lib.deviceRepository.devices.value.map { it.bluetoothAddress }.toSet())
        assertEquals("HD Left", paired.bluetoothName.value)

        // removeDevice reports true here, and the repository list is empty afterwards.
        assertTrue(session.await { session.lib.deviceRepository.removeDevice(paired) }.getOrThrow())
        assertTrue(session.lib.deviceRepository.devices.value.isEmpty())
    }
}
