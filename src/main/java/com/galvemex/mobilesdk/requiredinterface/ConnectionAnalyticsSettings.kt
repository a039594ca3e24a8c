package com.galvemex.mobilesdk.requiredinterface

import com.galvemex.mobilesdk.services.common.Device
import java.util.UUID

/** Provides app settings that are necessary for Analytics. */
public interface ConnectionAnalyticsSettings {
    /**
     * Unique identifier for the pairing that the current app session uses.
     *
     * Specifies the EUM Superuser's corresponding field.
     *
     * Must be valid unless `keepConnectionForInactiveApp` returns true.
     *
     * Must change on repairing.
     */
    public val pairingId: UUID

    /**
     * Unique identifier for the app session.
     *
     * Specifies the EUM Superuser's corresponding field.
     *
     * Must be valid unless `keepConnectionForInactiveApp` returns true.
     *
     * Must change on process restart.
     */
    public val appSessionId: UUID

    /**
     * The keep-alive flag for inactive app.
     *
     * Must be valid unless valid ConnectionAnalytics App settings `pairingId` and `appSessionId` are provided.
     **/
    public val keepConnectionForInactiveApp: Boolean?

    /**
     * A block to check if the device is supported by the app.
     *
     * If this block returns `false` it results in sending no connection event.
     */
    public val isDeviceSupportedByApp: (Device) -> Boolean
}
