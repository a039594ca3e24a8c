package com.galvemex.mobilecore.protocols.packets

import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.protocols.packets.parts.Tail

/**
 *  @suppress
 *
 *  This class containes basic elements of any communication packet: header, payload and tail
 */
internal interface Packet {

    /**
     *  @suppress
     */
    val header: Header

    /**
     *  @suppress
     */
    val payload: Payload

    /**
     *  @suppress
     */
    val tail: Tail

    /**
     *  @suppress
     */
    val pdu: UByteArray
        get() = header.data + payload.data + tail.data
}
