/*
 * Registers three private adapters in one SerializersModule and builds the shared Json on top of
 * it, so models using this Json resolve their @Contextual BigDecimal, UUID and OffsetDateTime
 * fields through these adapters. Every adapter declares a STRING primitive descriptor and converts
 * through the type's text form.
 */
package com.galvemex.datalake.client.infrastructure

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonUnquotedLiteral
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.modules.SerializersModule

/**
 * The Json of the data-lake models: the types they mark @Contextual are written as ISO-8601 text
 * (OffsetDateTime), canonical text (UUID) and plain JSON numbers (BigDecimal).
 */
object Serializer {
    @JvmStatic
    val kotlinxSerializationAdapters: SerializersModule = SerializersModule {
        contextual(BigDecimal::class, BigDecimalAdapter)
        contextual(UUID::class, UUIDAdapter)
        contextual(OffsetDateTime::class, OffsetDateTimeAdapter)
    }

    @JvmStatic
    val kotlinxSerializationJson: Json = Json {
        // Only the module is set and other settings keep the kotlinx defaults, so, for instance,
        // unknown keys in input make decoding throw.
        serializersModule = kotlinxSerializationAdapters
    }
}

private object BigDecimalAdapter : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)

    /**
     * Inside Json the text goes out as an unquoted literal, so 12.50 is written as a number rather
     * than "12.50". toPlainString writes 1E+3 as 1000, so no exponent form reaches the output.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: BigDecimal) =
        if (encoder is JsonEncoder) encoder.encodeJsonElement(JsonUnquotedLiteral(value.toPlainString()))
        else encoder.encodeString(value.toPlainString())

    /**
     * Reads the primitive's content whether it is quoted or not, so 12.50 and "12.50" both parse.
     * Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
     */
    override fun deserialize(decoder: Decoder): BigDecimal =
        BigDecimal(if (decoder is JsonDecoder) decoder.decodeJsonElement().jsonPrimitive.content else decoder.decodeString())
}

private object UUIDAdapter : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
    /**
     * fromString throws IllegalArgumentException on malformed text.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}

private object OffsetDateTimeAdapter : KSerializer<OffsetDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)
    /**
     * Keeps the value's own offset instead of converting it to UTC.
     */
    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    /**
     * Text in any other form makes parse throw DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())
}
