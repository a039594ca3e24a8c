/*
 * Wraps the callback-based HealthService in coroutine and Flow form. The two state flows are built
 * once, when the object is constructed. Each suspending call wraps one SDK callback, either with
 * suspendCancellableCoroutine or with suspendForAsyncResult. Results keyed by PairedDevice come
 * back keyed by DeviceKey through withDeviceKeys.
 */
package com.galvemex.mobileapps.application.health

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.util.asDeviceKeyFlow
import com.galvemex.mobileapps.application.util.asFlow
import com.galvemex.mobileapps.application.util.stop
import com.galvemex.mobileapps.application.util.suspendForAsyncResult
import com.galvemex.mobileapps.application.util.withDeviceKeys
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import com.galvemex.mobilesdk.services.health.HealthValue
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine

class MobileSdkHealthService(private val healthService: HealthService) : StartedHealthService {

    /**
     * This is evaluated in the constructor, so getSync() is already called when the service is
     * created, not when the flow is first collected.
     */
    override val syncEnabledState: Flow<HealthSyncEnabledState> = healthService.getSync().syncEnabledState.asFlow()

    override val devicesSupportedMetrics: Flow<Map<DeviceKey, Set<HealthRecordsMetric>>> = healthService.getSync().devicesSupportedMetrics.asDeviceKeyFlow()

    override fun enableSync() {
        healthService.getSync().enableSync()
    }

    override suspend fun syncHealthData(): Map<DeviceKey, AsyncResult<HealthSyncData, SMError>> {
        // This suspends until the sync callback fires. The callback must run at most once, since a
        // second resume throws IllegalStateException.
        val result = suspendCancellableCoroutine<Map<PairedDevice, AsyncResult<HealthSyncData, SMError>>> { continuation ->
            healthService.getSync().syncHealthData {
                continuation.resume(it)
            }
        }

        // Rekeys the per-device results from PairedDevice to DeviceKey before they reach the
        // caller.
        return result.withDeviceKeys()
    }

    override suspend fun <T : HealthValue> getTotal(
        metric: HealthStatisticsMetric,
        interval: DateInterval,
        mode: HealthDataGroupingMode,
    ): List<T> {

        val result = suspendForAsyncResult { callback ->
            healthService.getStatistics().getTotal<T>(metric, interval, mode, callback)
        }

        return result.values.toList()
    }

    override suspend fun stop() {
        healthService.stop()
    }

    override suspend fun logDataToAnalyticsLogger() {
        // A null value from the callback means success. Any non-null SMError is thrown as an
        // SMException, so callers see an analytics failure as an exception rather than a return
        // value.
        val error = suspendCancellableCoroutine<SMError?> { continuation ->
            healthService.getAnalytics().logDataToAnalyticsLogger {
                continuation.resume(it)
            }
        }

        if (error != null) {
            throw SMException(error)
        }
    }
}
