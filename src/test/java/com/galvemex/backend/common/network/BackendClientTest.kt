/*
 * Runs ApiFactory clients against a local backend seeded with three asset rows. It checks a
 * multipart log upload together with its request log, and the filtering and error mapping of the
 * asset list. Log output is captured by a LoggingFacility that stores each call's severity and
 * messages.
 */
package com.galvemex.backend.common.network

import com.galvemex.backend.common.MessageSeverity
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.StaticAsset
import com.galvemex.backend.common.logging.LogMessage
import com.galvemex.backend.common.logging.LoggingContext
import com.galvemex.backend.common.logging.LoggingFacility
import com.galvemex.backend.common.logging.Private
import com.galvemex.backend.common.logging.Public
import com.galvemex.stubs.VendorBackendStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The generic backend client (ApiFactory with LogUploadApi and StaticAssetApi)
class BackendClientTest {
    /**
     * Rows 1 and 2 share family f1 on opposite sides; row 3 is a left asset of family f3.
     */
    private val backend = VendorBackendStandIn(
        listOf(
            mapOf("brand" to "brandA", "client" to "app", "side" to "left", "family" to "f1", "url" to "https://assets/1.png"),
            mapOf("brand" to "brandA", "client" to "app", "side" to "right", "family" to "f1", "url" to "https://assets/2.png"),
            mapOf("brand" to "brandA", "client" to "app", "side" to "left", "family" to "f3", "url" to "https://assets/3.png"),
        )
    )
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh backend, which stop
     * shuts down.
     */
    private val baseUrl = backend.start()
    private val logged = mutableListOf<Pair<MessageSeverity, List<LogMessage>>>()
    /**
     * The middle argument is ignored, and the messages are copied into a list when logged.
     */
    private val logging = LoggingContext("Backend", LoggingFacility { severity, _, messages -> logged.add(severity to messages.toList()) })

    @After
    fun stop() = backend.shutdown()

    @Test
    fun logFileIsUploadedAndTheRequestIsLogged() = runBlocking {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "app.log", "line one\nline two".toRequestBody("text/plain".toMediaType()))
            .build()
        val result = ApiFactory.create(baseUrl, LogUploadApi::class.java).sendLogFile("Bearer t", "app/1.0", body, logging)

        assertEquals(ResponseResult.Success(Unit), result)
        // The call to single fails unless exactly one upload arrived, and that upload must contain
        // the file text.
        assertTrue(backend.uploads.single().contains("line one\nline two"))
        // The whole request is logged as one VERBOSE call, opening with a public marker and ending
        // with the URL wrapped as private.
        val (severity, messages) = logged.single()
        assertEquals(MessageSeverity.VERBOSE, severity)
        assertEquals(Public("START -->"), messages.first())
        assertEquals(Private("URL: $baseUrl/v2/client/file/log"), messages.last())
    }

    @Test
    fun assetListIsFilteredByTheQueryAndAnErrorListBecomesAnError() = runBlocking {
        val api = ApiFactory.create(baseUrl, StaticAssetApi::class.java)
        // The left side filter excludes row 2 and the f1 or f2 family filter excludes row 3,
        // leaving only 1.png.
        val assets = api.list("Bearer t", "app/1.0", "key", "brandA", "app", side = "left", family = arrayOf("f1", "f2"), logging = logging)
        assertEquals(listOf("https://assets/1.png"), (assets as ResponseResult.Success<Array<StaticAsset>>).value.map { it.url })

        // An unknown brand gets an error list back, which the client turns into a GenericError
        // with the message text shown.
        val error = api.list("Bearer t", "app/1.0", "key", "brandZ", "app", logging = logging) as ResponseResult.GenericError
        assertEquals("Message: UnknownBrand No assets for brand brandZ", error.error.message)
    }
}
