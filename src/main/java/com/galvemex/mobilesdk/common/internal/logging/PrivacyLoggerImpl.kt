/*
 * A process-wide singleton that drops messages whose severity the configured Logger has not
 * enabled. It redacts each part whose privacy ranks above the logger's, then forwards one
 * space-joined string.
 */
package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.Logger
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

internal object PrivacyLoggerImpl : PrivacyLogger {

    private const val MESSAGE_SEPARATOR = " "

    /**
     * setLogger must run before any logging; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logger: Logger

    fun setLogger(logger: Logger) {
        this.logger = logger
    }

    override fun logMessage(severity: MessageSeverity, source: String, vararg messages: LogMessage) {
        if (!logger.enabledSeverities.contains(severity)) return

        val combinedMessage = messages.joinToString(separator = MESSAGE_SEPARATOR) { logMessage: LogMessage ->
            when {
                // A part whose privacy is equal to or lower than the logger's is shown in full.
                logger.privacy < logMessage.privacy -> logMessage.redacted
                else -> logMessage.message
            }
        }

        logger.logMessage(severity, source, combinedMessage)
    }
}
