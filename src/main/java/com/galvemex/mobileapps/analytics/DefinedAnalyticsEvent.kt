package com.galvemex.mobileapps.analytics

import com.galvemex.mobileapps.analytics.impl.Event

/**
 * addParameters defaults to a no-op, so an event may add no parameters.
 */
open class DefinedAnalyticsEvent(val name: String, val addParameters: (EventParametersBuilder.() -> Unit) = { }): Event(name)
