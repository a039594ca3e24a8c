/*
 * Every severity-specific method forwards its source and messages unchanged to logMessage with a
 * fixed MessageSeverity, so an implementer only has to supply logMessage.
 */
package com.galvemex.logandevicesupport.requiredInterface

interface PrivacyLogger {
    fun debug(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.DEBUG, source, *message)
    }

    fun error(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.ERROR, source, *message)
    }

    fun info(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.INFO, source, *message)
    }

    fun verbose(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.VERBOSE, source, *message)
    }

    fun warning(source: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.WARNING, source, *message)
    }

    /**
     * This is the only abstract member. The message vararg arrives already spread and may be
     * empty.
     */
    fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)
}
