/*
 * Declares storage of logged heart-rate samples. Samples are read by request or as an offset and
 * count slice of device-synced samples, and saved singly with their device context or as a whole
 * log against several device ids. Samples lacking a start time can be removed, or all of them.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate

/**
 * Logged heart-rate samples.
 */
internal interface HeartRateRepository {
    suspend fun getHeartRate(request: HealthDataRequest): HealthLog<HeartRate>

    suspend fun getDeviceSyncedHeartRate(offset: Int, count: Int): HealthLog<HeartRate>

    suspend fun saveHeartRate(data: HeartRate, context: DeviceLogItemContext, deviceId: Long, source: Source)

    suspend fun saveHeartRate(data: HealthLog<HeartRate>, deviceIds: List<Long>, source: Source)

    suspend fun containsHeartRateRecordsWithoutStartTime(): Boolean

    suspend fun deleteHeartRateRecordsWithoutStartTime()

    suspend fun deleteAll()
}
