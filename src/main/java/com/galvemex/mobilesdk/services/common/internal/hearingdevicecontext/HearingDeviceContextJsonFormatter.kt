/*
 * Holds the single Json instance that turns a map of schema ids to records into a JSON string. Its
 * serializers module writes and reads java.util.UUID values as their standard string form. The
 * module and formatter are built once, when the object initializes, and encodeToString is the only
 * public entry point.
 */
package com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext

import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceContext011
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object HearingDeviceContextJsonFormatter {
    private val serializer = SerializersModule {
        contextual(UUID::class, UuidSerializer)
    }

    private val jsonFormatter = Json { serializersModule = serializer }

    private object UuidSerializer : KSerializer<UUID> {
        /**
         * Declared as a primitive string kind, so the JSON output is a plain quoted string rather
         * than an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("uuid", PrimitiveKind.STRING)

        /**
         * UUID.fromString throws IllegalArgumentException on a malformed string, so bad input
         * fails decoding instead of yielding a value.
         */
        override fun deserialize(decoder: Decoder): UUID = decoder.decodeString().let { UUID.fromString(it) }

        override fun serialize(encoder: Encoder, value: UUID): Unit = value
            .toString()
            .let { encoder.encodeString(it) }
    }

    /**
     * The map's declared type drives serializer lookup through the reified encodeToString, so this
     * parameter type must stay exact.
     */
    fun encodeToString(schemaPayload: Map<String, List<SchemasMobileSdkHearingDeviceContext011>>): String =
        jsonFormatter.encodeToString(schemaPayload)
}
