package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.AmbientBalanceDeviceObject
import com.galvemex.communicationtypes.generated.ConnectionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J67: connecting to a paired hearing device and reading and writing its device objects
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
}
