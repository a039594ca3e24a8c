/*
 * Answers health-service calls with fixed values for the devices in a DemoModeInfo and never reads
 * a device. Each flow is a flowOf single value computed when the service is built, so a collector
 * gets one emission and nothing later. The per-device maps come from devicesMappedTo and are keyed
 * by DeviceKey. getTotal returns one canned record for two metrics and throws for the rest.
 */
package com.galvemex.mobileapps.application.demo.health

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.demo.DemoModeInfo
import com.galvemex.mobileapps.application.demo.devicesMappedTo
import com.galvemex.mobileapps.application.health.StartedHealthService
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.health.StepCount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DemoHealthService(
    private val state: State,
) : StartedHealthService {
    override val syncEnabledState: Flow<HealthSyncEnabledState> = flowOf(HealthSyncEnabledState.ENABLED)

    /**
     * Every device gets the same two-metric set from the companion, whatever its demo info holds.
     */
    override val devicesSupportedMetrics: Flow<Map<DeviceKey, Set<HealthRecordsMetric>>> =
        flowOf(
            devicesMappedTo(state.demoModeInfo) { _ ->
                supportedMetrics
            },
        )

    /**
     * Each device reports success with a sync record whose eight fields are all null, so callers
     * see a finished sync with no data.
     */
    override suspend fun syncHealthData(): Map<DeviceKey, AsyncResult.Success<HealthSyncData, SMError>> =
        devicesMappedTo(state.demoModeInfo) { _ ->
            AsyncResult.Success(HealthSyncData(null, null, null, null, null, null, null, null))
        }

    /**
     * The cast is unchecked, so a caller asking for a T other than StepCount or ActivityLevelTime
     * gets no error here. Erasure defers the ClassCastException to the point where an element is
     * read. interval and mode are ignored, so every query returns the same single record.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : HealthValue> getTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        mode: HealthDataGroupingMode,
    ): List<T> =
        when (metric) {
            HealthStatisticsMetric.STEP_COUNT ->
                listOf(
                    StepCount(1000, 2000, 4272),
                ) as List<T>
            HealthStatisticsMetric.ACTIVITY_LEVEL_TIME ->
                listOf(
                    ActivityLevelTime(40, 10, 200, 1140, 70, 60, 50),
                ) as List<T>
            else -> {
                // Any other statistics metric throws, so callers must not query it in demo mode.
                throw IllegalArgumentException("Unimplemented metric: $metric")
            }
        }

    override suspend fun logDataToAnalyticsLogger() {}

    override suspend fun stop() {}

    override fun enableSync() {}

    companion object {
        private val supportedMetrics =
            setOf(
                HealthRecordsMetric.STEP_COUNT,
                HealthRecordsMetric.ACTIVITY_LEVEL_TIME,
            )
    }

    class State(
        val demoModeInfo: DemoModeInfo,
    )
}
