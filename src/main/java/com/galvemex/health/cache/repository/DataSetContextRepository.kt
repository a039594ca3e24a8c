package com.galvemex.health.cache.repository

import com.galvemex.health.model.cache.DataSetContext

/**
 * The contexts of the data read, synchronized and logged from the devices.
 */
internal interface DataSetContextRepository {
    suspend fun saveDataSetContext(dataSetContext: DataSetContext)

    suspend fun getDataSetContext(serialNumber: String, type: DataSetContext.Type): DataSetContext?

    suspend fun getDeviceDataSetContext(serialNumber: String): List<DataSetContext>

    suspend fun getAllDeviceDataSetContexts(): List<DataSetContext>
}
