/*
 * Records a rut_details_opened analytics event whose active-program parameter carries the given
 * description, which may be null.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter as ImplParameter

class RUTDetailsOpened(activeProgramDescription: String?) : DefinedAnalyticsEvent(
    eventName = "rut_details_opened",
    parameterApply = {
        withString(ImplParameter.activeProgram, activeProgramDescription)
    },
)
