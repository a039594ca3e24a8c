/*
 * Bridges the remote support library's PrivacyLogger interface onto the SDK's PrivacyLoggerImpl.
 * Each logMessage call maps the severity, rewraps every message part in the SDK's matching
 * Private, Public or SerialNumber type so its privacy class is kept, and builds the source string
 * before forwarding. The only state is the tag given at construction.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.remotesupport.common.logging.LogMessage
import com.galvemex.remotesupport.common.logging.MessageSeverity
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.common.logging.Private
import com.galvemex.remotesupport.common.logging.Public
import com.galvemex.remotesupport.common.logging.SerialNumber

internal class RemoteSupportLoggingFacilityAdapter(
    private val tag: String
) : PrivacyLogger {

    companion object {
        private const val REMOTE_SUPPORT_COMPONENT = "RS"
    }

    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: LogMessage
    ) {
        PrivacyLoggerImpl.logMessage(
            convert(severity),
            formatSource(source, tag),
            *convert(message)
        )
    }

    /**
     * The when has no else branch, so adding a value to the library's severity enum stops
     * compilation here until it is mapped.
     */
    private fun convert(severity: MessageSeverity): com.galvemex.mobilesdk.requiredinterface.MessageSeverity {
        return when (severity) {
            MessageSeverity.VERBOSE -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.VERBOSE
            MessageSeverity.DEBUG -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.DEBUG
            MessageSeverity.INFO -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.INFO
            MessageSeverity.WARNING -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.WARNING
            MessageSeverity.ERROR -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.ERROR
        }
    }

    /**
     * Order of parts is preserved; the expression-form when without else compiles only while these
     * three types cover every LogMessage.
     */
    private fun convert(messages: Array<out LogMessage>): Array<com.galvemex.mobilesdk.common.internal.logging.LogMessage> {
        return messages.map { message ->
            when (message) {
                is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(message.message)
                is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(message.message)
                is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(message.message)
            }
        }.toTypedArray()
    }

    private fun formatSource(source: String, tag: String): String {
        // A non-empty source gets the component prefix, e.g. "Session" becomes "RS:Session"; an
        // empty source falls back to the constructor tag, which is used unprefixed.
        return if (source.isNotEmpty()) {
            "$REMOTE_SUPPORT_COMPONENT:$source"
        } else {
            tag
        }
    }
}
