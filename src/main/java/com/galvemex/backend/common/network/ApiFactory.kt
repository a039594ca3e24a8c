/*
 * Builds Retrofit service implementations that all share one lazily built OkHttp client and one
 * Gson instance that parses ResponseResult through ResponseResultDeserializer. Each create call
 * normalizes the base URL, so every API interface in this package can be built from a plain host
 * string.
 */
package com.galvemex.backend.common.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galvemex.backend.common.ResponseResult
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    private val CONNECT_TIMEOUT = Duration.ofMinutes(1)

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            ResponseResult::class.java,
            ResponseResultDeserializer()
        ).create()


    /**
     * Interceptors run in the order added: the facility interceptor logs first, then the HTTP
     * logger records full bodies with credential headers masked.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(CONNECT_TIMEOUT)
            .addInterceptor(FacilityLoggingInterceptor())
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
                // Keep credentials out of the HTTP log
                redactHeader("Authorization")
                redactHeader("apikey")
            })
            .cache(null)
            .build()
    }

    fun <T> create(baseUrl: String, api: Class<T>): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl.normalize())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(api)
    }

    private fun String.normalize(): String = if (this.endsWith("/")) this else "$this/"

}
