package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.dao.BaseDao

/**
 * Cached schema consents of the device data sets; read back with the data sets.
 */
@Dao
internal abstract class DataSetConsentDao : BaseDao<DataSetConsentEntity>
