/*
 * Stores charging periods in the cache and reads back a device's cached sequence-number range,
 * both through CacheChargingPeriodDao. Saving turns each period into an entity tagged with its
 * data set id, and reading maps the DAO's range row to SeqNumbersRange.
 */
package com.galvemex.health.cache.repository

import com.galvemex.health.db.cache.dao.CacheChargingPeriodDao
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.toDomain
import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

internal class CacheChargingPeriodRepositoryImpl(
    private val cacheChargingPeriodDao: CacheChargingPeriodDao
) : CacheChargingPeriodRepository {

    override suspend fun saveChargingPeriods(dataSetId: Long, chargingPeriods: List<HCChargingPeriod>) {
        // Every entity gets the same dataSetId, and all of them go to the DAO in one insert call;
        // an empty list still makes that call with an empty batch.
        cacheChargingPeriodDao.insertSuspend(
            chargingPeriods.map { chargingPeriod ->
                CacheChargingPeriodEntity.create(
                    dataSetId,
                    chargingPeriod
                )
            }
        )
    }

    override suspend fun getCacheSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRange =
        cacheChargingPeriodDao.getSeqNumbersRange(serialNumber, fittingDate).toDomain()
}
