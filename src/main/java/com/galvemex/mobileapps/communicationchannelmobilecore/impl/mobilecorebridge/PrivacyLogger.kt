/*
 * Adapts the mobile core's privacy logger interface to a platform logger. Each call maps the
 * severity to a platform log level and joins the source and all message parts into one line.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.mobilecorebridge

import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilecore.loggers.LogMessage
import com.galvemex.mobilecore.loggers.MessageSeverity

class PrivacyLogger(private val platformLogger: PlatformLogger) : com.galvemex.mobilecore.loggers.PrivacyLogger {

    override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
        // joinToString uses ", " as its separator, so source "x" with parts "a" and "b" logs
        // "Source: x, message: a, b".
        platformLogger.log(severity.toLogLevel(), "Source: $source, message: ${message.joinToString { it.message }}")
    }

    private fun MessageSeverity.toLogLevel(): LogLevel {
        // This when is used as an expression with no else branch, so it has to cover every
        // MessageSeverity value; DEBUG maps to DEBUGGING.
        return when (this) {
            MessageSeverity.VERBOSE -> LogLevel.VERBOSE
            MessageSeverity.DEBUG -> LogLevel.DEBUGGING
            MessageSeverity.INFO -> LogLevel.INFO
            MessageSeverity.WARNING -> LogLevel.WARNING
            MessageSeverity.ERROR -> LogLevel.ERROR
        }
    }
}
