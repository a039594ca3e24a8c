/*
 * Distances are read by request, as a page of device-synced values, or for a device and boot
 * cycle. They are saved singly or as a map keyed by interval id, and deleted by interval ids.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthLog

/**
 * Distances of the logged intervals.
 */
interface DistanceRepository {
    suspend fun getDistance(request: HealthDataRequest): HealthLog<Distance>

    suspend fun getDeviceSyncedDistance(offset: Int, count: Int): HealthLog<Distance>

    /**
     * The boot cycle id comes before the device here, the reverse of the activity, ambient and
     * energy reads.
     */
    suspend fun getDistance(bootCycleId: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<Distance>>

    suspend fun saveDistance(distance: Distance, intervalId: Long, source: Source)

    suspend fun saveDistance(distance: Map<Long, Distance>, source: Source)

    suspend fun deleteDistanceByIntervalIds(intervalIds: List<Long>)
}
