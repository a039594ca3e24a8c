/*
 * Runs the HttpClient that PlatformAbstractionContainerConfigurator registers against a local
 * MockWebServer. URLs go through the container's UrlFactory. Each test enqueues a response, calls
 * executeRequest, and checks both what reached the server and the response object. The tests cover
 * a POST with a header and a body, a 500 reply, a DELETE that throws, and a body cut off
 * mid-stream.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galvemex.mobileapps.bootstrapper.impl.ContainerConfigurator.PlatformAbstractionContainerConfigurator
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.HttpClient
import com.galvemex.mobileapps.platformabstraction.HttpHeader
import com.galvemex.mobileapps.platformabstraction.HttpRequestType
import com.galvemex.mobileapps.platformabstraction.HttpStatusCode
import com.galvemex.mobileapps.platformabstraction.UrlFactory
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The HTTP client the native core calls, as PlatformAbstractionContainerConfigurator registers it
@RunWith(RobolectricTestRunner::class)
class HttpClientImplTest {
    /**
     * Bound to loopback on port 0, so the system picks a free port; server.url gives the full
     * address.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val container = Container().also {
        it.registerSingletonInstance(ApplicationProvider.getApplicationContext<Application>(), Application::class.java)
        PlatformAbstractionContainerConfigurator().run { configure(it); postConfigure(it, it) }
    }
    private val http = container.resolve(HttpClient::class.java)
    /**
     * Turns the server's absolute URL into the URL type that executeRequest takes.
     */
    private fun url(path: String) = container.resolve(UrlFactory::class.java).createUrl(server.url(path).toString())

    @After
    fun stop() = server.shutdown()

    @Test
    fun nativeRequestReachesTheServerAndItsAnswerComesBack() {
        server.enqueue(MockResponse().setBody("{\"id\":7}"))

        // The header list is a mutable ArrayList, and the body is a JSON string the server
        // receives unchanged.
        val response = http.executeRequest(
            HttpRequestType.POST, url("/ratings"), arrayListOf(HttpHeader("Authorization", "Bearer t1")), "{\"score\":3}")

        val request = server.takeRequest()
        assertEquals("POST /ratings", "${request.method} ${request.path}")
        assertEquals("Bearer t1", request.getHeader("Authorization"))
        assertEquals("{\"score\":3}", request.body.readUtf8())
        // A 200 reply maps to HttpStatusCode.OK, and the body comes back as text.
        assertEquals(HttpStatusCode.OK, response.status)
        assertEquals("{\"id\":7}", response.responseData)
    }

    @Test
    fun serverErrorsComeBackUnspecifiedWithoutDataAndDeleteIsNeverSent() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("trace"))

        val response = http.executeRequest(HttpRequestType.GET, url("/fx"), null, null)

        // The 500 comes back as UNSPECIFIED, and its body "trace" is dropped in favour of an empty
        // string.
        assertEquals(HttpStatusCode.UNSPECIFIED, response.status)
        assertEquals("", response.responseData)
        // DELETE makes executeRequest throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            http.executeRequest(HttpRequestType.DELETE, url("/fx"), null, null)
        }
        // Only the GET reached the server, so the DELETE failed before any request went out.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aBodyCutOffByTheServerComesBackAsAnErrorNotAsAShortAnswer() {
        // The body is 9 + 500 × 9 = 4,509 bytes sent in 64-byte chunks, and the connection drops
        // during the body, so only part of it arrives.
        server.enqueue(MockResponse().setChunkedBody("{\"id\":7}\n" + "{\"id\":8}\n".repeat(500), 64)
            .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY))

        val response = http.executeRequest(HttpRequestType.GET, url("/ratings"), null, null)

        // The partial body is not returned as data; the status is UNSPECIFIED and the data empty,
        // as with a server error.
        assertEquals(HttpStatusCode.UNSPECIFIED, response.status)
        assertEquals("", response.responseData)
    }
}
