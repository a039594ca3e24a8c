package com.galvemex.mobilesdk.services.connection

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Completion receives an AsyncResult holding Unit on success or an SMError on failure.
 */
public interface ConnectionAnalyticsProvider {
    /**
     * Log collected data to the analytics logger, using at most [payloadSize]
     * per call.
     */
    public fun logDataToAnalyticsLogger(payloadSize: Int = 1000, completion: (AsyncResult<Unit, SMError>) -> Unit)
}
