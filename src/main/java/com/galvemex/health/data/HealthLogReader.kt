package com.galvemex.health.data

import com.galvemex.health.MetricType
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue

/**
 * Reads stored health logs, grouped by device.
 */
interface HealthLogReader {
    suspend fun <T : HealthValue<T>> getHealthLog(request: HealthDataRequest): Map<DeviceInfo, HealthLog<T>>

    /**
     * The records synchronized from the devices, one page of [count] after [offset].
     */
    suspend fun <T : HealthValue<T>> getDeviceSyncedHealthLog(type: MetricType, offset: Int, count: Int): Map<DeviceInfo, HealthLog<T>>
}
