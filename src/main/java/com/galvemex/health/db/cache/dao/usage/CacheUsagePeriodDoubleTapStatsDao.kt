package com.galvemex.health.db.cache.dao.usage

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodDoubleTapStatsEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached usage-period double-tap statistics of the device data sets.
 */
@Dao
abstract class CacheUsagePeriodDoubleTapStatsDao : BaseDao<CacheUsagePeriodDoubleTapStatsEntity>
