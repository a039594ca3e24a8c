package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached running distances of the device data sets.
 */
@Dao
internal abstract class CacheRunningDistanceDao : BaseDao<CacheRunningDistanceEntity>
