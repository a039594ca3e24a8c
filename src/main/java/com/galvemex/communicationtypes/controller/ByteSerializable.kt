package com.galvemex.communicationtypes.controller

/**
 * A value that has a byte form on the wire.
 */
interface ByteSerializable {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    fun serialize(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Byte>
}
