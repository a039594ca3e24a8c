/*
 * Records an open_coach_message analytics event whose navigation-source parameter carries the text
 * of the given Source.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter as ImplParameter

class OpenedCoachMessageEvent(source: Source) : DefinedAnalyticsEvent(
    eventName = "open_coach_message",
    parameterApply = {
        withString(ImplParameter.navigationSource, source.stringValue)
    },
) {
    // The event sends each constant's stringValue, not its name; for example, CoachNotification
    // sends coach_notification.
    enum class Source(val stringValue: String) {
        CoachHistory("coach_history"),
        CoachNotification("coach_notification"),
    }
}
