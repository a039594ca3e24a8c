package com.galvemex.mobilesdk.requiredinterface

/**
 * The app's analytics logger: named events with string parameters and data-lake payloads.
 */
interface AnalyticsLogger {
    fun logEvent(event: String, params: Map<String, String>)

    fun logPayload(payload: String)
}
