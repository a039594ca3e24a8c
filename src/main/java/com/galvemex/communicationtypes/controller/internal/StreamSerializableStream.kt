package com.galvemex.communicationtypes.controller.internal

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.ByteSerializable

/**
 * A byte buffer that values are serialized onto and read back from, front to back, in one byte
 * order. Reading takes bytes from a position that only moves forward; writing appends.
 */
class StreamSerializableStream(
    bytes: Array<Byte> = emptyArray(),
    val byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
) {
    private val buffer: MutableList<Byte> = bytes.toMutableList()
    private var position = 0

    /** Every byte of the stream: the ones given at construction and the ones serialized since. */
    @get:JvmName("bytes")
    val bytes: Array<Byte>
        get() = buffer.toTypedArray()

    fun getBytes(): Array<Byte> = bytes

    /**
     * Takes the next count bytes. Asking for more bytes than are left throws
     * IndexOutOfBoundsException and takes none.
     */
    fun getBytes(count: Int): Array<Byte> {
        val taken = buffer.subList(position, position + count).toTypedArray()
        position += count
        return taken
    }

    fun serialize(value: ByteSerializable) {
        buffer.addAll(value.serialize(byteOrder))
    }
}
