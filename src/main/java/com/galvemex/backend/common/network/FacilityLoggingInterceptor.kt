/*
 * Logs each outgoing request to the facility named in its LoggingContext tag, then passes the
 * request on unchanged.
 */
package com.galvemex.backend.common.network

import com.galvemex.backend.common.MessageSeverity
import com.galvemex.backend.common.logging.LogMessage
import com.galvemex.backend.common.logging.LoggingContext
import com.galvemex.backend.common.logging.Private
import com.galvemex.backend.common.logging.Public
import okhttp3.Interceptor
import okhttp3.Response

internal class FacilityLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val loggingContext = request.tag(LoggingContext::class.java)
        // A request without a LoggingContext tag falls back to the "HTTP" tag and, having no
        // facility, logs nothing.
        val tag = loggingContext?.tag ?: "HTTP"
        val loggingFacility = loggingContext?.loggingFacility
        val messages = mutableListOf<LogMessage>().apply {
            add(Public("START -->"))
            loggingContext?.also { addAll(it.messages) }
            add(Public("Request Method: ${request.method}"))
            // The URL is wrapped as Private, while the method and the context's own messages stay
            // Public.
            add(Private("URL: ${request.url}"))
        }.toTypedArray()
        // Logging runs before proceed, so only the request is recorded and the response is never
        // inspected.
        loggingFacility?.logMessage(MessageSeverity.VERBOSE, tag, messages = *messages)
        return chain.proceed(request)
    }

}
