package com.galvemex.health.component.service.analyticslogging

import com.galvemex.health.component.service.sync.HealthError

/**
 * Client interface to Healthcare Analytics Logging.
 */
interface HealthAnalyticsLogging {
    /**
     * Push data to the Healthcare Analytics Logging API.
     *
     * @param maxNumberOfItemsInPayload Max number of item per request made.
     * @param maxRequestSize Max number of supported requests.
     * @param completion Completion callback with reported Health error.
     */
    fun logDataToAnalyticsLogger(
        maxNumberOfItemsInPayload: Int,
        maxRequestSize: Int = 25,
        completion: (HealthError?) -> Unit
    )
}
