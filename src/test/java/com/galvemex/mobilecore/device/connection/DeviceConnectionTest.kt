package com.galvemex.mobilecore.device.connection

import android.bluetooth.BluetoothDevice
import com.galvemex.communicationtypes.generated.AmbientBalanceDeviceObject
import com.galvemex.communicationtypes.generated.ConnectionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Connecting to a paired hearing device and reading and writing its device objects
@RunWith(RobolectricTestRunner::class)
class DeviceConnectionTest {
    private val session = MobileCoreSession()

    @After
    fun tearDown() = session.close()

    @Test
    fun connectsThenReadsWritesAndReadsBackADeviceObject() {
        val device = session.pairedDevice()
        session.connect(device).getOrThrow()
        assertTrue(device.connection.state.value is Connection.ConnectionState.Connected)
        // The client's connection options were written to the device.
        assertEquals(0x10000uL, (session.device.deviceObjects.getValue(DeviceObjectId.CONNECTION) as ConnectionDeviceObject).content.clientId)

        val balance = SingularSamReadRequest(DeviceObjectId.AMBIENT_BALANCE)
        assertEquals(AmbientBalanceDeviceObject(VolumeObject(0)), session.await { device.samAccess.read(balance) }.getOrThrow())
        session.await { device.samAccess.write(SingularSamWriteRequest(AmbientBalanceDeviceObject(VolumeObject(5)))) }.getOrThrow()
        assertEquals(AmbientBalanceDeviceObject(VolumeObject(5)), session.device.deviceObjects.getValue(DeviceObjectId.AMBIENT_BALANCE))
        assertEquals(AmbientBalanceDeviceObject(VolumeObject(5)), session.await { device.samAccess.read(balance) }.getOrThrow())
    }

    @Test
    fun storesTheNameAndDescriptorAConnectionReadsTogether() {
        // stored before the device was renamed and its label changed
        val stale = session.device.descriptor.asUByteArray.copyOf().also { it[20] = 'X'.code.toUByte() }
        shadowOf(session.device.bluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED)
        session.await {
            session.lib.deviceRepository.storeDevice(StorableDevice(session.device.address, "HD Old", DeviceDescriptor.from(stale).getOrThrow()))
        }.getOrThrow()
        // This connection reads the device's current name and descriptor.
        session.connect(session.lib.deviceRepository.devices.value.single()).getOrThrow()

        // the next start of the core loads the device as stored
        session.close()
        // This session is built after the first one was closed, so its device list is what the
        // core loads from storage at start.
        val restarted = MobileCoreSession()
        try {
            val stored = restarted.lib.deviceRepository.devices.value.single()
            assertEquals("HD Left", stored.bluetoothName.value)
            assertEquals(session.device.descriptor, stored.deviceDescriptor.value)
        } finally {
            // Closing in finally disposes the second core even when an assertion above fails.
            restarted.close()
        }
    }
}
