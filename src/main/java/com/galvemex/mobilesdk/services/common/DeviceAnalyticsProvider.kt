package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.SMError

interface DeviceAnalyticsProvider {

    /**
     * Requests the analytics log data from the device; the outcome is passed to [result].
     */
    fun logDataToAnalyticsLogger(payloadSize: Int = DEFAULT_PAYLOAD_SIZE,
                                 result: (AsyncResult<Unit, SMError>) -> Unit)

    companion object {
        // Payload size used when a caller of logDataToAnalyticsLogger omits payloadSize.
        const val DEFAULT_PAYLOAD_SIZE = 1000
    }
}
