/*
 * Activity level times are read by request, as a page of device-synced values, or for one device
 * and boot cycle with some intervals left out. They are saved singly or as a map keyed by interval
 * id, and deleted by interval ids.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.HealthLog

/**
 * Activity level times of the logged intervals.
 */
interface ActivityLevelTimeRepository {
    suspend fun getActivityTime(request: HealthDataRequest): HealthLog<ActivityLevelTime>

    /**
     * offset and count choose the page of values.
     */
    suspend fun getDeviceSyncedActivityLevelTime(offset: Int, count: Int): HealthLog<ActivityLevelTime>

    suspend fun getActivityTime(ofDevice: String, bootCycleId: Long, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<ActivityLevelTime>>

    suspend fun saveActivityTime(activityTime: ActivityLevelTime, intervalId: Long, source: Source)

    suspend fun saveActivityTime(activityLevelTime: Map<Long, ActivityLevelTime>, source: Source)

    suspend fun deleteActivityTimeByIntervalIds(intervalIds: List<Long>)
}
