/*
 * Declares the component's public entry point for health logs, next to the statistics and profile
 * contracts it inherits. Log reads return a Result to the caller directly. Writes, metadata
 * lookups and deletes answer through completion callbacks instead.
 */
package com.galvemex.health.component.service

import com.galvemex.health.MetricType
import com.galvemex.health.common.DateInterval
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.log.HealthStatisticProviding
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

/** The health component's main service: health logs, statistics and the health profile. */
interface HealthService : HealthStatisticProviding, HealthProfileProviding {
    /**
     * The Result maps each device to its log; the request's type selects the metric.
     */
    fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Result<Map<DeviceInfo, HealthLog<T>>>

    /**
     * Reads logs already synced from devices for one metric, paged by offset and count.
     */
    fun <T : HealthValue<T>> getDeviceSyncedHealthLog(metricType: MetricType, offset: Int, count: Int): Result<Map<DeviceInfo, HealthLog<T>>>

    /**
     * The interval and metric type are passed alongside the log rather than read from it.
     */
    fun <T : HealthValue<T>> writeHealthLog(log: HealthLog<T>, interval: DateInterval, metricType: MetricType, completion: (Result<Unit>) -> Unit)

    fun getHealthLogMetadata(type: MetricType, interval: DateInterval, completion: (HealthLogMetadata) -> Unit)

    fun deleteHealthLog(options: DeleteHealthLogOptions, completion: (HealthError?) -> Unit)

    @Deprecated("This method is deprecated")
    fun deleteHealthLog(completion: (HealthError?) -> Unit)

    /**
     * Reports through a callback that takes an optional HealthError, like both deleteHealthLog
     * variants.
     */
    fun deleteAllData(completion: (HealthError?) -> Unit)
}
