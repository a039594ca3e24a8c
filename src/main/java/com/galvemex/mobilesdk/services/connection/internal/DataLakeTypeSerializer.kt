/*
 * Encodes a DataLakeType by writing its wrapped model directly, using the contextual serializer
 * registered for the model's runtime class. Decoding is not supported and always throws.
 */
package com.galvemex.mobilesdk.services.connection.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DataLakeTypeSerializer : KSerializer<DataLakeType> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DataLakeType")

    override fun serialize(encoder: Encoder, value: DataLakeType) {
        val actualValue = value.value
        // The serializer is resolved from the encoder's module, so this works only with the Json
        // from DataLakeJsonSerializerProvider. An unregistered class throws IllegalStateException.
        val actualSerializer = encoder.serializersModule.getContextual(actualValue::class)
            ?: throw IllegalStateException("No serializer found for ${actualValue::class}")
        @Suppress("UNCHECKED_CAST")
        encoder.encodeSerializableValue(actualSerializer as KSerializer<Any>, actualValue)
    }

    override fun deserialize(decoder: Decoder) = throw IllegalStateException("Not supported")
}
