/*
 * Declares the suspending health operations that callers run as the receiver of
 * HealthManager.whileStarted, against a started service: enabling sync, syncing per device,
 * reading grouped totals and logging to analytics.
 */
package com.galvemex.mobileapps.application.health

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthStatisticsMetric
import com.galvemex.mobilesdk.services.health.HealthSyncData
import com.galvemex.mobilesdk.services.health.HealthValue

interface HealthActions {

    fun enableSync()

    /**
     * Returns one result per device key, each holding either that device's sync data or an
     * SMError.
     */
    suspend fun syncHealthData(): Map<DeviceKey, AsyncResult<HealthSyncData, SMError>>

    suspend fun <T: HealthValue> getTotal(metric: HealthStatisticsMetric, interval: DateInterval, mode: HealthDataGroupingMode): List<T>

    suspend fun logDataToAnalyticsLogger()
}
