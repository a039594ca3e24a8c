package com.galvemex.health.storage

import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.SimpleCache

/**
 * The data storage as seen inside one save transaction: interval ids resolved in the transaction
 * are kept in [transactionCache], so the items of one interval are stored against one row.
 */
internal class CachedDataStorage(
    private val dataStorage: DataStorageImpl,
    private val transactionCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
) : DataStorage by dataStorage {

    suspend fun saveLogItem(
        value: Any,
        context: DeviceLogItemContext,
        intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long> = transactionCache,
        source: Source,
    ) = dataStorage.saveLogItem(value, context, intervalsCache, source)
}
