package com.galvemex.mobileapps.application.health

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import kotlinx.coroutines.flow.Flow

/**
 * This interface should specify all the observable properties of the Health Manager. It should contain
 * only [kotlinx.coroutines.flow.Flow]s.
 *
 * Each property added should be documented with a not-null short summary on what its
 *    associated document gives information about.
 */
interface HealthProperties {
    /**
     * A not-null [kotlinx.coroutines.flow.Flow] describes the health sync enable/disable state.
     */
    val syncEnabledState: Flow<HealthSyncEnabledState>

    /**
     * A not-null [kotlinx.coroutines.flow.Flow] describes the supported metrics for each device.
     */
    val devicesSupportedMetrics: Flow<Map<DeviceKey, Set<HealthRecordsMetric>>>
}
