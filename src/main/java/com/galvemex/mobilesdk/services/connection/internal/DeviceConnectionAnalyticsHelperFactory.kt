/*
 * Creates the default DeviceConnectionAnalyticsHelper implementation for one device context ID.
 */
package com.galvemex.mobilesdk.services.connection.internal

import java.util.UUID

internal object DeviceConnectionAnalyticsHelperFactory {

    fun create(deviceContextId: UUID): DeviceConnectionAnalyticsHelper =
        DeviceConnectionAnalyticsHelperImpl(deviceContextId)

}
