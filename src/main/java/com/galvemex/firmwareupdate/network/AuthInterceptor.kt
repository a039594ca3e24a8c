/*
 * Adds bearer token, API key and user agent headers to every outgoing OkHttp request.
 * getTokenAsync bridges the callback-based getToken into a coroutine, and runBlocking waits on it,
 * so each request's thread blocks until the token callback fires.
 */
package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(
    private val getToken: ((ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit,
    private val apiKey: String,
    private val userAgent: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A Failure from getToken arrives here as an IOException, which OkHttp reports as a failed
        // call.
        val token = runBlocking { getTokenAsync() }
        return chain.proceed(
            request.newBuilder()
                .header(AUTHORIZATION, "Bearer $token")
                .header(API_KEY, apiKey)
                .header(USER_AGENT, userAgent)
                .build()
        )
    }

    /**
     * getToken must call back exactly once: a second call makes resume throw, and no call leaves
     * the request blocked.
     */
    private suspend fun getTokenAsync(): String = suspendCoroutine { continuation ->
        getToken { token ->
            when (token) {
                is ResponseResult.Failure -> continuation.resumeWithException(IOException(token.error))
                is ResponseResult.Success -> continuation.resume(token.result)
            }
        }
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val API_KEY = "apikey"
        const val USER_AGENT = "User-Agent"
    }
}
