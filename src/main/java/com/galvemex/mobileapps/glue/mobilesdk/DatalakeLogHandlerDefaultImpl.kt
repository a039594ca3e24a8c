/*
 * Provides a DatalakeLogHandler that keeps no data. Every save and delete reports success, both
 * lists are empty, and item lookups succeed with an empty string whatever the key.
 */
package com.galvemex.mobileapps.glue.mobilesdk

import com.galvemex.mobileapps.analytics.DatalakeLogHandler

/**
 *  Android dummy implementation of [DatalakeLogHandler] for mSDK
 *  [DatalakeLogHandler]: com/galvemex/mobileapps/analytics/DatalakeLogHandler
 */
class DatalakeLogHandlerDefaultImpl : DatalakeLogHandler {
    override fun savePayload(payload: String): Result<Unit> {
       return Result.success(Unit)
    }

    override fun getPendingList(): List<String> {
        return emptyList()
    }

    override fun getItem(key: String): Result<String> {
        // Because a lookup succeeds with empty content rather than failing, callers cannot tell an
        // unknown key from an empty item.
        return Result.success("")
    }

    override fun deleteItem(key: String): Result<Unit> {
        return Result.success(Unit)
    }

    override fun saveUploadMetaData(details: String): Result<Unit> {
        return Result.success(Unit)
    }

    override fun saveLogDataMetaData(details: String): Result<Unit> {
        return Result.success(Unit)
    }

    override fun getAllMetaData(): List<String> {
        return emptyList()
    }

    override fun getMetaDataItem(key: String): Result<String> {
        return Result.success("")
    }

    override fun deleteAllLogs(): Boolean {
        return true
    }

    override fun deleteMetaData(): Boolean {
        return true
    }

}
