package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCHeartRate
import java.time.Instant

/**
 * Heart-rate log records cached with the device data sets.
 */
interface CacheHeartRateRepository {
    suspend fun saveHeartRates(dataSetId: Long, heartRateList: List<HCHeartRate>)

    suspend fun getCacheSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRange
}
