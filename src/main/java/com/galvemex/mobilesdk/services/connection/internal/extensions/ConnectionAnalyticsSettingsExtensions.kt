/*
 * Builds app custom attributes from connection analytics settings, and produces them only when
 * keepConnectionForInactiveApp is set.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.mobilesdk.requiredinterface.ConnectionAnalyticsSettings
import com.galvemex.mobilesdk.services.connection.internal.AppCustomAttributes

internal fun ConnectionAnalyticsSettings.toCustomAttributes(): AppCustomAttributes? {
    // A null keepConnectionForInactiveApp gives null, not an empty attributes object.
    return keepConnectionForInactiveApp?.let { AppCustomAttributes(it) }
}
