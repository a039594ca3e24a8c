/*
 * Runs DefaultAuthToken against a local token server, started per test instance, that accepts
 * client id app with secret secret. fetch turns the callback API into a blocking call by idling
 * the main looper until the callback fires. The server's issued counter shows how many tokens were
 * actually handed out.
 */
package com.galvemex.mobilesdk.requiredinterface

import android.os.Handler
import android.os.Looper
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.stubs.SdkTokenServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The SDK access token from the token server, cached while valid. */
@RunWith(RobolectricTestRunner::class)
class DefaultAuthTokenTest {
    private val server = SdkTokenServerStandIn(clientId = "app", clientSecret = "secret")
    private val tokenUrl = server.start()

    @After
    fun tearDown() = server.shutdown()

    private fun config(secret: String) = object : OAuth2ClientCredentialsTokenConfiguration {
        override val timeout = 30.0
        override val tokenServerUrl = tokenUrl
        // Must match the server's clientId; only the secret varies between tests.
        override val clientID = "app"
        override val clientSecret = secret
        override val scopes = "sdk"
        override val grantType = "client_credentials"
    }

    private fun DefaultAuthToken.fetch(): AsyncResult<AccessToken, SMError> {
        var result: AsyncResult<AccessToken, SMError>? = null
        getAccessToken { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // result!! throws if no callback came within 10 s.
        return result!!
    }

    private fun authToken(secret: String) = DefaultAuthToken(
        Handler(Looper.getMainLooper()), UserAgent(ProductName("HearingApp"), "1.0"), config(secret)
    )

    @Test
    fun tokenIsFetchedOnceAndReusedWhileValid() {
        val token = authToken("secret")
        val first = token.fetch() as AsyncResult.Success
        // The second call must be served without a new token request, so issued stays 1.
        val second = token.fetch() as AsyncResult.Success
        assertEquals(first.result, second.result)
        assertEquals(1, server.issued.get())
    }

    @Test
    fun refusedClientGetsHttpError() {
        // With the wrong secret the server answers 401 with invalid_client, and both arrive in the
        // HttpError.
        val failure = authToken("wrong").fetch() as AsyncResult.Failure
        val error = failure.error as SMError.HttpError
        assertEquals(401, error.code)
        assertEquals("invalid_client", error.reason)
        assertTrue(server.issued.get() == 0)
    }
}
