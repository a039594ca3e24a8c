package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Twenty-five counters laid out as a five-by-five grid, SNR band outer and SPL band inner, from
 * very low to very high. A field's wire index is snrBand * 5 + splBand. For example, midSNRHighSPL
 * is 2 * 5 + 3 = 13, which puts it at byte offset 52.
 */
@Serializable
data class UsageLoggingAmbientLevels(
    
    /**
     * Very low SNR very low SPL usage logging value.
     */
    val veryLowSNRVeryLowSPL: Long,
    
    /**
     * Very low SNR low SPL usage logging value.
     */
    val veryLowSNRLowSPL: Long,
    
    /**
     * Very low SNR mid SPL usage logging value.
     */
    val veryLowSNRMidSPL: Long,
    
    /**
     * Very low SNR high SPL usage logging value.
     */
    val veryLowSNRHighSPL: Long,
    
    /**
     * Very low SNR very high SPL usage logging value.
     */
    val veryLowSNRVeryHighSPL: Long,
    
    /**
     * Low SNR very low SPL usage logging value.
     */
    val lowSNRVeryLowSPL: Long,
    
    /**
     * Low SNR low SPL usage logging value.
     */
    val lowSNRLowSPL: Long,
    
    /**
     * Low SNR mid SPL usage logging value.
     */
    val lowSNRMidSPL: Long,
    
    /**
     * Low SNR high SPL usage logging value.
     */
    val lowSNRHighSPL: Long,
    
    /**
     * Low SNR very high SPL usage logging value.
     */
    val lowSNRVeryHighSPL: Long,
    
    /**
     * Mid SNR very low SPL usage logging value.
     */
    val midSNRVeryLowSPL: Long,
    
    /**
     * Mid SNR low SPL usage logging value.
     */
    val midSNRLowSPL: Long,
    
    /**
     * Mid SNR mid SPL usage logging value.
     */
    val midSNRMidSPL: Long,
    
    /**
     * Mid SNR high SPL usage logging value.
     */
    val midSNRHighSPL: Long,
    
    /**
     * Mid SNR very high SPL usage logging value.
     */
    val midSNRVeryHighSPL: Long,
    
    /**
     * High SNR very low SPL usage logging value.
     */
    val highSNRVeryLowSPL: Long,
    
    /**
     * High SNR low SPL usage logging value.
     */
    val highSNRLowSPL: Long,
    
    /**
     * High SNR mid SPL usage logging value.
     */
    val highSNRMidSPL: Long,
    
    /**
     * High SNR high SPL usage logging value.
     */
    val highSNRHighSPL: Long,
    
    /**
     * High SNR very high SPL usage logging value.
     */
    val highSNRVeryHighSPL: Long,
    
    /**
     * Very high SNR very low SPL usage logging value.
     */
    val veryHighSNRVeryLowSPL: Long,
    
    /**
     * Very high SNR low SPL usage logging value.
     */
    val veryHighSNRLowSPL: Long,
    
    /**
     * Very high SNR mid SPL usage logging value.
     */
    val veryHighSNRMidSPL: Long,
    
    /**
     * Very high SNR high SPL usage logging value.
     */
    val veryHighSNRHighSPL: Long,
    
    /**
     * Very high SNR very high SPL usage logging value.
     */
    val veryHighSNRVeryHighSPL: Long
    
) : StructureType {
    
    @Transient
    private val _veryLowSNRVeryLowSPL = UInt32(veryLowSNRVeryLowSPL)
    @Transient
    private val _veryLowSNRLowSPL = UInt32(veryLowSNRLowSPL)
    @Transient
    private val _veryLowSNRMidSPL = UInt32(veryLowSNRMidSPL)
    @Transient
    private val _veryLowSNRHighSPL = UInt32(veryLowSNRHighSPL)
    @Transient
    private val _veryLowSNRVeryHighSPL = UInt32(veryLowSNRVeryHighSPL)
    @Transient
    private val _lowSNRVeryLowSPL = UInt32(lowSNRVeryLowSPL)
    @Transient
    private val _lowSNRLowSPL = UInt32(lowSNRLowSPL)
    @Transient
    private val _lowSNRMidSPL = UInt32(lowSNRMidSPL)
    @Transient
    private val _lowSNRHighSPL = UInt32(lowSNRHighSPL)
    @Transient
    private val _lowSNRVeryHighSPL = UInt32(lowSNRVeryHighSPL)
    @Transient
    private val _midSNRVeryLowSPL = UInt32(midSNRVeryLowSPL)
    @Transient
    private val _midSNRLowSPL = UInt32(midSNRLowSPL)
    @Transient
    private val _midSNRMidSPL = UInt32(midSNRMidSPL)
    @Transient
    private val _midSNRHighSPL = UInt32(midSNRHighSPL)
    @Transient
    private val _midSNRVeryHighSPL = UInt32(midSNRVeryHighSPL)
    @Transient
    private val _highSNRVeryLowSPL = UInt32(highSNRVeryLowSPL)
    @Transient
    private val _highSNRLowSPL = UInt32(highSNRLowSPL)
    @Transient
    private val _highSNRMidSPL = UInt32(highSNRMidSPL)
    @Transient
    private val _highSNRHighSPL = UInt32(highSNRHighSPL)
    @Transient
    private val _highSNRVeryHighSPL = UInt32(highSNRVeryHighSPL)
    @Transient
    private val _veryHighSNRVeryLowSPL = UInt32(veryHighSNRVeryLowSPL)
    @Transient
    private val _veryHighSNRLowSPL = UInt32(veryHighSNRLowSPL)
    @Transient
    private val _veryHighSNRMidSPL = UInt32(veryHighSNRMidSPL)
    @Transient
    private val _veryHighSNRHighSPL = UInt32(veryHighSNRHighSPL)
    @Transient
    private val _veryHighSNRVeryHighSPL = UInt32(veryHighSNRVeryHighSPL)

    /**
     * The write order here must match the read order in deserializeFrom field for field. Moving
     * one line silently swaps counters on a round trip. There is no default byte order here,
     * unlike the readers, so callers must pass the order the peer expects.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._veryLowSNRVeryLowSPL)
        stream.serialize(this._veryLowSNRLowSPL)
        stream.serialize(this._veryLowSNRMidSPL)
        stream.serialize(this._veryLowSNRHighSPL)
        stream.serialize(this._veryLowSNRVeryHighSPL)
        stream.serialize(this._lowSNRVeryLowSPL)
        stream.serialize(this._lowSNRLowSPL)
        stream.serialize(this._lowSNRMidSPL)
        stream.serialize(this._lowSNRHighSPL)
        stream.serialize(this._lowSNRVeryHighSPL)
        stream.serialize(this._midSNRVeryLowSPL)
        stream.serialize(this._midSNRLowSPL)
        stream.serialize(this._midSNRMidSPL)
        stream.serialize(this._midSNRHighSPL)
        stream.serialize(this._midSNRVeryHighSPL)
        stream.serialize(this._highSNRVeryLowSPL)
        stream.serialize(this._highSNRLowSPL)
        stream.serialize(this._highSNRMidSPL)
        stream.serialize(this._highSNRHighSPL)
        stream.serialize(this._highSNRVeryHighSPL)
        stream.serialize(this._veryHighSNRVeryLowSPL)
        stream.serialize(this._veryHighSNRLowSPL)
        stream.serialize(this._veryHighSNRMidSPL)
        stream.serialize(this._veryHighSNRHighSPL)
        stream.serialize(this._veryHighSNRVeryHighSPL)
        return stream.getBytes()
    }
    
    companion object {
        /**
         * Twenty-five UInt32 values of four bytes each make 100. The constant must change whenever
         * a field is added or removed, or deserializeArrayFrom will slice at the wrong boundaries.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 100
        
        /**
         * Reads the twenty-five values in declaration order from the start of bytes. Little-endian
         * is assumed unless told otherwise.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): UsageLoggingAmbientLevels {
            val stream = StreamSerializableStream(bytes, byteOrder)
            
            // Each call advances the shared stream. Kotlin evaluates these vals top to bottom, so
            // their order is the wire order.
            val veryLowSNRVeryLowSPL = UInt32.deserializeFrom(stream).get()
            val veryLowSNRLowSPL = UInt32.deserializeFrom(stream).get()
            val veryLowSNRMidSPL = UInt32.deserializeFrom(stream).get()
            val veryLowSNRHighSPL = UInt32.deserializeFrom(stream).get()
            val veryLowSNRVeryHighSPL = UInt32.deserializeFrom(stream).get()
            val lowSNRVeryLowSPL = UInt32.deserializeFrom(stream).get()
            val lowSNRLowSPL = UInt32.deserializeFrom(stream).get()
            val lowSNRMidSPL = UInt32.deserializeFrom(stream).get()
            val lowSNRHighSPL = UInt32.deserializeFrom(stream).get()
            val lowSNRVeryHighSPL = UInt32.deserializeFrom(stream).get()
            val midSNRVeryLowSPL = UInt32.deserializeFrom(stream).get()
            val midSNRLowSPL = UInt32.deserializeFrom(stream).get()
            val midSNRMidSPL = UInt32.deserializeFrom(stream).get()
            val midSNRHighSPL = UInt32.deserializeFrom(stream).get()
            val midSNRVeryHighSPL = UInt32.deserializeFrom(stream).get()
            val highSNRVeryLowSPL = UInt32.deserializeFrom(stream).get()
            val highSNRLowSPL = UInt32.deserializeFrom(stream).get()
            val highSNRMidSPL = UInt32.deserializeFrom(stream).get()
            val highSNRHighSPL = UInt32.deserializeFrom(stream).get()
            val highSNRVeryHighSPL = UInt32.deserializeFrom(stream).get()
            val veryHighSNRVeryLowSPL = UInt32.deserializeFrom(stream).get()
            val veryHighSNRLowSPL = UInt32.deserializeFrom(stream).get()
            val veryHighSNRMidSPL = UInt32.deserializeFrom(stream).get()
            val veryHighSNRHighSPL = UInt32.deserializeFrom(stream).get()
            val veryHighSNRVeryHighSPL = UInt32.deserializeFrom(stream).get()
            
            // Arguments are positional, so this list must follow the constructor's parameter order
            // exactly. Named arguments would drop that coupling.
            return UsageLoggingAmbientLevels(
                veryLowSNRVeryLowSPL,
                veryLowSNRLowSPL,
                veryLowSNRMidSPL,
                veryLowSNRHighSPL,
                veryLowSNRVeryHighSPL,
                lowSNRVeryLowSPL,
                lowSNRLowSPL,
                lowSNRMidSPL,
                lowSNRHighSPL,
                lowSNRVeryHighSPL,
                midSNRVeryLowSPL,
                midSNRLowSPL,
                midSNRMidSPL,
                midSNRHighSPL,
                midSNRVeryHighSPL,
                highSNRVeryLowSPL,
                highSNRLowSPL,
                highSNRMidSPL,
                highSNRHighSPL,
                highSNRVeryHighSPL,
                veryHighSNRVeryLowSPL,
                veryHighSNRLowSPL,
                veryHighSNRMidSPL,
                veryHighSNRHighSPL,
                veryHighSNRVeryHighSPL
            )
        }

        /**
         * Decodes count records packed back to back with no header or padding. A count of zero
         * returns an empty array.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<UsageLoggingAmbientLevels> {
            val list = ArrayList<UsageLoggingAmbientLevels>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each call takes the next 100-byte slice and decodes it with a fresh stream, so
                // one record cannot read into the next. With count 3, the slices are bytes 0–99,
                // 100–199 and 200–299.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
