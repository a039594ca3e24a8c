package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsLogger as MonitoringAnalyticsLogger

/** Hands the monitoring component's data-lake payloads to the app's analytics logger. */
internal class MonitoringAnalyticsLoggerImpl(private val analyticsLogger: AnalyticsLogger) : MonitoringAnalyticsLogger {
    override fun logPayload(payload: String) = analyticsLogger.logPayload(payload)
}
