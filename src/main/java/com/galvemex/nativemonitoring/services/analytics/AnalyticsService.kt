package com.galvemex.nativemonitoring.services.analytics

import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsPayloadSize
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize

/**
 * Reads the analytics logs of the devices and hands them, as data-lake records, to the
 * AnalyticsLogger.
 */
interface AnalyticsService {
    /**
     * Reads the log items not yet logged, for every schema the user consented to, and logs them in
     * payloads of at most payloadSize items, read requestSize items at a time.
     */
    suspend fun logDataToAnalyticsLogger(
        payloadSize: AnalyticsPayloadSize,
        requestSize: AnalyticsReadoutRequestSize,
    ): Result<Unit>
}
