package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.RawAmbientTime

/**
 * Sound environment times of the logged intervals. The raw read adds the time streamed in each interval.
 */
interface AmbientTimeRepository {
    suspend fun getRawAmbientTime(request: HealthDataRequest): HealthLog<RawAmbientTime>

    suspend fun getDeviceSyncedAmbientTime(offset: Int, count: Int): HealthLog<AmbientTime>

    suspend fun getAmbientTime(ofDevice: String, bootCycleId: Long, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<AmbientTime>>

    suspend fun saveAmbientTime(ambientTime: AmbientTime, intervalId: Long, source: Source)

    suspend fun deleteAmbientTimeByIntervalIds(intervalIds: List<Long>)
}
