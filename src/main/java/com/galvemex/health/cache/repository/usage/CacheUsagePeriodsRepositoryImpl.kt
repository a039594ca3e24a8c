/*
 * Persists four kinds of usage-period records from one device data set into separate cache tables,
 * and reports the cached sequence-number range. Saving maps each list to entities that share the
 * caller's dataSetId and inserts them table by table. The range lookup reads only the period-time
 * table.
 */
package com.galvemex.health.cache.repository.usage

import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodBootTimeDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodDoubleTapStatsDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodExerciseMinutesDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodTimeDao
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodBootTimeEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodDoubleTapStatsEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.toDomain
import com.galvemex.health.model.cache.SeqNumbersRange
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot
import java.time.Instant

/**
 * Each DAO serves one record kind, and only cacheUsagePeriodTimeDao is also used for the
 * sequence-number query.
 */
class CacheUsagePeriodsRepositoryImpl(
    private val cacheUsagePeriodTimeDao: CacheUsagePeriodTimeDao,
    private val cacheUsagePeriodBootTimeDao: CacheUsagePeriodBootTimeDao,
    private val cacheUsagePeriodDoubleTapStatsDao: CacheUsagePeriodDoubleTapStatsDao,
    private val cacheUsagePeriodExerciseMinutesDao: CacheUsagePeriodExerciseMinutesDao
): CacheUsagePeriodsRepository {

    /**
     * The four inserts run one after another in the written order, each awaiting the previous one;
     * if an insert throws, the lists after it are not inserted by this call.
     */
    override suspend fun saveUsagePeriods(
        dataSetId: Long,
        usagePeriodTime: List<HCUsagePeriodsTime>,
        usagePeriodsTimeOfBoot: List<HCUsagePeriodsTimeOfBoot>,
        usagePeriodDoubleTapStats: List<HCUsagePeriodsDoubleTapStats>,
        usagePeriodExerciseMinutes: List<HCUsagePeriodExerciseMinutes>
    ) {
        // An empty input list still produces an insert call, with an empty entity list.
        val usagePeriodTimesDbEntity = usagePeriodTime
            .map { CacheUsagePeriodTimeEntity.create(dataSetId, it) }
        cacheUsagePeriodTimeDao.insertSuspend(usagePeriodTimesDbEntity)

        val usagePeriodsTimeOfBootDbEntity = usagePeriodsTimeOfBoot
            .map { CacheUsagePeriodBootTimeEntity.create(dataSetId, it) }
        cacheUsagePeriodBootTimeDao.insertSuspend(usagePeriodsTimeOfBootDbEntity)

        val usagePeriodDoubleTapStatsDbEntity = usagePeriodDoubleTapStats
            .map { CacheUsagePeriodDoubleTapStatsEntity.create(dataSetId, it) }
        cacheUsagePeriodDoubleTapStatsDao.insertSuspend(usagePeriodDoubleTapStatsDbEntity)

        val usagePeriodExerciseMinutesDbEntity = usagePeriodExerciseMinutes
            .map { CacheUsagePeriodExerciseMinutesEntity.create(dataSetId, it) }
        cacheUsagePeriodExerciseMinutesDao.insertSuspend(usagePeriodExerciseMinutesDbEntity)
    }

    override suspend fun getCacheSeqNumbersRange(
        serialNumber: String,
        fittingDate: Instant
    ): SeqNumbersRange {
        // The range comes from the period-time table alone, so records saved only to the
        // boot-time, double-tap or exercise tables are not reflected in the result.
        return cacheUsagePeriodTimeDao.getSeqNumbersRange(serialNumber, fittingDate)
            .toDomain()
    }
}
