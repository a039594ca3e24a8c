/*
 * Declares storage of live heart-rate readings tied to device ids: single saves, or batches of
 * device id and reading pairs; reads by request; and deletion of all readings.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.TimedHeartRate
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate

/**
 * Live heart-rate readings.
 */
internal interface LiveHeartRateRepository {
    suspend fun getLiveHeartRate(request: HealthDataRequest): HealthLog<HeartRate>

    suspend fun saveLiveHeartRate(deviceId: Long, value: TimedHeartRate)

    suspend fun saveLiveHeartRate(heartRateData: List<Pair<Long, TimedHeartRate>>)

    suspend fun deleteAll()
}
