package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property classes Automatically generated from updating a messages file
 * @property situationForeignKeys Automatically generated from updating a messages file
 */
@Serializable
data class ClassifierClassToSituationMapping(
    val classes: Array<ClassifierClass>,
    val situationForeignKeys: Array<ForeignKey>,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        _classes.forEach { stream.serialize(it) }
        _situationForeignKeys.forEach { stream.serialize(it) }
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 16

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ClassifierClassToSituationMapping {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val classes = Array(8) { ClassifierClass.createFromValue(Enum8.deserializeFrom(stream).get()) }
            val situationForeignKeys = Array(8) { ForeignKey(UInt8.deserializeFrom(stream)) }
            return ClassifierClassToSituationMapping(
                classes = classes,
                situationForeignKeys = situationForeignKeys,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ClassifierClassToSituationMapping> {
            val returnValue = ArrayList<ClassifierClassToSituationMapping>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _classes: Array<Enum8> = Array(8) { Enum8(classes.getOrElse(it) { ClassifierClass.NONE }.value) }
    @Transient
    private val _situationForeignKeys: Array<UInt8> = Array(8) { situationForeignKeys.getOrElse(it) { ForeignKey.undefined }.rawValue }
}
