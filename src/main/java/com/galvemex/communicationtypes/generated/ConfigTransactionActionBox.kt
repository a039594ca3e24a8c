/*
 * Holds one ConfigTransactionAction as a one-byte structure that converts to and from a byte array
 * in a chosen byte order. serialize writes the action through an Enum8 holder built at
 * construction. deserializeFrom reads an Enum8 from a stream over the bytes and maps its value
 * back through ConfigTransactionAction.createFromValue. deserializeArrayFrom cuts one stream into
 * fixed-size slices and decodes each slice on its own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ConfigTransactionActionBox(
        val configTransactionAction: ConfigTransactionAction
) : StructureType {

    /**
     * kotlinx.serialization skips this field; it is built from configTransactionAction at
     * construction and is what serialize writes.
     */
    @Transient
    private val _configTransactionAction = Enum8(configTransactionAction.value)

    companion object {
        // Fixed width of one encoded box; deserializeArrayFrom takes this many bytes per element.
        const val SERIALIZED_BYTE_COUNT = 1

        @OptIn(ExperimentalStdlibApi::class, ExperimentalUnsignedTypes::class)
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ConfigTransactionActionBox {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val configTransactionAction = ConfigTransactionAction.createFromValue(Enum8.deserializeFrom(stream).get())

            return ConfigTransactionActionBox(
                    configTransactionAction
            )
        }

        @OptIn(ExperimentalStdlibApi::class, ExperimentalUnsignedTypes::class)
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ConfigTransactionActionBox> {
            val tmpList = mutableListOf<ConfigTransactionActionBox>()

            val stream = StreamSerializableStream(bytes, byteOrder)
            (0 until count).forEach {
                // Each element gets its own one-byte slice, so count 3 decodes bytes 0, 1 and 2 in
                // order; count 0 gives an empty array.
                tmpList.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return tmpList.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_configTransactionAction)

        return stream.getBytes()
    }
}
