package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.LogMessage
import com.galvemex.remotecontrol.MessageSeverity
import com.galvemex.remotecontrol.PrivacyAppLogger
import com.galvemex.remotecontrol.glue.helper.deglued
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

/**
 * Implementation delegating to the privacy client app logger access.
 *
 * @param clientAppLoggerAccess An implementation of the privacy client app logger access interface.
 */
internal class PrivacyAppLoggerImpl(private val clientAppLoggerAccess: PrivacyAppLoggerAccess) : PrivacyAppLogger {

    override fun logMessage(severity: MessageSeverity, file: String, function: String, line: Int, messages: ArrayList<LogMessage>) {
        clientAppLoggerAccess.logMessage(
            severity.deglued,
            "${file.substringBeforeLast('.')}.$function():$line",
            *messages.map { it.deglued }.toTypedArray()
        )
    }
}
