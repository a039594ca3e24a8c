package com.galvemex.stubs

import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the patient-insights backend (patient ratings and the "Fx" replies of the hearing-care
 * professional) and its identity server, served on 127.0.0.1 by okhttp's MockWebServer; its base URL
 * goes into the setting "standin.backend.url" that the native core's WebConfigurator reads. The
 * ratings requests are the native-core stand-in's (made up, the tree does not name them):
 * - GET ratings/patient?fittingHash=: the end-user id of the fitting (every fitting is enrolled).
 * - POST ratings/patient/activate: a new patient (end-user id, client secret, rendezvous id); 403
 *   while [insightsEnabled] is false. POST ratings/patient/deactivate and POST ratings (a rating,
 *   kept in [ratings]) need Basic end-user id:client secret of an active patient, else 401.
 * - POST connect/token: a bearer token for the client id and secret with client credentials, a
 *   rendezvous id or an end-user password of an active patient; else 400.
 * The app's own requests, with an issued bearer token (else 401):
 * - GET fx/responses/patient/feature, POST fx/responses/patient/feature/{code}/{Enabled|Disabled}:
 *   the features in [features].
 * - POST fx/responses/device/notifications/register: the push registration, kept in [registrations].
 * - POST fx/responses/feedback/response/{id}/action: the user's action on a reply, kept in [actions].
 * - GET, POST fx/responses/feedback/user/settings: the coach's push setting, [coachPushEnabled].
 * - GET fx/responses/feedback/prompthistory and .../status, POST .../status/seen, .../{id}/status/read,
 *   .../{id}/feedback, DELETE .../{id}: the coach's messages in [coachMessages] ([coach] adds one).
 * - GET media/{id}.png: the picture of a reply; [replyTo] writes a reply to a stored rating and hands
 *   back the push that carries it.
 * - GET fittingsessions/session?hearingSystemId=: the hearing system's sessions in [fittingSessions] (the
 *   professional's fine-tunings, [fineTuning] adds one); POST .../session/{id}/acknowledge and
 *   .../flagasapplied mark one acknowledged or applied.
 */
class PatientInsightsBackendStandIn(private val clientId: String, private val clientSecret: String) {
    @Volatile var insightsEnabled = true
    val ratings: MutableList<JSONObject> = CopyOnWriteArrayList()
    val features = ConcurrentHashMap(mapOf("ratings" to "Enabled", "coach" to "Enabled", "successCheck" to "Enabled"))
    val registrations: MutableList<JSONObject> = CopyOnWriteArrayList()
    val actions: MutableList<Pair<String, String>> = CopyOnWriteArrayList()
    val deactivated: MutableList<String> = CopyOnWriteArrayList()
    // the fitting hashes activated
    val activated: MutableList<String> = CopyOnWriteArrayList()
    /** The coach's messages to the patient (their JSON as the history sends it, with "seen"). */
    val coachMessages: MutableList<JSONObject> = CopyOnWriteArrayList()
    /** The fitting sessions of hearing systems, as the session list sends them. */
    val fittingSessions: MutableList<JSONObject> = CopyOnWriteArrayList()
    /** The coach's push setting of the user. */
    @Volatile var coachPushEnabled = true
    // active patients: end-user id to client secret and rendezvous id
    private val patients = ConcurrentHashMap<String, Pair<String, String>>()
    private val tokens = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    /** The base URL for the setting. */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    /** The professional's reply to stored rating [index]: the push data the app receives. */
    fun replyTo(index: Int, title: String, body: String): Map<String, String> {
        ratings[index].put("reply", body)
        val id = "${index + 1}"
        return mapOf("responseType" to "RatingResponse", "responseId" to id, "contentTitle" to title, "contentBody" to body,
            "mediaType" to "Image", "mediaUri" to server.url("/media/$id.png").toString())
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        val body = request.body.readUtf8()
        val bearer = request.getHeader("Authorization")?.removePrefix("Bearer ") in tokens
        val patient = request.getHeader("Authorization")?.takeIf { it.startsWith("Basic ") }
            ?.let { String(Base64.getDecoder().decode(it.removePrefix("Basic "))).split(':') }
            ?.takeIf { patients[it[0]]?.first == it.getOrNull(1) }?.get(0)
        return when {
            request.method == "POST" && path == "/connect/token" -> token(body)
            path == "/ratings/patient" -> MockResponse().setBody("patient-" + request.requestUrl!!.queryParameter("fittingHash").orEmpty().take(8))
            path == "/ratings/patient/activate" -> if (!insightsEnabled) MockResponse().setResponseCode(403) else {
                val endUserId = "patient-" + JSONObject(body).getString("fittingHash").also { activated.add(it) }.take(8)
                val secret = UUID.randomUUID().toString()
                val rid = UUID.randomUUID().toString()
                patients[endUserId] = secret to rid
                json(JSONObject(mapOf("endUserId" to endUserId, "clientSecret" to secret, "rendezvousId" to rid)).toString())
            }
            patient == null && path.startsWith("/ratings") -> MockResponse().setResponseCode(401)
            path == "/ratings/patient/deactivate" -> MockResponse().also { patients.remove(patient); deactivated.add(patient!!) }
            request.method == "POST" && path == "/ratings" -> MockResponse().also { ratings.add(JSONObject(body).put("endUserId", patient)) }
            path.startsWith("/media/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(PNG))
            !bearer -> MockResponse().setResponseCode(401)
            request.method == "GET" && path == "/fx/responses/patient/feature" ->
                json(JSONArray(features.map { (code, status) -> JSONObject(mapOf("code" to code, "status" to status)) }).toString())
            path.startsWith("/fx/responses/patient/feature/") -> MockResponse().also {
                val (code, status) = path.removePrefix("/fx/responses/patient/feature/").split('/')
                features[code] = status
            }
            path == "/fx/responses/device/notifications/register" -> MockResponse().also { registrations.add(JSONObject(body)) }
            path.startsWith("/fx/responses/feedback/response/") ->
                MockResponse().also { actions.add(path.split('/')[5] to JSONObject(body).toString()) }
            // the coach: the user's push setting
            path == "/fx/responses/feedback/user/settings" -> if (request.method == "POST") {
                MockResponse().also { coachPushEnabled = JSONObject(body).getBoolean("pushEnabled") }
            } else json(JSONObject(mapOf("pushEnabled" to coachPushEnabled)).toString())
            path.startsWith("/fx/responses/feedback/prompthistory") -> coach(request.method!!, path.removePrefix("/fx/responses/feedback/prompthistory"), body)
            request.method == "GET" && path == "/fittingsessions/session" -> json(JSONArray(fittingSessions.filter {
                it.getString("hearingSystemId") == request.requestUrl!!.queryParameter("hearingSystemId")
            }).toString())
            request.method == "POST" && path.startsWith("/fittingsessions/session/") -> {
                val session = fittingSessions.firstOrNull { it.getString("id") == path.split('/')[3] }
                when {
                    session == null -> MockResponse().setResponseCode(404)
                    path.endsWith("/acknowledge") -> MockResponse().also { session.put("state", "Acknowledged") }
                    path.endsWith("/flagasapplied") -> MockResponse().also { session.put("state", "Applied").put("appliedOn", java.time.Instant.now().toString()) }
                    else -> MockResponse().setResponseCode(404)
                }
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** A message of the professional's coach, unseen and unread: it joins [coachMessages]. */
    fun coach(title: String, body: String) {
        coachMessages.add(JSONObject(mapOf("id" to "${coachMessages.size + 1}", "responseId" to "c${coachMessages.size + 1}",
            "responseType" to "PromptResponse", "timestamp" to "2026-12-01T09:00:00Z", "contentTitle" to title, "contentBody" to body,
            "mediaUri" to server.url("/media/c${coachMessages.size + 1}.png").toString(), "mediaType" to "Image", "status" to "Unread", "feedback" to "NotGiven", "seen" to false)))
    }

    /** A fine-tuning of the professional for the hearing system, pending: it joins [fittingSessions]. */
    fun fineTuning(hearingSystemId: String, comments: String, fittingInfo: JSONArray) {
        fittingSessions.add(JSONObject(mapOf("id" to "fs${fittingSessions.size + 1}", "hearingSystemId" to hearingSystemId, "createdOn" to "2026-12-01T09:00:00Z",
            "state" to "Pending", "fittingSessionType" to "RemoteSession", "comments" to comments, "fittingInfo" to fittingInfo)))
    }

    private fun coach(method: String, rest: String, body: String): MockResponse {
        val message = coachMessages.firstOrNull { rest.startsWith("/" + it.getString("id") + "/") || rest == "/" + it.getString("id") }
        return when {
            rest == "" -> json(JSONArray(coachMessages).toString())
            rest == "/status" -> json(JSONObject(mapOf("areAnyUnseen" to coachMessages.any { !it.getBoolean("seen") })).toString())
            rest == "/status/seen" -> MockResponse().also { coachMessages.forEach { it.put("seen", true) } }
            message == null -> MockResponse().setResponseCode(404)
            method == "DELETE" -> MockResponse().also { coachMessages.remove(message) }
            rest.endsWith("/status/read") -> MockResponse().also { message.put("status", "Read") }
            rest.endsWith("/feedback") -> MockResponse().also { message.put("feedback", JSONObject(body).getString("feedback")) }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun token(form: String): MockResponse {
        val fields = form.split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        val grant = fields["grant_type"] == "client_credentials" ||
            patients.values.any { it.second == fields["token"] } || patients[fields["username"]]?.first == fields["password"]
        if (fields["client_id"] != clientId || fields["client_secret"] != clientSecret || !grant) {
            return MockResponse().setResponseCode(400).setBody("""{"error":"invalid_client"}""")
        }
        val token = UUID.randomUUID().toString().also { tokens.add(it) }
        return json("""{"access_token":"$token","token_type":"Bearer","expires_in":3600}""")
    }

    private companion object {
        // a 1x1 PNG
        val PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
    }
}
