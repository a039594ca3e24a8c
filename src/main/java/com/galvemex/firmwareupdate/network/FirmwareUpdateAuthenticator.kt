package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * getToken must call its callback exactly once: a second call makes resume throw, and no call
 * leaves authenticate blocked.
 */
internal class FirmwareUpdateAuthenticator(
    private val getToken: ((ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit,
    private val apiKey: String,
    private val userAgent: String
) : Authenticator {

    private suspend fun getTokenAsync(): String {
        // Wrapping the failure in an IOException makes OkHttp fail the call instead of crashing
        // its thread.
        return suspendCoroutine { continuation ->
            getToken { result ->
                when (result) {
                    is ResponseResult.Failure ->
                        continuation.resumeWithException(IOException(result.error))

                    is ResponseResult.Success ->
                        continuation.resume(result.result)
                }
            }
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // Counts this response plus its prior ones. The first and second 401 are retried with a
        // new token, and the third is returned to the caller.
        if (response.responseCount >= 3) {
            return null // Give up after three attempts.
        }

        // authenticate is synchronous, so the token fetch blocks the OkHttp thread.
        val token = runBlocking {
            getTokenAsync()
        }

        // header() replaces any value the rejected request already carried.
        return response.request.newBuilder()
            .header(AUTHORIZATION, "Bearer $token")
            .header(API_KEY, apiKey)
            .header(USER_AGENT, userAgent)
            .build()
    }

    private val Response.responseCount: Int
        get() = generateSequence(this) { it.priorResponse }.count()

    companion object {
        /** Constant for a APIKEY header that should be added to each call.  */
        const val API_KEY = "apikey"

        /** Constant for an AUTHORIZATION header that should be added to each call.  */
        const val AUTHORIZATION = "Authorization"

        /** Constant for an USER_AGENT header that should be added to each call.  */
        const val USER_AGENT = "User-Agent"
    }
}
