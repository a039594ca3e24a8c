package com.galvemex.mobileapps.application.health.service.health

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.health.activity.data.UserActivityTime
import com.galvemex.mobileapps.application.health.steps.data.StepsData
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import java.util.Date

interface HealthManagerWrapper {

    /**
     * Results are keyed per device. A single failed entry makes isSuccess return false.
     */
    suspend fun sync(): Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>

    suspend fun getSupportedMetrics(): Set<HealthRecordsMetric>

    suspend fun getStepsCount(startDate: Date, endDate: Date): StepsData

    suspend fun getUserActivityData(startDate: Date, endDate: Date): Map<UserActivityTime.ActivityTimeType, Long>

    suspend fun logDataToAnalyticsLogger()
}

/**
 * Checks if map of all results from health sync is a success.
 *
 * @return `true` if all devices returned successfully with health data. `false` if some of devices
 * returned AsyncResult Failure or map is empty
 */
internal fun Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>.isSuccess(): Boolean {
    // An empty map counts as failure, because all() alone would return true when there are no
    // devices.
    return values.isNotEmpty() && values.all { it is AsyncResult.Success }
}
