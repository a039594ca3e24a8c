/*
 * Wraps a HealthManager so that each health query runs inside its whileStarted block, and turns
 * raw totals into step and activity-time results. Sync calls share one CompletableDeferred guarded
 * by a mutex. Concurrent callers await the same run until it completes, and a new run starts only
 * after that. A sync returns an empty map unless some device supports a metric of interest, and it
 * enables syncing first when the observed state is not ENABLED.
 */
package com.galvemex.mobileapps.application.health.service.health

import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.health.HealthManager
import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime
import com.galvemex.mobileapps.application.health.activity.mapper.toActivityTimeTypeMap
import com.galvemex.mobileapps.application.health.steps.data.StepsData
import com.galvemex.mobileapps.application.health.steps.mapper.toStepsData
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

class HealthManagerWrapperImpl(
    private val healthManager: HealthManager,
) : HealthManagerWrapper {
    private val syncMutex = Mutex()
    /**
     * Holds the latest sync. It is null before the first call and is replaced only after it has
     * completed.
     */
    private var deferredSync: CompletableDeferred<Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>>? = null

    override suspend fun sync(): Map<DeviceKey, AsyncResult<HealthSyncData, SMError>> {
        return getDeferredSync().await()
    }

    // Reuses a running sync; starts a new one only when none is pending
    private suspend fun getDeferredSync(): CompletableDeferred<Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>> {
        return syncMutex.withLock {
            // A pending deferred is kept and shared. A null one passes through to the elvis, and a
            // completed one becomes null there, so a finished result, including a failure, is
            // never handed out again.
            deferredSync.takeUnless { it?.isCompleted == true }
                ?: createDeferredSync().also { deferredSync = it }
        }
    }

    private fun createDeferredSync(): CompletableDeferred<Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>> {
        val result = CompletableDeferred<Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>>()

        // Runs in GlobalScope, so the sync continues even if a caller awaiting it is cancelled.
        // Failures reach every awaiter through completeExceptionally instead of escaping the
        // coroutine.
        GlobalScope.launch {
            try {
                result.complete(doSync())
            } catch (e: Exception) {
                result.completeExceptionally(e)
            }
        }

        return result
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun doSync() =
        healthManager.whileStarted {
            // Start sync only if there are available metrics of interest
            if (!anyMetricsOfInterestSupported()) {
                // Returned without any sync attempt, so callers see no device keys at all.
                emptyMap<DeviceKey, AsyncResult<HealthSyncData, SMError>>()
            } else {
                // Enable sync if not enabled
                healthManager.syncEnabledState.first()
                    .takeUnless { it == HealthSyncEnabledState.ENABLED }
                    ?.let { enableSync() }
                // Runs only after any needed enableSync call has returned.
                syncHealthData()
            }
        }

    override suspend fun getSupportedMetrics(): Set<HealthRecordsMetric> {
        // Takes the current per-device map once and merges every device's metrics. For example,
        // {A:[STEP_COUNT], B:[STEP_COUNT, ACTIVITY_LEVEL_TIME]} gives {STEP_COUNT,
        // ACTIVITY_LEVEL_TIME}, and no devices gives an empty set.
        return healthManager.devicesSupportedMetrics
            .first().values.flatten().toSet()
    }

    private suspend fun anyMetricsOfInterestSupported(): Boolean =
        getSupportedMetrics()
            .any { it in metricsOfInterest }

    override suspend fun getStepsCount(startDate: Date, endDate: Date): StepsData =
        healthManager.whileStarted {
            // Totals are grouped over the given interval. Conversion by toStepsData happens after
            // the whileStarted block returns.
            getTotal<StepCount>(
                metric = HealthStatisticsMetric.STEP_COUNT,
                interval = DateInterval(startDate, endDate),
                mode = HealthDataGroupingMode.GROUPED,
            )
        }
            .toStepsData

    override suspend fun getUserActivityData(
        startDate: Date,
        endDate: Date,
    ): Map<UserActivityTime.ActivityTimeType, Long> =
        healthManager.whileStarted {
            // Unlike steps, the mapping to activity types happens inside the whileStarted block.
            getTotal<ActivityLevelTime>(
                metric = HealthStatisticsMetric.ACTIVITY_LEVEL_TIME,
                interval = DateInterval(startDate, endDate),
                mode = HealthDataGroupingMode.GROUPED,
            )
                .toActivityTimeTypeMap()
        }

    override suspend fun logDataToAnalyticsLogger() {
        // Wrapped in whileStarted like the queries above, so logging runs while the manager is
        // started.
        healthManager.whileStarted { logDataToAnalyticsLogger() }
    }

    companion object {
        /**
         * At least one of these must appear in getSupportedMetrics for doSync to do any syncing.
         */
        private val metricsOfInterest = listOf(
            HealthRecordsMetric.STEP_COUNT,
            HealthRecordsMetric.ACTIVITY_LEVEL_TIME,
        )
    }
}
