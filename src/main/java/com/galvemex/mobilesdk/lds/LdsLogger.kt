/*
 * Lets LDS log through the SDK's privacy logger. Each call converts the LDS severity and message
 * parts into the SDK's types and then hands them to PrivacyLoggerImpl. Each message part keeps its
 * privacy kind, Private, Public or SerialNumber, so the SDK logger can treat each part according
 * to its kind.
 */
package com.galvemex.mobilesdk.lds

import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.Private
import com.galvemex.logandevicesupport.requiredInterface.Public
import com.galvemex.logandevicesupport.requiredInterface.SerialNumber
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity as LdsMessageSeverity
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.requiredinterface.MessageSeverity

/**
 * Implementation of the [PrivacyLogger] interface.
 * @internal
 */
internal class LdsLogger: PrivacyLogger {

    /**
     * Function that converts an LDS [LdsMessageSeverity] to a GalvemexMobile [MessageSeverity].
     *
     * @receiver An LDS [LdsMessageSeverity].
     * @return The corresponding GalvemexMobile [MessageSeverity].
     */
    fun LdsMessageSeverity.toSdk(): MessageSeverity {
        // The when has no else branch, so adding an LDS severity stops compilation until it is
        // mapped here. Each level maps to the SDK level of the same name.
        return when(this) {
            LdsMessageSeverity.VERBOSE -> MessageSeverity.VERBOSE
            LdsMessageSeverity.DEBUG -> MessageSeverity.DEBUG
            LdsMessageSeverity.INFO -> MessageSeverity.INFO
            LdsMessageSeverity.WARNING -> MessageSeverity.WARNING
            LdsMessageSeverity.ERROR -> MessageSeverity.ERROR
        }
    }

    override fun logMessage(severity: LdsMessageSeverity, source: String, vararg message: LogMessage) {
        // The converted parts are spread back into a vararg, so they stay in their original order.
        PrivacyLoggerImpl.logMessage(
            severity = severity.toSdk(),
            source = source,
            message = *message.map {
                // Each LDS part is rewrapped as the SDK class of the same kind with the same text.
                // Without an else branch, the compiler checks that every subtype of LogMessage is
                // handled.
                when (it) {
                    is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
                    is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
                    is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(it.message)
                }
            }.toTypedArray()
        )
    }
}
