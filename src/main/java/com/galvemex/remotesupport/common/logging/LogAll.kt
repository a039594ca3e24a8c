/*
 * Sends every PrivacyLogger message to Android's Log without any filtering, joining the message
 * parts with single spaces and logging at the level that matches the severity, with the source as
 * tag.
 */
package com.galvemex.remotesupport.common.logging

import android.util.Log

class LogAll : PrivacyLogger {
    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: LogMessage
    ) {
        // Only each part's message text goes into the joined line.
        logMsg(severity, source, message.joinToString(MESSAGE_SEPARATOR) { it.message })
    }

    private fun logMsg(severity: MessageSeverity, source: String, message: String) {
        when (severity) {
            MessageSeverity.ERROR   -> Log.e(source, message)
            MessageSeverity.VERBOSE -> Log.v(source, message)
            MessageSeverity.DEBUG   -> Log.d(source, message)
            MessageSeverity.INFO    -> Log.i(source, message)
            MessageSeverity.WARNING -> Log.w(source, message)
        }
    }

    companion object {
        private const val MESSAGE_SEPARATOR = " "
    }
}
