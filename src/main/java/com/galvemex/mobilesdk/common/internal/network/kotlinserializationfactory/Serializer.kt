/*
 * Converts between OkHttp request and response bodies and values described by
 * kotlinx.serialization strategies, on top of a SerialFormat. Subclasses provide the format and
 * the two conversions. StringSerializer handles text formats by going through the full body text
 * in both directions. serializer(type) looks up a strategy for a reflection Type from that same
 * format's serializers module.
 */
package com.galvemex.mobilesdk.common.internal.network.kotlinserializationfactory

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.IOException
import java.lang.reflect.Type

internal sealed class Serializer {
    /**
     * The one format used for lookups in serializer(type) and for encoding and decoding in the
     * subclass, so types resolve against the same module they are coded with.
     */
    protected abstract val format: SerialFormat

    @Throws(IOException::class)
    abstract fun <T> fromResponseBody(
        deserializationStrategy: DeserializationStrategy<T>,
        body: ResponseBody
    ): T

    abstract fun <T> toRequestBody(
        mediaType: MediaType,
        serializationStrategy: SerializationStrategy<T>,
        value: T
    ): RequestBody

    /**
     * The lookup is made at runtime from the reflection Type. kotlinx.serialization throws if the
     * module has no serializer for that type.
     */
    fun serializer(type: Type): KSerializer<Any> =
        format.serializersModule.serializer(type)

    internal class StringSerializer(override val format: StringFormat) : Serializer() {
        @Throws(IOException::class)
        override fun <T> fromResponseBody(
            deserializationStrategy: DeserializationStrategy<T>,
            body: ResponseBody
        ): T {
            // body.string() reads the entire response into memory as one string and consumes the
            // body, so it can be decoded only once.
            return format.decodeFromString(deserializationStrategy, body.string())
        }

        override fun <T> toRequestBody(
            mediaType: MediaType,
            serializationStrategy: SerializationStrategy<T>,
            value: T
        ): RequestBody {
            // The encoded text is wrapped with the caller's media type, which sets the request's
            // Content-Type.
            val payload = format.encodeToString(serializationStrategy, value)
            return payload.toRequestBody(mediaType)
        }
    }
}
