/*
 * Builds a single Retrofit instance for one base URL, using the given OkHttp client or a default
 * with 30-second timeouts, plus the shared Kotlin serialization converter.
 */
package com.galvemex.mobilesdk.common.internal.network

import com.galvemex.mobilesdk.common.internal.network.kotlinserializationfactory.KotlinSerializationFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

internal class RetrofitManager(
    private val baseUrl: String,
    private val httpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(THIRTY_SECONDS, TimeUnit.MILLISECONDS)
        .readTimeout(THIRTY_SECONDS, TimeUnit.MILLISECONDS)
        .writeTimeout(THIRTY_SECONDS, TimeUnit.MILLISECONDS)
        .build()
) {
    companion object {
        /**
         * The value is in milliseconds, which is why the builder pairs it with
         * TimeUnit.MILLISECONDS to get 30 s.
         */
        private const val THIRTY_SECONDS = 30000L
    }

    /**
     * The base URL is validated only on first access, so a bad URL surfaces there rather than at
     * construction.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(RetrofitBaseUrlValidator.validatedBaseUrl(baseUrl))
            .addConverterFactory(KotlinSerializationFactory.provideConverter())
            .client(httpClient)
            .build()
    }
}
