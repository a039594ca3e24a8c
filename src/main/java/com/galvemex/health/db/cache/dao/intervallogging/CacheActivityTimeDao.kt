package com.galvemex.health.db.cache.dao.intervallogging

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached activity times of the device data sets.
 */
@Dao
internal abstract class CacheActivityTimeDao : BaseDao<CacheActivityTimeEntity>
