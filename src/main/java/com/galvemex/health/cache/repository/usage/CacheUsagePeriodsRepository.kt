/*
 * Stores the four kinds of usage-period records under one data set id and reports the cached
 * sequence-number range for a device's serial number and fitting date.
 */
package com.galvemex.health.cache.repository.usage

import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import java.time.Instant

/**
 * Usage periods cached with the device data sets.
 */
interface CacheUsagePeriodsRepository {
    /**
     * All four record lists arrive in one call, so one data set's usage records are handed to
     * storage together rather than kind by kind.
     */
    suspend fun saveUsagePeriods(
        dataSetId: Long,
        usagePeriodTime: List<HCUsagePeriodsTime>,
        usagePeriodsTimeOfBoot: List<HCUsagePeriodsTimeOfBoot>,
        usagePeriodDoubleTapStats: List<HCUsagePeriodsDoubleTapStats>,
        usagePeriodExerciseMinutes: List<HCUsagePeriodExerciseMinutes>,
    )

    suspend fun getCacheSeqNumbersRange(serialNumber: String, fittingDate: Instant): SeqNumbersRange
}
