/*
 * Declares storage of streaming times attached to logged intervals by id. Times are read by
 * request, as a device-synced slice, or per device and boot cycle skipping the given intervals;
 * saves are single or batched, and deletion goes by interval ids.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.StreamingTime

/**
 * Streaming times of the logged intervals.
 */
internal interface StreamingTimeRepository {
    suspend fun getStreamingTime(request: HealthDataRequest): HealthLog<StreamingTime>

    suspend fun getDeviceSyncedStreamingTime(offset: Int, count: Int): HealthLog<StreamingTime>

    /**
     * Parameter order differs from StepCountRepository's matching read: the device comes first,
     * then the boot cycle id.
     */
    suspend fun getStreamingTime(ofDevice: String, bootCycleId: Long, intervalsToIgnoreIds: List<Long>): List<HealthLog.Item<StreamingTime>>

    suspend fun saveStreamingTime(streamingTime: StreamingTime, intervalId: Long, source: Source)

    suspend fun saveStreamingTime(streamingTime: Map<Long, StreamingTime>, source: Source)

    suspend fun deleteStreamingTimeByIntervalIds(intervalIds: List<Long>)
}
