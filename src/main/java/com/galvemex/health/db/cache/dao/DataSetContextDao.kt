/*
 * Room DAO for data-set contexts stored per device serial number and type, offering lookups by
 * that pair, by serial alone or over all rows, and a transactional insert-or-update keyed on the
 * pair.
 */
package com.galvemex.health.db.cache.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.dao.BaseDao
import com.galvemex.health.model.cache.DataSetContext

@SuppressWarnings("TooManyFunctions")
@Dao
internal abstract class DataSetContextDao : BaseDao<DataSetContextEntity> {

    /**
     * Returns null when no row matches, which insertOrUpdate uses to choose between insert and
     * update.
     */
    @Query("SELECT * FROM ${DataSetContextEntity.TABLE_NAME} WHERE deviceSerialNumber = :serialNumber AND type = :type")
    abstract suspend fun getDataSetContext(serialNumber: String, type: DataSetContext.Type): DataSetContextEntity?

    @Query("SELECT * FROM ${DataSetContextEntity.TABLE_NAME} WHERE deviceSerialNumber = :serialNumber")
    abstract suspend fun getDeviceDataSetContext(serialNumber: String): List<DataSetContextEntity>

    @Query("SELECT * FROM ${DataSetContextEntity.TABLE_NAME}")
    abstract suspend fun getAllDeviceDataSetContext(): List<DataSetContextEntity>

    /**
     * Wrapping the read and the write in one transaction keeps another write from landing between
     * the lookup and the insert or update.
     */
    @Transaction
    open suspend fun insertOrUpdate(entity: DataSetContextEntity) {
        val item = getDataSetContext(entity.deviceSerialNumber, entity.type)
        if (item == null) {
            insertSuspend(entity)
        } else {
            // The stored row is the base, so its other columns stay unchanged and only the fitting
            // date, read time and four last sequence numbers are taken from the argument.
            val updatedItem = item.copy(
                fittingDate = entity.fittingDate,
                readAt = entity.readAt,
                lastChargingSeqNo = entity.lastChargingSeqNo,
                lastUsageSeqNo = entity.lastUsageSeqNo,
                lastIntervalSeqNo = entity.lastIntervalSeqNo,
                lastHeartRateSeqNo = entity.lastHeartRateSeqNo
            )
            updateSuspend(updatedItem)
        }
    }
}
