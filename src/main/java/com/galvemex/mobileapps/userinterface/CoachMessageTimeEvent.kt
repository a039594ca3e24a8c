/*
 * Analytics event that reports how long a coach message stayed open.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter
import kotlin.time.Duration
import kotlin.time.DurationUnit

class CoachMessageTimeEvent(
    timeOpen: Duration,
) : DefinedAnalyticsEvent("coach_message_time", {
    /**
     * Sent as fractional milliseconds, so 1.5 seconds becomes 1500.0.
     */
    withDouble(Parameter("coach_message_time_open"), timeOpen.toDouble(DurationUnit.MILLISECONDS))
})
