package com.galvemex.mobilecore.protocols.packets.parts

/**
 * The leading bytes of a packet.
 */
class Header(val data: UByteArray)

/**
 * The content of a packet.
 */
class Payload(val data: UByteArray)

/**
 * The trailing bytes of a packet; empty for most protocols.
 */
class Tail(val data: UByteArray = ubyteArrayOf())
