/*
 * Runs one blocking HTTP call through OkHttp with Firebase Performance tracing and returns the
 * response body as text, or null when there is no body. Private extensions add the query
 * parameters to the URL and choose the request body before the request is built, and every call on
 * this singleton shares the same client.
 */
package com.galvemex.mobileapps.application.api

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.io.use
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class APICallManager @Inject constructor() {

    companion object {
        private val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
        const val GET = "GET"
        const val POST = "POST"
        const val CONTENT_TYPE_HEADER_NAME = "Content-Type"
    }

    private val client: OkHttpClient = OkHttpClient()

    fun makeCallToAPI(
        url: String,
        queryParametersMap: Map<String, String?> = emptyMap(),
        headers: Headers,
        method: String = GET,
        body: String? = null
    ): String? {
        // The Content-Type header value, if there is one, sets the media type of the body, and
        // then all headers are applied as given.
        val request = Request.Builder()
            .url(url.toUrl(queryParametersMap))
            .method(method, body, headers[CONTENT_TYPE_HEADER_NAME])
            .headers(headers)
            .build()
        val call = client.newCall(request)

        // Add Firebase Performance monitoring
        val performanceResponse = FirebasePerfOkHttpClient.execute(call)

        // use closes the response whether the method returns or throws; any status outside
        // 200..299, such as 404, becomes an IOException.
        performanceResponse.use {
            if (!it.isSuccessful) {
                throw IOException("HTTP Error Response: $it")
            }

            return it.body?.string()
        }
    }

    private fun String.toUrl(queryParams: Map<String, String?>): String {
        val builder: HttpUrl.Builder = this.toHttpUrl().newBuilder()
        queryParams.forEach { (name: String, value: String?) -> builder.addQueryParameter(name, value) }
        return builder.build().toString()
    }

    private fun Request.Builder.method(method: String, body: String?, contentType: String?): Request.Builder {
        // For GET nothing is set, so the builder keeps its default GET method and any body passed
        // in is ignored.
        if (method != GET) {
            // Without a Content-Type header the body is sent as UTF-8 JSON, and a null body on a
            // non-GET call is sent as an empty body.
            val contentBody = if (body != null) {body.toRequestBody((contentType?.toMediaType()) ?: JSON)} else RequestBody.EMPTY
            this.method(method, contentBody)
        }
        return this
    }
}
