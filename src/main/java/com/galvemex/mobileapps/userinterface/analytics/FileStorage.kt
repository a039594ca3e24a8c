package com.galvemex.mobileapps.userinterface.analytics

/**
 * Abstraction of a persistent file storage which may not be immediately available
 */
interface FileStorage<T> {
    /**
     * Store a named entry in the file storage
     *
     * @param fileName The name of the file to add to storage
     * @param content The content to be stored in the file
     * @return Result of the operation
     */
    fun storeEntry(fileName: String, content: T): Result<Unit>

    /**
     * Retrieve content by file name
     *
     * @param fileName The fileName of the file in the storage for which the content is requested
     * @return Result<T> with the retrieved content (E.g. at the point of time when (or shortly
     * after) the storage system becomes available), or failure if the file storage failed for some
     * reason
     */
    fun getEntry(fileName: String): Result<T>

    /**
     * List all files (by their file names) in the storage
     *
     * @return List of file names in the file storage
     */
    fun getEntryList(): List<String>

    /**
     * Delete a file from storage
     *
     * @param fileName The fileName of the file in the storage which should be deleted
     * @return Result of the operation
     */
    fun deleteEntry(fileName: String): Result<Unit>

    /**
     * Clear all the contents of the file storage
     *
     * @return Boolean result of operation
     */
    fun clearFileStorage(): Boolean
}
