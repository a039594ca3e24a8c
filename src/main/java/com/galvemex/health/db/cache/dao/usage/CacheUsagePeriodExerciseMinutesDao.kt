package com.galvemex.health.db.cache.dao.usage

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached usage-period exercise minutes of the device data sets.
 */
@Dao
abstract class CacheUsagePeriodExerciseMinutesDao : BaseDao<CacheUsagePeriodExerciseMinutesEntity>
