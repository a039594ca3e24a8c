/*
 * Converts a broadband signal level record between its semantic form and a fixed six-byte wire
 * layout. The companion functions read a byte array through a stream in field order. Each property
 * is also held in a private wire-form copy that `serialize` writes back out in the same order. The
 * byte order defaults to little-endian when reading and must be supplied when writing.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.SignalLevel

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BroadbandSignalLevel (
    val signalType: BroadbandSignal,
    val actualLevel: SignalLevel,
    val averageLevel: SignalLevel,
    val variance: SignalLevel,
    val minLevel: SignalLevel,
    val maxLevel: SignalLevel,
) : StructureType {
    companion object {
        /**
         * One byte for the `Enum8` signal type plus five one-byte `UInt8` levels.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 6

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): BroadbandSignalLevel {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // Fields are read in exactly the order `serialize` writes them. Reordering a line here
            // or there shifts every later level onto the wrong byte.
            return BroadbandSignalLevel(
                signalType = BroadbandSignal.createFromValue(value = Enum8.deserializeFrom(from = stream).get()),
                actualLevel = SignalLevel(rawValue = UInt8.deserializeFrom(from = stream)),
                averageLevel = SignalLevel(rawValue = UInt8.deserializeFrom(from = stream)),
                variance = SignalLevel(rawValue = UInt8.deserializeFrom(from = stream)),
                minLevel = SignalLevel(rawValue = UInt8.deserializeFrom(from = stream)),
                maxLevel = SignalLevel(rawValue = UInt8.deserializeFrom(from = stream)),
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<BroadbandSignalLevel> {
            // Each element gets its own consecutive `SERIALIZED_BYTE_COUNT` slice. With `count` =
            // 3, the input must cover 18 bytes, and element 2 comes from the slice starting at
            // offset 12.
            return mutableListOf<BroadbandSignalLevel>().let {
                val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
                // A `count` of zero or less skips the loop and returns an empty array.
                for (i in 0..<count) {
                    it.add(deserializeFrom(bytes = stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
                }
                it
            }.toTypedArray()
        }
    }

    @Transient
    private val _signalType: Enum8 = Enum8(value = signalType.value)
    @Transient
    private val _actualLevel: UInt8 = actualLevel.rawValue
    @Transient
    private val _averageLevel: UInt8 = averageLevel.rawValue
    @Transient
    private val _variance: UInt8 = variance.rawValue
    @Transient
    private val _minLevel: UInt8 = minLevel.rawValue
    @Transient
    private val _maxLevel: UInt8 = maxLevel.rawValue

    override fun serialize(
        byteOrder: ByteOrder,
    ): Array<Byte> {
        // Each call starts a new output stream, so the result always holds exactly these six
        // values.
        return StreamSerializableStream(byteOrder = byteOrder).apply {
            serialize(value = _signalType)
            serialize(value = _actualLevel)
            serialize(value = _averageLevel)
            serialize(value = _variance)
            serialize(value = _minLevel)
            serialize(value = _maxLevel)
        }.bytes
    }
}
