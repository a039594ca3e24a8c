package com.galvemex.health.storage.repository

import com.galvemex.health.db.dao.LogIntervalDao
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ReconstructedTime

internal class IntervalRepositoryImpl(
    private val logIntervalDao: LogIntervalDao
) : IntervalRepository {

    override suspend fun getIntervalId(interval: DeviceLogItemContext.Interval): Long? =
        logIntervalDao.getIntervalId(interval.bootCycleId, interval.startTime, interval.duration)

    /**
     * Returns the id of the new row; an interval already stored keeps its row and is not stored
     * again, and then its existing id is returned.
     */
    override suspend fun saveInterval(
        interval: DeviceLogItemContext.Interval,
        reconstructedTime: ReconstructedTime,
        sequenceNumber: Int?,
        deviceId: Long
    ): Long {
        val id = logIntervalDao.insertOrIgnoreSuspend(LogIntervalEntity.create(interval, reconstructedTime, sequenceNumber, deviceId))
        return if (id == -1L) checkNotNull(getIntervalId(interval)) else id
    }

    /**
     * The interval keeps its id; its times, duration and sequence number take the new values.
     */
    override suspend fun updateInterval(context: DeviceLogItemContext, intervalId: Long, deviceId: Long) {
        logIntervalDao.updateSuspend(
            LogIntervalEntity.create(context.interval, context.reconstructedTime, context.sequenceNumber, deviceId).copy(id = intervalId)
        )
    }

    override suspend fun deleteIntervalsWithNullSeqNumber(deviceSerial: String) {
        logIntervalDao.deleteNullSeqNumberBySerialNumber(deviceSerial)
    }

    override suspend fun containsIntervalRecordsWithoutStartTime(): Boolean =
        logIntervalDao.getNumberOfRecordsWithoutStartTime() != 0

    override suspend fun deleteIntervalRecordsWithoutStartTime() {
        logIntervalDao.deleteRecordsWithoutStartTime()
    }

    override suspend fun deleteAll() {
        logIntervalDao.deleteAll()
    }
}
