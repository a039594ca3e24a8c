/*
 * Wraps each byte array from the downward channel in a Crc32Packet and sends its pdu bytes on, in
 * order, until that channel closes.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.packets.Crc32Packet
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun ProducerScope<UByteArray>.pack(inDown: ReceiveChannel<UByteArray>) {
    for (bytes in inDown) {
        val packet = Crc32Packet(Payload(bytes))
        send(packet.pdu)
    }
}
