/*
 * Every severity-specific method forwards its source and messages unchanged to logMessage with a
 * fixed MessageSeverity, so an implementer only has to supply logMessage.
 */
package com.galvemex.logandevicesupport.requiredInterface

interface PrivacyLogger {
    fun debug(tag: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.DEBUG, tag, *message)
    }

    fun error(tag: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.ERROR, tag, *message)
    }

    fun info(tag: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.INFO, tag, *message)
    }

    fun verbose(tag: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.VERBOSE, tag, *message)
    }

    fun warning(tag: String, vararg message: LogMessage) {
        logMessage(MessageSeverity.WARNING, tag, *message)
    }

    /**
     * This is the only abstract member. The message vararg arrives already spread and may be
     * empty.
     */
    fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage)
}
