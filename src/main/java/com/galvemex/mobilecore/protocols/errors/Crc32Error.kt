/*
 * CRC32 layer errors: the too-short and checksum-mismatch cases also carry the CriticalError
 * marker, while the wrong protocol id case does not.
 */
package com.galvemex.mobilecore.protocols.errors

open class Crc32Error(message: String) : ProtocolError(message)

class Crc32WrongProtocolIdError(val actual: UByte?) : Crc32Error("Not a CRC32 packet: protocol id $actual")

class Crc32ShortPduError(val size: Int) : Crc32Error("CRC32 packet of $size bytes is too short"), CriticalError

object Crc32InvalidError : Crc32Error("CRC32 checksum does not match"), CriticalError
