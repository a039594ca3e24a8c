package com.galvemex.mobileapps.application.health.service.health

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime
import com.galvemex.mobileapps.application.health.steps.data.StepsData
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A wrapper class that switches between real and demo implementations of `HealthManagerWrapper`
 * based on the demo mode setting.
 *
 * @property realHealthManagerWrapper The `HealthManagerWrapper` instance used in real-world scenarios.
 * @property demoHealthManagerWrapper The `HealthManagerWrapper` instance used in demo mode.
 */
@Singleton
internal class SwitchingHealthManagerWrapper @Inject constructor(
    demoService: DemoService,
    @ServiceType(ServiceTypeValue.Real) private val realHealthManagerWrapper: HealthManagerWrapper,
    @ServiceType(ServiceTypeValue.Demo) private val demoHealthManagerWrapper: HealthManagerWrapper
) : HealthManagerWrapper {
    /**
     * Demo mode is collected eagerly in GlobalScope, so the collection runs for the singleton's
     * whole life. Until the first demo-mode value arrives, the real wrapper is current. Because a
     * StateFlow drops equal repeats, the wrapper only changes when the mode actually flips.
     */
    private val currentHealthManagerWrapper: StateFlow<HealthManagerWrapper> = demoService.isDemoModeEnabledStateFlow(GlobalScope)
        .map { if (it) demoHealthManagerWrapper else realHealthManagerWrapper }
        .stateIn(GlobalScope, SharingStarted.Eagerly, realHealthManagerWrapper)

    /**
     * Synchronizes health data from devices.
     *
     * @return A map where the key is the `DeviceKey` and the value is an `AsyncResult` containing either
     *         the synchronized `HealthSyncData` or an `SMError`.
     */
    override suspend fun sync(): Map<DeviceKey, AsyncResult<HealthSyncData, SMError>> {
        // The wrapper is read once per call. A mode switch while this call is suspended leaves it
        // running on the wrapper it started with.
        return currentHealthManagerWrapper.value.sync()
    }

    /**
     * Retrieves the set of supported health metrics.
     *
     * @return A set of `HealthRecordsMetric` representing the supported metrics.
     */
    override suspend fun getSupportedMetrics(): Set<HealthRecordsMetric> {
        return currentHealthManagerWrapper.value.getSupportedMetrics()
    }

    /**
     * Retrieves the steps count within a specified date range.
     *
     * @param startDate The start date of the period.
     * @param endDate The end date of the period.
     * @return `StepsData` for the specified period.
     */
    override suspend fun getStepsCount(startDate: Date, endDate: Date): StepsData {
        // Both dates go unchanged to whichever wrapper is current, so demo and real data are never
        // mixed within one call.
        return currentHealthManagerWrapper.value.getStepsCount(startDate, endDate)
    }

    /**
     * Retrieves user activity data within a specified date range.
     *
     * @param startDate The start date of the period.
     * @param endDate The end date of the period.
     * @return A map where the key is the `ActivityTimeType` and the value is the duration spent
     *         in that activity level during the specified period.
     */
    override suspend fun getUserActivityData(
        startDate: Date,
        endDate: Date
    ): Map<UserActivityTime.ActivityTimeType, Long> {
        return currentHealthManagerWrapper.value.getUserActivityData(startDate, endDate)
    }

    /**
     * Logs health data to the analytics logger.
     */
    override suspend fun logDataToAnalyticsLogger() {
        // Only the wrapper that is current at call time logs. The other wrapper's data is not
        // logged by this call.
        currentHealthManagerWrapper.value.logDataToAnalyticsLogger()
    }
}
