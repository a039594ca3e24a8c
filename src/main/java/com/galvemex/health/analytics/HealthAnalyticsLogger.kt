package com.galvemex.health.analytics

/**
 * Sends the data-lake payloads the health component produces. Provided by the host.
 */
interface HealthAnalyticsLogger {
    fun logPayload(payload: String)
}
