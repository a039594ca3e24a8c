/*
 * Implements HealthManager by handing everything to one ServiceManager. Both property flows are
 * built once, at construction, through serviceStartingFlow, and each lambda names the
 * HealthProperties flow to read. whileStarted passes the action block straight through, so the
 * ServiceManager alone decides when the service starts and what the block runs against.
 */
package com.galvemex.mobileapps.application.health

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.services.ServiceManager
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import kotlinx.coroutines.flow.Flow

internal class HealthManagerImpl(private val serviceManager: ServiceManager<
        HealthProperties, HealthActions>
) : HealthManager {

    override val syncEnabledState: Flow<HealthSyncEnabledState> =
        serviceManager.serviceStartingFlow { syncEnabledState }

    override val devicesSupportedMetrics: Flow<Map<DeviceKey, Set<HealthRecordsMetric>>> =
        serviceManager.serviceStartingFlow { devicesSupportedMetrics }

    override suspend fun <T> whileStarted(
        performActions: suspend HealthActions.() -> T
    ): T = serviceManager.whileStarted(performActions)
}
