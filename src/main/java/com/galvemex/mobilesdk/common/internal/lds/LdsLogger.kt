/*
 * Forwards LDS log calls to the SDK's privacy logger. Each call's severity and each message's
 * privacy class are converted to the SDK's own types, and the source is prefixed so LDS messages
 * can be told apart from the SDK's own.
 */
package com.galvemex.mobilesdk.common.internal.lds

import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.Private
import com.galvemex.logandevicesupport.requiredInterface.Public
import com.galvemex.logandevicesupport.requiredInterface.SerialNumber
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl

/**
 * Implementation of LDS's [PrivacyLogger].
 */
internal class LdsLogger : PrivacyLogger {
	/**
	 * For example, the source "Pairing" is logged as "LC:Pairing". The messages are converted and
	 * passed on as a vararg in their original order.
	 */
	override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
		PrivacyLoggerImpl.logMessage(
			severity = severity.toMessageSeverity(),
			source = "$LOGAN_COMPONENT:$source",
			messages = *message.map {
				// The when has no else branch, so it compiles only while Private, Public and
				// SerialNumber are the only LogMessage subtypes; any new subtype must get a branch
				// here. Each message keeps its privacy class, so private text stays marked
				// private.
				when (it) {
					is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
					is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
					is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(it.message)
				}
			}.toTypedArray()
		)
	}

	/**
	 * Maps each of the five levels to the SDK level of the same name; because the when is
	 * exhaustive, a new LDS severity will not compile until it is mapped here.
	 */
	private fun MessageSeverity.toMessageSeverity(): com.galvemex.mobilesdk.requiredinterface.MessageSeverity {
		return when (this) {
			MessageSeverity.VERBOSE -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.VERBOSE
			MessageSeverity.DEBUG -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.DEBUG
			MessageSeverity.INFO -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.INFO
			MessageSeverity.WARNING -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.WARNING
			MessageSeverity.ERROR -> com.galvemex.mobilesdk.requiredinterface.MessageSeverity.ERROR
		}
	}

	companion object {
		private const val LOGAN_COMPONENT = "LC" // Prefix added to the source of messages coming from LDS
	}
}
