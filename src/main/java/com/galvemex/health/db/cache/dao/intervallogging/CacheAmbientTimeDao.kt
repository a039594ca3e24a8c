package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached ambient times of the device data sets.
 */
@Dao
internal abstract class CacheAmbientTimeDao : BaseDao<CacheAmbientTimeEntity>
