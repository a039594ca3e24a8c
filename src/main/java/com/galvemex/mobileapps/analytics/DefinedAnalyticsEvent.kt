/*
 * Pairs an event name with a builder lambda that adds its parameters, defaulting to none.
 */
package com.galvemex.mobileapps.analytics

import com.galvemex.mobileapps.analytics.impl.Event

open class DefinedAnalyticsEvent(eventName: String, parameterApply: (EventParametersBuilder.() -> Unit) = { }): Event(eventName) {
    val name = eventName
    val addParameters = parameterApply
}
