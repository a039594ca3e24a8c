/*
 * Implements the library's PrivacyLogger by translating each message part and the severity into
 * SDK logging types, then forwarding them to PrivacyLoggerImpl. The source is tagged with a
 * component prefix.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.log.LogMessage
import com.galvemex.firmwareupdate.log.MessageSeverity
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Private
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.log.SerialNumber
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl

internal class FirmwareUpdateLogServiceAdapter : PrivacyLogger {
	override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
		val sdkMessages = message.map {
			// Each Private, Public and SerialNumber part maps to the SDK class of the same name,
			// so its privacy class is kept. Without an else, this when must cover every LogMessage
			// subtype.
			val sdkMessage: com.galvemex.mobilesdk.common.internal.logging.LogMessage = when (it) {
				is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
				is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
				is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(it.message)
			}
			sdkMessage
		}
		// Each of the five severities maps to the SDK severity of the same name. The when has no
		// else, so a new severity fails compilation.
		val sdkSeverity = when (severity) {
			MessageSeverity.INFO -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.INFO
			MessageSeverity.ERROR -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.ERROR
			MessageSeverity.DEBUG -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.DEBUG
			MessageSeverity.WARNING -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.WARNING
			MessageSeverity.VERBOSE -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.VERBOSE
		}
		// The source becomes the prefix, a colon and the given source, so "Download" is logged as
		// "FU:Download". The converted parts are spread back into varargs in their original order.
		PrivacyLoggerImpl.logMessage(
			sdkSeverity,
			"$FIRMWARE_UPDATE_COMPONENT:$source",
			*sdkMessages.toTypedArray()
		)
	}

	companion object {
		private const val FIRMWARE_UPDATE_COMPONENT = "FU"
	}
}
