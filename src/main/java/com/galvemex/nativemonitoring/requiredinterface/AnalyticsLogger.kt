package com.galvemex.nativemonitoring.requiredinterface

/**
 * Receives the device analytics records, each a data-lake JSON payload.
 */
interface AnalyticsLogger {
    fun logPayload(payload: String)
}
