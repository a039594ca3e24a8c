package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload

/**
 * One HP command: length byte (counting the bytes after it), command id, sequence number, then
 * the data.
 */
class HpCommandRequest(
    val hpCommandType: HpCommandType,
    val sequenceNumber: Int,
    data: UByteArray,
) : HpCommand(Payload(data)) {
    override val header: Header by lazy {
        Header(ubyteArrayOf((payload.data.size + 2).toUByte(), hpCommandType.id, sequenceNumber.toUByte()))
    }

    val totalLength: Int
        get() = pdu.size
}

/**
 * Several HP commands sent in one packet, after the HP protocol id.
 */
class HpMultiCommandRequest(val hpCommandRequests: List<HpCommandRequest>) {
    val pdu: UByteArray
        get() = hpCommandRequests.fold(ProtocolType.HP.toUByteArray()) { pdu, request -> pdu + request.pdu }
}
