/*
 * Records how long something stayed open as an analytics event, sending the Duration as a
 * millisecond double; for example, 1.5 seconds is sent as 1500.0.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter
import kotlin.time.Duration
import kotlin.time.DurationUnit

class FxResponseTimeEvent(timeOpen: Duration) :
    DefinedAnalyticsEvent(
        "fx_response_time",
        {
            withDouble(Parameter("fx_response_time_open"), timeOpen.toDouble(DurationUnit.MILLISECONDS))
        },
    )
