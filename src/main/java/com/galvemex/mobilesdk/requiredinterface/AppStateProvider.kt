package com.galvemex.mobilesdk.requiredinterface

import com.galvemex.mobilesdk.requiredinterface.analytics.events.AppAnalyticsEvent
import kotlinx.coroutines.flow.Flow

/** Provides app state information that is necessary for SDK and SDK Analytics. */
public interface AppStateProvider {
    /** Provides the app settings that are necessary for Analytics. */
    public val connectionAnalyticsSettings: ConnectionAnalyticsSettings

    /** Returns true if the app is in the foreground; otherwise false. */
    public val isAppInForeground: Boolean

    /**
     * Provides analytics events about changes in the app's state.
     *
     * Use the provided events to update analytics settings.
     **/
    public val analyticsEventFlow: Flow<AppAnalyticsEvent>
}
