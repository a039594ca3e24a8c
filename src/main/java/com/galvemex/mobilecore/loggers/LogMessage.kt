package com.galvemex.mobilecore.loggers

import kotlinx.coroutines.flow.StateFlow

/**
 * Severity of a log message, from the most detailed to the most severe.
 */
enum class MessageSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}

/**
 * One part of a log line, with the privacy class of its text.
 */
sealed class LogMessage(val message: String)

/**
 * Text that may be shown as it is.
 */
class Public(message: String) : LogMessage(message)

/**
 * Personal data.
 */
class Private(message: String) : LogMessage(message)

/**
 * A device serial number.
 */
class SerialNumber(message: String) : LogMessage(message)

/**
 * Receives the log lines of the mobile core, split into parts by privacy class.
 */
interface PrivacyLogger {
    fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)

    fun verbose(s: String, vararg messages: LogMessage?) = logMessage(MessageSeverity.VERBOSE, s, *messages.filterNotNull().toTypedArray())

    fun debug(s: String, vararg messages: LogMessage?) = logMessage(MessageSeverity.DEBUG, s, *messages.filterNotNull().toTypedArray())

    fun info(s: String, vararg messages: LogMessage?) = logMessage(MessageSeverity.INFO, s, *messages.filterNotNull().toTypedArray())

    fun warning(s: String, vararg messages: LogMessage?) = logMessage(MessageSeverity.WARNING, s, *messages.filterNotNull().toTypedArray())

    fun error(s: String, vararg messages: LogMessage?) = logMessage(MessageSeverity.ERROR, s, *messages.filterNotNull().toTypedArray())
}

/**
 * The logger the host hands to the mobile core, with the severities it wants to receive.
 */
class Logging(debugLogger: PrivacyLogger, severities: StateFlow<List<MessageSeverity>>) {
    val privacyLogger: PrivacyLogger = debugLogger
    val enabledLogLevels: StateFlow<List<MessageSeverity>> = severities
}

/**
 * The logger of the mobile core. The message block is only run for an enabled severity; a null
 * message is not logged.
 */
interface Logger {
    fun log(severity: MessageSeverity, messageBlock: () -> String?)
}

/**
 * Writes to the host's [PrivacyLogger]. The parts of a message tagged by [pii], [sn] and [mac] are
 * handed on as [Private] and [SerialNumber], the rest as [Public].
 */
class LoggerImpl(
    private val privacyLogger: PrivacyLogger,
    private val enabledLogLevels: StateFlow<List<MessageSeverity>>,
) : Logger {
    override fun log(severity: MessageSeverity, messageBlock: () -> String?) {
        if (severity !in enabledLogLevels.value) return
        val message = messageBlock() ?: return
        privacyLogger.logMessage(severity, SOURCE, *split(message).toTypedArray())
    }

    private fun split(message: String): List<LogMessage> {
        val parts = mutableListOf<LogMessage>()
        var start = 0
        TAGGED.findAll(message).forEach { match ->
            if (match.range.first > start) parts += Public(message.substring(start, match.range.first))
            val text = match.groupValues[2]
            parts += if (match.groupValues[1] == "SNR") SerialNumber(text) else Private(text)
            start = match.range.last + 1
        }
        if (start < message.length) parts += Public(message.substring(start))
        return parts
    }

    private companion object {
        const val SOURCE = "MobileCore"
        val TAGGED = Regex("#(PII|SNR|MAC)#(.*?)#\\1#")
    }
}
