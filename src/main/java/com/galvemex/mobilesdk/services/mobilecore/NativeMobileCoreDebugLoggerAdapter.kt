/*
 * Adapts the native mobile core PrivacyLogger interface to the SDK's PrivacyLoggerImpl. The five
 * per-level overrides only call the interface's default implementations. logMessage is where
 * output is handed to the SDK logger: it prefixes the source with "NMC:", maps the severity, and
 * converts each message to the SDK class of the same kind, so the Public, Private and SerialNumber
 * labels survive the hand-off.
 */
package com.galvemex.mobilesdk.services.mobilecore

import com.galvemex.mobilecore.loggers.LogMessage
import com.galvemex.mobilecore.loggers.MessageSeverity
import com.galvemex.mobilecore.loggers.PrivacyLogger
import com.galvemex.mobilecore.loggers.Private
import com.galvemex.mobilecore.loggers.Public
import com.galvemex.mobilecore.loggers.SerialNumber
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private as PrivateClass
import com.galvemex.mobilesdk.common.internal.logging.Public as PublicClass
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber as SerialNumberClass

internal class NativeMobileCoreDebugLoggerAdapter : PrivacyLogger {
  override fun debug(s: String, vararg messages: LogMessage?) {
    super.debug(s, *messages)
  }

  override fun error(s: String, vararg messages: LogMessage?) {
    super.error(s, *messages)
  }

  override fun info(s: String, vararg messages: LogMessage?) {
    super.info(s, *messages)
  }

  override fun verbose(s: String, vararg messages: LogMessage?) {
    super.verbose(s, *messages)
  }

  override fun warning(s: String, vararg messages: LogMessage?) {
    super.warning(s, *messages)
  }

  override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
    // For example, source "Bt" at WARNING is logged by the SDK as "NMC:Bt" at WARNING, with the
    // messages in their original order.
    PrivacyLoggerImpl.logMessage(severity.toMessageSeverity(), "$NATIVE_MOBILE_CORE_COMPONENT:${source}", *toLogMessage(message))
  }

  /**
   * The when has no else branch, so it must cover every LogMessage subtype, and a new subtype
   * needs a branch here before this compiles.
   */
  private fun toLogMessage(messages: Array<out LogMessage>): Array<com.galvemex.mobilesdk.common.internal.logging.LogMessage> =
    messages.map { message ->
      when (message) {
        is Public -> {
          PublicClass(message.message)
        }

        is Private -> {
          PrivateClass(message.message)
        }

        is SerialNumber -> {
          SerialNumberClass(message.message)
        }
      }
    }.toTypedArray()

  companion object {
    private const val NATIVE_MOBILE_CORE_COMPONENT = "NMC"
  }
}
