package com.galvemex.mobileapps.analytics.optima

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.analytics.Event
import com.galvemex.mobileapps.analytics.EventParametersBuilder
import com.galvemex.mobileapps.platformabstraction.Dispatcher
import com.galvemex.mobileapps.platformabstraction.Operation

/**
 * Hands events to the analytics logger on the platform dispatcher, so a caller on any thread (or
 * the native core) does not wait for the logging.
 */
class QueuedAnalyticsDispatcher(
    private val analyticsLogger: AnalyticsLogger,
    private val dispatcher: Dispatcher
) : AnalyticsDispatcher() {

    override fun logEventAsync(event: Event, eventParametersBuilder: EventParametersBuilder?) {
        dispatcher.dispatch(object : Operation() {
            override fun execute() = analyticsLogger.logEvent(event, eventParametersBuilder)
        })
    }

    override fun makeEventBuilder(): EventParametersBuilder = analyticsLogger.makeEventBuilder()
}
