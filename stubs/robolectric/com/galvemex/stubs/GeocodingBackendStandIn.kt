package com.galvemex.stubs

import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs

/**
 * Stand-in for the reverse-geocoding endpoint of the app's backend, served on 127.0.0.1 by okhttp's
 * MockWebServer; its base URL goes into the setting "standin.backend.url" that the native core's
 * WebConfigurator reads. GET geocoding/reverse?latitude=&longitude= with the api key it was given
 * answers the address of the nearest of [places] within 0.01 degrees (no feature when none is), in
 * the form of the app's ReverseGeocoding; without the key it answers 401.
 */
class GeocodingBackendStandIn(private val apiKey: String) {
    /** Addresses by (latitude, longitude). */
    val places: MutableMap<Pair<Double, Double>, String> = mutableMapOf()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    val requestCount get() = server.requestCount

    /** The base URL for the setting. */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        if (url.encodedPath != "/geocoding/reverse") return MockResponse().setResponseCode(404)
        if (request.getHeader("apikey") != apiKey) return MockResponse().setResponseCode(401)
        val latitude = url.queryParameter("latitude")!!.toDouble()
        val longitude = url.queryParameter("longitude")!!.toDouble()
        val features = JSONArray()
        places.entries.filter { (at, _) -> abs(at.first - latitude) < 0.01 && abs(at.second - longitude) < 0.01 }
            .minByOrNull { (at, _) -> abs(at.first - latitude) + abs(at.second - longitude) }
            ?.let { features.put(JSONObject().put("properties", JSONObject().put("address", JSONObject().put("formattedAddress", it.value)))) }
        return MockResponse().setBody(JSONObject().put("features", features).toString())
    }
}
