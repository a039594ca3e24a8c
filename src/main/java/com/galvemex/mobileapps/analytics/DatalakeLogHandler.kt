package com.galvemex.mobileapps.analytics

/**
 * An interface that can be implemented by logger plugin to provide access to very specific
 * data storage function of logs and payloads.
 */
interface DatalakeLogHandler {
    /**
     *  Retrieves list of keys from persisted storage.
     *  @return list of pending payloads.
     */
    fun getPendingList(): List<String>

    /**
     * Retrieves item data from a persisted storage.
     * @param key : key of data to get
     * @return data
     */
    fun getItem(key: String): Result<String>

    /**
     * Deletes item data from persisted storage.
     * @param key : key of data to delete
     * */
    fun deleteItem(key: String): Result<Unit>

    /** Deletes all logs.
     * @return whether logs were deleted.
     */
    fun deleteAllLogs(): Boolean

    /** Deletes all metadata logs.
     * @return whether metadata logs were deleted.
     */
    fun deleteMetaData(): Boolean

    /**
     * Saves payload data into persisted storage.
     *
     * @param payload String logged from Device
     */
    fun savePayload(payload: String): Result<Unit>

    /**
     * Retrieves all LogDataMetaData details
     *
     * @return All logDataMetaData stored in local storage
     */
    fun getAllMetaData(): List<String>

    /**
     * Retrieves a particular LogDataMetaData item from local storage
     *
     * @param key of the item to be retrieved
     * @return the LogDataMetaData item from storage
     */
    fun getMetaDataItem(key: String): Result<String>

    /**
     * Saves the details of a particular LogDataMetaData item
     *
     * @param details of log data metadata
     */
    fun saveLogDataMetaData(details: String): Result<Unit>

    /**
     * Saves the details of a particular Payload upload
     *
     * @param details of payload upload
     */
    fun saveUploadMetaData(details: String): Result<Unit>
}
