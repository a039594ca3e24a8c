/*
 * Wraps each basic wire value in a small serializable class. Its serialize writes the value at a
 * fixed width, and its companion deserializeFrom reads that same width back from a
 * StreamSerializableStream. The private read helper takes size bytes at the stream's position and
 * turns them into a Long in the stream's byte order. Each type then narrows that Long to its own
 * Kotlin type. Because every read advances the stream, a structure decodes its fields by calling
 * these readers in field order on one stream.
 */
package com.galvemex.communicationtypes.controller.internal

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.ByteSerializable
import kotlinx.serialization.Serializable

/*
 * The basic wire types of the messages: each holds one value and writes it in a fixed number of
 * bytes in the stream's byte order. Unsigned types read back zero-extended, signed ones
 * sign-extended.
 */

private fun StreamSerializableStream.read(size: Int, isSigned: Boolean = false): Long =
    getBytes(size).toNumber(byteOrder, isSigned)

/**
 * Held in a Short because an unsigned byte reaches 255, which is beyond Byte's signed range; for
 * example, byte 0xFF reads as 255.
 */
@Serializable
data class UInt8(private val value: Short) : ByteSerializable {
    fun get(): Short = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(1, byteOrder)
    companion object {
        // Takes exactly one byte from the stream, so an exhausted stream fails here instead of
        // yielding a value.
        fun deserializeFrom(from: StreamSerializableStream) = UInt8(from.read(1).toShort())
    }
}

@Serializable
data class UInt16(private val value: Int) : ByteSerializable {
    fun get(): Int = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(2, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = UInt16(from.read(2).toInt())
    }
}

/**
 * Three bytes fit an Int with room to spare, 0 to 16777215; in little-endian order the bytes 0x01
 * 0x02 0x03 read as 0x030201.
 */
@Serializable
data class UInt24(private val value: Int) : ByteSerializable {
    fun get(): Int = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(3, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = UInt24(from.read(3).toInt())
    }
}

/**
 * Held in a Long because values up to 4294967295 overflow Int, so the read result is kept without
 * narrowing.
 */
@Serializable
data class UInt32(private val value: Long) : ByteSerializable {
    fun get(): Long = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(4, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = UInt32(from.read(4))
    }
}

/**
 * Read signed, so byte 0xFF gives -1 instead of 255.
 */
@Serializable
data class SInt8(private val value: Byte) : ByteSerializable {
    fun get(): Byte = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(1, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = SInt8(from.read(1, isSigned = true).toByte())
    }
}

@Serializable
data class SInt16(private val value: Short) : ByteSerializable {
    fun get(): Short = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(2, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = SInt16(from.read(2, isSigned = true).toShort())
    }
}

@Serializable
data class SInt32(private val value: Int) : ByteSerializable {
    fun get(): Int = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(4, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = SInt32(from.read(4, isSigned = true).toInt())
    }
}

/** One byte, 1 for true and 0 for false; any other byte does not read. */
@Serializable
data class Bool8(private val value: Boolean) : ByteSerializable {
    fun get(): Boolean = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toNumber().toBytes(1, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = Bool8(from.read(1).toBoolean())
    }
}

/** The one-byte value of an enumeration constant. */
@Serializable
data class Enum8(private val value: Short) : ByteSerializable {
    fun get(): Short = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(1, byteOrder)
    companion object {
        // Only the raw number is kept; generated structures map it to an enum constant through
        // createFromValue.
        fun deserializeFrom(from: StreamSerializableStream) = Enum8(from.read(1).toShort())
    }
}

/** The two-byte value of an enumeration constant. */
@Serializable
data class Enum16(private val value: Int) : ByteSerializable {
    fun get(): Int = value
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = value.toBytes(2, byteOrder)
    companion object {
        fun deserializeFrom(from: StreamSerializableStream) = Enum16(from.read(2).toInt())
    }
}
