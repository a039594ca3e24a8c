/*
 * Defines the logging contract: each severity shortcut forwards its message parts, unchanged, to
 * logMessage with a fixed MessageSeverity, so implementers supply only logMessage.
 */
package com.galvemex.mobilesdk.common.internal.logging

import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

internal interface PrivacyLogger {

    fun verbose(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.VERBOSE, source, *message)

    fun debug(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.DEBUG, source, *message)

    fun info(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.INFO, source, *message)

    fun warning(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.WARNING, source, *message)

    fun error(source: String, vararg message: LogMessage) =
        logMessage(MessageSeverity.ERROR, source, *message)

    /**
     * Receives every shortcut call; since messages is a vararg, it may be empty.
     */
    fun logMessage(severity: MessageSeverity, source: String, vararg messages: LogMessage)
}
