/*
 * Stores interval-logging times under a data set id and, for one device serial number and fitting
 * date, reports the range of cached sequence numbers.
 */
package com.galvemex.health.cache.repository.intervallogging

import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCIntervalLoggingTime
import java.time.Instant

/**
 * Interval-logging intervals cached with the device data sets.
 */
interface CacheIntervalRepository {
    suspend fun saveIntervals(dataSetId: Long, usageTimes: List<HCIntervalLoggingTime>)

    suspend fun getCacheSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRange
}
