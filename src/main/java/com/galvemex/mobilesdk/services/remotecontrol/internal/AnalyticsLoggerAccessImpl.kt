package com.galvemex.mobilesdk.services.remotecontrol.internal

import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess

/** Hands the analytics events of the remote control component to the SDK user's analytics logger. */
internal class AnalyticsLoggerAccessImpl(private val analyticsLogger: AnalyticsLogger) : AnalyticsLoggerAccess {
    override fun logEvent(name: String, properties: Map<String, String>) = analyticsLogger.logEvent(name, properties)
}
