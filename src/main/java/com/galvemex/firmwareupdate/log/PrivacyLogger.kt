package com.galvemex.firmwareupdate.log

/**
 * Logger for firmware update messages.
 * Log message can be provided by making use of the PrivacyLogger.
 * When adding entries to your log it is important you consider what information may be private to the user and determine whether it should be excluded from the log.
 * */
interface PrivacyLogger {
    /** Logs the specified message with [MessageSeverity.VERBOSE].
     * @param source The source of the log entry.
     * @param message The message to log.
     */
    fun verbose(source: String, vararg message: LogMessage) {
        // Every severity helper only forwards to logMessage with its fixed level, so an
        // implementation needs to provide just logMessage to receive all entries. The spread
        // passes the caller's LogMessage entries through in order. A call with no messages still
        // reaches logMessage, with an empty array.
        logMessage(MessageSeverity.VERBOSE, source, *message)
    }

    /** Logs the specified message with [MessageSeverity.DEBUG].
     * @param source The source of the log entry.
     * @param message The message to log.
     */
    fun debug(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.DEBUG, source, *message)
    }

    /** Logs the specified message with [MessageSeverity.INFO].
     * @param source The source of the log entry.
     * @param message The message to log.
     */
    fun info(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.INFO, source, *message)
    }

    /** Logs the specified message with [MessageSeverity.WARNING].
     * @param source The source of the log entry.
     * @param message The message to log.
     */
    fun warning(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.WARNING, source, *message)
    }

    /** Logs the specified message with [MessageSeverity.ERROR].
     * @param source The source of the log entry.
     * @param message The message to log.
     */
    fun error(source: String, vararg message: LogMessage) {
        // ERROR is the last helper; severities without a helper can only be logged through
        // logMessage directly.
        logMessage(MessageSeverity.ERROR, source, *message)
    }

    /** Logs the specified message.
     * @param severity The severity of the message.
     * @param source The source of the log entry.
     * @param message The message to log.
     */
    fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: LogMessage,
    )
}
