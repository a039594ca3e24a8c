package com.galvemex.mobilesdk.services.health

import com.galvemex.health.component.HealthDeviceRequestSize
import com.galvemex.mobilesdk.common.SMError

interface HealthAnalyticsProvider {
    /**
     * Logs Health Data to the Analytics Logger
     *
     * @param payloadSize - An Optional parameter. Must be in the following range: ([HealthAnalyticsProvider.PayloadSize.MIN]...[HealthAnalyticsProvider.PayloadSize.DEFAULT])
     * @param requestSize - An Optional parameter. Must be in the following range: ([HealthAnalyticsProvider.RequestSize.MIN]...[HealthAnalyticsProvider.RequestSize.MAX])
     * @param error - Called when the logging ends: with its error, or null when it succeeded
     */
    fun logDataToAnalyticsLogger(payloadSize: Int = PayloadSize.DEFAULT.value, requestSize: Int = RequestSize.DEFAULT.value, error: (SMError?) -> Unit)

    /**
     * DEFAULT is also the upper bound, so valid payload sizes run from 1 to 100.
     */
    enum class PayloadSize(val value: Int) {
        DEFAULT(PAYLOAD_SIZE_DEFAULT),
        MIN(1)
    }

    /**
     * MIN and MAX follow HealthDeviceRequestSize.allowedRange. DEFAULT is a fixed 25 that is not
     * checked against that range here.
     */
    enum class RequestSize(val value: Int) {
        DEFAULT(25),
        MIN(HealthDeviceRequestSize.allowedRange.start),
        MAX(HealthDeviceRequestSize.allowedRange.endInclusive)
    }

    companion object {
        const val PAYLOAD_SIZE_DEFAULT = 100
    }
}
