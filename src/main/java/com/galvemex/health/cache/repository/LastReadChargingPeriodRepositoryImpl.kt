/*
 * Records last-read charging periods per serial number through LastReadChargingPeriodDao. Saving
 * builds one entity from the serial number, the DataSetContext.Type and a single period, then
 * inserts or updates it; reading returns every stored entity for the serial number, mapped to
 * HCChargingPeriod.
 */
package com.galvemex.health.cache.repository

import com.galvemex.health.db.cache.dao.LastReadChargingPeriodDao
import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.db.cache.toDomain
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.device.HCChargingPeriod

internal class LastReadChargingPeriodRepositoryImpl(
    private val lastReadChargingPeriodDao: LastReadChargingPeriodDao
) : LastReadChargingPeriodRepository {

    override suspend fun saveLastReadChargingPeriods(
        serialNumber: String,
        dataSetContextType: DataSetContext.Type,
        chargingPeriods: HCChargingPeriod
    ) {
        lastReadChargingPeriodDao.insertOrUpdateSuspend(
            LastReadChargingPeriodEntity.create(serialNumber, dataSetContextType, chargingPeriods)
        )
    }

    override suspend fun getLastReadChargingPeriod(serialNumber: String): List<HCChargingPeriod> =
        lastReadChargingPeriodDao.getEntities(serialNumber).map { it.toDomain() }
}
