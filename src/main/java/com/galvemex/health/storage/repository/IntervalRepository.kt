/*
 * Declares storage of the logged intervals that step counts and streaming times reference by
 * interval id; IntervalRepositoryImpl backs it with LogIntervalDao.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ReconstructedTime

/**
 * The logged intervals the metric values belong to.
 */
internal interface IntervalRepository {
    /**
     * The implementation matches on boot cycle id, start time and duration together and gives null
     * when no row matches.
     */
    suspend fun getIntervalId(interval: DeviceLogItemContext.Interval): Long?

    suspend fun saveInterval(interval: DeviceLogItemContext.Interval, reconstructedTime: ReconstructedTime, sequenceNumber: Int?, deviceId: Long): Long

    suspend fun updateInterval(context: DeviceLogItemContext, intervalId: Long, deviceId: Long)

    suspend fun deleteIntervalsWithNullSeqNumber(deviceSerial: String)

    suspend fun containsIntervalRecordsWithoutStartTime(): Boolean

    suspend fun deleteIntervalRecordsWithoutStartTime()

    suspend fun deleteAll()
}
