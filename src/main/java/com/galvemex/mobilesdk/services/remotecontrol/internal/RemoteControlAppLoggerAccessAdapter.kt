/*
 * Bridges the Remote Control module's privacy-aware logging interface to this SDK's logger. Each
 * incoming message is rewrapped in the SDK's matching Private, Public or SerialNumber type, and
 * the batch is forwarded in one call with the severity converted.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.common.internal.toMessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.MessageSeverity
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

/**
 * Adapter between this SDK and Remote Control logger object.
 *
 * This class implements [PrivacyAppLoggerAccess] from the Remote Control module and forwards logging
 * calls to the logger within this SDK.
 */
internal class RemoteControlAppLoggerAccessAdapter : PrivacyAppLoggerAccess {

    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg messages: com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage,
    ) {
        // map keeps message order. Because this when is used as an expression without an else, a
        // new LogMessage subtype fails compilation here until it gets a branch.
        val logMessages = messages.map { logMessage ->
            when (logMessage) {
                is com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Private -> Private(logMessage.message)
                is com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.Public -> Public(logMessage.message)
                is com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.SerialNumber ->
                    SerialNumber(logMessage.message)
            }
        }

        // The source is prefixed with the component tag, so "Scanner" becomes "RC:Scanner". The
        // spread passes the list as the vararg.
        PrivacyLoggerImpl.logMessage(
            severity = severity.toMessageSeverity(),
            source = "$REMOTE_CONTROL_COMPONENT:$source",
            messages = *logMessages.toTypedArray(),
        )
    }

    private companion object {
        /**
         * Tag marking log lines that come from Remote Control.
         */
        const val REMOTE_CONTROL_COMPONENT = "RC"
    }
}
