package com.galvemex.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the firmware backend of the firmware update (Retrofit FirmwareUpdateApi), served on
 * 127.0.0.1 by okhttp's MockWebServer under /features/. It offers the given [releases]:
 * - GET firmware-update/availability: the highest release of the HiType above CurrentHiVersion and
 *   not above MaxSupportedHiVersion, with its notes in LanguageCode; otherwise NOT_AVAILABLE.
 * - POST fitting-processing/firmwareupdate: starts preparing the image for the device data posted
 *   and answers InProgress; a newProductId that is no release with an image, or a request without
 *   identification, is answered with the Error result code.
 * - GET fitting-processing/firmwareupdate/{privateLabel}/{id}: 202 with the pending data on the first
 *   poll, then the prepared image: the release's memory sections, boot selection commands, and the
 *   posted usage-logging objects to write back.
 * Requests without a bearer token and an apikey get 401.
 */
class FirmwareBackendStandIn(private val releases: List<Release>) {
    /** One firmware release; [sections] are the memory blocks (address to bytes) of each app. */
    data class Release(
        val hiType: String,
        val version: String,
        val severity: String,
        val notes: Map<String, String>,
        val sections: Map<String, Map<Long, ByteArray>>,
    )

    val requests: MutableList<String> = CopyOnWriteArrayList()
    private val jobs = ConcurrentHashMap<String, Pair<JsonObject, Release>>()
    private val polled = ConcurrentHashMap.newKeySet<String>()
    private val gson = Gson()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    /** The base URL to hand to the client. */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/features/").toString()
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        requests.add("${request.method} ${url.encodedPath}")
        if (request.getHeader("Authorization")?.startsWith("Bearer ") != true || request.getHeader("apikey").isNullOrBlank()) {
            return MockResponse().setResponseCode(401)
        }
        val path = url.encodedPath.removePrefix("/features/")
        return when {
            request.method == "GET" && path == "firmware-update/availability" -> {
                val current = url.queryParameter("CurrentHiVersion").orEmpty()
                val max = url.queryParameter("MaxSupportedHiVersion").orEmpty()
                val release = releases.filter {
                    it.hiType == url.queryParameter("HiType") && compare(it.version, current) > 0 && compare(it.version, max) <= 0
                }.maxWithOrNull { a, b -> compare(a.version, b.version) }
                    ?: return json(mapOf("availability" to "NOT_AVAILABLE"))
                val language = url.queryParameter("LanguageCode")
                json(
                    mapOf(
                        "availability" to "AVAILABLE",
                        "hiVersion" to release.version,
                        "releaseSeverity" to release.severity,
                        "releaseNotes" to release.notes.filterKeys { it == language }.map { (lang, text) ->
                            mapOf("firmwareReleaseVersion" to release.version, "releaseSeverity" to release.severity, "languageCode" to lang, "content" to text)
                        },
                    )
                )
            }
            request.method == "POST" && path == "fitting-processing/firmwareupdate" -> {
                val posted = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)
                val newProductId = posted["newProductId"]?.asString.orEmpty()
                val release = releases.firstOrNull { "${it.hiType};${it.version}" == newProductId }
                if (release == null || release.sections.isEmpty() || posted["identification"]?.asString.isNullOrEmpty()) {
                    return json(mapOf("firmwareUpdateId" to "", "resultCode" to "Error", "errorCodes" to listOf("InvalidRequest")))
                }
                val id = "job-${jobs.size + 1}"
                jobs[id] = posted to release
                json(image(id, posted, release, ready = false))
            }
            request.method == "GET" && path.startsWith("fitting-processing/firmwareupdate/") -> {
                val id = path.substringAfterLast('/')
                val (posted, release) = jobs[id] ?: return MockResponse().setResponseCode(404)
                if (polled.add(id)) json(image(id, posted, release, ready = false)).setResponseCode(202)
                else json(image(id, posted, release, ready = true))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun image(id: String, posted: JsonObject, release: Release, ready: Boolean): Map<String, Any?> {
        val encoder = Base64.getEncoder()
        fun sections(app: String) = if (!ready) emptyList() else release.sections[app].orEmpty().map { (address, bytes) ->
            mapOf("address" to address, "data" to encoder.encodeToString(bytes))
        }
        fun boot(app: Int, level: Int) = mapOf("parameters" to encoder.encodeToString(byteArrayOf(app.toByte(), level.toByte())))
        val usageLogging = if (!ready) emptyList() else posted.getAsJsonObject("usageLogging").entrySet().map { (name, data) ->
            mapOf("deviceObjectName" to name, "data" to data.asString)
        }
        return mapOf(
            "connectivityApp" to sections("connectivityApp"),
            "mainApp" to sections("mainApp"),
            "highLevelFiles" to sections("highLevelFiles"),
            "bootSelectionCommandVariant" to 1,
            "bootSelectionParametersOldMainAppConnectivityLevel" to boot(0, 1),
            "bootSelectionParametersConnectivityApp" to boot(1, 1),
            "bootSelectionParametersFinalMainAppConnectivityLevel" to boot(2, 1),
            "bootSelectionParametersFinalMainAppFullyBooted" to boot(2, 2),
            "firmwareUpdateId" to id,
            "privateLabel" to posted["privateLabel"]?.asString,
            "confidentialityLevel" to 7,
            "integrityLevel" to 6,
            "resultCode" to if (ready) "Success" else "InProgress",
            "baseHiVersion" to "${release.hiType};${release.version}",
            "usageLoggingToReset" to emptyList<Any>(),
            "usageLoggingFitting" to usageLogging,
        )
    }

    private fun compare(a: String, b: String): Int {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { (x.getOrElse(it) { 0 }).compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
    }

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
