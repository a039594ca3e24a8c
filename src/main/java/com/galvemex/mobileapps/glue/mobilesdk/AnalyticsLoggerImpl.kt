/*
 * Adapts the SDK's analytics logging to the app's loggers. Events are logged at verbose level,
 * converted to a DefinedAnalyticsEvent with string parameters, and handed to the app's
 * AnalyticsLogger. Raw payloads are logged and then stored through the DatalakeLogHandler.
 */
package com.galvemex.mobileapps.glue.mobilesdk

import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger

/**
 *  Android implementation of [AnalyticsLogger] for mSDK
 *  [AnalyticsLogger]: com/galvemex/mobilesdk/requiredinterface/AnalyticsLogger
 */
class AnalyticsLoggerImpl(
    private val analyticsLogger: com.galvemex.mobileapps.analytics.AnalyticsLogger,
    private val platformLogger: PlatformLogger,
    private val datalakeLogHandler: DatalakeLogHandler,
) : com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger {
    /**
     * Each map entry becomes one string parameter named by its key. For example, {"a" to "1"}
     * yields a parameter a with value 1, and an empty map yields an event with no parameters.
     */
    class MobileSdkAnalyticsEvent(name: String, params: Map<String, String>) : DefinedAnalyticsEvent(
        name,
        {
            for (entry in params) {
                withString(com.galvemex.mobileapps.analytics.impl.Parameter(entry.key), entry.value)
            }
        }
    )

    override fun logEvent(event: String, params: Map<String, String>) {
        platformLogger.log(LogLevel.VERBOSE, "$event: $params")
        analyticsLogger.logEvent(
            MobileSdkAnalyticsEvent(event, params)
        )
    }

    override fun logPayload(payload: String) {
        platformLogger.log(LogLevel.VERBOSE, payload)
        // The Result from savePayload is not inspected, so logPayload returns normally whatever it
        // holds.
        datalakeLogHandler.savePayload(payload)
    }

}
