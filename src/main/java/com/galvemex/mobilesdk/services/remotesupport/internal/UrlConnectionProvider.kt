package com.galvemex.mobilesdk.services.remotesupport.internal

import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** Opens the HTTPS connections of the remote-support backend. */
internal fun interface UrlConnectionProvider {
    fun connectionForUrl(url: URL): HttpsURLConnection

    companion object {
        val DEFAULT = UrlConnectionProvider { it.openConnection() as HttpsURLConnection }
    }
}

/** The body of the answer, read from the error stream for error codes; empty when there is none. */
internal fun responseBody(connection: HttpURLConnection): String =
    (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
        ?.bufferedReader()?.use { it.readText() }.orEmpty()
