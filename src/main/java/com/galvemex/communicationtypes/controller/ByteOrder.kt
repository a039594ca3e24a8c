package com.galvemex.communicationtypes.controller

/**
 * Order in which the bytes of a multi-byte basic type are written and read.
 */
enum class ByteOrder {
    LITTLE_ENDIAN,
    BIG_ENDIAN,
}
