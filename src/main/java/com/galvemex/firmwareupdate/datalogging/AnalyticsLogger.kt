package com.galvemex.firmwareupdate.datalogging

/**
 * Receives the data-lake payloads of the update (JSON keyed by schema id); the SDK adapts its own
 * analytics logger to it.
 */
interface AnalyticsLogger {
    fun logPayload(payload: String)
}
