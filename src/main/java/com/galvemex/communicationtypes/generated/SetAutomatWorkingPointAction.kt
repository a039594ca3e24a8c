package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Percent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property enable Automatically generated from updating a messages file
 * @property applyImmediately Automatically generated from updating a messages file
 * @property intents Automatically generated from updating a messages file
 * @property levels Automatically generated from updating a messages file
 */
@Serializable
data class SetAutomatWorkingPointAction(
    val enable: Boolean,
    val applyImmediately: Boolean,
    val intents: Array<ForeignKey>,
    val levels: Array<Percent>,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_enable)
        stream.serialize(_applyImmediately)
        _intents.forEach { stream.serialize(it) }
        _levels.forEach { stream.serialize(it) }
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 8

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SetAutomatWorkingPointAction {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val enable = Bool8.deserializeFrom(stream).get()
            val applyImmediately = Bool8.deserializeFrom(stream).get()
            val intents = Array(3) { ForeignKey(UInt8.deserializeFrom(stream)) }
            val levels = Array(3) { Percent(UInt8.deserializeFrom(stream)) }
            return SetAutomatWorkingPointAction(
                enable = enable,
                applyImmediately = applyImmediately,
                intents = intents,
                levels = levels,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SetAutomatWorkingPointAction> {
            val returnValue = ArrayList<SetAutomatWorkingPointAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _enable: Bool8 = Bool8(enable)
    @Transient
    private val _applyImmediately: Bool8 = Bool8(applyImmediately)
    @Transient
    private val _intents: Array<UInt8> = Array(3) { intents.getOrElse(it) { ForeignKey.undefined }.rawValue }
    @Transient
    private val _levels: Array<UInt8> = Array(3) { levels.getOrElse(it) { Percent(UInt8(0.toShort())) }.rawValue }
}
