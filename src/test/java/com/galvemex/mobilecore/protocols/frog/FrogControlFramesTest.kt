/*
 * Checks the byte layout of the Frog control frames. Disconnect frames are built, then parsed back
 * into a type by reason, and credits convert to and from two bytes.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.protocols.frog.frames.HostDisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.VersionMismatchDisconnectFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// The Frog protocol's control frames as the hearing device sends them
@OptIn(ExperimentalUnsignedTypes::class)
class FrogControlFramesTest {

    @Test
    fun disconnectFramesAreReadBackByReason() {
        val host = HostDisconnectFrame().raw
        // In the host frame the third byte is 1, one byte of reason, and that reason is 0. The
        // mismatch frame below has 3 there, for its reason plus two version bytes.
        assertEquals(listOf(0x00, 0x01, 0x01, 0x00), host.map { it.toInt() })
        assertTrue(host.toDisconnectMessage() is HostDisconnectFrame)
        // Reason 1 is read as a version mismatch, carrying major 2 and minor 5.
        val mismatch = ubyteArrayOf(0u, 1u, 3u, 1u, 2u, 5u).toDisconnectMessage() as VersionMismatchDisconnectFrame
        assertEquals(2, mismatch.majorVersion.toInt())
        assertEquals(5, mismatch.minorVersion.toInt())
        // an unknown reason, a wrong size byte and a data frame are not disconnects
        assertNull(ubyteArrayOf(0u, 1u, 1u, 9u).toDisconnectMessage())
        assertNull(ubyteArrayOf(0u, 1u, 2u, 0u).toDisconnectMessage())
        assertNull(ubyteArrayOf(1u, 1u, 1u, 0u).toDisconnectMessage())
    }

    @Test
    fun creditsAreTwoBytesLowFirst() {
        // 0x10 + 0x02 × 256 = 16 + 512 = 528.
        assertEquals(528, ubyteArrayOf(0x10u, 0x02u).toCreditsInt())
        assertEquals(listOf(0x10, 0x02), 528.toCreditsByteArray().map { it.toInt() })
        // One byte is too short for a credit value. The parser returns -1 instead of throwing.
        assertEquals(-1, ubyteArrayOf(0x10u).toCreditsInt())
    }
}
