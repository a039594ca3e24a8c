/*
 * Bridges the SDK's Logger interface onto PlatformLogger. Plain messages are mapped to a platform
 * level and prefixed with their source. Structured LogData arrays are first flattened into one
 * text and then dispatched by severity.
 */
package com.galvemex.mobileapps.glue.mobilesdk

import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilesdk.requiredinterface.LogData
import com.galvemex.mobilesdk.requiredinterface.LogMessagePrivacy
import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

class LogServiceImpl(
    private val platformLogger: PlatformLogger
) : Logger {

    override fun logData(severity: MessageSeverity, source: String, data: Array<LogData>) {
        // Each entry becomes "key: value", and entries are joined by a newline plus tab; e.g.
        // source "Net" with a=1 and b=2 gives "(Net) a: 1\n\tb: 2".
        val logMessage = "($source) ${data.joinToString("\n\t") { "${it.key}: ${it.value}" }}"
        // The source is passed alongside a message that already begins with it.
        when (severity) {
            MessageSeverity.VERBOSE -> verbose(source, logMessage)
            MessageSeverity.DEBUG -> debug(source, logMessage)
            MessageSeverity.INFO -> info(source, logMessage)
            MessageSeverity.WARNING -> warning(source, logMessage)
            MessageSeverity.ERROR -> error(source, logMessage)
        }
    }

    /**
     * Severities map one-to-one, with DEBUG renamed to DEBUGGING; source "Net" and message "up"
     * produce "(Net): up".
     */
    override fun logMessage(severity: MessageSeverity, source: String, message: String) {
        platformLogger.log(
            when (severity) {
                MessageSeverity.VERBOSE -> LogLevel.VERBOSE
                MessageSeverity.DEBUG -> LogLevel.DEBUGGING
                MessageSeverity.INFO -> LogLevel.INFO
                MessageSeverity.WARNING -> LogLevel.WARNING
                MessageSeverity.ERROR -> LogLevel.ERROR
            },
            "($source): $message"
        )
    }

    /**
     * Only INFO and ERROR are reported as enabled, and a new set is built on every read.
     */
    override val enabledSeverities: Set<MessageSeverity>
        get() = setOf(
            MessageSeverity.INFO,
            MessageSeverity.ERROR,
        )

    override val privacy: LogMessagePrivacy
        get() = LogMessagePrivacy.PUBLIC
}
