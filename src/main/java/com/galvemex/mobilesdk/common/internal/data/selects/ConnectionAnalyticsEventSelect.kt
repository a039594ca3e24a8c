package com.galvemex.mobilesdk.common.internal.data.selects

import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity

/** A connection event row with the app state row it refers to. */
internal data class ConnectionAnalyticsEventSelect(
    val connectionEvent: ConnectionAnalyticsEventEntity,
    val appState: AnalyticsAppStateEntity,
)
