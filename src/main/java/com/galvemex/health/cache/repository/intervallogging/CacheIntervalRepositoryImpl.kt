/*
 * Caches interval-logging times for a data set and answers which sequence numbers are already
 * cached for one device serial number and fitting date. Mapping between device models and database
 * entities happens here, and persistence happens in the DAO.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.db.cache.dao.intervallogging.CacheIntervalDao
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity
import com.galvemex.health.db.cache.toDomain
import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCIntervalLoggingTime
import java.time.Instant

class CacheIntervalRepositoryImpl(
    private val cacheIntervalDao: CacheIntervalDao
) : CacheIntervalRepository {

    override suspend fun saveIntervals(
        dataSetId: Long,
        usageTimes: List<HCIntervalLoggingTime>
    ) {
        val intervalsDbEntity = usageTimes.map { CacheIntervalEntity.create(dataSetId, it) }
        cacheIntervalDao.insertSuspend(intervalsDbEntity)
    }

    override suspend fun getCacheSeqNumbersRange(
        serialNumber: String,
        fittingDate: Instant
    ): SeqNumbersRange {
        // The DAO's raw range result is converted to the domain SeqNumbersRange before it is
        // returned.
        return cacheIntervalDao.getSeqNumbersRange(serialNumber, fittingDate)
            .toDomain()
    }
}
