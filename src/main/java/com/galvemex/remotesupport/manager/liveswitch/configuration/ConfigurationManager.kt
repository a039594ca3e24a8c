/*
 * Fetches the room configuration once inject has supplied the endpoint, credentials and ids. The
 * request is enqueued on the OkHttpClient. result then turns the response into Success with the
 * parameters, or into GenericError. I/O failures become NetworkError.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches the configuration of a session's room from the backend at the signalling base URL:
 * GET configuration?rid=&clientId= with the API key, the bearer token and the user agent. The
 * answer is a JSON object of string and string-array parameters.
 */
class ConfigurationManager(private val client: OkHttpClient = OkHttpClient()) {
    /**
     * All values are empty until inject runs; with an empty url, toHttpUrl throws when
     * fetchConfiguration builds the request.
     */
    private var apiKey = ""
    private var url = ""
    private var authenticationToken = ""
    private var roomId = ""
    private var clientId = ""
    private var userAgent: String? = null

    fun inject(apiKey: String, url: String, authenticationToken: String, roomId: String, clientId: String, userAgent: String?) {
        this.apiKey = apiKey
        this.url = url
        this.authenticationToken = authenticationToken
        this.roomId = roomId
        this.clientId = clientId
        this.userAgent = userAgent
    }

    /** Calls back on okhttp's thread. */
    fun fetchConfiguration(callback: (Result<ConfigurationResponse>) -> Unit) {
        // The path segment "configuration" is appended to the base path, and the query values are
        // encoded; a base path /api with room r1 and client c1 gives
        // /api/configuration?rid=r1&clientId=c1.
        val request = Request.Builder()
            .url(url.toHttpUrl().newBuilder().addPathSegment("configuration")
                .addQueryParameter("rid", roomId).addQueryParameter("clientId", clientId).build())
            .header("apiKey", apiKey)
            .header("Authorization", "Bearer $authenticationToken")
            .apply { userAgent?.let { header("User-Agent", it) } }
            .build()
        // Both callback paths call back exactly once per fetch.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback(Result.NetworkError(e))

            // use closes the response after result has read it, even when result throws.
            override fun onResponse(call: Call, response: Response) = callback(response.use { result(it) })
        })
    }

    private fun result(response: Response): Result<ConfigurationResponse> {
        // A body that is missing, empty or not a JSON object yields null instead of throwing.
        val body = try {
            JSONObject(response.body?.string().orEmpty())
        } catch (e: JSONException) {
            null
        }
        // An error status and an unreadable body both give GenericError with the HTTP code. The
        // message comes from the body only when it parsed; for example, a 401 with {"message":"x"}
        // gives GenericError(401, ErrorResponse("x")).
        if (!response.isSuccessful || body == null) {
            return Result.GenericError(response.code, ErrorResponse(body?.optString("message", null)))
        }
        // Each key maps to a string array when its value is a JSON array, and otherwise to a
        // string; for example, {"a":"1","b":["x","y"]} gives a to "1" and b to [x, y].
        val parameters = body.keys().asSequence().associateWith { key ->
            body.optJSONArray(key)?.let { array -> Array(array.length()) { array.getString(it) } } ?: body.getString(key)
        }
        return Result.Success(ConfigurationResponse(parameters))
    }
}
