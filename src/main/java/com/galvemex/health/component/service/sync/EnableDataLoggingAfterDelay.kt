/*
 * Waits one second, then turns the logging operation on or off depending on whether any schema has
 * analytics consent.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.datalogging.HealthSchemasHelper
import kotlinx.coroutines.delay

internal suspend fun DataSyncServiceInternalImpl.enableDataLoggingAfterDelay() {
    delay(1000)
    deviceDataManager.setOperationEnabled(
        HealthSchemasHelper.hasAnyConsentedSchema(analyticsConsentProvider),
        DeviceDataManager.OperationType.LOGGING
    )
}
