package com.galvemex.health.component.service.sync

import com.galvemex.health.common.Result
import com.galvemex.health.component.service.analyticslogging.HealthAnalyticsLogging
import com.galvemex.health.component.service.sync.state.LastSyncDatesProvider
import com.galvemex.health.component.service.sync.state.SyncEnabledState
import com.galvemex.health.component.service.sync.state.SyncProgressStateManager
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLogs
import com.galvemex.health.utils.observable.Observable

/**
 * Data sync service.
 */
interface DataSyncService : SyncProgressStateManager, LastSyncDatesProvider, HealthAnalyticsLogging {

    /**
     * maxRequestSize defaults to 25. The completion receives a map with one Result per device,
     * holding that device's logs or its failure.
     */
    fun sync(
        maxRequestSize: Int = 25,
        completion: (Map<DeviceInfo, Result<HealthLogs>>) -> Unit
    )

    /**
     * Holds the state of the sync enabled setting.
     */
    val syncEnabledState: Observable<SyncEnabledState>

    /**
     * Changes the enabled state of the sync.
     */
    fun setSyncEnabledState(state: SyncEnabledState)

    /**
     * Holds the [DeviceInfo] objects of the devices that support sync, mapped to their supported metrics.
     */
    val devicesSupportedMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>

    /**
     * Holds the latest available metrics per device.
     */
    val devicesLatestAvailableMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLog>>>
}
