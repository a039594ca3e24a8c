/*
 * Logs each outgoing request that carries a `LoggingContext` tag, under that context's tag, then
 * passes the request on unchanged. Requests without the tag are not logged.
 */
package com.galvemex.firmwareupdate.network

import com.galvemex.firmwareupdate.log.LogMessage
import com.galvemex.firmwareupdate.log.MessageSeverity
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Private
import com.galvemex.firmwareupdate.log.Public
import okhttp3.Interceptor
import okhttp3.Response

internal class FirmwareUpdateLoggingInterceptor(private val privacyLogger: PrivacyLogger): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()

        // The tag is set by the `@Tag` parameters on `FirmwareUpdateApi`; if it is null, logging
        // is skipped.
        req.tag(LoggingContext::class.java)?.let {
            val msgs = mutableListOf<LogMessage>(Public("START -->")).apply {
                addAll(it.messages)
                add(Public("Request Method: ${req.method}"))
                // The URL includes query and path values, so it is logged as `Private`.
                add(Private("URL: ${req.url}"))
            }.toTypedArray()

            privacyLogger.logMessage(MessageSeverity.VERBOSE, it.tag, *msgs)
        }

        // Only the request is logged; the response is returned as it is.
        return chain.proceed(req)
    }
}
