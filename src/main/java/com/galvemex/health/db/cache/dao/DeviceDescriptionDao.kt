package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached device descriptions of the device data sets; read back with the data sets.
 */
@Dao
internal abstract class DeviceDescriptionDao : BaseDao<DeviceDescriptionEntity>
