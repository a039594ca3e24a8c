/*
 * Stores heart-rate readings in the local cache under a data set id, and reports the
 * sequence-number range already cached for one device serial number and fitting date; the DAO does
 * all storage and querying.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.db.cache.dao.intervallogging.CacheHeartRateDao
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.toDomain
import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCHeartRate
import java.time.Instant

class CacheHeartRateRepositoryImpl(
    private val heartRateDao: CacheHeartRateDao
): CacheHeartRateRepository {

    override suspend fun saveHeartRates(
        dataSetId: Long,
        heartRateList: List<HCHeartRate>
    ) {
        // Each reading becomes one entity tagged with the same dataSetId, so an empty list still
        // reaches the DAO as an empty insert.
        val heartRatesDbEntity = heartRateList.map { CacheHeartRateEntity.create(dataSetId, it) }
        heartRateDao.insertSuspend(heartRatesDbEntity)
    }

    override suspend fun getCacheSeqNumbersRange(
        serialNumber: String,
        fittingDate: Instant
    ): SeqNumbersRange {
        return heartRateDao.getSeqNumbersRange(serialNumber, fittingDate).toDomain()
    }
}
