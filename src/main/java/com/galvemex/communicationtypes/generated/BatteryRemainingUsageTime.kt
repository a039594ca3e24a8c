/*
 * Converts a battery remaining-usage-time reading between its Kotlin form and a byte layout: an
 * unsigned 32-bit time followed by an 8-bit quality code. The private wire fields are built at
 * construction and written by serialize. The companion reads the same two values back in the same
 * order, either one record or a packed run of them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BatteryRemainingUsageTime(
    val remainingUsageTime: Long,
    val quality: BatteryRemainingUsageTimeQuality
) : StructureType {
    // Wire representations used by serialize(); not part of the kotlinx descriptor
    @Transient
    private val _remainingUsageTime: UInt32 = UInt32(remainingUsageTime)
    @Transient
    private val _quality: Enum8 = Enum8(quality.value)

    companion object {
        // Byte size of one record. deserializeArrayFrom cuts the buffer into slices of exactly
        // this length, so it must match what serialize writes.
        const val SERIALIZED_BYTE_COUNT: Int = 5
        
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryRemainingUsageTime {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val remainingUsageTime = UInt32.deserializeFrom(stream).get()
            // Decoding an unknown quality code throws from createFromValue, so the whole record
            // fails.
            val quality = BatteryRemainingUsageTimeQuality.createFromValue(Enum8.deserializeFrom(stream).get())
            
            return BatteryRemainingUsageTime(remainingUsageTime = remainingUsageTime, quality = quality)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryRemainingUsageTime> {
            return buildList {
                val stream = StreamSerializableStream(bytes, byteOrder)
                repeat(count) {
                    // Each element gets its own slice taken in order from the shared stream.
                    // byteOrder is passed again because deserializeFrom builds a fresh stream per
                    // slice.
                    val element = BatteryRemainingUsageTime.deserializeFrom(stream.getBytes(BatteryRemainingUsageTime.SERIALIZED_BYTE_COUNT), byteOrder)
                    
                    add(element)
                }
            }.toTypedArray()
        }
    }

    /**
     * Fields are written in the order deserializeFrom reads them: time first, then quality.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val serializableStream = StreamSerializableStream(byteOrder = byteOrder)
        serializableStream.serialize(_remainingUsageTime)
        serializableStream.serialize(_quality)
        return serializableStream.getBytes()
    }
}
