package com.galvemex.stubs

import com.google.gson.Gson
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the vendor backend of the generic backend client (log-file upload and the static
 * asset catalogue), served on 127.0.0.1 by okhttp's MockWebServer under the path /api/.
 * - GET api/management/assets: the catalogue entries whose attributes equal every query value
 *   given (family: any of the repeated values); a brand the catalogue does not hold is answered
 *   with the backend's error list.
 * - POST api/v2/client/file/log: keeps the uploaded multipart body in [uploads].
 * Requests without an Authorization header get 401.
 */
class VendorBackendStandIn(private val catalogue: List<Map<String, String>>) {
    val uploads: MutableList<String> = CopyOnWriteArrayList()
    private val gson = Gson()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    /** The base URL to hand to the client. */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/api").toString()
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        if (request.getHeader("Authorization").isNullOrBlank()) return MockResponse().setResponseCode(401)
        val url = request.requestUrl!!
        return when {
            request.method == "POST" && url.encodedPath == "/api/v2/client/file/log" -> {
                uploads.add(request.body.readUtf8())
                json(mapOf("id" to uploads.size.toString()))
            }
            request.method == "GET" && url.encodedPath == "/api/management/assets" -> {
                val brand = url.queryParameter("brand")
                if (catalogue.none { it["brand"] == brand }) {
                    return json(listOf(mapOf("name" to "UnknownBrand", "description" to "No assets for brand $brand")))
                }
                json(catalogue.filter { asset ->
                    url.queryParameterNames.all { name ->
                        val wanted = url.queryParameterValues(name)
                        if (name == "family") asset[name] in wanted else asset[name] == wanted.first()
                    }
                })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
