package com.galvemex.mobilesdk.requiredinterface.internal

import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger

/**
 * The analytics logger used when the app gives none: it drops every event and payload.
 */
public class DefaultAnalyticsLogger : AnalyticsLogger {
    override fun logEvent(event: String, params: Map<String, String>) = Unit

    override fun logPayload(payload: String) = Unit
}
