package com.galvemex.stubs

import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the SDK's OAuth2 token server (client-credentials grant), served on 127.0.0.1 by
 * okhttp's MockWebServer under the path /oauth/token. A form POST with grant_type
 * client_credentials and the registered client id and secret gets a new random access token valid
 * for [validitySeconds]; any other request gets 401 with an OAuth2 error body,
 * {"error":"invalid_client","error_description":...}.
 */
class SdkTokenServerStandIn(
    private val clientId: String,
    private val clientSecret: String,
    private val validitySeconds: Int = 3600
) {
    /** How many tokens were handed out. */
    val issued = AtomicInteger()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    /** The token URL to configure in the client. */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/oauth/token").toString()
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val form = request.body.readUtf8().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val valid = request.method == "POST" && request.requestUrl?.encodedPath == "/oauth/token" &&
            form["grant_type"] == "client_credentials" && form["client_id"] == clientId &&
            form["client_secret"] == clientSecret
        if (!valid) {
            return MockResponse().setResponseCode(401).setBody("""{"error":"invalid_client","error_description":"Client authentication failed"}""")
        }
        issued.incrementAndGet()
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"access_token":"${UUID.randomUUID()}","expires_in":$validitySeconds,"token_type":"Bearer"}""")
    }
}
