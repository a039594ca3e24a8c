/*
 * Stores charging periods under a data set id and, for one device serial number and fitting date,
 * reports which sequence numbers are cached.
 */
package com.galvemex.health.cache.repository

import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

/**
 * Charging periods cached with the device data sets.
 */
internal interface CacheChargingPeriodRepository {
    suspend fun saveChargingPeriods(dataSetId: Long, chargingPeriods: List<HCChargingPeriod>)

    suspend fun getCacheSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRange
}
