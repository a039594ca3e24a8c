/*
 * Sends one HTTP request per call through a Firebase-instrumented HttpURLConnection and returns
 * the outcome as an HttpResponse. executeRequest opens the connection, sets the method and
 * headers, and writes any body. It then maps the status via getHttpStatusCode and reads the
 * response body via convertStreamToString. Apart from a null url, which throws, failures come back
 * from getErrorResponse as UNSPECIFIED responses carrying the error text; the logger is the only
 * shared state.
 */
package com.galvemex.platformabstraction.web

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.galvemex.platformabstraction.logging.LogLevel
import com.galvemex.platformabstraction.logging.PlatformLogger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpClient(internal val platformLogger: PlatformLogger) {

    /**
     * Executes a HTTP request.
     *
     * @param requestType the HTTP request type to use
     * @param url the URL to request
     * @param headers an optional list of HTTP headers (null means none)
     * @param body an optional request body, written only if not empty
     */
    fun executeRequest(
        requestType: HttpRequestType,
        url: Url?,
        headers: ArrayList<HttpHeader>?,
        body: String?
    ): HttpResponse {
        // A null url throws here; every later failure becomes an error response instead.
        val urlString = url?.urlString ?: throw IllegalArgumentException("Url can not be null")

        val connection: HttpURLConnection

        try {
            val url = URL(urlString)
            // Instrumenting lets Firebase Performance Monitoring record the request; errors while
            // opening return an error response.
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        } catch (exception: IOException) {
            return getErrorResponse("Error opening connection to URL.${exception.message}")
        }

        // The string form of HttpRequestType is used as the HTTP method name.
        connection.requestMethod = requestType.toString()

        // Output must be enabled before connecting for a body to be written.
        if (requestType == HttpRequestType.POST || requestType == HttpRequestType.PUT) {
            connection.doOutput = true
        }

        val httpHeaders = headers ?: ArrayList()

        try {
            for (header in httpHeaders) {
                connection.setRequestProperty(header.headerName, header.headerValue)
            }
        } catch (exception: NullPointerException) {
            return getErrorResponse("Error setting HTTP header. Inner Exception: ${exception.message}")
        }

        return try {
            connection.connect()

            // A null or empty body writes nothing.
            if (body != null && body.isNotEmpty()) {
                val outputStreamWriter = OutputStreamWriter(
                    connection.outputStream,
                    "UTF-8"
                )

                val writer = BufferedWriter(outputStreamWriter)
                writer.write(body)
                writer.flush()
                // Closing the writer also closes the output stream, finishing the body before the
                // response is read.
                writer.close()
            }

            // Reading responseCode waits for the reply; for example 204 maps to OK.
            val statusCode = getHttpStatusCode(connection.responseCode)
            val statusMessage = connection.responseMessage

            // Bodies are read only for statuses from OK up to, but not including,
            // MULTIPLE_CHOICES; all others give empty data.
            val data =
                if (statusCode >= HttpStatusCode.OK && statusCode < HttpStatusCode.MULTIPLE_CHOICES) {
                    convertStreamToString(connection.inputStream)
                } else {
                    ""
                }

            HttpResponse(statusCode, statusMessage, data)
        } catch (exception: IOException) {
            getErrorResponse("IO Error reading/writing to connection stream. Inner Exception: ${exception.message}")
        } catch (exception: Exception) {
            getErrorResponse("Unknown error occurred. Inner Exception: ${exception.message}")
        } finally {
            // Runs after success and after every caught failure.
            connection.disconnect()
        }
    }

    /**
     * Returns an error HTTP response.
     *
     * @param errorMessage the error message
     */
    private fun getErrorResponse(errorMessage: String): HttpResponse {
        // The error text travels in the message field, with empty data.
        return HttpResponse(HttpStatusCode.UNSPECIFIED, errorMessage, "")
    }

    /**
     * Codes outside this table, such as 500, become UNSPECIFIED; 202 and 204 fold into OK.
     */
    private fun getHttpStatusCode(statusCode: Int): HttpStatusCode {
        return when (statusCode) {
            HttpURLConnection.HTTP_MOVED_PERM -> HttpStatusCode.MOVED_PERMANENTLY
            HttpURLConnection.HTTP_OK -> HttpStatusCode.OK
            HttpURLConnection.HTTP_MULT_CHOICE -> HttpStatusCode.MULTIPLE_CHOICES
            HttpURLConnection.HTTP_ACCEPTED -> HttpStatusCode.OK
            HttpURLConnection.HTTP_NO_CONTENT -> HttpStatusCode.OK
            HttpURLConnection.HTTP_BAD_REQUEST -> HttpStatusCode.BAD_REQUEST
            HttpURLConnection.HTTP_UNAUTHORIZED -> HttpStatusCode.UNAUTHORIZED
            HttpURLConnection.HTTP_FORBIDDEN -> HttpStatusCode.FORBIDDEN
            HttpURLConnection.HTTP_NOT_FOUND -> HttpStatusCode.NOT_FOUND
            HttpURLConnection.HTTP_BAD_METHOD -> HttpStatusCode.METHOD_NOT_ALLOWED
            HttpURLConnection.HTTP_CONFLICT -> HttpStatusCode.CONFLICT
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> HttpStatusCode.PAYLOAD_TOO_LARGE
            else -> HttpStatusCode.UNSPECIFIED
        }
    }

    private fun convertStreamToString(stream: InputStream): String {
        val bufferReader = BufferedReader(InputStreamReader(stream))

        // This first readLine runs before the try, so its errors skip the logging below.
        var line: String? = bufferReader.readLine()
        val stringBuilder = StringBuilder()

        try {
            while (line != null) {
                // Line breaks are dropped, so a body with lines "a" and "b" returns "ab".
                stringBuilder.append(line)
                line = bufferReader.readLine()
            }
        } catch (exception: IOException) {
            // IOExceptions are logged and rethrown so executeRequest turns them into an error
            // response.
            platformLogger.log(LogLevel.DEBUGGING, "Error converting stream to string: %s".format(exception.message))
            throw exception
        } catch (exception: Exception) {
            // Any other exception is logged and swallowed, returning what was read so far.
            platformLogger.log(LogLevel.DEBUGGING, "Error converting stream to string: %s".format(exception.message))
        } finally {
            try {
                // Close failures are only logged.
                stream.close()
            } catch (exception: IOException) {
                platformLogger.log(LogLevel.DEBUGGING, "Error converting stream to string: %s".format(exception.message))
            } catch (exception: Exception) {
                platformLogger.log(LogLevel.DEBUGGING, "Error converting stream to string: %s".format(exception.message))
            }
        }

        return stringBuilder.toString()
    }
}
