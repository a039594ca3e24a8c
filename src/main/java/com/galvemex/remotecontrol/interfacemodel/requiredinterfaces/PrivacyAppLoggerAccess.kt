package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces

/**
 * The app's logger, given to the remote control by its user.
 */
interface PrivacyAppLoggerAccess {
    fun logMessage(severity: MessageSeverity, source: String, vararg messages: LogMessage)
}
