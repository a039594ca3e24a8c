/*
 * Records a rut_notification_triggered analytics event whose active-program parameter carries the
 * given, possibly null, description, just as the details-opened event does.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter as ImplParameter

class RUTNotificationTrigger(activeProgramDescription: String?) : DefinedAnalyticsEvent(
    eventName = "rut_notification_triggered",
    parameterApply = {
        withString(ImplParameter.activeProgram, activeProgramDescription)
    },
)
