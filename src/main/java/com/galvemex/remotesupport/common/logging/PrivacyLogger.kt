/*
 * Declares a logger whose level helpers each forward to logMessage with the matching
 * MessageSeverity, so an implementation needs to supply only logMessage.
 */
package com.galvemex.remotesupport.common.logging

interface PrivacyLogger {
    fun verbose(source: String, vararg message: LogMessage) {
        // The * spread passes the parts on as separate varargs rather than as one nested array
        // argument.
        logMessage(MessageSeverity.VERBOSE, source, *message)
    }

    fun debug(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.DEBUG, source, *message)
    }

    fun info(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.INFO, source, *message)
    }

    fun warning(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.WARNING, source, *message)
    }

    fun error(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.ERROR, source, *message)
    }

    fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)
}
