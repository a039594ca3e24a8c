/*
 * Routes the native monitoring library's log output through the SDK's PrivacyLoggerImpl. Each call
 * converts the severity and every message part to the SDK's types, then forwards them all in a
 * single logMessage call.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.MessageSeverity
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.requiredinterface.Private
import com.galvemex.nativemonitoring.requiredinterface.Public
import com.galvemex.nativemonitoring.requiredinterface.SerialNumber

/**
 * This is the adapter for native monitoring to offload its log messages to our native mobile sdk.
 *  The source name is prefixed with the native monitoring component name.
 */
internal class MonitoringLoggerAdapter : PrivacyLogger {

    companion object {
        private const val NATIVE_MONITORING_COMPONENT = "NMO"
    }

    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        vararg message: LogMessage,
    ) {
        // The source gets a component prefix, so a library source "Parser" is logged as
        // "NMO:Parser".
        PrivacyLoggerImpl.logMessage(
            severity.toMessageSeverity(),
            "$NATIVE_MONITORING_COMPONENT:$source",
            *message.map {
                // Each part keeps its privacy class (Private, Public or SerialNumber), so the SDK
                // logger handles it like one of its own parts. map keeps the parts in their
                // original order.
                when (it) {
                    is Private -> com.galvemex.mobilesdk.common.internal.logging.Private(it.message)
                    is Public -> com.galvemex.mobilesdk.common.internal.logging.Public(it.message)
                    is SerialNumber -> com.galvemex.mobilesdk.common.internal.logging.SerialNumber(it.message)
                }
            }.toTypedArray()
        )
    }
}
