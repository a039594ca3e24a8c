package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.errors.Crc32InvalidError
import com.galvemex.mobilecore.protocols.errors.Crc32ShortPduError
import com.galvemex.mobilecore.protocols.errors.CriticalError
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

// Every packet carries a CRC32 over protocol id and payload; a damaged one is refused
class Crc32PacketTest {

    @Test
    fun damagedOrShortPacketsAreRefused() {
        val pdu = Crc32Packet(Payload(ubyteArrayOf(1u, 2u, 3u, 4u, 5u))).pdu
        assertEquals(listOf(1, 2, 3, 4, 5), Crc32Packet.from(pdu).getOrThrow().payload.data.map { it.toInt() })

        val damaged = pdu.copyOf().also { it[2] = (it[2] + 1u).toUByte() }
        val error = Crc32Packet.from(damaged).exceptionOrNull()
        assertSame(Crc32InvalidError, error)
        // A damaged packet makes the router drop what the layers have buffered.
        assertTrue(error is CriticalError)
        assertTrue(Crc32Packet.from(pdu.copyOfRange(0, 4)).exceptionOrNull() is Crc32ShortPduError)
    }
}
