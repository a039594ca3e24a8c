/*
 * Builds the byte payloads of SAM read and write requests. Each 16-bit value is written low byte
 * first. A singular header is the two id bytes. An array header adds a two-byte offset and a
 * one-byte element count. The overloads that take data append the object bytes after the matching
 * header.
 */
package com.galvemex.mobilecore.device.sam.payload

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.utils.toUByteArray

import javax.inject.Inject

class SamRequestPayloadCreator @Inject constructor() {

    internal fun createSingularRequestPayload(objectId: DeviceObjectId): UByteArray {
        return ubyteArrayOf(
            getLowerUByte(objectId.value),
            getUpperUByte(objectId.value)
        )
    }

    /**
     * For example, id 0x0102, offset 3 and count 2 give the bytes 02 01 03 00 02. Only the low 8
     * bits of count are kept.
     */
    internal fun createArrayRequestPayload(
        objectId: DeviceObjectId,
        offset: Int,
        count: Int
    ): UByteArray = ubyteArrayOf(
        getLowerUByte(objectId.value),
        getUpperUByte(objectId.value),
        getLowerUByte(offset),
        getUpperUByte(offset),
        count.toUByte()
    )

    internal fun createSingularRequestPayload(deviceObject: DeviceObject): UByteArray {
        // The serialized object follows directly after the two id bytes, with nothing between
        // them.
        return createSingularRequestPayload(deviceObject.id) + deviceObject.serialize().toUByteArray()
    }

    internal fun createArrayRequestPayload(
        id: DeviceObjectId,
        offset: Int,
        count: Int,
        bytes: UByteArray
    ): UByteArray {
        return createArrayRequestPayload(id, offset, count) + bytes
    }

    private fun getLowerUByte(value: Int): UByte {
        return (value and 0xFF).toUByte()
    }

    /**
     * toUByte keeps bits 8 to 15, so 0x1234 gives 0x12. Any bits above 15 are dropped.
     */
    private fun getUpperUByte(value: Int): UByte {
        return (value shr 8).toUByte()
    }
}
