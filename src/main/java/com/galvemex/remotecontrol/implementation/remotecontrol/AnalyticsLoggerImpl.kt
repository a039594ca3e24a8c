package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.AnalyticLoggingObserver
import com.galvemex.remotecontrol.AnalyticsLoggingEvents
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess

/**
 * Passes the analytics events of the core and of the migrations on to the app's analytics logger.
 */
internal class AnalyticsLoggerImpl(private val analytics: AnalyticsLoggerAccess) : AnalyticLoggingObserver {
    override fun logEvent(event: AnalyticsLoggingEvents, data: HashMap<String, String>) {
        analytics.logEvent(event.name, data)
    }
}
