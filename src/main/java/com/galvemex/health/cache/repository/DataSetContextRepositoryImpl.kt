package com.galvemex.health.cache.repository

import com.galvemex.health.db.cache.dao.DataSetContextDao
import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.cache.toDomain
import com.galvemex.health.model.cache.DataSetContext

internal class DataSetContextRepositoryImpl(
    private val dataSetContextDao: DataSetContextDao
) : DataSetContextRepository {

    override suspend fun saveDataSetContext(dataSetContext: DataSetContext) {
        dataSetContextDao.insertOrUpdate(
            DataSetContextEntity.create(dataSetContext)
        )
    }

    override suspend fun getDataSetContext(serialNumber: String, type: DataSetContext.Type): DataSetContext? {
        // When the DAO finds no context for this serial number and type, the null is passed
        // through unchanged.
        return dataSetContextDao.getDataSetContext(serialNumber, type)?.toDomain()
    }

    override suspend fun getDeviceDataSetContext(serialNumber: String): List<DataSetContext> =
        dataSetContextDao.getDeviceDataSetContext(serialNumber).map { it.toDomain() }

    override suspend fun getAllDeviceDataSetContexts(): List<DataSetContext> =
        dataSetContextDao.getAllDeviceDataSetContext().map { it.toDomain() }
}
