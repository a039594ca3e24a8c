/*
 * Cache states of health logs, kept per metric type and time interval. One read also narrows by
 * device serial and source, and removal works by state or by string id, one or many at a time.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.MetricType
import com.galvemex.health.model.HealthLogCacheState
import com.galvemex.health.model.Source
import com.galvemex.health.utils.datetime.Interval

/**
 * Cache states of the health logs.
 */
internal interface HealthLogCacheStateRepository {
    /**
     * The only read that filters by device and source; the other read covers every device.
     */
    suspend fun getHealthLogCacheStates(deviceSerial: String, type: MetricType, interval: Interval, source: Source): List<HealthLogCacheState>

    suspend fun getHealthLogCacheStates(type: MetricType, interval: Interval): List<HealthLogCacheState>

    suspend fun addHealthLogCacheState(state: HealthLogCacheState)

    suspend fun addHealthLogCacheStates(states: List<HealthLogCacheState>)

    suspend fun removeHealthLogCacheState(state: HealthLogCacheState)

    suspend fun removeHealthLogCacheStates(states: List<HealthLogCacheState>)

    suspend fun removeHealthLogCacheStateById(id: String)

    suspend fun removeHealthLogCacheStateByIds(ids: List<String>)

    /**
     * Removes every stored cache state.
     */
    suspend fun deleteAll()
}
