/*
 * Adapts the update library's PrivacyLogger onto the platform logger: each call joins its message
 * parts, maps the severity to a platform level and logs one line tagged with the source.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

import com.galvemex.firmwareupdate.log.LogMessage
import com.galvemex.firmwareupdate.log.MessageSeverity
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger

class LogServiceImpl(private val platformLogger: PlatformLogger) : PrivacyLogger {
    override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
        // Only each part's message text is used, joined by single spaces; passing no parts gives
        // empty text.
        val message = message.joinToString(" ") {
            it.message
        }
        val logLevel = when (severity) {
            MessageSeverity.VERBOSE -> LogLevel.VERBOSE
            MessageSeverity.DEBUG -> LogLevel.DEBUGGING
            MessageSeverity.INFO -> LogLevel.INFO
            MessageSeverity.WARNING -> LogLevel.WARNING
            MessageSeverity.ERROR -> LogLevel.ERROR
        }
        // For example, source Updater with parts "a" and "b" logs "(Updater) a b".
        platformLogger.log(logLevel, "($source) $message")
    }
}
