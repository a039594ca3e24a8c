package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached walking distances of the device data sets.
 */
@Dao
internal abstract class CacheWalkingDistanceDao : BaseDao<CacheWalkingDistanceEntity>
