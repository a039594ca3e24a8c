package com.galvemex.health.db.cache.dao.usage

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodBootTimeEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached usage-period boot times of the device data sets.
 */
@Dao
abstract class CacheUsagePeriodBootTimeDao : BaseDao<CacheUsagePeriodBootTimeEntity>
