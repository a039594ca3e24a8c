package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached health profiles of the device data sets; read back with the data sets.
 */
@Dao
internal abstract class CacheHealthProfileDao : BaseDao<CacheHealthProfileEntity>
