package com.galvemex.remotesupport.standin

import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the remote-support backend that configures a LiveSwitch session (not to be had),
 * served on 127.0.0.1 by okhttp's MockWebServer. GET configuration?rid=&clientId= answers the
 * parameters of the room a care professional opened, as a JSON object; a wrong API key or a missing
 * bearer token gets 401, a room nobody opened 404, each with {"message": ...}.
 */
class ConfigurationBackend(private val apiKey: String) : AutoCloseable {
    private val rooms = ConcurrentHashMap<String, Map<String, Any>>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    /** The base URL to give as ESOL_SIGNALING_URL. */
    val url: String get() = server.url("/").toString()

    /** A care professional opens the room with these parameters (strings or string arrays). */
    fun openRoom(roomId: String, parameters: Map<String, Any>) {
        rooms[roomId] = parameters
    }

    override fun close() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        if (request.method != "GET" || url.encodedPath != "/configuration") return error(404, "unknown path")
        if (request.getHeader("apiKey") != apiKey) return error(401, "invalid api key")
        if (request.getHeader("Authorization").orEmpty().removePrefix("Bearer ").isBlank()) return error(401, "token missing")
        val room = rooms[url.queryParameter("rid")] ?: return error(404, "room not found")
        val body = JSONObject()
        room.forEach { (key, value) -> body.put(key, if (value is Array<*>) JSONArray(value.toList()) else value) }
        return MockResponse().setBody(body.toString())
    }

    private fun error(code: Int, message: String) = MockResponse().setResponseCode(code).setBody(JSONObject().put("message", message).toString())
}
