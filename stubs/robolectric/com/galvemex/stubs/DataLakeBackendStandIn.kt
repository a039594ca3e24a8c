package com.galvemex.stubs

import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the identity server and the data-logging (data-lake) endpoint of the app's backend,
 * served on 127.0.0.1 by okhttp's MockWebServer; its base URL goes into the setting
 * "standin.backend.url" that the native core's WebConfigurator reads.
 * - POST connect/token: a form carrying the client id and secret this server was given and a grant
 *   (client credentials, or a token such as the rendezvous id) gets a bearer token valid for an
 *   hour; any other form gets 400 invalid_client.
 * - POST datalogging: keeps the payload in [payloads] when it carries a token this server issued,
 *   else 401.
 */
class DataLakeBackendStandIn(private val clientId: String, private val clientSecret: String) {
    val payloads: MutableList<String> = CopyOnWriteArrayList()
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

    private fun answer(request: RecordedRequest): MockResponse = when (request.method to request.requestUrl!!.encodedPath) {
        "POST" to "/connect/token" -> token(request.body.readUtf8())
        "POST" to "/datalogging" ->
            if (request.getHeader("Authorization")?.removePrefix("Bearer ") in tokens) {
                payloads.add(request.body.readUtf8())
                MockResponse()
            } else MockResponse().setResponseCode(401)
        else -> MockResponse().setResponseCode(404)
    }

    private fun token(form: String): MockResponse {
        val fields = form.split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        val granted = fields["client_id"] == clientId && fields["client_secret"] == clientSecret &&
            (fields["grant_type"] == "client_credentials" || !fields["token"].isNullOrEmpty())
        if (!granted) return MockResponse().setResponseCode(400).setBody("""{"error":"invalid_client"}""")
        val token = UUID.randomUUID().toString().also { tokens.add(it) }
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"access_token":"$token","token_type":"Bearer","expires_in":3600}""")
    }
}
