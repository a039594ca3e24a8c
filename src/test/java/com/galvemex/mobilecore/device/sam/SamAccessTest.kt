package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.protocols.errors.HpNackError
import com.galvemex.mobilecore.protocols.hp.command.AckType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// How reads of device objects fail
@RunWith(RobolectricTestRunner::class)
class SamAccessTest {
    private val session = MobileCoreSession()
    private val device = session.pairedDevice().also { session.connect(it).getOrThrow() }

    @After
    fun tearDown() = session.close()

    @Test
    fun readsOfObjectsTheDeviceDoesNotServeFail() {
        // Not in the device's supported objects: refused before anything is sent.
        val unsupported = session.await { device.samAccess.read(SingularSamReadRequest(DeviceObjectId.BATTERY_STATE)) }.exceptionOrNull()
        // The core's refusal is a BadRequestSamAccessError whose cause names the unsupported
        // object.
        assertTrue(unsupported is BadRequestSamAccessError && unsupported.cause is SamReadDeviceObjectNotSupportedError)

        // Listed, but the device refuses it: its NACK is passed on.
        session.device.deviceObjects.remove(DeviceObjectId.AMBIENT_BALANCE)
        val refused = session.await { device.samAccess.read(SingularSamReadRequest(DeviceObjectId.AMBIENT_BALANCE)) }.exceptionOrNull()
        assertTrue(refused is ReadSamAccessError)
        // The device's full response is kept in the HpNackError cause, so the exact ack type can
        // be checked.
        assertEquals(AckType.NACK_OBJECT_NOT_SUPPORTED, (refused!!.cause as HpNackError).hpCommandResponse.ack)
    }

    @Test
    fun aReadFailsWhenTheLinkDropsMeanwhile() {
        session.device.dropLinkOnNextRequest = true

        val read = session.await { device.samAccess.read(SingularSamReadRequest(DeviceObjectId.AMBIENT_BALANCE)) }

        assertTrue(read.exceptionOrNull() is ReadSamAccessError)
        // A link lost during a read also moves the connection to Disconnected, as well as failing
        // the read.
        assertEquals(Connection.ConnectionState.Disconnected, device.connection.state.value)
    }
}
