package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached boot cycle states of the device data sets; read back with the data sets.
 */
@Dao
internal abstract class CacheBootCycleStateDao : BaseDao<CacheBootCycleStateEntity>
