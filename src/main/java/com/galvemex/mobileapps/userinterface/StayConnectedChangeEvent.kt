/*
 * Records a stay_connected_change analytics event whose connection-status parameter is a string
 * chosen from the enabled flag.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobileapps.analytics.impl.Parameter as ImplParameter

/**
 * The flag is sent as a string, not a boolean; for example, enabled = false sends
 * DisableStayConnected.
 */
class StayConnectedChangeEvent(enabled: Boolean) : DefinedAnalyticsEvent(
    eventName = "stay_connected_change",
    parameterApply = {
        withString(
            ImplParameter.connectionStatus,
            if (enabled) {
                "EnableStayConnected"
            } else {
                "DisableStayConnected"
            },
        )
    },
)
