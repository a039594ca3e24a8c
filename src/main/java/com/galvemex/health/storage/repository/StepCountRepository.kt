/*
 * Declares storage of step counts attached to logged intervals by interval id. Counts are read by
 * request, as a device-synced slice, or for one boot cycle and device minus ignored intervals;
 * they are saved per interval and deleted by interval ids.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StepCount

/**
 * Step counts of the logged intervals.
 */
internal interface StepCountRepository {
    suspend fun getStepCount(request: HealthDataRequest): HealthLog<StepCount>

    suspend fun getDeviceSyncedStepCount(offset: Int, count: Int): HealthLog<StepCount>

    suspend fun getStepCount(bootCycleId: Long, ofDevice: String, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<StepCount>>

    suspend fun saveStepCount(stepCount: StepCount, intervalId: Long, source: Source)

    suspend fun deleteStepCountByIntervalIds(intervalIds: List<Long>)
}
