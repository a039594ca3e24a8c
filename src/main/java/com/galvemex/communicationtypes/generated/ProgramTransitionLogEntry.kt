package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.communicationtypes.semantictypes.ProgramTypeId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property bootCycleId Automatically generated from updating a messages file
 * @property timeSinceBoot Automatically generated from updating a messages file
 * @property trigger Automatically generated from updating a messages file
 * @property programType Automatically generated from updating a messages file
 * @property context Automatically generated from updating a messages file
 * @property bsocLevel Automatically generated from updating a messages file
 */
@Serializable
data class ProgramTransitionLogEntry(
    val bootCycleId: Long,
    val timeSinceBoot: Long,
    val trigger: ProgramTransitionLogTrigger,
    val programType: ProgramTypeId,
    val context: ProgramTransitionLogContext,
    val bsocLevel: Percent,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_bootCycleId)
        stream.serialize(_timeSinceBoot)
        stream.serialize(_trigger)
        stream.serialize(_programType)
        stream.serialize(_context)
        stream.serialize(_bsocLevel)
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 12

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ProgramTransitionLogEntry {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val bootCycleId = UInt32.deserializeFrom(stream).get()
            val timeSinceBoot = UInt32.deserializeFrom(stream).get()
            val trigger = ProgramTransitionLogTrigger.createFromValue(Enum8.deserializeFrom(stream).get())
            val programType = ProgramTypeId(UInt8.deserializeFrom(stream))
            val context = ProgramTransitionLogContext.createFromValue(Enum8.deserializeFrom(stream).get())
            val bsocLevel = Percent(UInt8.deserializeFrom(stream))
            return ProgramTransitionLogEntry(
                bootCycleId = bootCycleId,
                timeSinceBoot = timeSinceBoot,
                trigger = trigger,
                programType = programType,
                context = context,
                bsocLevel = bsocLevel,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ProgramTransitionLogEntry> {
            val returnValue = ArrayList<ProgramTransitionLogEntry>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _bootCycleId: UInt32 = UInt32(bootCycleId)
    @Transient
    private val _timeSinceBoot: UInt32 = UInt32(timeSinceBoot)
    @Transient
    private val _trigger: Enum8 = Enum8(trigger.value)
    @Transient
    private val _programType: UInt8 = programType.rawValue
    @Transient
    private val _context: Enum8 = Enum8(context.value)
    @Transient
    private val _bsocLevel: UInt8 = bsocLevel.rawValue
}
