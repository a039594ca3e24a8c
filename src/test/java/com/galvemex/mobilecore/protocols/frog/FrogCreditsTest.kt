package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.MobileCoreSession
import com.galvemex.mobilecore.device.connection.Connection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// FroG credits; the phone sends a frame only while the device has granted credits for it
@RunWith(RobolectricTestRunner::class)
class FrogCreditsTest {
    private val session = MobileCoreSession()

    @After
    fun tearDown() = session.close()

    @Test
    fun framesWaitUntilTheDeviceGivesCreditsBack() {
        // Frames of at most 20 bytes and credits for only one of them: the connection setup spans
        // two frames, so its second frame has to wait for the credits of the first.
        session.device.mtu = 23
        session.device.initialTxCredits = 20
        val device = session.pairedDevice()

        session.connect(device).getOrThrow()

        assertTrue(device.connection.state.value is Connection.ConnectionState.Connected)
        assertEquals(0, session.device.creditOverruns)
    }
}
