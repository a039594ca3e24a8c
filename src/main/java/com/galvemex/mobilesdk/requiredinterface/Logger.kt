package com.galvemex.mobilesdk.requiredinterface

enum class MessageSeverity { VERBOSE, DEBUG, INFO, WARNING, ERROR }

/**
 * How private a log message may be: a logger logs the messages up to its own level as they are
 * and redacts the more private ones.
 */
enum class LogMessagePrivacy { PUBLIC, SERIAL_NUMBER, PRIVATE }

/** One key and value of logged data. */
data class LogData(val key: String, val value: String)

/**
 * The app's logger, which receives the SDK's logs.
 */
interface Logger {
    val privacy: LogMessagePrivacy

    val enabledSeverities: Set<MessageSeverity>

    fun logMessage(severity: MessageSeverity, source: String, message: String)

    fun logData(severity: MessageSeverity, source: String, data: Array<LogData>)

    fun verbose(source: String, message: String) = logMessage(MessageSeverity.VERBOSE, source, message)

    fun debug(source: String, message: String) = logMessage(MessageSeverity.DEBUG, source, message)

    fun info(source: String, message: String) = logMessage(MessageSeverity.INFO, source, message)

    fun warning(source: String, message: String) = logMessage(MessageSeverity.WARNING, source, message)

    fun error(source: String, message: String) = logMessage(MessageSeverity.ERROR, source, message)
}
