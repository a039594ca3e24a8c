/*
 * Supplies Retrofit with a converter factory whose request and response converters share one JSON
 * serializer and one media type.
 */
package com.galvemex.mobilesdk.common.internal.network.kotlinserializationfactory

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * The Retrofit converter of the SDK: JSON bodies through kotlinx serialization, unknown keys ignored.
 */
internal object KotlinSerializationFactory {
    /**
     * ignoreUnknownKeys lets response fields that are missing from the model classes be skipped
     * instead of failing decoding.
     */
    private val serializer = Serializer.StringSerializer(Json { ignoreUnknownKeys = true })
    /**
     * Used as the content type of every request body this factory encodes.
     */
    private val mediaType = "application/json; charset=UTF-8".toMediaType()

    fun provideConverter(): Converter.Factory = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // The serializer for the type is looked up once, when Retrofit asks for the converter,
            // and then reused for every response body.
            val loader = serializer.serializer(type)
            return Converter<ResponseBody, Any> { serializer.fromResponseBody(loader, it) }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> {
            // Looked up once per parameter type. Every body encoded with it is tagged with the
            // JSON media type above.
            val saver = serializer.serializer(type)
            return Converter<Any, RequestBody> { serializer.toRequestBody(mediaType, saver, it) }
        }
    }
}
